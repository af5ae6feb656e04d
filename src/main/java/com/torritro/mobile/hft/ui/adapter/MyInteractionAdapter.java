/*
 * Fills each row from a GovernInfo. Four text fields are copied as they are, then the status label
 * and its colour are chosen from the status string. Row clicks go through BaseAdapter's listener,
 * which the screen sets.
 */
package com.torritro.mobile.hft.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.ustc.sx.R;
import com.torritro.mobile.hft.data.entity.GovernInfo;

import java.util.List;

/**
 * Rows for GovernInfo entries, showing title, summary, department, update date and reply status.
 */
public class MyInteractionAdapter extends BaseAdapter<GovernInfo, BaseViewHolder> {
    public MyInteractionAdapter(Context context, int layoutResId,List<GovernInfo> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GovernInfo item) {
        helper.setText(R.id.my_list_title,item.getTitle());
        helper.setText(R.id.my_sum,item.getContext());
        helper.setText(R.id.my_dept,item.getDeptName());
        helper.setText(R.id.my_date,item.getUpdateDate());
        //1 是回复  0 未回复
        if(TextUtils.equals(item.getStatus(),"0")){
            helper.setText(R.id.my_status,"待回复");
            helper.getTextView(R.id.my_status).setTextColor(Color.GRAY);
        }else {
            helper.setText(R.id.my_status,"已回复");
            helper.getTextView(R.id.my_status).setTextColor(ContextCompat.getColor(context, R.color.blue));
        }
    }
}
