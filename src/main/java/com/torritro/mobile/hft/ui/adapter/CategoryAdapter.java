/*
 * Highlights one category row at a time. Each bind compares the row's layout position with
 * selectedPosition, painting that row with the selected color and white text and every other row
 * white with normal text. Callers move the highlight with selectPosition, which redraws all rows,
 * or with setSelectedPosition, which only updates the field.
 */
package com.torritro.mobile.hft.ui.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.ustc.sx.R;
import com.torritro.mobile.hft.data.entity.Category;

import java.util.List;

/**
 * 分类二级菜单adapter
 */
public class CategoryAdapter extends BaseAdapter<Category, BaseViewHolder> {

    private int unusedPosition = 0;
    private int selectedPosition = 0;

    public CategoryAdapter(Context context, int layoutResId, List<Category> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Category item) {
        int position = helper.getLayoutPosition();
        Log.i("infor", "position:" + position);

        // mutate() gives this row's background its own drawable state, so setColor does not
        // recolor other views that share the same background resource.
        GradientDrawable drawable = (GradientDrawable) ((helper.getView(R.id.child_type).getBackground().mutate()));

        //点击的哪个二级菜单，哪个二级菜单的样式就发生变化
        if (position == selectedPosition) {
            drawable.setColor(ContextCompat.getColor(context, R.color.indicate_selected_color));
            helper.getTextView(R.id.child_name).setText(item.getName());
            helper.getTextView(R.id.child_name).setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            drawable.setColor(ContextCompat.getColor(context, R.color.white));
            helper.getTextView(R.id.child_name).setText(item.getName());
            helper.getTextView(R.id.child_name).setTextColor(ContextCompat.getColor(context, R.color.btn_normal));
        }

    }

    /**
     * Changes no view by itself; rows keep their old colors until they are next bound.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public void selectPosition(int position){
        this.selectedPosition = position;
        notifyDataSetChanged();
    }
}
