/*
 * Binds a news-information row with its title, its source, the date part of its creation time, and
 * zero, one or three images, chosen by how many comma-separated URLs the item has.
 */
package com.torritro.mobile.hft.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.ustc.sx.R;
import com.torritro.mobile.hft.application.HApplication;
import com.torritro.mobile.hft.data.entity.NewInfomation;

import java.util.List;

public class NewInfomationAdapter extends BaseAdapter<NewInfomation, BaseViewHolder> {
    public NewInfomationAdapter(Context context, int layoutResId, List<NewInfomation> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewInfomation item) {
        String dateStr = item.getCreateDate();
        String time = dateStr;
        // Keeps the text before the first space, so "d t" shows "d". A string of only spaces
        // splits to an empty array, and the length check then keeps the full value.
        if (!TextUtils.isEmpty(dateStr)) {
            String[] s = dateStr.split(" ");
            if (s != null && s.length > 0) {
                time = s[0];
            }
        } else {
            time = dateStr;
        }
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_time, time);
        helper.setText(R.id.tv_from, item.getSource());
        // A null or empty URL list hides both the single-image view and the three-image row.
        if (TextUtils.isEmpty(item.getImageUrl())) {
            helper.getView(R.id.lin).setVisibility(View.GONE);
            helper.getView(R.id.iv).setVisibility(View.GONE);
        } else {
            // split drops trailing empty pieces, so "a," counts as one URL, while "a,b,c" fills
            // iv1 to iv3. Two URLs, or four and more, change neither visibility nor images.
            if (item.getImageUrl().split(",").length == 1) {
                helper.getView(R.id.lin).setVisibility(View.GONE);
                helper.getView(R.id.iv).setVisibility(View.VISIBLE);
                Glide.with(context).load(item.getImageUrl().split(",")[0]).apply(HApplication.getRequestOptions()).into(helper.getImageView(R.id.iv));
            } else if (item.getImageUrl().split(",").length == 3) {
                helper.getView(R.id.lin).setVisibility(View.VISIBLE);
                helper.getView(R.id.iv).setVisibility(View.GONE);
                Glide.with(context).load(item.getImageUrl().split(",")[0]).apply(HApplication.getRequestOptions()).into(helper.getImageView(R.id.iv1));
                Glide.with(context).load(item.getImageUrl().split(",")[1]).apply(HApplication.getRequestOptions()).into(helper.getImageView(R.id.iv2));
                Glide.with(context).load(item.getImageUrl().split(",")[2]).apply(HApplication.getRequestOptions()).into(helper.getImageView(R.id.iv3));
            }
        }
    }
}
