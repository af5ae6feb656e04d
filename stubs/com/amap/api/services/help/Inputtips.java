/*
 * Stand-in for AMap search SDK's Inputtips (AMap's tips server cannot be reached here): the tips
 * are the places of the stand-in's place list (PlaceTable) whose name or address holds the keyword,
 * preferred-city places first. They reach the listener on the main thread with code 1000 (an empty
 * list when none or no keyword).
 */
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PlaceTable;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        // The lookup runs on the main thread here, whereas AMap's Inputtips queries off it and
        // calls back on the main thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<Tip> tips = new ArrayList<>();
                List<Tip> elsewhere = new ArrayList<>();
                for (PlaceTable.Place place : PlaceTable.find(query.keyword, null)) {
                    (PlaceTable.inCity(place, query.city) ? tips : elsewhere).add(new Tip(place));
                }
                tips.addAll(elsewhere);
                if (listener != null) {
                    listener.onGetInputtips(tips, 1000);
                }
            }
        });
    }
}
