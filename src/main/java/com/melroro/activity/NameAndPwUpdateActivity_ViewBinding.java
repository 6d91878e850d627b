/*
 * Fills the view fields of a NameAndPwUpdateActivity from its layout and sends clicks on four
 * buttons to the activity's onclick method, then undoes all of it in unbind. The constructor looks
 * each view up by id under a root view, casts it to the field's type and, for the buttons, also
 * installs a debouncing click listener. The four clickable views are kept in this object so unbind
 * can detach their listeners after the activity's fields are cleared. unbind is meant to run once,
 * and a second call throws.
 */
package com.melroro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.maning.library.MClearEditText;
import com.melroro.R;

public class NameAndPwUpdateActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private NameAndPwUpdateActivity target;

  /**
   * Kept only so unbind can remove the click listeners, because the activity's own button fields
   * are nulled first and cannot be used for that.
   */
  private View updateYanzhengmaBtnView;
  private View updateSubmitView;
  private View upCodeBtnView;
  private View nextBtnView;

  @UiThread
  public NameAndPwUpdateActivity_ViewBinding(NameAndPwUpdateActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // window. The content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NameAndPwUpdateActivity_ViewBinding(final NameAndPwUpdateActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the quoted field when the id is absent
    // from the layout or the view is not of the requested class.
    target.topLeftIv = Utils.findRequiredViewAsType(source, R.id.top_left_iv, "field 'topLeftIv'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.textIntroducerPHone = Utils.findRequiredViewAsType(source, R.id.textIntroducerPHone, "field 'textIntroducerPHone'", TextView.class);
    target.inputIntroducerPhone = Utils.findRequiredViewAsType(source, R.id.inputIntroducerPhone, "field 'inputIntroducerPhone'", MClearEditText.class);
    target.update_name = Utils.findRequiredViewAsType(source, R.id.update_name, "field 'update_name'", MClearEditText.class);
    target.linear_update_name = Utils.findRequiredViewAsType(source, R.id.linear_update_name, "field 'linear_update_name'", LinearLayout.class);
    target.linear_setIntroducerPHone = Utils.findRequiredViewAsType(source, R.id.linear_setIntroducerPHone, "field 'linear_setIntroducerPHone'", LinearLayout.class);
    target.update_oldpw = Utils.findRequiredViewAsType(source, R.id.update_old_pw, "field 'update_oldpw'", MClearEditText.class);
    target.update_newpw = Utils.findRequiredViewAsType(source, R.id.update_new_pw, "field 'update_newpw'", MClearEditText.class);
    target.update_newpw2 = Utils.findRequiredViewAsType(source, R.id.update_new_pw2, "field 'update_newpw2'", MClearEditText.class);
    target.linear_updatepw = Utils.findRequiredViewAsType(source, R.id.linear_update_pw, "field 'linear_updatepw'", LinearLayout.class);
    target.update_code = Utils.findRequiredViewAsType(source, R.id.update_code, "field 'update_code'", MClearEditText.class);
    // Clickable views are found as plain Views first, so the same object can be cast into the
    // button field, given the listener and stored for unbind.
    view = Utils.findRequiredView(source, R.id.update_yanzhengma_btn, "field 'update_yanzhengma_btn' and method 'onclick'");
    target.update_yanzhengma_btn = Utils.castView(view, R.id.update_yanzhengma_btn, "field 'update_yanzhengma_btn'", Button.class);
    updateYanzhengmaBtnView = view;
    // The debouncing listener drops a click that arrives before the previous click's handling has
    // been posted back, so a fast double tap reaches onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four buttons share one handler, so onclick has to tell them apart by the passed
        // view's id.
        target.onclick(p0);
      }
    });
    target.linearUpdate_phone_number = Utils.findRequiredViewAsType(source, R.id.linear_update_phone_number, "field 'linearUpdate_phone_number'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.update_submit, "field 'update_submit' and method 'onclick'");
    target.update_submit = Utils.castView(view, R.id.update_submit, "field 'update_submit'", Button.class);
    updateSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.un_hone = Utils.findRequiredViewAsType(source, R.id.update_next_phone, "field 'un_hone'", MClearEditText.class);
    target.un_code = Utils.findRequiredViewAsType(source, R.id.update_next_code, "field 'un_code'", MClearEditText.class);
    view = Utils.findRequiredView(source, R.id.update_next_yanzhengma_btn, "field 'up_code_btn' and method 'onclick'");
    target.up_code_btn = Utils.castView(view, R.id.update_next_yanzhengma_btn, "field 'up_code_btn'", Button.class);
    upCodeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.un_linear = Utils.findRequiredViewAsType(source, R.id.update_next_linear, "field 'un_linear'", LinearLayout.class);
    target.oldPhone = Utils.findRequiredViewAsType(source, R.id.update_phone_oldPhone, "field 'oldPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'next_btn' and method 'onclick'");
    target.next_btn = Utils.castView(view, R.id.next_btn, "field 'next_btn'", Button.class);
    nextBtnView = view;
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
    NameAndPwUpdateActivity target = this.target;
    // Reading target into a local before nulling the field lets the rest of the method use it,
    // while any later call sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field leaves the activity holding no references to its views after
    // unbinding.
    target.topLeftIv = null;
    target.tvTitle = null;
    target.textIntroducerPHone = null;
    target.inputIntroducerPhone = null;
    target.update_name = null;
    target.linear_update_name = null;
    target.linear_setIntroducerPHone = null;
    target.update_oldpw = null;
    target.update_newpw = null;
    target.update_newpw2 = null;
    target.linear_updatepw = null;
    target.update_code = null;
    target.update_yanzhengma_btn = null;
    target.linearUpdate_phone_number = null;
    target.update_submit = null;
    target.un_hone = null;
    target.un_code = null;
    target.up_code_btn = null;
    target.un_linear = null;
    target.oldPhone = null;
    target.next_btn = null;

    // The anonymous listeners capture target, so they are removed to stop the views from keeping
    // the activity reachable.
    updateYanzhengmaBtnView.setOnClickListener(null);
    updateYanzhengmaBtnView = null;
    updateSubmitView.setOnClickListener(null);
    updateSubmitView = null;
    upCodeBtnView.setOnClickListener(null);
    upCodeBtnView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
