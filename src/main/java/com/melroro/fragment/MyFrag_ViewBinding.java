package com.melroro.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melroro.R;

public class MyFrag_ViewBinding implements Unbinder {
  private MyFrag target;

  private View versionView;

  private View submitGet1View;

  private View submitGet2View;

  private View submitGet3View;

  private View llCreditForNewView;

  private View linearUseInformationView;

  private View view7f0e0110;

  private View view7f0e0121;

  private View view7f0e0128;

  private View view7f0e0124;

  private View view7f0e0126;

  private View view7f0e0123;

  private View view7f0e011d;

  @UiThread
  public MyFrag_ViewBinding(final MyFrag target, View source) {
    this.target = target;

    View view;
    target.topRightTv = Utils.findRequiredViewAsType(source, R.id.top_right_tv, "field 'topRightTv'", TextView.class);
    target.topLeftIv = Utils.findRequiredViewAsType(source, R.id.top_left_iv, "field 'topLeftIv'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.version, "field 'version' and method 'onclick'");
    target.version = Utils.castView(view, R.id.version, "field 'version'", TextView.class);
    versionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_get1, "field 'submitGet1' and method 'onclick'");
    target.submitGet1 = Utils.castView(view, R.id.submit_get1, "field 'submitGet1'", Button.class);
    submitGet1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_get2, "field 'submitGet2' and method 'onclick'");
    target.submitGet2 = Utils.castView(view, R.id.submit_get2, "field 'submitGet2'", Button.class);
    submitGet2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_get3, "field 'submitGet3' and method 'onclick'");
    target.submitGet3 = Utils.castView(view, R.id.submit_get3, "field 'submitGet3'", Button.class);
    submitGet3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.user_integral = Utils.findRequiredViewAsType(source, R.id.user_integral, "field 'user_integral'", TextView.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.user_head = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'user_head'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_credit_for_new, "field 'llCreditForNew' and method 'onclick'");
    target.llCreditForNew = Utils.castView(view, R.id.ll_credit_for_new, "field 'llCreditForNew'", LinearLayout.class);
    llCreditForNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.ll_credit_rule = Utils.findRequiredViewAsType(source, R.id.ll_credit_rule, "field 'll_credit_rule'", LinearLayout.class);
    target.llCreditGet = Utils.findRequiredViewAsType(source, R.id.ll_credit_get, "field 'llCreditGet'", LinearLayout.class);
    target.textRule = Utils.findRequiredViewAsType(source, R.id.text_rule, "field 'textRule'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_use_information, "field 'linearUseInformation' and method 'onclick'");
    target.linearUseInformation = Utils.castView(view, R.id.linear_use_information, "field 'linearUseInformation'", LinearLayout.class);
    linearUseInformationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.swiplayout = Utils.findRequiredViewAsType(source, R.id.swiplayout, "field 'swiplayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.user_edit, "method 'onclick'");
    view7f0e0110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_message_center, "method 'onclick'");
    view7f0e0121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_myclient, "method 'onclick'");
    view7f0e0128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_pay, "method 'onclick'");
    view7f0e0124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_introducer, "method 'onclick'");
    view7f0e0126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_share, "method 'onclick'");
    view7f0e0123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_integral_rule, "method 'onclick'");
    view7f0e011d = view;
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
    MyFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topRightTv = null;
    target.topLeftIv = null;
    target.tv_title = null;
    target.version = null;
    target.submitGet1 = null;
    target.submitGet2 = null;
    target.submitGet3 = null;
    target.user_integral = null;
    target.user_name = null;
    target.user_head = null;
    target.llCreditForNew = null;
    target.ll_credit_rule = null;
    target.llCreditGet = null;
    target.textRule = null;
    target.linearUseInformation = null;
    target.swiplayout = null;

    versionView.setOnClickListener(null);
    versionView = null;
    submitGet1View.setOnClickListener(null);
    submitGet1View = null;
    submitGet2View.setOnClickListener(null);
    submitGet2View = null;
    submitGet3View.setOnClickListener(null);
    submitGet3View = null;
    llCreditForNewView.setOnClickListener(null);
    llCreditForNewView = null;
    linearUseInformationView.setOnClickListener(null);
    linearUseInformationView = null;
    view7f0e0110.setOnClickListener(null);
    view7f0e0110 = null;
    view7f0e0121.setOnClickListener(null);
    view7f0e0121 = null;
    view7f0e0128.setOnClickListener(null);
    view7f0e0128 = null;
    view7f0e0124.setOnClickListener(null);
    view7f0e0124 = null;
    view7f0e0126.setOnClickListener(null);
    view7f0e0126 = null;
    view7f0e0123.setOnClickListener(null);
    view7f0e0123 = null;
    view7f0e011d.setOnClickListener(null);
    view7f0e011d = null;
  }
}
