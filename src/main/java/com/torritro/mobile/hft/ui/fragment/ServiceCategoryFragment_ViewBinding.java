/*
 * Binds the views of ServiceCategoryFragment's layout to its fields by resource id, in the form
 * ButterKnife generates, and clears them again on unbind. The constructor must run against the
 * inflated view before the fragment reads any of those fields. Each binding can be unbound only
 * once.
 */
package com.torritro.mobile.hft.ui.fragment;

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

public class ServiceCategoryFragment_ViewBinding<T extends ServiceCategoryFragment> implements Unbinder {
	protected T target;

	/**
	 * Each lookup throws IllegalStateException naming the field if the id is missing from source
	 * or the view has another type. A layout change that drops one of these ids therefore fails
	 * here, at bind time.
	 */
	@UiThread public ServiceCategoryFragment_ViewBinding(T target, View source) {
		this.target = target;

		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
		target.rvCatrgory = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rvCatrgory'", RecyclerView.class);
		target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
		target.stateLayout = Utils.findRequiredViewAsType(source, R.id.statelayout, "field 'stateLayout'", StateLayout.class);
		target.linear_content = Utils.findRequiredViewAsType(source, R.id.linear_content, "field 'linear_content'", LinearLayout.class);
		target.tvHande = Utils.findRequiredViewAsType(source, R.id.tv_handle, "field 'tvHande'", TextView.class);
		target.back = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'back'", ImageView.class);
		target.scrollView = Utils.findRequiredViewAsType(source, R.id.nes_scrollview, "field 'scrollView'", NestedScrollView.class);
	}

	@Override @CallSuper public void unbind() {
		T target = this.target;
		// A second unbind call is caught by this check, because the last step below nulls target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// The fragment's view fields are nulled so its destroyed views can be released; they stay
		// null until a new binding is made.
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
