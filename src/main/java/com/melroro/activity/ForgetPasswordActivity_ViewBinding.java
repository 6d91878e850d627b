package com.melroro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.maning.library.MClearEditText;
import com.melroro.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  private View btYanZhenMaView;

  private View forgetSubmitView;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.forget_password = Utils.findRequiredViewAsType(source, R.id.forget_password, "field 'forget_password'", MClearEditText.class);
    target.forget_phone = Utils.findRequiredViewAsType(source, R.id.forget_phone, "field 'forget_phone'", MClearEditText.class);
    target.forget_code = Utils.findRequiredViewAsType(source, R.id.forget_code, "field 'forget_code'", MClearEditText.class);
    target.forget_2_password = Utils.findRequiredViewAsType(source, R.id.forget_2_password, "field 'forget_2_password'", MClearEditText.class);
    view = Utils.findRequiredView(source, R.id.bt_yan_zhen_ma, "field 'bt_yan_zhen_ma' and method 'onclick'");
    target.bt_yan_zhen_ma = Utils.castView(view, R.id.bt_yan_zhen_ma, "field 'bt_yan_zhen_ma'", Button.class);
    btYanZhenMaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.topLeftIv = Utils.findRequiredViewAsType(source, R.id.top_left_iv, "field 'topLeftIv'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.forget_submit, "method 'onclick'");
    forgetSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.forget_password = null;
    target.forget_phone = null;
    target.forget_code = null;
    target.forget_2_password = null;
    target.bt_yan_zhen_ma = null;
    target.topLeftIv = null;
    target.tvTitle = null;

    btYanZhenMaView.setOnClickListener(null);
    btYanZhenMaView = null;
    forgetSubmitView.setOnClickListener(null);
    forgetSubmitView = null;
  }
}
