/*
 * Connects a MessageActivity to its layout: the constructor fills the activity's view fields from
 * views found under view, and the edit label, delete button and select-all label also get
 * debounced listeners that send every tap to the activity's single click method. Those three views
 * are kept here so unbind can detach their listeners before dropping all references; unbind may
 * run only once, and it clears target as the sign that the bindings are gone.
 */
package com.torritro.mobile.hft.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.ustc.sx.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class MessageActivity_ViewBinding<T extends MessageActivity> implements Unbinder {

  protected T target;

  /**
   * Held only so unbind can remove the listeners from these views.
   */
  private View deleteView;

  private View selectAllView;

  private View editorView;

  @UiThread
  public MessageActivity_ViewBinding(final T target, View view) {
    this.target = target;

    target.mTvSelectNum = Utils
        .findRequiredViewAsType(view, R.id.tv_select_num, "field 'mTvSelectNum'", TextView.class);
    // These views serve as both a field and a click source, so each is found once, cast to the
    // field's declared type, and reused for the listener; castView throws if the view is not of
    // that type.
    View view1 = Utils.findRequiredView(view, R.id.btn_delete, "field 'mBtnDelete' and method 'click'");
    target.mBtnDelete = Utils.castView(view1, R.id.btn_delete, "field 'mBtnDelete'", Button.class);
    deleteView = view1;
    // All three listeners call the same click method, which tells them apart by view id; repeat
    // taps arriving before the previous click is handled are dropped.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.select_all, "field 'mSelectAll' and method 'click'");
    target.mSelectAll = Utils.castView(view1, R.id.select_all, "field 'mSelectAll'", TextView.class);
    selectAllView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mLlMycollectionBottomDialog = Utils
        .findRequiredViewAsType(view, R.id.ll_mycollection_bottom_dialog, "field 'mLlMycollectionBottomDialog'", LinearLayout.class);
    target.back = Utils.findRequiredViewAsType(view, R.id.iv_left, "field 'back'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.springView = Utils
        .findRequiredViewAsType(view, R.id.springview_message, "field 'springView'", SpringView.class);
    target.swipeRv = Utils
        .findRequiredViewAsType(view, R.id.rv_message, "field 'swipeRv'", SwipeMenuRecyclerView.class);
    view1 = Utils.findRequiredView(view, R.id.tv_handle, "field 'mBtnEditor' and method 'click'");
    target.mBtnEditor = Utils.castView(view1, R.id.tv_handle, "field 'mBtnEditor'", TextView.class);
    editorView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.blankImage = Utils.findRequiredViewAsType(view, R.id.iv_blank, "field 'blankImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first call sets this.target to null at its end, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvSelectNum = null;
    target.mBtnDelete = null;
    target.mSelectAll = null;
    target.mLlMycollectionBottomDialog = null;
    target.back = null;
    target.tvTitle = null;
    target.springView = null;
    target.swipeRv = null;
    target.mBtnEditor = null;
    target.blankImage = null;

    // The listeners capture target, so they are detached before the references are dropped.
    deleteView.setOnClickListener(null);
    deleteView = null;
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    editorView.setOnClickListener(null);
    editorView = null;

    this.target = null;
  }
}
