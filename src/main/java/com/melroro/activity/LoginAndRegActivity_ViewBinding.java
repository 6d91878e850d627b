package com.melroro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.melroro.R;

public class LoginAndRegActivity_ViewBinding implements Unbinder {
  private LoginAndRegActivity target;

  @UiThread
  public LoginAndRegActivity_ViewBinding(LoginAndRegActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginAndRegActivity_ViewBinding(LoginAndRegActivity target, View source) {
    this.target = target;

    target.bottomNavigationBar = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_bar, "field 'bottomNavigationBar'", BottomNavigationBar.class);
    target.linearLayoutStart = Utils.findRequiredViewAsType(source, R.id.linear_layout_start, "field 'linearLayoutStart'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginAndRegActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomNavigationBar = null;
    target.linearLayoutStart = null;
  }
}
