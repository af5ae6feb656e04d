/*
 * Binds NewsFragment's view fields to the views of the inflated layout for ButterKnife, and
 * releases them again. The constructor looks up each view by id and stores it on the target;
 * unbind sets the same fields back to null. Every lookup is required, so a layout lacking one of
 * these ids, or holding a view of another type, fails at bind time with an error naming the field.
 */
package com.torritro.mobile.hft.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ustc.sx.R;

public class NewsFragment_ViewBinding<T extends NewsFragment> implements Unbinder {
    protected T target;

    @UiThread
    public NewsFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.backImg = Utils.findRequiredViewAsType(source, R.id.backImg, "field 'backImg'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
        // split_line is used as a plain View, so it needs no type check or cast.
        target.split_line = Utils.findRequiredView(source, R.id.split_line, "field 'split_line'");
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.child_recycleview, "field 'rv'", RecyclerView.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target is cleared only at the end, so this check is what makes a second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivLeft = null;
        target.backImg = null;
        target.tvTitle = null;
        target.llHead = null;
        target.split_line = null;
        target.tab = null;
        target.rv = null;
        target.viewpager = null;

        // After this the binding holds no reference to the fragment.
        this.target = null;
    }
}
