/*
 * Connects a MainActivity to its layout: the constructor finds each required view under source,
 * stores the container, icons, labels and bottom bar in the activity's fields, and gives five
 * bottom-bar containers click handlers that forward to the activity's navigation methods. The
 * clickable containers are kept here so unbind can later detach their listeners and drop every
 * reference, target included.
 */
package com.torritro.mobile.hft.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ustc.sx.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {

  /**
   * The bound activity; unbind sets it to null, which is how a second unbind call is detected.
   */
  protected T target;

  /**
   * The clickable containers are held only so unbind can clear their listeners; the activity has
   * no fields for them.
   */
  private View relMoreView;

  private View relSpeechView;

  private View relServiceView;

  private View relZxView;

  private View relMineView;

  /**
   * Runs on the UI thread with source as the root containing every id below; a missing id or a
   * view of the wrong class makes the lookup throw instead of leaving a null field, and the quoted
   * description names the member in that error.
   */
  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.fragmentContainer = Utils
        .findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'",
            RelativeLayout.class);
    target.ivService = Utils
        .findRequiredViewAsType(source, R.id.iv_service, "field 'ivService'", ImageView.class);
    target.ivMore = Utils
        .findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.ivSpeech = Utils
        .findRequiredViewAsType(source, R.id.iv_speech, "field 'ivSpeech'", ImageView.class);
    target.ivMine = Utils
        .findRequiredViewAsType(source, R.id.iv_mine, "field 'ivMine'", ImageView.class);
    target.rlBottombar = Utils
        .findRequiredViewAsType(source, R.id.rl_bottombar, "field 'rlBottombar'",
            RelativeLayout.class);
    target.ivZX = Utils.findRequiredViewAsType(source, R.id.iv_zx, "field 'ivZX'", ImageView.class);
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'",
        TextView.class);
    target.tvMine = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'tvMine'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.tvZX = Utils.findRequiredViewAsType(source, R.id.tv_zx, "field 'tvZX'", TextView.class);
    View view;
    // Each container is found by id, remembered and given a debounced listener that passes the
    // tapped view to the matching activity method; repeat taps that arrive before the previous
    // click is handled are dropped, and the local view is reused for all five lookups.
    view = Utils.findRequiredView(source, R.id.rel_more, "method 'toGovernAffairFragment'");
    relMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toGovernAffairFragment(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_speech, "method 'toSpeechFragment'");
    relSpeechView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSpeechFragment(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_service, "method 'toHomeFragment'");
    relServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toHomeFragment(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_zx, "method 'toNewsFragment'");
    relZxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toNewsFragment(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_mine, "method 'toMineFragment'");
    relMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMineFragment(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first call nulls this.target at its end, so a second call throws here instead of
    // touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fragmentContainer = null;
    target.ivService = null;
    target.ivMore = null;
    target.ivSpeech = null;
    target.ivMine = null;
    target.rlBottombar = null;
    target.ivZX = null;
    target.tvService = null;
    target.tvMine = null;
    target.tvMore = null;
    target.tvZX = null;

    // The anonymous handlers capture target, so they are detached before the references are
    // dropped so these views stop keeping the activity reachable.
    relMoreView.setOnClickListener(null);
    relMoreView = null;
    relSpeechView.setOnClickListener(null);
    relSpeechView = null;
    relServiceView.setOnClickListener(null);
    relServiceView = null;
    relZxView.setOnClickListener(null);
    relZxView = null;
    relMineView.setOnClickListener(null);
    relMineView = null;

    this.target = null;
  }
}
