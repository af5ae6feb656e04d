/*
 * Builds a StateLayout around one plain content view inside a Robolectric activity, calls its show
 * methods in turn, and checks after each which single child is visible and what text it carries.
 * shown returns the one visible child and fails if two are visible. shownWithText searches only
 * inside that child, so a state view that is merely hidden counts as zero.
 */
package com.torritro.mobile.hft.ui.custom;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * StateLayout swaps its content for one state view at a time and back.
 */
@RunWith(RobolectricTestRunner.class)
public class StateLayoutTest {

    @Test
    public void switchesStates() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The empty attribute set lets the two-argument constructor run with no custom attributes.
        StateLayout layout = new StateLayout(activity, Robolectric.buildAttributeSet().build());
        View content = new View(activity);
        layout.addView(content);
        // Attaching the layout to the activity's window gives its children a real parent hierarchy
        // while states switch.
        activity.setContentView(layout);

        layout.showEmptyView();
        assertEquals(View.GONE, content.getVisibility());
        assertEquals(1, shownWithText(layout, "暂无数据"));

        layout.showNoNetworkView();
        assertEquals(1, shownWithText(layout, "网络未连接"));
        // Zero here proves the empty view was hidden rather than left beside the network view,
        // because only the visible child is searched.
        assertEquals(0, shownWithText(layout, "暂无数据"));

        layout.showContentView();
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(content, shown(layout));
    }

    /** The one visible child. */
    private static View shown(StateLayout layout) {
        View shown = null;
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i).getVisibility() == View.VISIBLE) {
                // A second visible child fails this check, so every switch must hide the view
                // shown before it.
                assertEquals(null, shown);
                shown = layout.getChildAt(i);
            }
        }
        // Returns null when nothing is visible, and shownWithText would then throw on it.
        return shown;
    }

    /** How many views of the visible child show the text. */
    private static int shownWithText(StateLayout layout, String text) {
        ArrayList<View> found = new ArrayList<>();
        shown(layout).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.size();
    }
}
