/*
 * Binds the views of a HomePageFragment's layout to its fields and releases them again. The
 * constructor looks up each required view by id inside the given root and assigns it, typed, to
 * the matching field on the target. unbind later sets those same fields to null and drops the
 * target, so each binding serves one bind followed by one unbind.
 */
package com.torritro.mobile.hft.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ustc.sx.R;
import com.torritro.mobile.hft.ui.custom.BounceScrollView;
import com.torritro.mobile.hft.ui.custom.StateLayout;
import com.youth.banner.Banner;

public class HomePageFragment_ViewBinding<T extends HomePageFragment> implements Unbinder {
  protected T target;

  /**
   * Runs on the UI thread. Every lookup is required: findRequiredViewAsType fails if an id is
   * missing from source or the view is not of the named class. The quoted field text is what its
   * error message reports.
   */
  @UiThread
  public HomePageFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.scrollView = Utils.findRequiredViewAsType(source, R.id.springview, "field 'scrollView'", BounceScrollView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.mStateLayout = Utils.findRequiredViewAsType(source, R.id.state_appList, "field 'mStateLayout'", StateLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_appList, "field 'mRecyclerView'", RecyclerView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv'", TextView.class);
    target.ivZhengce = Utils.findRequiredViewAsType(source, R.id.iv_zhengce, "field 'ivZhengce'", ImageView.class);
    target.tv_bm_more=Utils.findRequiredViewAsType(source, R.id.tv_bm_more, "field 'tv_bm_more'",TextView.class);
    target.newsStateLayout=Utils.findRequiredViewAsType(source, R.id.home_news, "field 'newsStateLayout'", StateLayout.class);
    target.newsRecyclerView=Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'newsRecyclerView'", RecyclerView.class);

  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.scrollView = null;
    target.banner = null;
    target.mStateLayout = null;
    target.mRecyclerView = null;
    target.llSearch = null;
    target.lin = null;
    target.tv = null;
    target.ivZhengce = null;
    target.tv_bm_more=null;
    target.newsStateLayout=null;
    target.newsRecyclerView=null;


    this.target = null;
  }
}
