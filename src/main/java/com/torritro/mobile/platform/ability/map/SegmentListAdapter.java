/*
 * Feeds a ListView with route steps framed by a fixed departure row and arrival row. The
 * constructor wraps the given steps between two null entries. getView picks the row kind from the
 * position alone, and the rows in between take their icon and text from the step's action and
 * instruction.
 */
package com.torritro.mobile.platform.ability.map;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RideStep;
import com.torritro.mobile.platform.ability.R;
import com.torritro.mobile.platform.ability.utils.MapUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 驾车或骑行路段适配器，首行"出发"、末行"到达终点"。
 */
public final class SegmentListAdapter extends BaseAdapter {

    private Context context;
    /**
     * DriveStep or RideStep items, with a null placeholder at each end.
     */
    private List<Object> steps = new ArrayList<>();

    /**
     * Takes DriveStep or RideStep items; an empty list still gives two rows, departure and
     * arrival.
     */
    public SegmentListAdapter(Context context, List<?> paths) {
        this.context = context;
        // The null at each end only reserves a position. For 3 steps the count is 5: position 0 is
        // departure, 4 is arrival, and 1 to 3 are the steps.
        steps.add(null);
        steps.addAll(paths);
        steps.add(null);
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
        // The position doubles as the id, since the list never changes after construction.
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        SegmentViewHolder viewHolder;
        // Rows are recycled through the tag holder, so every branch below sets the icon and all
        // three visibilities to clear what the previous row left.
        if (convertView == null) {
            viewHolder = new SegmentViewHolder(this, (byte) 0);
            convertView = View.inflate(context, R.layout.item_bus_segment, null);
            viewHolder.title = (TextView) convertView.findViewById(R.id.bus_line_name);
            viewHolder.dirIcon = (ImageView) convertView.findViewById(R.id.bus_dir_icon);
            viewHolder.dirIconUp = (ImageView) convertView.findViewById(R.id.bus_dir_icon_up);
            viewHolder.dirIconDown = (ImageView) convertView.findViewById(R.id.bus_dir_icon_down);
            viewHolder.splitLine = (ImageView) convertView.findViewById(R.id.bus_seg_split_line);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SegmentViewHolder) convertView.getTag();
        }

        Object item = steps.get(position);
        if (position == 0) {
            viewHolder.dirIcon.setImageResource(R.drawable.dir_start);
            viewHolder.title.setText("出发");
            viewHolder.dirIconUp.setVisibility(View.INVISIBLE);
            viewHolder.dirIconDown.setVisibility(View.VISIBLE);
            viewHolder.splitLine.setVisibility(View.INVISIBLE);
        } else if (position == steps.size() - 1) {
            viewHolder.dirIcon.setImageResource(R.drawable.dir_end);
            viewHolder.title.setText("到达终点");
            viewHolder.dirIconUp.setVisibility(View.VISIBLE);
            viewHolder.dirIconDown.setVisibility(View.INVISIBLE);
            viewHolder.splitLine.setVisibility(View.VISIBLE);
        } else {
            viewHolder.splitLine.setVisibility(View.VISIBLE);
            viewHolder.dirIconUp.setVisibility(View.VISIBLE);
            viewHolder.dirIconDown.setVisibility(View.VISIBLE);
            if (item instanceof DriveStep) {
                viewHolder.dirIcon.setImageResource(MapUtils.getActionIcon(((DriveStep) item).getAction()));
                viewHolder.title.setText(((DriveStep) item).getInstruction());
            } else {
                viewHolder.dirIcon.setImageResource(MapUtils.getActionIcon(((RideStep) item).getAction()));
                viewHolder.title.setText(((RideStep) item).getInstruction());
            }
        }
        return convertView;
    }
}
