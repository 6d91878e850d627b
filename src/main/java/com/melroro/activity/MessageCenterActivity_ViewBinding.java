/*
 * Assigns MessageCenterActivity's three view fields by looking up their ids under a root view.
 * unbind sets them back to null and can run only once per binding.
 */
package com.melroro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melroro.R;

public class MessageCenterActivity_ViewBinding implements Unbinder {
  private MessageCenterActivity target;

  @UiThread
  public MessageCenterActivity_ViewBinding(MessageCenterActivity target) {
    // Uses the window's decor view as the search root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageCenterActivity_ViewBinding(MessageCenterActivity target, View source) {
    this.target = target;

    // Throws if a view is missing or has another type, naming the field in the message.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.activity_message_center_tablayout, "field 'tabLayout'", TabLayout.class);
    target.viewpage = Utils.findRequiredViewAsType(source, R.id.activity_message_center_viewpager, "field 'viewpage'", ViewPager.class);
    target.topLeftIv = Utils.findRequiredViewAsType(source, R.id.top_left_iv, "field 'topLeftIv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageCenterActivity target = this.target;
    // A second unbind throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpage = null;
    target.topLeftIv = null;
  }
}
