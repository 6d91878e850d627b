/*
 * Connects MyClientActivity's annotated view fields and its onclick handler to the views of a
 * layout. The constructor looks up each id in source, casts it to the field's type, and gives six
 * buttons a DebouncingOnClickListener that forwards to target.onclick. It keeps those six views so
 * that unbind can detach their listeners later. unbind clears every field and listener and refuses
 * a second call.
 */
package com.melroro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.maning.library.MClearEditText;
import com.melroro.R;

public class MyClientActivity_ViewBinding implements Unbinder {
  private MyClientActivity target;

  private View btSetBProxyView;

  private View setTipbombView;

  private View setCreditFornewView;

  private View btSetAProxyView;

  private View btClientSearchView;

  private View btAddCreditView;

  @UiThread
  public MyClientActivity_ViewBinding(MyClientActivity target) {
    // Without an explicit source, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyClientActivity_ViewBinding(final MyClientActivity target, View source) {
    this.target = target;

    View view;
    // The descriptive string only names the field in the error raised when a required view is
    // missing.
    target.proxyCredit = Utils.findRequiredViewAsType(source, R.id.proxy_credit, "field 'proxyCredit'", TextView.class);
    target.searchMobile = Utils.findRequiredViewAsType(source, R.id.search_mobile, "field 'searchMobile'", MClearEditText.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.home_msg_center_recycleView1, "field 'recycleview'", RecyclerView.class);
    target.userinfoText = Utils.findRequiredViewAsType(source, R.id.myclient_userinfo_text, "field 'userinfoText'", TextView.class);
    target.selectclientnick = Utils.findRequiredViewAsType(source, R.id.select_client_nick, "field 'selectclientnick'", TextView.class);
    target.selectclientmobile = Utils.findRequiredViewAsType(source, R.id.select_client_mobile, "field 'selectclientmobile'", TextView.class);
    target.selectclientcredit = Utils.findRequiredViewAsType(source, R.id.select_client_credit, "field 'selectclientcredit'", TextView.class);
    target.addCreditText = Utils.findRequiredViewAsType(source, R.id.add_credit_text, "field 'addCreditText'", TextView.class);
    target.selectclientHead = Utils.findRequiredViewAsType(source, R.id.select_client_head, "field 'selectclientHead'", ImageView.class);
    target.myclientPage = Utils.findRequiredViewAsType(source, R.id.myclient_page, "field 'myclientPage'", LinearLayout.class);
    target.selectClientInfo = Utils.findRequiredViewAsType(source, R.id.select_client_info, "field 'selectClientInfo'", LinearLayout.class);
    target.selectCreditIcon = Utils.findRequiredViewAsType(source, R.id.select_credit_icon, "field 'selectCreditIcon'", ImageView.class);
    // One lookup serves both the field and the click listener for buttons that have both.
    view = Utils.findRequiredView(source, R.id.bt_set_Aproxy, "field 'btSetAProxy' and method 'onclick'");
    target.btSetAProxy = Utils.castView(view, R.id.bt_set_Aproxy, "field 'btSetAProxy'", Button.class);
    btSetAProxyView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_set_Bproxy, "field 'btSetBProxy' and method 'onclick'");
    target.btSetBProxy = Utils.castView(view, R.id.bt_set_Bproxy, "field 'btSetBProxy'", Button.class);
    btSetBProxyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_credit_fornew, "field 'setCreditFornew' and method 'onclick'");
    target.setCreditFornew = Utils.castView(view, R.id.set_credit_fornew, "field 'setCreditFornew'", Button.class);
    setCreditFornewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_tipbomb, "field 'setTipbomb' and method 'onclick'");
    target.setTipbomb = Utils.castView(view, R.id.set_tipbomb, "field 'setTipbomb'", Button.class);
    setTipbombView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The search and add-credit buttons have no field, only a listener, so just the view reference
    // is kept.
    view = Utils.findRequiredView(source, R.id.bt_client_search, "method 'onclick'");
    btClientSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_add_credit, "method 'onclick'");
    btAddCreditView = view;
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
    MyClientActivity target = this.target;
    // A second unbind fails fast because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields so that the binding no longer refers to the activity.
    this.target = null;

    target.proxyCredit = null;
    target.searchMobile = null;
    target.recycleview = null;
    target.userinfoText = null;
    target.selectclientnick = null;
    target.selectclientmobile = null;
    target.selectclientcredit = null;
    target.addCreditText = null;
    target.selectclientHead = null;
    target.myclientPage = null;
    target.selectClientInfo = null;
    target.selectCreditIcon = null;
    target.btSetAProxy = null;
    target.btSetBProxy = null;
    target.setCreditFornew = null;
    target.setTipbomb = null;

    // Removing the listeners drops their references to the activity held by the views.
    btSetAProxyView.setOnClickListener(null);
    btSetAProxyView = null;
    btSetBProxyView.setOnClickListener(null);
    btSetBProxyView = null;
    setCreditFornewView.setOnClickListener(null);
    setCreditFornewView = null;
    setTipbombView.setOnClickListener(null);
    setTipbombView = null;
    btClientSearchView.setOnClickListener(null);
    btClientSearchView = null;
    btAddCreditView.setOnClickListener(null);
    btAddCreditView = null;
  }
}
