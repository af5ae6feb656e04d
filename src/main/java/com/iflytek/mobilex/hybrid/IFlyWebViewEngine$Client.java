package com.iflytek.mobilex.hybrid;

import android.view.KeyEvent;

/**
 * Callbacks from the engine to its owner about page loading, navigation attempts, load errors and
 * key events.
 */
public abstract interface IFlyWebViewEngine$Client
  extends CustomViewListener
{
  public abstract void clearLoadTimeoutTimer();
  
  /**
   * Returns a boxed Boolean, so null is a possible result separate from true and false.
   */
  public abstract Boolean onDispatchKeyEvent(KeyEvent event);
  
  public abstract boolean onNavigationAttempt(String url);
  
  public abstract void onPageFinishedLoading(String url);
  
  public abstract void onPageStarted(String url);
  
  public abstract void onReceivedError(int errorCode, String description, String failingUrl);
}
