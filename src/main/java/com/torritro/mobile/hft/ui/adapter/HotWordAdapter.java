/*
 * Shows search hot words as a simple list, setting each string from the data list as the text of
 * one row's tv_hot label.
 */
package com.torritro.mobile.hft.ui.adapter;

import android.content.Context;

import com.ustc.sx.R;

import java.util.List;

/**
 * <p>功能描述: 搜索热词</p>
 */
public class HotWordAdapter extends BaseAdapter<String,BaseViewHolder>{

    public HotWordAdapter(Context context, int itemResourceId, List<String> data) {
        super(context, itemResourceId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String s) {
        baseViewHolder.getTextView(R.id.tv_hot).setText(s);
    }
}
