package com.melroro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melroro.R;

public class MineUserHomeActivity_ViewBinding implements Unbinder {
  private MineUserHomeActivity target;

  private View homeNameView;

  private View homeHeadView;

  private View homePhoneView;

  private View homePasswordView;

  private View linearClearCacheView;

  private View linearKillProcessView;

  @UiThread
  public MineUserHomeActivity_ViewBinding(MineUserHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineUserHomeActivity_ViewBinding(final MineUserHomeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mine_home_name, "field 'home_name' and method 'onclick'");
    target.home_name = Utils.castView(view, R.id.mine_home_name, "field 'home_name'", LinearLayout.class);
    homeNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_home_head, "field 'home_head' and method 'onclick'");
    target.home_head = Utils.castView(view, R.id.mine_home_head, "field 'home_head'", LinearLayout.class);
    homeHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_home_update_phone, "field 'home_phone' and method 'onclick'");
    target.home_phone = Utils.castView(view, R.id.mine_home_update_phone, "field 'home_phone'", LinearLayout.class);
    homePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_home_update_password, "field 'home_password' and method 'onclick'");
    target.home_password = Utils.castView(view, R.id.mine_home_update_password, "field 'home_password'", LinearLayout.class);
    homePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.mine_home_usernick = Utils.findRequiredViewAsType(source, R.id.mine_home_usernick, "field 'mine_home_usernick'", TextView.class);
    target.myHead = Utils.findRequiredViewAsType(source, R.id.mine_home_myhead, "field 'myHead'", ImageView.class);
    target.lagout_btn = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'lagout_btn'", TextView.class);
    target.topLeftIv = Utils.findRequiredViewAsType(source, R.id.top_left_iv, "field 'topLeftIv'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.top_right_tv = Utils.findRequiredViewAsType(source, R.id.top_right_tv, "field 'top_right_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_clear_cache, "method 'onclick'");
    linearClearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_kill_process, "method 'onclick'");
    linearKillProcessView = view;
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
    MineUserHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.home_name = null;
    target.home_head = null;
    target.home_phone = null;
    target.home_password = null;
    target.mine_home_usernick = null;
    target.myHead = null;
    target.lagout_btn = null;
    target.topLeftIv = null;
    target.tvTitle = null;
    target.top_right_tv = null;

    homeNameView.setOnClickListener(null);
    homeNameView = null;
    homeHeadView.setOnClickListener(null);
    homeHeadView = null;
    homePhoneView.setOnClickListener(null);
    homePhoneView = null;
    homePasswordView.setOnClickListener(null);
    homePasswordView = null;
    linearClearCacheView.setOnClickListener(null);
    linearClearCacheView = null;
    linearKillProcessView.setOnClickListener(null);
    linearKillProcessView = null;
  }
}
