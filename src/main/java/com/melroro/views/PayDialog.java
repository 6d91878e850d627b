/*
 * Dialog built on BaseDialog, sized by width and height ratios, that offers two payment choices.
 * Tapping either choice records pay_type, hides main_content, reveals the matching image layout
 * and broadcasts "UserTip" with tipping=yes through the supplied activity. ButterKnife.bind has to
 * run before the listeners are attached, since it is what fills the @BindView fields.
 */
package com.melroro.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melroro.R;
import com.melroro.base.BaseDialog;

public class PayDialog extends BaseDialog implements View.OnClickListener {

    @BindView(R.id.pay_zfb)
    TextView pay_zfb;
    @BindView(R.id.pay_wx)
    TextView pay_wx;
    @BindView(R.id.main_content)
    LinearLayout main_contentt;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.zhifu_image_layout)
    LinearLayout zhifuImageLayout;
    @BindView(R.id.weixin_image_layout)
    LinearLayout weixinImageLayout;

    private Context context;
    private Activity mactivity;
    private int status = 0;

    public static final int ZHIFUBAO = 0;
    public static final int WEIXIN = 1;
    /**
     * Holds ZHIFUBAO or WEIXIN after a tap; before any tap it is 0, which equals ZHIFUBAO.
     */
    private int pay_type;



    public PayDialog(Context context, Activity activity, int Widthratio, int HeightRatio) {
        super(context, Widthratio, HeightRatio, R.layout.pay_dialog);
        // Without this binding pay_zfb and pay_wx would still be null and the next lines would
        // throw.
        ButterKnife.bind(this);
        this.context = context;
        mactivity = activity;
        pay_zfb.setOnClickListener(this);
        pay_wx.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay_zfb:
                pay_type = ZHIFUBAO;
                // Both branches hide the shared main_content and reveal only the chosen layout.
                main_contentt.setVisibility(View.GONE);
                zhifuImageLayout.setVisibility(View.VISIBLE);
                Intent intent = new Intent();
                intent.setAction("UserTip");
                intent.putExtra("tipping","yes");
                // The broadcast goes through the activity passed in, not the dialog's context.
                mactivity.sendBroadcast(intent);

                break;
            case R.id.pay_wx:
                pay_type = WEIXIN;
                main_contentt.setVisibility(View.GONE);
                weixinImageLayout.setVisibility(View.VISIBLE);

                Intent intent2 = new Intent();
                intent2.setAction("UserTip");
                intent2.putExtra("tipping","yes");
                mactivity.sendBroadcast(intent2);
                break;
        }
    }
}
