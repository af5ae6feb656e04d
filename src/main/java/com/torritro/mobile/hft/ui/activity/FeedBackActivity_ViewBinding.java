/*
 * Binds FeedBackActivity's back, tvTitle and content views and sends taps on feed_back_submit to
 * submit through FeedBackSubmitClickListener. The activity has no field for the submit view, so
 * the binding keeps it in viewSubmit. unbind uses viewSubmit to detach the listener and then
 * clears every field and target.
 */
package com.torritro.mobile.hft.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ustc.sx.R;

public class FeedBackActivity_ViewBinding<T extends FeedBackActivity> implements Unbinder {
    protected T target;

    private View viewSubmit;

    @UiThread
    public FeedBackActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.back = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'back'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.feed_back_content, "field 'content'", EditText.class);
        // This view is found only for its click. The message names submit, so a missing id points
        // to the handler that needs it.
        view = Utils.findRequiredView(source, R.id.feed_back_submit, "method 'submit'");
        viewSubmit = view;
        view.setOnClickListener(new FeedBackSubmitClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws, because target is set to null at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.back = null;
        target.tvTitle = null;
        target.content = null;

        viewSubmit.setOnClickListener(null);
        viewSubmit = null;

        this.target = null;
    }
}
