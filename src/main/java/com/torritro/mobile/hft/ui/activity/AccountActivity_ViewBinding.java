/*
 * Binds AccountActivity's views and click handlers by id and releases them again. The constructor
 * finds each required view in source and stores it in the target's fields. It forwards taps on
 * tv_gongjijin and tv_shebao to onViewClicked and onViewClicked2. It keeps those two views so that
 * unbind can detach their listeners after clearing the fields.
 */
package com.torritro.mobile.hft.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ustc.sx.R;

public class AccountActivity_ViewBinding<T extends AccountActivity> implements Unbinder {
    /**
     * target is null once unbind has run, and unbind checks this.
     */
    protected T target;

    private View viewGongjijin;

    private View viewShebao;

    @UiThread
    public AccountActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.backImg = Utils.findRequiredViewAsType(source, R.id.backImg, "field 'backImg'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvHandle = Utils.findRequiredViewAsType(source, R.id.tv_handle, "field 'tvHandle'", TextView.class);
        target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
        // One lookup serves both the field and the click listener. The description names both, so
        // an error for a missing id points to each use.
        view = Utils.findRequiredView(source, R.id.tv_gongjijin, "field 'tvGongjijin' and method 'onViewClicked'");
        target.tvGongjijin = Utils.castView(view, R.id.tv_gongjijin, "field 'tvGongjijin'", TextView.class);
        viewGongjijin = view;
        view.setOnClickListener(new AccountGongjijinClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_shebao, "field 'tvShebao' and method 'onViewClicked2'");
        target.tvShebao = Utils.castView(view, R.id.tv_shebao, "field 'tvShebao'", TextView.class);
        viewShebao = view;
        view.setOnClickListener(new AccountShebaoClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivLeft = null;
        target.backImg = null;
        target.tvTitle = null;
        target.tvHandle = null;
        target.llHead = null;
        target.tvGongjijin = null;
        target.tvShebao = null;

        // The listeners hold the target, so removing them lets the activity be released.
        viewGongjijin.setOnClickListener(null);
        viewGongjijin = null;
        viewShebao.setOnClickListener(null);
        viewShebao = null;

        this.target = null;
    }
}
