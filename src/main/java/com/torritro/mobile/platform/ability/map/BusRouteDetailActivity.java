/*
 * Shows one bus route taken from the "bus_path" extra. The title bar's back button finishes the
 * screen. The two summary lines come from BusRouteAdapter, and the segment list is built by
 * BusSegmentListAdapter from the path's steps.
 */
package com.torritro.mobile.platform.ability.map;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.route.BusPath;
import com.torritro.mobile.platform.ability.R;

/**
 * Description : 公交路线详情：换乘线路、时间、距离和各段步行、乘车。
 */
public class BusRouteDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_detail);
        Bundle extras = getIntent().getExtras();
        // Both the extras and bus_path must be present; a missing one throws when its value is
        // first used.
        BusPath path = (BusPath) extras.get("bus_path");
        ((TextView) findViewById(R.id.title_center)).setText("公交路线详情");
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.firstline)).setText(BusRouteAdapter.busResultTitle(path));
        ((TextView) findViewById(R.id.secondline)).setText(BusRouteAdapter.busResultDesc(path));
        ((ListView) findViewById(R.id.bus_segment_list)).setAdapter(new BusSegmentListAdapter(this, path.getSteps()));
    }
}
