/*
 * Each show call first makes sure the wanted state view exists, then walks all children. A child
 * found in stateViews is a state view and is visible only for its own index. Every other child,
 * including any added later, counts as content and is visible only for -1. State views, once
 * added, stay as children and are only hidden.
 */
package com.torritro.mobile.hft.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.pribevia.statelayout.R;

import java.util.Arrays;

/**
 * Shows its content (the children declared in XML) or, in its place, one state view: empty or no
 * network. A state view is inflated the first time it is shown.
 */
public class StateLayout extends FrameLayout {

    private static final int EMPTY = 0, NO_NETWORK = 1;
    /**
     * This array is indexed by EMPTY and NO_NETWORK, so its order must match those constants.
     */
    private static final int[] LAYOUTS = {R.layout.layout_empty, R.layout.layout_no_network};

    private final View[] stateViews = new View[LAYOUTS.length];

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showContentView() {
        show(-1);
    }

    public void showEmptyView() {
        show(EMPTY);
    }

    public void showNoNetworkView() {
        show(NO_NETWORK);
    }

    /** Shows the state view of the given index, or the content for -1, and hides the rest. */
    private void show(int state) {
        if (state >= 0 && stateViews[state] == null) {
            // The view is inflated against this layout without attaching, so FrameLayout params
            // are read from the XML. It is then added once and reused.
            stateViews[state] = LayoutInflater.from(getContext()).inflate(LAYOUTS[state], this, false);
            addView(stateViews[state]);
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int index = Arrays.asList(stateViews).indexOf(child);
            child.setVisibility((index < 0 ? state < 0 : index == state) ? VISIBLE : GONE);
        }
    }
}
