package com.torritro.mobile.hft.ui.custom;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.pribevia.statelayout.R;
import com.pribevia.statelayout.StateActionListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * StateLayout swaps its content for one state view at a time, with the text the XML gives, and
 * hands retry and login to its StateActionListener.
 */
@RunWith(RobolectricTestRunner.class)
public class StateLayoutTest {

    final StringBuilder actions = new StringBuilder();

    @Test
    public void switchesStatesAndReportsRetryAndLogin() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.emptyText, "暂无新闻").build();
        StateLayout layout = new StateLayout(activity, attrs);
        View content = new View(activity);
        layout.addView(content);
        activity.setContentView(layout);
        layout.setStateActionListener(new StateActionListener() {
            @Override
            public void onRetry() {
                actions.append("retry;");
            }

            @Override
            public void onLogin() {
                actions.append("login;");
            }
        });

        layout.showEmptyView();
        assertEquals(View.GONE, content.getVisibility());
        assertEquals("暂无新闻", shownMessage(layout));

        layout.showNoNetworkView();
        assertEquals("网络未连接", shownMessage(layout));
        shown(layout).findViewById(R.id.tv_retry).performClick();

        layout.showLoginView();
        assertEquals("您还没有登录", shownMessage(layout));
        shown(layout).findViewById(R.id.button).performClick();
        assertEquals("retry;login;", actions.toString());

        layout.showContentView();
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(content, shown(layout));
    }

    /** The one visible child. */
    private static View shown(StateLayout layout) {
        View shown = null;
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i).getVisibility() == View.VISIBLE) {
                assertEquals(null, shown);
                shown = layout.getChildAt(i);
            }
        }
        return shown;
    }

    private static String shownMessage(StateLayout layout) {
        return ((TextView) shown(layout).findViewById(R.id.tv_message)).getText().toString();
    }
}
