/*
 * Lists the activity's department names as rows, each wired to a DeptClickListener for its
 * position. Row count and texts are read live from consulting.deptNames, so that list must be
 * filled before notifying.
 */
package com.torritro.mobile.hft.ui.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ustc.sx.R;

class DeptAdapter extends RecyclerView.Adapter{

    final MyConsulting consulting;

    public DeptAdapter(final MyConsulting consulting) {
        this.consulting = consulting;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        bindDeptHolder((DeptViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        return createDeptHolder(parent, viewType);
    }

    @NonNull
    public DeptViewHolder createDeptHolder(@NonNull final ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(consulting).inflate(R.layout.item_dept1, null);
        return new DeptViewHolder(this, view);
    }

    public void bindDeptHolder(@NonNull final DeptViewHolder holder, final int position) {
        holder.nameText.setText(consulting.deptNames.get(position));
        // The listener captures the bound position, which DeptClickListener uses to index both
        // deptNames and deptTypes.
        holder.nameText.setOnClickListener(new DeptClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // Reads the size on each call, so the count follows whatever deptNames holds at that
        // moment.
        return consulting.deptNames.size();
    }
}
