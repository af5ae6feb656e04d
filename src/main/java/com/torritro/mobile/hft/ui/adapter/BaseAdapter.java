/*
 * Base for list adapters. onCreateViewHolder inflates layoutId for each row and gives the holder a
 * callback into onItemClick. onBindViewHolder passes the item from getItem to the subclass's
 * convert. The row count follows the list passed in, so callers change that list and then notify
 * the adapter.
 */
package com.torritro.mobile.hft.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter over a list: each row is inflated from layoutId and filled by convert. A
 * row's click goes to the listener set last, whenever it was set. The subclasses read the context
 * and the list under two names each (context/mContext, dataList/mData): both hold the same object.
 */
public abstract class BaseAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    protected Context context;
    protected Context mContext;
    protected List<T> dataList;
    protected List<T> mData;
    protected int layoutId;
    protected boolean isBound;
    private OnItemClickListener onItemClickListener;

    public BaseAdapter(Context context, int layoutId, List<T> data) {
        this.context = this.mContext = context;
        this.layoutId = layoutId;
        this.dataList = this.mData = data;
    }

    protected abstract void convert(VH holder, T item);

    @SuppressWarnings("unchecked")
    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The holder is always made as a plain BaseViewHolder and cast to VH; the cast is
        // unchecked.
        return (VH) new BaseViewHolder(view, this::onItemClick);
    }

    private void onItemClick(View view, int position) {
        // Clicks made while no listener is set are dropped.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(view, position);
        }
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // getItem returns null for a position past the list, so convert gets null whenever a row
        // has no matching item.
        convert(holder, getItem(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mData == null ? 0 : mData.size();
    }

    /** The item at position, or null past the end (rows added after the data, such as "更多"). */
    public T getItem(int position) {
        // Example: with three items, positions 0 to 2 return them, and 3 or -1 return null.
        return mData != null && position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public List<T> getDatas() {
        return mData;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
