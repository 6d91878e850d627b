package com.melroro.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;
import com.sunfusheng.marqueeview.MarqueeView;
import com.melroro.R;
import com.melroro.views.MyRecycleView;

public class HomeFrag_ViewBinding implements Unbinder {
  private HomeFrag target;

  private View homeUseKnowView;

  private View homeDaShangView;

  private View homeFenXiangView;

  @UiThread
  public HomeFrag_ViewBinding(final HomeFrag target, View source) {
    this.target = target;

    View view;
    target.swiplayout = Utils.findRequiredViewAsType(source, R.id.swiplayout, "field 'swiplayout'", SwipeRefreshLayout.class);
    target.myscrollView = Utils.findRequiredViewAsType(source, R.id.myscrollView, "field 'myscrollView'", ScrollView.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
    view = Utils.findRequiredView(source, R.id.home_use_know, "field 'home_use_know' and method 'onclick'");
    target.home_use_know = Utils.castView(view, R.id.home_use_know, "field 'home_use_know'", TextView.class);
    homeUseKnowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_dashang, "field 'home_da_shang' and method 'onclick'");
    target.home_da_shang = Utils.castView(view, R.id.home_dashang, "field 'home_da_shang'", ImageView.class);
    homeDaShangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_fenxiang, "field 'home_fen_xiang' and method 'onclick'");
    target.home_fen_xiang = Utils.castView(view, R.id.home_fenxiang, "field 'home_fen_xiang'", ImageView.class);
    homeFenXiangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.home_recycleview = Utils.findRequiredViewAsType(source, R.id.home_recycleview, "field 'home_recycleview'", MyRecycleView.class);
    target.topLeftIv = Utils.findRequiredViewAsType(source, R.id.top_left_iv, "field 'topLeftIv'", TextView.class);
    target.topRightTv = Utils.findRequiredViewAsType(source, R.id.top_right_tv, "field 'topRightTv'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner_splash_pager, "field 'banner'", BGABanner.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swiplayout = null;
    target.myscrollView = null;
    target.marqueeView = null;
    target.home_use_know = null;
    target.home_da_shang = null;
    target.home_fen_xiang = null;
    target.home_recycleview = null;
    target.topLeftIv = null;
    target.topRightTv = null;
    target.banner = null;
    target.tv_title = null;

    homeUseKnowView.setOnClickListener(null);
    homeUseKnowView = null;
    homeDaShangView.setOnClickListener(null);
    homeDaShangView = null;
    homeFenXiangView.setOnClickListener(null);
    homeFenXiangView = null;
  }
}
