/*
 * Shows a plain list of names, putting each string from the data list into the tv_name TextView of
 * its row.
 */
package com.torritro.mobile.hft.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.ustc.sx.R;

import java.util.List;

/**
 * <p>功能描述: 获取名称到list</p>
 */
public class NameListAdapter extends BaseAdapter<String,BaseViewHolder>{
    public NameListAdapter(Context context, int itemResourceId, List<String> data) {
        super(context, itemResourceId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String s) {
        TextView tv_name = holder.getTextView(R.id.tv_name);
        tv_name.setText(s);
    }
}
