/*
 * Turns typed keywords into place suggestions and returns the chosen one. Every text change sends
 * a new asynchronous tips request, and onGetInputtips replaces the shared tips list with the
 * answer. The adapter calls pickTip, which wraps the tip in a LocationItem, posts it on the
 * default EventBus and closes the screen.
 */
package com.torritro.mobile.platform.ability.map;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.torritro.mobile.platform.ability.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 输入关键字查找地点，选中的地点经EventBus交给RouteActivity。"地图选点"改在地图上选。
 */
public class PoiSearchActivity extends AppCompatActivity implements TextWatcher, Inputtips.InputtipsListener {

    /**
     * Shared with TipAdapter and changed only in place.
     */
    private List<Tip> tips = new ArrayList<>();
    private TipAdapter tipAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poi_search);
        findViewById(R.id.searchback).setOnClickListener(new PoiSearchBackListener(this));
        findViewById(R.id.rl_tv_map_pick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The map screen hands its point to RouteActivity itself, so this screen closes.
                startActivity(new Intent(PoiSearchActivity.this, PiclocationActivity.class));
                finish();
            }
        });
        ((EditText) findViewById(R.id.input_edittext)).addTextChangedListener(this);
        RecyclerView inputList = (RecyclerView) findViewById(R.id.ll_rv_inputlist);
        inputList.setLayoutManager(new LinearLayoutManager(this));
        tipAdapter = new TipAdapter(this, this, R.layout.item_location, tips);
        inputList.setAdapter(tipAdapter);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String keyword = s.toString().trim();
        // Blank or whitespace-only input sends no request and clears the list at once.
        if (keyword.isEmpty()) {
            tips.clear();
            tipAdapter.notifyDataSetChanged();
            return;
        }
        // RouteActivity passes no city, so tips come from every city.
        Inputtips inputtips = new Inputtips(this, new InputtipsQuery(keyword, ""));
        inputtips.setInputtipsListener(this);
        // Each change with text sends its own request, and replies are applied in the order they
        // arrive.
        inputtips.requestInputtipsAsyn();
    }

    /**
     * Tips without a point (bus lines) cannot be a route's end, so they are left out.
     */
    @Override
    public void onGetInputtips(List<Tip> list, int rCode) {
        // On any code other than the success code 1000, the previous suggestions stay as they
        // were.
        if (rCode == 1000) {
            tips.clear();
            for (Tip tip : list) {
                if (tip.getPoint() != null) {
                    tips.add(tip);
                }
            }
            tipAdapter.notifyDataSetChanged();
        }
    }

    void pickTip(Tip tip) {
        // Builds the same LocationItem fields that PiclocationActivity fills, so both screens post
        // the same event type.
        LocationItem item = new LocationItem();
        item.title = tip.getName();
        item.address = tip.getAddress();
        item.point = tip.getPoint();
        EventBus.getDefault().post(item);
        finish();
    }
}
