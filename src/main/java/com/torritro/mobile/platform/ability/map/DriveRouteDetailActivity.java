/*
 * Shows one driving route from the "drive_path" and "drive_result" extras in the shared
 * route-detail layout. It fills in the duration and distance, the taxi fare, and a
 * SegmentListAdapter over the path's steps. The back button finishes the screen.
 */
package com.torritro.mobile.platform.ability.map;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.torritro.mobile.platform.ability.R;
import com.torritro.mobile.platform.ability.utils.MapUtils;

/**
 * Description : 驾车路线详情：时间、距离、打车费用和逐段指引。
 */
public class DriveRouteDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_detail);
        Bundle extras = getIntent().getExtras();
        DrivePath path = (DrivePath) extras.get("drive_path");
        // Both extras must be present; a missing one throws when it is first used.
        DriveRouteResult result = (DriveRouteResult) extras.get("drive_result");
        ((TextView) findViewById(R.id.title_center)).setText("驾车路线详情");
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.firstline)).setText(MapUtils.formatDuration((int) path.getDuration())
                + "(" + MapUtils.formatDistance((int) path.getDistance()) + ")");
        ((TextView) findViewById(R.id.secondline)).setText("打车约" + (int) result.getTaxiCost() + "元");
        ((ListView) findViewById(R.id.bus_segment_list)).setAdapter(new SegmentListAdapter(this, path.getSteps()));
    }
}
