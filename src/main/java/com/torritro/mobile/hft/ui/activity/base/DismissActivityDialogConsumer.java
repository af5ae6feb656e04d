/*
 * Timer consumer for BaseFragmentActivity.dismissDialog: when the timer fires, it dismisses the
 * activity's current dialog and then runs the callback if one was given.
 */
package com.torritro.mobile.hft.ui.activity.base;

import io.reactivex.functions.Consumer;

class DismissActivityDialogConsumer implements Consumer {
  final BaseFragmentActivity activity;
  final Runnable callback;

  DismissActivityDialogConsumer(BaseFragmentActivity activity, Runnable callback) {
    this.activity = activity;
    this.callback = callback;
  }

  @Override
  public void accept(Object value) throws Exception {
    onTimerTick((Long) value);
  }

  public void onTimerTick(Long aLong) throws Exception {
    activity.dialog.dismiss();
    if (callback != null) {
      callback.run();
    }
  }
}
