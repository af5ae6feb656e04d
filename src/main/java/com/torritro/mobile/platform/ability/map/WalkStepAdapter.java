/*
 * Lists the steps of a walking path between a start row and an end row, for a ListView using the
 * bus segment row layout. The constructor wraps the given steps in two empty WalkStep
 * placeholders, and getView picks each row's style by its position: start, end or a real step.
 */
package com.torritro.mobile.platform.ability.map;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.route.WalkStep;
import com.torritro.mobile.platform.ability.R;
import com.torritro.mobile.platform.ability.utils.MapUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 步行信息适配器。
 */
public final class WalkStepAdapter extends BaseAdapter {

    private Context context;
    private List<WalkStep> steps = new ArrayList<>();

    /**
     * 构造步行step适配器。
     * @param context 上下文
     */
    public WalkStepAdapter(Context context, List<WalkStep> paths) {
        this.context = context;
        // The placeholders keep positions aligned: for 3 steps the count is 5, rows 0 and 4 are
        // start and end, and rows 1 to 3 show the steps; an empty list gives only the two end
        // rows.
        steps.add(new WalkStep());

        for (WalkStep walkStep : paths) {
            steps.add(walkStep);
        }
        steps.add(new WalkStep());
    }

    @Override
    public int getCount() {
        return steps.size();
    }

    @Override
    public Object getItem(int position) {
        return steps.get(position);
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        WalkStepViewHolder viewHolder;
        // A new row inflates the layout and caches its five views in a WalkStepViewHolder tag;
        // recycled rows reuse that tag.
        if (convertView == null) {
            viewHolder = new WalkStepViewHolder();
            convertView = View.inflate(context, R.layout.item_bus_segment, null);
            viewHolder.lineName = (TextView) convertView.findViewById(R.id.bus_line_name);
            viewHolder.dirIcon = (ImageView) convertView.findViewById(R.id.bus_dir_icon);
            viewHolder.dirIconUp = (ImageView) convertView.findViewById(R.id.bus_dir_icon_up);
            viewHolder.dirIconDown = (ImageView) convertView.findViewById(R.id.bus_dir_icon_down);
            viewHolder.splitLine = (ImageView) convertView.findViewById(R.id.bus_seg_split_line);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (WalkStepViewHolder) convertView.getTag();
        }

        WalkStep item = steps.get(position);
        // The start row hides the upward connector and the split line, and the end row hides the
        // downward connector, so the vertical line begins at the start row and ends at the end
        // row.
        if (position == 0) {
            viewHolder.dirIcon.setImageResource(R.drawable.dir_start);
            viewHolder.lineName.setText("出发");
            viewHolder.dirIconUp.setVisibility(View.INVISIBLE);
            viewHolder.dirIconDown.setVisibility(View.VISIBLE);
            viewHolder.splitLine.setVisibility(View.INVISIBLE);
        } else if (position == steps.size() - 1) {
            viewHolder.dirIcon.setImageResource(R.drawable.dir_end);
            viewHolder.lineName.setText("到达终点");
            viewHolder.dirIconUp.setVisibility(View.VISIBLE);
            viewHolder.dirIconDown.setVisibility(View.INVISIBLE);
            viewHolder.splitLine.setVisibility(View.VISIBLE);
        } else {
            // All three are set visible explicitly because a recycled view may come from a start
            // or end row with some of them hidden.
            viewHolder.splitLine.setVisibility(View.VISIBLE);
            viewHolder.dirIconUp.setVisibility(View.VISIBLE);
            viewHolder.dirIconDown.setVisibility(View.VISIBLE);
            // The step's action text picks its direction icon through MapUtils.
            int resId = MapUtils.getActionIcon(item.getAction());
            viewHolder.dirIcon.setImageResource(resId);
            viewHolder.lineName.setText(item.getInstruction());
        }
        return convertView;
    }


}
