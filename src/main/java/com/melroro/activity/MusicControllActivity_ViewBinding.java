/*
 * Connects MusicControllActivity's fields to views in its layout and routes taps on seven of those
 * views to the activity's onclick method. The constructor looks each view up by id and casts it to
 * the field's type. For each clickable view it also keeps the view in a private field of its own.
 * unbind later uses those fields to remove the click listeners, and it clears every reference in
 * both objects; it may be called only once.
 */
package com.melroro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melroro.R;

public class MusicControllActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is null after unbind, which is how a second unbind call is
   * detected.
   */
  private MusicControllActivity target;

  /**
   * Each view kept in these fields has a click listener set in the constructor and is held only so
   * that unbind can remove that listener.
   */
  private View view7f080196;

  private View view7f080195;

  private View view7f080197;

  private View view7f080245;

  private View view7f08013a;

  private View view7f080464;

  private View view7f080269;

  /**
   * Uses the window's decor view as the root for every lookup, so the activity's content view must
   * be set before this binding is built.
   */
  @UiThread
  public MusicControllActivity_ViewBinding(MusicControllActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id throws IllegalStateException with the given description
   * in its message, and a view of the wrong class fails the cast in the same way.
   */
  @UiThread
  public MusicControllActivity_ViewBinding(final MusicControllActivity target, View source) {
    this.target = target;

    View view;
    target.mc_image = Utils.findRequiredViewAsType(source, R.id.music_controll_image, "field 'mc_image'", ImageView.class);
    // For each clickable field, the view is found once, cast into the field, saved for unbind and
    // then given a listener; all seven clickable views follow this order.
    view = Utils.findRequiredView(source, R.id.music_controll_user_toKnow, "field 'mc_use_toknow' and method 'onclick'");
    target.mc_use_toknow = Utils.castView(view, R.id.music_controll_user_toKnow, "field 'mc_use_toknow'", TextView.class);
    view7f080196 = view;
    // DebouncingOnClickListener passes the tapped view to onclick, so the activity tells the seven
    // click sources apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.music_controll_dashang, "field 'mc_dashang' and method 'onclick'");
    target.mc_dashang = Utils.castView(view, R.id.music_controll_dashang, "field 'mc_dashang'", ImageView.class);
    view7f080195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.music_controll_fenxiang, "field 'mc_fenxiang' and method 'onclick'");
    target.mc_fenxiang = Utils.castView(view, R.id.music_controll_fenxiang, "field 'mc_fenxiang'", ImageView.class);
    view7f080197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.mc_seebar = Utils.findRequiredViewAsType(source, R.id.music_controll_seebar, "field 'mc_seebar'", SeekBar.class);
    target.mc_start_time = Utils.findRequiredViewAsType(source, R.id.music_controll_stat_time, "field 'mc_start_time'", TextView.class);
    target.mc_stop_time = Utils.findRequiredViewAsType(source, R.id.music_controll_stop_time, "field 'mc_stop_time'", TextView.class);
    target.mc_timing_time = Utils.findRequiredViewAsType(source, R.id.music_controll_timing_time, "field 'mc_timing_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.music_controll_timing_linear, "field 'mc_timing_linear' and method 'onclick'");
    // mc_timing_linear is bound as a TextView, so the view with this id must be a TextView or the
    // cast fails.
    target.mc_timing_linear = Utils.castView(view, R.id.music_controll_timing_linear, "field 'mc_timing_linear'", TextView.class);
    view7f080245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.mc_play_btn = Utils.findRequiredViewAsType(source, R.id.music_controll_play_btn, "field 'mc_play_btn'", ImageView.class);
    // The top-left control gets its own listener here and also reports its taps through onclick.
    view = Utils.findRequiredView(source, R.id.top_left_iv, "field 'topLeftIv' and method 'onclick'");
    target.topLeftIv = Utils.castView(view, R.id.top_left_iv, "field 'topLeftIv'", TextView.class);
    view7f08013a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.dyminacTitle = Utils.findRequiredViewAsType(source, R.id.dyminac_title, "field 'dyminacTitle'", TextView.class);
    target.dyminacTime = Utils.findRequiredViewAsType(source, R.id.dyminac_time, "field 'dyminacTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.play_mode, "field 'tvPlayMode' and method 'onclick'");
    target.tvPlayMode = Utils.castView(view, R.id.play_mode, "field 'tvPlayMode'", TextView.class);
    view7f080464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.dyminac_commons_count = Utils.findRequiredViewAsType(source, R.id.dyminac_commons, "field 'dyminac_commons_count'", TextView.class);
    target.dyminacApplyCount = Utils.findRequiredViewAsType(source, R.id.dyminac_apply, "field 'dyminacApplyCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.music_controll_dyminac, "field 'dyminac_layout' and method 'onclick'");
    target.dyminac_layout = Utils.castView(view, R.id.music_controll_dyminac, "field 'dyminac_layout'", LinearLayout.class);
    view7f080269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.all_layout = Utils.findRequiredViewAsType(source, R.id.all_layout, "field 'all_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicControllActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets its views be released along with it; any use of these
    // fields after unbind sees null.
    target.mc_image = null;
    target.mc_use_toknow = null;
    target.mc_dashang = null;
    target.mc_fenxiang = null;
    target.mc_seebar = null;
    target.mc_start_time = null;
    target.mc_stop_time = null;
    target.mc_timing_time = null;
    target.mc_timing_linear = null;
    target.mc_play_btn = null;
    target.topLeftIv = null;
    target.tvTitle = null;
    target.dyminacTitle = null;
    target.dyminacTime = null;
    target.tvPlayMode = null;
    target.dyminac_commons_count = null;
    target.dyminacApplyCount = null;
    target.dyminac_layout = null;
    target.all_layout = null;

    // Listeners are removed from the saved views so that they no longer call into the released
    // activity; this requires the constructor to have stored all seven views.
    view7f080196.setOnClickListener(null);
    view7f080196 = null;
    view7f080195.setOnClickListener(null);
    view7f080195 = null;
    view7f080197.setOnClickListener(null);
    view7f080197 = null;
    view7f080245.setOnClickListener(null);
    view7f080245 = null;
    view7f08013a.setOnClickListener(null);
    view7f08013a = null;
    view7f080464.setOnClickListener(null);
    view7f080464 = null;
    view7f080269.setOnClickListener(null);
    view7f080269 = null;
  }
}
