/*
 * Lists the bus paths of one route search as rows: each row shows a title built from the path's
 * bus lines and railway legs, and a second line with duration, distance and walking distance.
 * getView fills each row through the two static formatters and attaches a BusRouteClickListener,
 * which reads this adapter's context and routeResult to open the detail screen for the clicked
 * path.
 */
package com.torritro.mobile.platform.ability.map;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.RouteRailwayItem;
import com.torritro.mobile.platform.ability.R;
import com.torritro.mobile.platform.ability.utils.MapUtils;

import java.util.List;

/**
 * Description : 地图helper公交路线适配器。
 */
public final class BusRouteAdapter extends BaseAdapter {

    private List<BusPath> paths;

    /**
     * Package-private together with routeResult so BusRouteClickListener can start the detail
     * screen from this context and pass on the whole result.
     */
    Context context;
    BusRouteResult routeResult;

    /**
     * 构造公交路线适配器。
     * @param context 上下文
     * @param result 公交路线
     */
    public BusRouteAdapter(Context context, BusRouteResult result) {
        this.context = context;
        this.routeResult = result;
        this.paths = this.routeResult.getPaths();
    }

    @Override
    public int getCount() {
        return this.paths.size();
    }

    @Override
    public Object getItem(int position) {
        return this.paths.get(position);
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        BusViewHolder viewHolder;
        // A new row is inflated and its two text views are cached in a BusViewHolder tag; a
        // recycled row reuses that tag instead of searching its views again.
        if (convertView == null) {
            viewHolder = new BusViewHolder();
            convertView = View.inflate(this.context, R.layout.item_bus_result, null);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.bus_path_title);
            viewHolder.descView = (TextView) convertView.findViewById(R.id.bus_path_des);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (BusViewHolder) convertView.getTag();
        }
        BusPath item = this.paths.get(position);

        viewHolder.titleView.setText(busResultTitle(item));
        viewHolder.descView.setText(busResultDesc(item));
        // A fresh listener is set on every bind so a recycled row opens the path now at its
        // position.
        convertView.setOnClickListener(new BusRouteClickListener(this, item));
        return convertView;
    }

    /**
     * Joins the formatted duration, total distance and walking distance with " | ", the last one
     * labelled 步行 (walk); each value is cast to int before MapUtils formats it, and a null path
     * gives an empty string.
     */
    static String busResultDesc(BusPath busPath) {
        String busDesc = "";
        if (busPath != null) {
            busDesc = MapUtils.formatDuration((int) busPath.getDuration())
              + " | "
              + MapUtils.formatDistance((int) busPath.getDistance())
              + " | 步行" + MapUtils.formatDistance((int) busPath.getWalkDistance());
        }
        return busDesc;
    }

    /**
     * Each step's bus lines, with their parenthesised parts stripped, are joined by " / ", railway
     * steps appear as trip(departure - arrival), and steps are joined by " > ". For lines
     * "L10(A--B)" and "L20(C--D)" in one step, lineName becomes "L10 / L20 / ", cutting its last
     * three characters gives "L10 / L20 > ", and the final trim leaves "L10 / L20".
     */
    static String busResultTitle(BusPath busPath) {
        String busItemTitle = "";
        if (busPath != null) {
            List<BusStep> busSegmentList = busPath.getSteps();
            if (busSegmentList != null) {
                StringBuffer title = new StringBuffer();
                for (BusStep busSegmentItem : busSegmentList) {
                    StringBuffer lineName = new StringBuffer();
                    if (busSegmentItem.getBusLines().size() > 0) {
                        for (RouteBusLineItem busItem : busSegmentItem.getBusLines()) {
                            if (busItem != null) {
                                String tempName = busItem.getBusLineName();
                                if (tempName != null) {
                                    // Non-greedy, so each "(...)" group is removed on its own
                                    // rather than everything from the first "(" to the last ")".
                                    tempName = tempName.replaceAll("\\(.*?\\)", "");
                                } else {
                                    tempName = "";
                                }
                                lineName.append(tempName).append(" / ");
                            }
                        }
                        title.append(lineName.substring(0, lineName.length() - 3));
                        title.append(" > ");
                    }
                    if (busSegmentItem.getRailway() != null) {
                        RouteRailwayItem railway = busSegmentItem.getRailway();
                        title.append(railway.getTrip() + "(" + railway.getDeparturestop().getName()
                                + " - " + railway.getArrivalstop().getName() + ")");
                        title.append(" > ");
                    }
                }
                if (title.length() > 0) {
                    busItemTitle = title.substring(0, title.length() - 3);
                }
            }
        }
        return busItemTitle;
    }


}
