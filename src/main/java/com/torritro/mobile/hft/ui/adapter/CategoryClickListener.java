/*
 * Opens ServiceCategoryActivity when the header of a home page category row is tapped, starting it
 * from the owning HomeAppAdapter's context.
 */
package com.torritro.mobile.hft.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.torritro.mobile.hft.ui.activity.ServiceCategoryActivity;

class CategoryClickListener implements View.OnClickListener {
    final HomeAppAdapter adapter;

    CategoryClickListener(HomeAppAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.mContext.startActivity(new Intent(adapter.mContext, ServiceCategoryActivity.class));
    }
}
