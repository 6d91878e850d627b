/*
 * Builds a dialog from the show_content_dlg layout and binds its title, body and scroll views.
 * Only index 2 fills them: the body gets HomeCentrePopView.strwarning with one fixed notice
 * sentence colored red, and the title gets a string resource; any other index leaves the layout
 * defaults.
 */
package com.melroro.views;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melroro.R;
import com.melroro.base.BaseDialog;

public class UserWarningDialog extends BaseDialog {

    private final static String TAG = "UseWarning_Dialog";

    @BindView(R.id.title_content)
    TextView titleContent;

    @BindView(R.id.text_content)
    TextView textContent;

    @BindView(R.id.scrollView1)
    ScrollView scrollView1;


    public UserWarningDialog(Context context
            ,int index
            ,int Widthratio
            ,int HeightRatio) {
        super(context, Widthratio, HeightRatio, R.layout.show_content_dlg);
        this.context = context;

        // Binding must follow the super call, because the generated binder searches the window's
        // decor view, which the layout passed to super fills.
        ButterKnife.bind(this);
        if(index == 2) {
            String str = HomeCentrePopView.strwarning;
            int statr_index = str.indexOf("郑重提醒：下面的话非常重要，请仔细阅读并理解。");
            // The span runs from the sentence's first character to just past its last; a start of
            // 5 and a length of 23 give the range 5 to 28.
            int end_index = statr_index+"郑重提醒：下面的话非常重要，请仔细阅读并理解。".length();
            SpannableStringBuilder style = new SpannableStringBuilder(str);
            style.setSpan(new ForegroundColorSpan(Color.RED), statr_index,end_index, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            textContent.setText(style);

            titleContent.setText(context.getString(R.string.shiyongxuzhi));
        }
    }
}
