/*
 * Turns the steps of one bus route into a flat list of rows, built once in the constructor. There
 * is a start row, then for each step a walk, bus and railway row as present, then an end row.
 * getView binds a row to a recycled item view and draws connectors between the icons. For bus rows
 * it also shows a station count that toggles an inline list of stations.
 */
package com.torritro.mobile.platform.ability.map;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.RouteRailwayItem;
import com.torritro.mobile.platform.ability.R;
import com.torritro.mobile.platform.ability.utils.MapUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 公交路段适配器：出发、每段步行、公交(可展开途经站)或火车、到达终点。
 */
public final class BusSegmentListAdapter extends BaseAdapter {

    /**
     * One row: its icon and text, and the bus line whose stations it can show.
     */
    static final class SegmentRow {
        /**
         * Drawable resource for the row's direction icon.
         */
        int icon;
        String text;
        /**
         * Set only on bus rows; a non-null value makes the row expandable.
         */
        RouteBusLineItem busLine;
        /**
         * Kept on the row rather than the view, so it survives view recycling.
         */
        boolean expanded;

        SegmentRow(int icon, String text) {
            this.icon = icon;
            this.text = text;
        }
    }

    private Context context;
    private List<SegmentRow> rows = new ArrayList<>();

    public BusSegmentListAdapter(Context context, List<BusStep> steps) {
        this.context = context;
        rows.add(new SegmentRow(R.drawable.dir_start, "出发"));
        // Inside a step the order is walk, then bus, then railway; e.g. steps [walk+bus, walk]
        // give start, walk, bus, walk, end: five rows.
        for (BusStep step : steps) {
            if (step.getWalk() != null) {
                rows.add(new SegmentRow(R.drawable.dir_walk, "步行" + MapUtils.formatDistance((int) step.getWalk().getDistance())));
            }
            // Only the first bus line of a step is shown; the others are ignored.
            if (step.getBusLines().size() > 0) {
                RouteBusLineItem busLine = step.getBusLines().get(0);
                SegmentRow row = new SegmentRow(R.drawable.dir_bus, busLine.getBusLineName());
                row.busLine = busLine;
                rows.add(row);
            }
            // Railway rows reuse the bus icon but have no busLine, so they never expand.
            if (step.getRailway() != null) {
                RouteRailwayItem railway = step.getRailway();
                rows.add(new SegmentRow(R.drawable.dir_bus, railway.getTrip() + "(" + railway.getDeparturestop().getName()
                        + " - " + railway.getArrivalstop().getName() + ")"));
            }
        }
        rows.add(new SegmentRow(R.drawable.dir_end, "到达终点"));
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int id) {
        // The position serves as the id.
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // Views are recycled, so every visible part below is set on each call and never left over
        // from a previous row.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_bus_segment, null);
        }
        final SegmentRow row = rows.get(position);
        ((TextView) convertView.findViewById(R.id.bus_line_name)).setText(row.text);
        ((ImageView) convertView.findViewById(R.id.bus_dir_icon)).setImageResource(row.icon);
        // The first row has no upper connector and the last has no lower one, so the line runs
        // only between icons; the split line is hidden above the first row.
        convertView.findViewById(R.id.bus_dir_icon_up).setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        convertView.findViewById(R.id.bus_dir_icon_down).setVisibility(position == rows.size() - 1 ? View.INVISIBLE : View.VISIBLE);
        convertView.findViewById(R.id.bus_seg_split_line).setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);

        View stationInfo = convertView.findViewById(R.id.stationinfo);
        LinearLayout expandContent = (LinearLayout) convertView.findViewById(R.id.expand_content);
        // Cleared every time, so a recycled view never shows another row's stations.
        expandContent.removeAllViews();
        if (row.busLine == null) {
            stationInfo.setVisibility(View.GONE);
            expandContent.setVisibility(View.GONE);
            return convertView;
        }
        stationInfo.setVisibility(View.VISIBLE);
        ((TextView) convertView.findViewById(R.id.bus_station_num)).setText((row.busLine.getPassStationNum() + 1) + "站");
        ((ImageView) convertView.findViewById(R.id.bus_expand_image))
                .setImageResource(row.expanded ? R.drawable.up_arrow : R.drawable.down_arrow);
        // 展开时依次列出上车站、途经站和下车站。
        if (row.expanded) {
            // e.g. 3 pass stations list 5 names: the boarding stop, the 3 pass stations, then the
            // alighting stop.
            List<BusStationItem> stations = new ArrayList<>();
            stations.add(row.busLine.getDepartureBusStation());
            stations.addAll(row.busLine.getPassStations());
            stations.add(row.busLine.getArrivalBusStation());
            for (BusStationItem station : stations) {
                View stationRow = View.inflate(context, R.layout.item_bus_segment_ex, null);
                ((TextView) stationRow.findViewById(R.id.bus_line_station_name)).setText(station.getBusStationName());
                expandContent.addView(stationRow);
            }
        }
        expandContent.setVisibility(row.expanded ? View.VISIBLE : View.GONE);
        stationInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flipping the row's flag and notifying makes the list rebind, which draws the new
                // state.
                row.expanded = !row.expanded;
                notifyDataSetChanged();
            }
        });
        return convertView;
    }
}
