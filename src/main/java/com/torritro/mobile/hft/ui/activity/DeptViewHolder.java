/*
 * Caches the department name text view of an inflated row so DeptAdapter can set its text and
 * click listener on each bind.
 */
package com.torritro.mobile.hft.ui.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ustc.sx.R;

class DeptViewHolder extends RecyclerView.ViewHolder {

    final DeptAdapter adapter;
    TextView nameText; // 部门名称

    public DeptViewHolder(final DeptAdapter adapter, @NonNull final View itemView) {
        super(itemView);
        this.adapter = adapter;
        nameText = itemView.findViewById(R.id.text1);
    }
}
