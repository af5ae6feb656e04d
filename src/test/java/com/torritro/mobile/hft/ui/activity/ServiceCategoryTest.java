/*
 * Exercises the all-services screen under Robolectric: the category column, the grouped service
 * list beside it, and the edit mode behind the tv_handle label, with a local server started for
 * the class. The helpers sign a user in through the sign-in page's JavaScript bridge, read the
 * texts of rows that are already laid out, and tap an app by its label. Customising first sends a
 * user who is not signed in to sign-in, then allows up to three apps, saves them to the server and
 * posts an AppHandlerMessage that Home records. Two tests take away both the network and the
 * server, and they must start the server again so later tests find it running.
 */
package com.torritro.mobile.hft.ui.activity;

import static com.torritro.mobile.hft.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.iflytek.croods.cross.core.bridge.JsBridge;
import com.iflytek.croods.cross.core.webcore.SystemWebViewEngine;
import com.torritro.mobile.hft.TestBackend;
import com.torritro.mobile.hft.data.entity.Service;
import com.torritro.mobile.hft.data.entity.UserInfo;
import com.torritro.mobile.hft.event.AppHandlerMessage;
import com.torritro.mobile.hft.net.ApiClient;
import com.ustc.sx.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;
import io.reactivex.plugins.RxJavaPlugins;

