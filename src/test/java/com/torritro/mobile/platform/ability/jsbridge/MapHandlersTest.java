/*
 * Calls the map handlers straight from BridgeWebView.messageHandlers, skipping the URL queue, and
 * reads each JSON answer from a callback that appends to answers. The amap.location system
 * property sets the position that getLocation reports; tearDown clears it and unregisters
 * JsMethodAdapter so neither leaks into the next test. openRouteMap answers nothing but starts
 * GMapActivity, which the test builds from the started intent and drives through its tabs.
 */
package com.torritro.mobile.platform.ability.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torritro.mobile.platform.ability.R;
import com.torritro.mobile.platform.ability.map.GMapActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The page's map calls: getLocation, geocode and openRouteMap, as registered on the bridge.
 */
@RunWith(RobolectricTestRunner.class)
public class MapHandlersTest {

    Activity activity;
    BridgeWebView webView;
    /**
     * Holds only the answers of the current call, since call clears it first.
     */
    final List<String> answers = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        webView = new BridgeWebView(activity, null);
        JsMethodAdapter.register(webView);
    }

    @After
    public void tearDown() {
        JsMethodAdapter.unRegister();
        System.clearProperty("amap.location");
    }

    private JSONObject call(String name, String params) {
        answers.clear();
        // The handler gets the same {"params":...} wrapper a page would send, with answers::add as
        // its callback.
        webView.messageHandlers.get(name).handle("{\"params\":" + params + "}", answers::add);
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one answer is required after idling; otherwise the message lists what did
        // arrive.
        assertEquals(answers.toString(), 1, answers.size());
        return JSON.parseObject(answers.get(0)).getJSONObject("data");
    }

    @Test
    public void locationAndGeocodeAnswerFromTheLocationServiceAndThePlaceSearch() {
        // A latitude,longitude pair as text; the reverse lookup is expected to give a full street
        // address and its district.
        System.setProperty("amap.location", "39.908600,116.460540");
        JSONObject here = call("getLocation", "{}");
        assertEquals(39.9086, here.getDoubleValue("latitude"), 1e-6);
        assertEquals("北京市朝阳区建国门外大街1号", here.getString("address"));
        assertEquals("朝阳区", here.getString("district"));
        // A value that is not a coordinate pair makes getLocation answer code "1".
        System.setProperty("amap.location", "unknown");
        assertEquals("1", call("getLocation", "{}").getString("code"));

        JSONObject found = call("geocode", "{\"addressname\":\"故宫博物院\",\"cityname\":\"北京\"}");
        assertEquals("0", found.getString("code"));
        assertEquals(39.917839, found.getDoubleValue("latitude"), 1e-6);
        assertEquals(116.397029, found.getDoubleValue("longitude"), 1e-6);
        // A name the place search cannot find answers code "1".
        assertEquals("1", call("geocode", "{\"addressname\":\"火星基地\",\"cityname\":\"北京\"}").getString("code"));
    }

    @Test
    public void openRouteMapPlansTheRouteBetweenThePointsAndStartsNavigation() {
        // The callback is null because openRouteMap's result is the activity it starts; Routetype
        // 0 is the drive, which the checks below expect to offer two routes.
        webView.messageHandlers.get("openRouteMap").handle("{\"params\":{\"startlatitude\":39.908823,"
                + "\"startlongitude\":116.397470,\"endlatitude\":39.983920,\"endlongitude\":116.316360,\"Routetype\":0}}", null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GMapActivity.class.getName(), intent.getComponent().getClassName());
        // The started intent is handed to a real GMapActivity build, and idling lets the planning
        // posted during setup finish.
        ActivityController<GMapActivity> controller = Robolectric.buildActivity(GMapActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        GMapActivity map = controller.get();
        try {
            // a drive offers two routes to choose from
            RecyclerView ways = map.findViewById(R.id.rl_rlv_ways);
            assertEquals(View.VISIBLE, ways.getVisibility());
            assertEquals(2, ways.getAdapter().getItemCount());

            // a walk has one, shown with its time and length (about 8.3 km north, 6.9 km west)
            ((TabLayout) map.findViewById(R.id.tabs)).getTabAt(1).select();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.GONE, ways.getVisibility());
            assertEquals(View.VISIBLE, map.findViewById(R.id.ll_rl_1way).getVisibility());
            String length = ((TextView) map.findViewById(R.id.rl_tv_length)).getText().toString();
            // 8.3 + 6.9 = 15.2 km, so the walk's length is expected as 15.x followed by 公里.
            assertTrue(length, length.matches("15\\.\\d公里"));

            map.findViewById(R.id.rl_tv_navistart).performClick();
            // Starting navigation hides the top route panel.
            assertEquals(View.GONE, map.findViewById(R.id.ll_rl_toplayput).getVisibility());
        } finally {
            // Destroyed in finally so the map activity does not outlive a failing assert.
            controller.pause().stop().destroy();
        }
    }
}
