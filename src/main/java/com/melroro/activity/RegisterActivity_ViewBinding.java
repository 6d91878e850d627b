package com.melroro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.maning.library.MClearEditText;
import com.melroro.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View btYanZhenMaView;

  private View regSubmitView;

  private View regContentView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.topLeftIv = Utils.findRequiredViewAsType(source, R.id.top_left_iv, "field 'topLeftIv'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.regPhone = Utils.findRequiredViewAsType(source, R.id.reg_phone, "field 'regPhone'", MClearEditText.class);
    target.regCode = Utils.findRequiredViewAsType(source, R.id.reg_code, "field 'regCode'", MClearEditText.class);
    view = Utils.findRequiredView(source, R.id.bt_yan_zhen_ma, "field 'btYanZhenMa' and method 'onclick'");
    target.btYanZhenMa = Utils.castView(view, R.id.bt_yan_zhen_ma, "field 'btYanZhenMa'", Button.class);
    btYanZhenMaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.regRemark = Utils.findRequiredViewAsType(source, R.id.reg_remark, "field 'regRemark'", TextView.class);
    target.regPassword = Utils.findRequiredViewAsType(source, R.id.reg_password, "field 'regPassword'", MClearEditText.class);
    target.regName = Utils.findRequiredViewAsType(source, R.id.reg_name, "field 'regName'", MClearEditText.class);
    target.regIntroducerPhone = Utils.findRequiredViewAsType(source, R.id.reg_introducer_phone, "field 'regIntroducerPhone'", MClearEditText.class);
    target.regCb = Utils.findRequiredViewAsType(source, R.id.reg_cb, "field 'regCb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.reg_submit, "method 'onclick'");
    regSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reg_content, "method 'onclick'");
    regContentView = view;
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
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLeftIv = null;
    target.tvTitle = null;
    target.regPhone = null;
    target.regCode = null;
    target.btYanZhenMa = null;
    target.regRemark = null;
    target.regPassword = null;
    target.regName = null;
    target.regIntroducerPhone = null;
    target.regCb = null;

    btYanZhenMaView.setOnClickListener(null);
    btYanZhenMaView = null;
    regSubmitView.setOnClickListener(null);
    regSubmitView = null;
    regContentView.setOnClickListener(null);
    regContentView = null;
  }
}
