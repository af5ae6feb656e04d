/*
 * Binds the eight view fields of ServiceCategoryActivity to views looked up by id in a source
 * view, and clears them again on unbind. The constructor must run before the activity uses any of
 * these fields. After unbind, the fields and the stored target are all null.
 */
package com.torritro.mobile.hft.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ustc.sx.R;
import com.torritro.mobile.hft.ui.custom.StateLayout;

public class ServiceCategoryActivity_ViewBinding<T extends ServiceCategoryActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ServiceCategoryActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is not found or the view is not of the given
        // class; the quoted field name is used in that error message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
        target.rvCatrgory = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rvCatrgory'", RecyclerView.class);
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        target.stateLayout = Utils.findRequiredViewAsType(source, R.id.statelayout, "field 'stateLayout'", StateLayout.class);
        target.linear_content = Utils.findRequiredViewAsType(source, R.id.linear_content, "field 'linear_content'", LinearLayout.class);
        target.tvHande = Utils.findRequiredViewAsType(source, R.id.tv_handle, "field 'tvHande'", TextView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'back'", ImageView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.nes_scrollview, "field 'scrollView'", NestedScrollView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;
        target.rvCatrgory = null;
        target.llSearch = null;
        target.stateLayout = null;
        target.linear_content = null;
        target.tvHande = null;
        target.back = null;
        target.scrollView = null;

        this.target = null;
    }
}
