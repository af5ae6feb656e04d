/*
 * Holds one row's title text, four image views and the owning SegmentListAdapter. The
 * package-private constructor ignores its byte argument and delegates to the private one.
 */
package com.torritro.mobile.platform.ability.map;

import android.widget.ImageView;
import android.widget.TextView;

final class SegmentViewHolder {
    TextView title;
    ImageView dirIcon;
    ImageView dirIconUp;
    ImageView dirIconDown;
    ImageView splitLine;
    final SegmentListAdapter adapter;

    private SegmentViewHolder(SegmentListAdapter adapter) {
        this.adapter = adapter;
    }

    SegmentViewHolder(SegmentListAdapter adapter, byte b) {
        this(adapter);
    }
}
