/*
 * Holds a walk step row's text, direction icon, connector icons and split line between rebinds.
 */
package com.torritro.mobile.platform.ability.map;

import android.widget.ImageView;
import android.widget.TextView;

final class WalkStepViewHolder {
    TextView lineName;
    ImageView dirIcon;
    ImageView dirIconUp;
    ImageView dirIconDown;
    ImageView splitLine;
}
