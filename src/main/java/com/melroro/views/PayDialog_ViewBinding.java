/*
 * Fills PayDialog's view fields by finding each id in a source view, and sets them back to null on
 * unbind. The one-argument constructor uses the dialog window's decor view as the source, so the
 * dialog's content has to be set beforehand. findRequiredViewAsType throws when a view is missing
 * or has the wrong type, and its message names the affected field.
 */
package com.melroro.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melroro.R;

public class PayDialog_ViewBinding implements Unbinder {
  private PayDialog target;

  @UiThread
  public PayDialog_ViewBinding(PayDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayDialog_ViewBinding(PayDialog target, View source) {
    this.target = target;

    target.pay_zfb = Utils.findRequiredViewAsType(source, R.id.pay_zfb, "field 'pay_zfb'", TextView.class);
    target.pay_wx = Utils.findRequiredViewAsType(source, R.id.pay_wx, "field 'pay_wx'", TextView.class);
    target.main_contentt = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'main_contentt'", LinearLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.zhifuImageLayout = Utils.findRequiredViewAsType(source, R.id.zhifu_image_layout, "field 'zhifuImageLayout'", LinearLayout.class);
    target.weixinImageLayout = Utils.findRequiredViewAsType(source, R.id.weixin_image_layout, "field 'weixinImageLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayDialog target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are reset, so a later unbind call fails fast.
    this.target = null;

    target.pay_zfb = null;
    target.pay_wx = null;
    target.main_contentt = null;
    target.image = null;
    target.zhifuImageLayout = null;
    target.weixinImageLayout = null;
  }
}
