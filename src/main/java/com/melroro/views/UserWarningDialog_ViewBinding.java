/*
 * Wires the three view fields of UserWarningDialog to views found by id, failing when a view is
 * missing or of the wrong type, and nulls them again on unbind.
 */
package com.melroro.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melroro.R;

public class UserWarningDialog_ViewBinding implements Unbinder {
  private UserWarningDialog target;

  @UiThread
  public UserWarningDialog_ViewBinding(UserWarningDialog target) {
    // Searching the decor view requires the dialog's content to be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserWarningDialog_ViewBinding(UserWarningDialog target, View source) {
    this.target = target;

    target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
    target.textContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'textContent'", TextView.class);
    target.scrollView1 = Utils.findRequiredViewAsType(source, R.id.scrollView1, "field 'scrollView1'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserWarningDialog target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleContent = null;
    target.textContent = null;
    target.scrollView1 = null;
  }
}
