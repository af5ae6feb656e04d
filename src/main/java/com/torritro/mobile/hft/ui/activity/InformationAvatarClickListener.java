/*
 * Click handler built on ButterKnife's debouncing listener. It forwards the clicked view to
 * InformationActivity.onViewClicked, so the activity can branch on which view was tapped.
 */
package com.torritro.mobile.hft.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InformationAvatarClickListener extends DebouncingOnClickListener {
    final InformationActivity_ViewBinding binding;
    final InformationActivity target;

    InformationAvatarClickListener(InformationActivity_ViewBinding binding, InformationActivity informationactivity) {
        super();
        this.binding = binding;
        target = informationactivity;
    }

    @Override
    public void doClick(View view) {
        target.onViewClicked(view);
    }
}