/** The all-services screen with its "my services" customisation, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ServiceCategoryTest {

    /**
     * Reassigned whenever a test restarts the server, so the stop after the class reaches the
     * server that is actually running.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TestBackend.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /** Signs in on the sign-in page the app opened, as its page does with the SSO token. */
    static void signIn(Intent loginPage, String token) throws Exception {
        // The sign-in screen is built from the Intent the app itself started, so it receives the
        // same extras.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginPage).setup().get();
        View view = login.findViewById(R.id.example_webview);
        // The WebView sits inside containers under example_webview. Each step takes the first
        // child until a WebView is reached, and a view on the way that is neither a container nor
        // a WebView fails the cast.
        while (!(view instanceof WebView)) {
            view = ((ViewGroup) view).getChildAt(0);
        }
        ((JsBridge) shadowOf((WebView) view).getJavascriptInterface(SystemWebViewEngine.JS_BRIDGE_NAME)).exec(
                "iflytek:{\"service\":\"UccpWebPlugin\",\"action\":\"personLogin\",\"callback\":\"cb\",\"params\":{\"token\":\""
                        + token + "\"}}");
        // The test waits until UserInfo holds a user id, which marks sign-in as done for the steps
        // that follow.
        await(() -> UserInfo.getUserInfo().getUserId() != null);
    }

    static List<String> texts(RecyclerView list, int id) {
        // Runs pending main-thread work so that rows the screen posted are bound. Unlike rows in
        // the search tests, this lays nothing out and reads only children that already exist.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** Taps the app labelled name in the service list. */
    static void tapApp(ServiceCategoryActivity activity, String name) {
        // Runs pending main-thread work first so the groups and their grids have their children.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView groups = activity.findViewById(R.id.rv_list);
        for (int i = 0; i < groups.getChildCount(); i++) {
            // Each group row holds its apps in a grid, and the first app whose label matches is
            // tapped.
            RecyclerView grid = groups.getChildAt(i).findViewById(R.id.ry_gb);
            for (int j = 0; j < grid.getChildCount(); j++) {
                // Groups titled "个人定制" are skipped, so the tap lands on the app in its own
                // category rather than on a copy already in the personal group.
                if (name.equals(((TextView) grid.getChildAt(j).findViewById(R.id.app_label)).getText().toString())
                        && !((TextView) groups.getChildAt(i).findViewById(R.id.tv_title)).getText().toString().equals("个人定制")) {
                    grid.getChildAt(j).performClick();
                    return;
                }
            }
        }
        // Reached only when no matching app is shown, which fails the test.
        throw new AssertionError(name + " not shown");
    }

    /**
     * An EventBus subscriber: shown keeps the data of the latest AppHandlerMessage and stays null
     * until one arrives.
     */
    public static class Home {
        List<Service.Second> shown;

        @Subscribe
        public void on(AppHandlerMessage message) {
            shown = message.getData();
        }
    }

    @Test
    public void categoriesShownAndTheListScrollsWithThem() throws Exception {
        ServiceCategoryActivity activity = Robolectric.buildActivity(ServiceCategoryActivity.class).setup().get();
        RecyclerView categories = activity.findViewById(R.id.rv_category);
        // The categories load asynchronously, so the test waits until four rows exist.
        await(() -> categories.getChildCount() == 4);
        assertEquals(Arrays.asList("系统推荐", "社保医疗", "交通出行", "生活缴费"), texts(categories, R.id.tv_name));
        RecyclerView groups = activity.findViewById(R.id.rv_list);
        // Each category has a group in the list with the same title, in the same order.
        assertEquals(Arrays.asList("系统推荐", "社保医疗", "交通出行", "生活缴费"), texts(groups, R.id.tv_title));

        // a tapped category scrolls its services to the top and is marked
        NestedScrollView scroll = activity.findViewById(R.id.nes_scrollview);
        categories.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping category 1 scrolls until group 1 is at the top, so the scroll offset equals the
        // height of group 0.
        assertEquals(groups.getChildAt(0).getHeight(), scroll.getScrollY());
        assertEquals(View.VISIBLE, categories.getChildAt(1).findViewById(R.id.scrollBar).getVisibility());

        // scrolling the services by hand marks the category in view
        scroll.scrollTo(0, 1);
        // At offset 1, group 0 still fills the top, so category 0 is marked and category 1's
        // marker is hidden again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, categories.getChildAt(0).findViewById(R.id.scrollBar).getVisibility());
        assertEquals(View.INVISIBLE, categories.getChildAt(1).findViewById(R.id.scrollBar).getVisibility());
    }

    @Test
    public void customiseAsksToSignInThenSavesUpToThreeApps() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ServiceCategoryActivity activity = Robolectric.buildActivity(ServiceCategoryActivity.class).setup().get();
        RecyclerView categories = activity.findViewById(R.id.rv_category);
        await(() -> categories.getChildCount() == 4);
        TextView handle = activity.findViewById(R.id.tv_handle);
        // With no signed-in user, the tap leaves the label at "定制" and opens sign-in instead of
        // edit mode.
        handle.performClick();
        assertEquals("定制", handle.getText().toString());
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        signIn(login, "token-person-1001");
        // After sign-in a fifth category appears, the personal one, at index 1.
        await(() -> categories.getChildCount() == 5);
        assertEquals("个人定制", texts(categories, R.id.tv_name).get(1));
        Thread.sleep(1100);
        handle.performClick();
        // Now the tap enters edit mode, and the label changes to "完成".
        assertEquals("完成", handle.getText().toString());

        tapApp(activity, "违章查询");
        tapApp(activity, "水费缴纳");
        tapApp(activity, "电费缴纳");
        tapApp(activity, "不动产登记");
        // The fourth app is refused with a toast, so the personal group (group 1) holds only the
        // first three, in tap order.
        assertEquals("最多添加三个应用", ShadowToast.getTextOfLatestToast());
        RecyclerView groups = activity.findViewById(R.id.rv_list);
        assertEquals(Arrays.asList("违章查询", "水费缴纳", "电费缴纳"), texts(groups.getChildAt(1).findViewById(R.id.ry_gb), R.id.app_label));

        Home home = new Home();
        // Home is registered only around the save, so it records just the message that this save
        // posts.
        EventBus.getDefault().register(home);
        Thread.sleep(1100);
        handle.performClick();
        // Polls the server's stored list for user u1001 until its first personal group holds the
        // three saved apps.
        await(() -> ((JSONObject) ApiClient.createMainApi().getAllServicewithCategory("u1001", "apk").blockingFirst()
                .getData()).getJSONArray("personalList").getJSONObject(0).getJSONArray("secondList").size() == 3);
        // Unregistered before the checks, so no later message can change shown.
        EventBus.getDefault().unregister(home);
        assertEquals(7, home.shown.size());
        assertEquals("a06", home.shown.get(6).getAppInfo().getId());
        // Once saving is done, the label returns to "定制".
        await(() -> "定制".equals(handle.getText().toString()));
    }

    @Test
    public void offlineWithoutCacheTheDoneLabelSavesNothing() throws Exception {
        // The user signs in before going offline, so the first tap enters edit mode at once.
        SignInTest.signIn("token-person-1001");
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // There is no active network and the server is stopped too, so no request can reach it.
        shadowOf(network).setActiveNetworkInfo(null);
        backend.stop();
        List<Throwable> crashes = new ArrayList<>();
        // Errors that RxJava cannot deliver are collected in crashes instead of going to the
        // default handler, and the list must stay empty.
        RxJavaPlugins.setErrorHandler(crashes::add);
        ServiceCategoryActivity offline = Robolectric.buildActivity(ServiceCategoryActivity.class).setup().get();
        TextView handle = offline.findViewById(R.id.tv_handle);
        handle.performClick();
        assertEquals("完成", handle.getText().toString());
        Thread.sleep(1100);
        // Taps "完成" to save with nothing loaded, and idling then runs whatever that tap posted.
        handle.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The default handler and the server are restored before the assertion, so a failing check
        // still leaves the server running for later tests.
        RxJavaPlugins.reset();
        backend = TestBackend.start();
        assertEquals(Arrays.asList(), crashes);
    }

    @Test
    public void offlineShowsTheCachedServices() throws Exception {
        ServiceCategoryActivity online = Robolectric.buildActivity(ServiceCategoryActivity.class).setup().get();
        RecyclerView categories = online.findViewById(R.id.rv_category);
        await(() -> categories.getChildCount() == 4);
        // Pauses half a second while still online after the list appears, before the network is
        // cut.
        Thread.sleep(500);

        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        backend.stop();
        // A second screen built with no network and no server still shows the four categories, so
        // they come from data kept on the device by the earlier screen.
        ServiceCategoryActivity offline = Robolectric.buildActivity(ServiceCategoryActivity.class).setup().get();
        RecyclerView cached = offline.findViewById(R.id.rv_category);
        await(() -> cached.getChildCount() == 4);
        assertEquals(Arrays.asList("系统推荐", "社保医疗", "交通出行", "生活缴费"), texts(cached, R.id.tv_name));
        // Restarted so that later tests and the stop after the class find a running server.
        backend = TestBackend.start();
    }
}
