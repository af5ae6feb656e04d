/*
 * Binds a news row with its title, source and images. The time text depends on timeMode: 0 shows
 * the date part with "-" turned into "/", and 1 shows a relative time from TimeAgoFormatter
 * measured against timeBase, falling back to the date when timeBase is empty. Both settings are
 * read at bind time, and neither setter refreshes rows.
 */
package com.torritro.mobile.hft.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.ustc.sx.R;
import com.torritro.mobile.hft.application.HApplication;
import com.torritro.mobile.hft.data.entity.News;
import com.torritro.mobile.hft.utils.TimeAgoFormatter;

import java.util.List;

public class NewsAdapter extends BaseAdapter<News, BaseViewHolder> {

    /**
     * 0 and 1 are the only modes handled; any other value writes no time text.
     */
    private int timeMode;
    private String timeBase;

    public NewsAdapter(Context context, int layoutID, List<News> news) {
        super(context, layoutID, news);
    }

    @Override
    protected void convert(BaseViewHolder helper, News item) {
        String dateStr = item.getCreateDate();
        String time = dateStr;

        if (!TextUtils.isEmpty(dateStr)) {
            // Keeps the text before the first space. A string of only spaces splits to nothing,
            // and the whole value stays.
            String[] s = dateStr.split(" ");
            if (s != null && s.length > 0) {
                time = s[0];
            }
        } else {
            time = dateStr;
        }

        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_from, item.getSource());
        String showTime;
        if (null != time) {
            showTime = time.replace("-", "/");
            if (timeMode == 0) {
                helper.setText(R.id.tv_time, showTime);
            } else if (timeMode == 1) {
                if (TextUtils.isEmpty(timeBase)) {
                    helper.setText(R.id.tv_time, showTime);
                } else {
                    // Passes the full dateStr, time of day included, rather than the trimmed date.
                    helper.setText(R.id.tv_time, TimeAgoFormatter.formatTime(timeBase, dateStr));
                }
            }
        }

        if (TextUtils.isEmpty(item.getIconUrl())) {
            helper.getView(R.id.lin).setVisibility(View.GONE);
            helper.getView(R.id.iv).setVisibility(View.GONE);
        } else {
            // One URL fills iv and three URLs fill iv1 to iv3; split drops trailing empty pieces,
            // and any other count leaves visibility and images as they were.
            if (item.getIconUrl().split(",").length == 1) {
                helper.getView(R.id.lin).setVisibility(View.GONE);
                helper.getView(R.id.iv).setVisibility(View.VISIBLE);
                Glide.with(context).load(item.getIconUrl().split(",")[0]).apply(HApplication.getRequestOptions()).into(helper.getImageView(R.id.iv));
            } else if (item.getIconUrl().split(",").length == 3) {
                helper.getView(R.id.lin).setVisibility(View.VISIBLE);
                helper.getView(R.id.iv).setVisibility(View.GONE);
                Glide.with(context).load(item.getIconUrl().split(",")[0]).apply(HApplication.getRequestOptions()).into(helper.getImageView(R.id.iv1));
                Glide.with(context).load(item.getIconUrl().split(",")[1]).apply(HApplication.getRequestOptions()).into(helper.getImageView(R.id.iv2));
                Glide.with(context).load(item.getIconUrl().split(",")[2]).apply(HApplication.getRequestOptions()).into(helper.getImageView(R.id.iv3));
            }
        }
    }

    public void setTimeMode(int timeMode) {
        this.timeMode = timeMode;
    }

    /**
     * Takes effect only for rows bound after this call.
     */
    public void setTimeBase(String timeBase) {
        this.timeBase = timeBase;
    }
}
