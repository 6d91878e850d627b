package com.melroro.views;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.melroro.R;
import com.melroro.base.BaseDialog;

/**
 * 注册协议
 */
public class RegContentDialog extends BaseDialog implements View.OnClickListener {
    private Activity activity;

    public RegContentDialog(Context context, int Widthratio, int HeightRatio) {
        super(context, Widthratio, HeightRatio, R.layout.reg_content_dialog);
        view.findViewById(R.id.reg_content_close).setOnClickListener(this);
    }

    public void setActivity(Activity ac) {
        this.activity = ac;
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
