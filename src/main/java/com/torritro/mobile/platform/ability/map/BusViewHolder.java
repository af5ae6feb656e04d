/*
 * Holds a bus result row's title and description views between rebinds.
 */
package com.torritro.mobile.platform.ability.map;

import android.widget.TextView;

final class BusViewHolder {
    TextView titleView;
    TextView descView;
}
