/*
 * Binds each GovernInfo entry of the help and feedback list to a row by writing its title into the
 * help_text view.
 */
package com.torritro.mobile.hft.ui.activity;

import android.content.Context;

import com.ustc.sx.R;
import com.torritro.mobile.hft.data.entity.GovernInfo;
import com.torritro.mobile.hft.ui.adapter.BaseAdapter;
import com.torritro.mobile.hft.ui.adapter.BaseViewHolder;

import java.util.List;

class HelpAndFeedbackAdapter extends BaseAdapter<GovernInfo, BaseViewHolder> {
    final HelpAndFeedbackActivity activity;

    /**
     * 列表帮助和反馈绑定
     */
    public HelpAndFeedbackAdapter(HelpAndFeedbackActivity activity, Context context, int layoutResId, List<GovernInfo> data) {
        super(context, layoutResId, data);
        this.activity = activity;
    }
    @Override
    protected void convert(BaseViewHolder helper, GovernInfo item) {
        // Only the title is shown; every other GovernInfo field is ignored when a row is bound.
        helper.setText(R.id.help_text, item.getTitle());
    }
}
