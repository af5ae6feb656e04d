/*
 * Wires HelpAndFeedbackActivity's views by id. The constructor fills the activity's title and list
 * fields and puts a HelpAndFeedbackClickListener on the feedback button. unbind undoes all of this
 * exactly once.
 */
package com.torritro.mobile.hft.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ustc.sx.R;

public class HelpAndFeedbackActivity_ViewBinding<T extends HelpAndFeedbackActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can take the listener off the feedback button again.
     */
    private View viewFeedback;

    @UiThread
    public HelpAndFeedbackActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.helpRv = Utils.findRequiredViewAsType(source, R.id.help_rv, "field 'helpRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.feedback_btn, "method 'goFeedBackPage'");
        viewFeedback = view;
        view.setOnClickListener(new HelpAndFeedbackClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.helpRv = null;

        viewFeedback.setOnClickListener(null);
        viewFeedback = null;

        this.target = null;
    }
}
