/*
 * Runs a VerticalTextview on the main looper's paused clock with three titles, starts its auto
 * scroll, and clicks between timed waits, recording each index the click listener reports.
 */
package com.torritro.mobile.hft.ui.custom;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.torritro.mobile.hft.data.entity.News;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The home headline ticker as HomeAppAdapter sets it up: it moves to the next title every still
 * time, wrapping round, and a tap reports the shown title's index.
 */
@RunWith(RobolectricTestRunner.class)
public class VerticalTextviewTest {

    @Test
    public void movesOnWrapsRoundAndReportsTheShownIndex() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VerticalTextview ticker = new VerticalTextview(activity, Robolectric.buildAttributeSet().build());
        activity.setContentView(ticker);
        List<News> news = new ArrayList<>();
        for (String title : new String[]{"一", "二", "三"}) {
            News item = new News();
            item.setTitle(title);
            news.add(item);
        }
        List<Integer> taps = new ArrayList<>();
        ticker.setTextList(news);
        ticker.setText(13, 0, 0xFF333333);
        ticker.setTextStillTime(1500);
        ticker.setAnimTime(300);
        ticker.setOnItemClickListener(taps::add);

        ticker.performClick();                  // nothing shown yet: no tap reported
        ticker.startAutoScroll();
        // idle runs only the tasks due now, so the first title, index 0, is shown without moving
        // the clock.
        shadowOf(Looper.getMainLooper()).idle();
        ticker.performClick();
        // 4600 ms covers three still times of 1500 ms plus 100 ms to spare, so the title steps
        // from 0 to 1, to 2, and back to 0, and the next click reports 0 again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500 * 3 + 100));
        ticker.performClick();                  // wrapped round after the third
        // One more still time moves the ticker to index 1, the last value taps should hold.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        ticker.performClick();
        // The click before auto scroll added nothing, so four clicks give three reports.
        assertEquals("[0, 0, 1]", taps.toString());
    }
}
