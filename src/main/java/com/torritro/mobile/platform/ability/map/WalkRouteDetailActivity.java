/*
 * Shows a walk path handed over in the Intent as its total time and distance plus its steps, using
 * the same layout as the ride details.
 */
package com.torritro.mobile.platform.ability.map;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.route.WalkPath;
import com.torritro.mobile.platform.ability.R;
import com.torritro.mobile.platform.ability.utils.MapUtils;

/**
 * Description : 步行路线详情：时间、距离和逐段指引。
 */
public class WalkRouteDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_detail);
        Bundle extras = getIntent().getExtras();
        // The "walk_path" extra must hold a WalkPath; its steps go to WalkStepAdapter rather than
        // SegmentListAdapter.
        WalkPath path = (WalkPath) extras.get("walk_path");
        ((TextView) findViewById(R.id.title_center)).setText("步行路线详情");
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.firstline)).setText(MapUtils.formatDuration((int) path.getDuration())
                + "(" + MapUtils.formatDistance((int) path.getDistance()) + ")");
        // The second summary line has no content here and is hidden.
        findViewById(R.id.secondline).setVisibility(View.GONE);
        ((ListView) findViewById(R.id.bus_segment_list)).setAdapter(new WalkStepAdapter(this, path.getSteps()));
    }
}
