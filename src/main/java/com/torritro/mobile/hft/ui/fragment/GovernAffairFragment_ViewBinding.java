/*
 * Connects a GovernAffairFragment to its layout for ButterKnife. The constructor looks up four
 * views into the fragment's fields and puts a click listener on each of four panels, and unbind
 * undoes each step. The panel views are kept in fields so unbind can detach their listeners.
 * unbind works once, and a second call throws IllegalStateException.
 */
package com.torritro.mobile.hft.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.ustc.sx.R;

public class GovernAffairFragment_ViewBinding<T extends GovernAffairFragment> implements Unbinder {
  protected T target;

  private View view2131755517;

  private View view2131755518;

  private View view2131755519;

  private View view2131755520;

  @UiThread
  public GovernAffairFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field for the error message if the lookup fails.
    target.back = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'back'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.springview = Utils.findRequiredViewAsType(source, R.id.govern_springview, "field 'springview'", SpringView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layout_govern_consult, "method 'onViewClicked'");
    view2131755517 = view;
    // Each panel has its own listener class, given both this binding and the fragment.
    view.setOnClickListener(new GovernConsultClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.layout_govern_comp, "method 'onViewClicked'");
    view2131755518 = view;
    view.setOnClickListener(new GovernComplaintClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.layout_govern_advice, "method 'onViewClicked'");
    view2131755519 = view;
    view.setOnClickListener(new GovernAdviceClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.layout_govern_correct, "method 'onViewClicked'");
    view2131755520 = view;
    view.setOnClickListener(new GovernCorrectClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so it also marks whether the bindings are live.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulled fields let fragment code see that the view is gone, as showGovernInfo checks for
    // springview.
    target.back = null;
    target.tvTitle = null;
    target.springview = null;
    target.rv = null;

    // Listeners are detached before the views are dropped, so the views stop referencing listeners
    // that hold the fragment.
    view2131755517.setOnClickListener(null);
    view2131755517 = null;
    view2131755518.setOnClickListener(null);
    view2131755518 = null;
    view2131755519.setOnClickListener(null);
    view2131755519 = null;
    view2131755520.setOnClickListener(null);
    view2131755520 = null;

    this.target = null;
  }
}
