/*
 * Wires five views of a MyInteractionActivity from an inflated view tree into the activity's
 * fields, and clears them again. The constructor fills the fields once; unbind empties them and
 * drops the binding's own reference, so a second unbind fails.
 */
package com.torritro.mobile.hft.ui.activity;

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

public class MyInteractionActivity_ViewBinding<T extends MyInteractionActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MyInteractionActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup searches source by id and casts the view to the given type. The quoted text
        // names the field in the error thrown when the view is missing or has another type.
        target.back = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'back'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.springview = Utils.findRequiredViewAsType(source, R.id.my_springview, "field 'springview'", SpringView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.my_rv, "field 'rv'", RecyclerView.class);
        target.blankImage = Utils.findRequiredViewAsType(source, R.id.iv_blank_hd, "field 'blankImage'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.back = null;
        target.tvTitle = null;
        target.springview = null;
        target.rv = null;
        target.blankImage = null;

        this.target = null;
    }
}
