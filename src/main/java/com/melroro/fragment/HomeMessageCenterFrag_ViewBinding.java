/*
 * Binds the fragment's RecyclerView field to the view with id home_msg_center_recycleView inside
 * the source view, and sets that field back to null on unbind.
 */
package com.melroro.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melroro.R;

public class HomeMessageCenterFrag_ViewBinding implements Unbinder {
  private HomeMessageCenterFrag target;

  @UiThread
  public HomeMessageCenterFrag_ViewBinding(HomeMessageCenterFrag target, View source) {
    this.target = target;

    target.recycleview = Utils.findRequiredViewAsType(source, R.id.home_msg_center_recycleView, "field 'recycleview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMessageCenterFrag target = this.target;
    // Calling unbind a second time throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleview = null;
  }
}
