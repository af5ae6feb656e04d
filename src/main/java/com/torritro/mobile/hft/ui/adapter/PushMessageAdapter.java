/*
 * Binds a push message row as "[sender]title" on one ellipsized line, followed by its date. A
 * check box that reflects getIsSelect is shown only while editMode is non-zero.
 */
package com.torritro.mobile.hft.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ustc.sx.R;
import com.torritro.mobile.hft.data.entity.PushMessage;

import java.util.List;

public class PushMessageAdapter extends BaseAdapter<PushMessage, BaseViewHolder> {
    /**
     * 编辑模式
     * 0 -> 不显示CheckBox
     * 1 -> 显示CheckBox
     */
    int editMode = 0;

    public PushMessageAdapter(Context context, int layout, List<PushMessage> dataList) {
        super(context, layout, dataList);
    }

    @Override
    protected void convert(BaseViewHolder holder, PushMessage item) {
        holder.getTextView(R.id.mess_title).setTextSize(17f);
        holder.getTextView(R.id.mess_title).setLines(1);
        holder.getTextView(R.id.mess_title).setEllipsize(TextUtils.TruncateAt.END);
        // A null sender or title shows as "null" through string concatenation.
        holder.setText(R.id.mess_title, "["+item.getSender() + "]" + item.getTitle());
        holder.setText(R.id.pushDate, item.getDate());
        // Only 0 hides the box; any other value, not just 1, shows it.
        if(editMode == 0){
            holder.getImageView(R.id.check_box).setVisibility(View.GONE);
        }else{
            holder.getImageView(R.id.check_box).setVisibility(View.VISIBLE);
            if(item.getIsSelect()){
                holder.getImageView(R.id.check_box).setImageResource(R.mipmap.ic_checked);
            }else{
                holder.getImageView(R.id.check_box).setImageResource(R.mipmap.ic_uncheck);
            }
        }
    }

    /**
     * Redraws every row so that the check boxes appear or disappear together.
     */
    public void setEditMode(int mode){
        this.editMode = mode;
        notifyDataSetChanged();
    }
}
