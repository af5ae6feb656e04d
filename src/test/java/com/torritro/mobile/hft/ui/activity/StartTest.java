/*
 * Tests the splash and the main screen under Robolectric against one backend shared by the whole
 * class, so backend state such as recorded visits carries over from test to test. Activities are
 * opened through start, which sets them up, remembers the controller for tearDown and idles the
 * main looper so posted work runs first. Recursive helpers collect or find text views in a
 * dialog's view tree, and homeGrid measures and lays out the home list by hand so its rows and the
 * nested app grid have children to read. awaitHomeGrid, homeGrid and label are not private so
 * other tests can use them.
 */
package com.torritro.mobile.hft.ui.activity;

import static com.torritro.mobile.hft.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cazaea.sweetalert.SweetAlertDialog;
import com.torritro.mobile.hft.TestBackend;
import com.torritro.mobile.hft.data.entity.Service;
import com.torritro.mobile.hft.event.AppHandlerMessage;
import com.torritro.mobile.hft.event.LoginMessage;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ustc.sx.R;
import com.vondear.rxui.view.dialog.m;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.BackendServer;

/**
 * The start of the app as a user sees it: the splash (banners, permissions, on to the main screen)
 * and the main screen (bottom tabs, back key, visit record, update prompt, events to the home tab).
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Granted all together in the first test; in the denied test the result array follows this
     * same order, so only CAMERA is denied.
     */
    static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.ACCESS_FINE_LOCATION};

    private static BackendServer backend;
    /**
     * Holds one entry per start call in the current test; tearDown destroys them all.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    /**
     * Robolectric gives each test a fresh application, and this field is set again for each test
     * instance.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startBackend() throws Exception {
        // Started once for the class, so the tests must not rely on the backend being empty.
        backend = TestBackend.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : controllers) {
            // Every controller was resumed by start, so each one walks through pause, stop and
            // destroy.
            controller.pause().stop().destroy();
        }
    }

    private <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
        // A null intent is accepted; the splash and main tests pass null.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        // Idling runs the work that onCreate and onResume posted before the test looks at the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    @Test
    public void grantedSplashShowsItsBannerAndOpensMainAfterOneSecond() throws Exception {
        // With every permission granted before the splash starts, it goes straight on without
        // asking.
        shadowOf(app).grantPermissions(PERMISSIONS);
        // Taken before the splash is created, so the elapsed time below covers the splash's whole
        // life.
        long created = System.nanoTime();
        SplashActivity splash = start(SplashActivity.class, null);
        // The banner becomes the window's background, so the wait lasts until that background is a
        // BitmapDrawable.
        await(() -> splash.getWindow().getDecorView().getBackground() instanceof BitmapDrawable);

        // peekNextStartedActivity leaves the intent in the queue; getNextStartedActivity takes it
        // below.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        // 1_000_000_000 ns is one second, the least time the splash may take before opening the
        // main screen.
        assertTrue(System.nanoTime() - created >= 1_000_000_000L);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void deniedSplashAsksForSettingsWhichOpenTheAppsDetailsPage() throws Exception {
        // No permission is granted, so the splash asks for them through RxPermissions, whose
        // fragment is found by the tag "RxPermissions".
        SplashActivity splash = start(SplashActivity.class, null);
        RxPermissions.RequestFragment request = (RxPermissions.RequestFragment)
                splash.getFragmentManager().findFragmentByTag("RxPermissions");
        // A new int array is all zeros, and PERMISSION_GRANTED is 0, so every permission except
        // the first counts as granted.
        int[] results = new int[PERMISSIONS.length];
        results[0] = PackageManager.PERMISSION_DENIED;
        // The result is handed straight to the request fragment, the way the system would deliver
        // it.
        request.onRequestPermissionsResult(42, PERMISSIONS, results);
        shadowOf(Looper.getMainLooper()).idle();
        // Drops anything started earlier, so the next read sees only what the dialog's click
        // starts.
        shadowOf(app).clearNextStartedActivities();

        // The denial leaves a dialog showing, whose b() view carries the text "设置".
        m dialog = (m) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("设置", dialog.b().getText().toString());
        dialog.b().performClick();
        // The click opens the app-details settings screen for this package and finishes the
        // splash, and nothing else is started after that.
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:com.ustc.sx", settings.getDataString());
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void mainOffersTheServersNewerVersionAndInstallsItsDownload() throws Exception {
        // A 64 KiB file of zeros, named for version 1.1.0, is placed in TestBackend.apkDir; its
        // length is later compared with the downloaded file.
        File apk = new File(TestBackend.apkDir, "city-services-1.1.0.apk");
        java.nio.file.Files.write(apk.toPath(), new byte[64 * 1024]);
        MainActivity main = start(MainActivity.class, null);
        // The update check runs in the background, so the test waits until a SweetAlertDialog
        // appears.
        await(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        SweetAlertDialog prompt = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        // texts walks the dialog's views depth-first, so index 1 is the second visible text, where
        // the title sits.
        assertEquals("更新提示", texts(prompt.getWindow().getDecorView()).get(1));

        // find matches the exact button text "升级"; a renamed button would make it return null and
        // the click would throw.
        View upgrade = find(prompt.getWindow().getDecorView(), "升级");
        upgrade.performClick();
        // Waits for an install intent of the package-archive MIME type, which is started only
        // after the download finishes.
        await(() -> {
            Intent install = shadowOf(app).peekNextStartedActivity();
            return install != null && "application/vnd.android.package-archive".equals(install.getType());
        });
        // Both files are 65,536 bytes when the download is complete.
        assertEquals(apk.length(), new File(shadowOf(app).getNextStartedActivity().getData().getPath()).length());
        assertFalse(main.isFinishing());
    }

    @Test
    public void bottomButtonsSwitchTabsAndRecolourThem() {
        MainActivity main = start(MainActivity.class, null);
        // Colours are read from resources so the checks follow any theme change.
        int blue = ContextCompat.getColor(app, R.color.font_blue);
        int grey = ContextCompat.getColor(app, R.color.font_grey);
        // The service tab, index 0, is the only one shown at start.
        assertShown(main, 0);
        assertEquals(R.mipmap.service_selected, icon(main.ivService));
        assertEquals(blue, main.tvService.getCurrentTextColor());

        // buttons and tabs are parallel arrays: rel_more shows tab 1, rel_speech 2, rel_zx 3,
        // rel_mine 4, and rel_service brings back 0.
        int[] buttons = {R.id.rel_more, R.id.rel_speech, R.id.rel_zx, R.id.rel_mine, R.id.rel_service};
        int[] tabs = {1, 2, 3, 4, 0};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            // Fragment transactions are committed through posted work, so the looper is idled
            // before checking which fragments are hidden.
            shadowOf(Looper.getMainLooper()).idle();
            assertShown(main, tabs[i]);
        }
        // The selected tab gets its _selected icon and blue text, and the one it replaces goes
        // back to its plain icon and grey text.
        main.findViewById(R.id.rel_zx).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.mipmap.zixun_selected, icon(main.ivZX));
        assertEquals(blue, main.tvZX.getCurrentTextColor());
        assertEquals(R.mipmap.service, icon(main.ivService));
        assertEquals(grey, main.tvService.getCurrentTextColor());

        // Leaving the zx tab restores its plain icon; the speech tab shows icon_voice.
        main.findViewById(R.id.rel_speech).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.mipmap.zixun, icon(main.ivZX));
        assertEquals(R.mipmap.icon_voice, icon(main.ivSpeech));
    }

    @Test
    public void theVisitIsRecordedAndBackTwiceExits() throws Exception {
        // The visit record is expected to carry this ANDROID_ID as its deviceId.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-7");
        // Because the backend is shared, the test counts the visits first and reads the entry at
        // index before.
        int before = backend.getVisits().size();
        MainActivity main = start(MainActivity.class, null);
        await(() -> backend.getVisits().size() > before);
        assertEquals("device-7", backend.getVisits().get(before).get("deviceId"));

        // The first back press only shows the exit hint in tv_content; a second press right after
        // finishes the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(main.getString(R.string.exit), ((TextView) main.findViewById(R.id.tv_content)).getText().toString());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void editedServicesAndSignInReachTheHomeTab() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        android.support.v7.widget.RecyclerView grid = awaitHomeGrid(main);
        // The home grid first shows the services the backend lists, with "社保查询" first.
        assertEquals("社保查询", label(grid, 0));

        // An edited service built from JSON with just the appInfo fields the home tab needs.
        Service.Second edited = com.alibaba.fastjson.JSON.parseObject(
                "{\"appInfo\":{\"id\":\"a05\",\"appName\":\"水费缴纳\",\"visitType\":\"1\",\"appType\":\"url\"}}",
                Service.Second.class);
        // An AppHandlerMessage posted on the default EventBus gives the home tab its edited
        // service list.
        EventBus.getDefault().post(new AppHandlerMessage(new ArrayList<>(Collections.singletonList(edited))));
        shadowOf(Looper.getMainLooper()).idle();
        grid = awaitHomeGrid(main);
        // After the edit the grid holds two items, with the edited service first.
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("水费缴纳", label(grid, 0));

        // Signs in as u1001 with the person token.
        com.torritro.mobile.hft.ui.fragment.TabsTest.signIn("token-person-1001");
        // Saves ["a10"] as u1001's service list straight through the API client; blockingFirst
        // waits for the backend's answer.
        com.torritro.mobile.hft.net.ApiClient.createMainApi().saveServiceList("u1001", "[\"a10\"]").blockingFirst();
        // Posting LoginMessage makes the home tab load the signed-in user's saved services, so
        // a10's tile comes first.
        EventBus.getDefault().post(new LoginMessage());
        await(() -> homeGrid(main) != null && "天气预报".equals(label(homeGrid(main), 0)));
    }

    public static android.support.v7.widget.RecyclerView awaitHomeGrid(MainActivity main) throws Exception {
        // The grid is looked up again after the wait because homeGrid does a fresh measure and
        // layout on every call.
        await(() -> homeGrid(main) != null);
        return homeGrid(main);
    }

    /** The app grid, the home list's first row, laid out; null until the list shows. */
    static android.support.v7.widget.RecyclerView homeGrid(MainActivity main) {
        android.support.v7.widget.RecyclerView list = main.findViewById(R.id.rv_appList);
        // The width is fixed at 720 px and the height is left unspecified, so the list measures as
        // tall as its content.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 720, list.getMeasuredHeight());
        // Returns null while the list has no rows or its first row has no ry_gb grid yet;
        // awaitHomeGrid waits on that.
        if (list.getChildCount() == 0 || list.getChildAt(0).findViewById(R.id.ry_gb) == null) {
            return null;
        }
        android.support.v7.widget.RecyclerView grid = list.getChildAt(0).findViewById(R.id.ry_gb);
        // The nested grid is laid out the same way so findViewByPosition in label can see its
        // items.
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        grid.layout(0, 0, 720, grid.getMeasuredHeight());
        return grid;
    }

    static String label(android.support.v7.widget.RecyclerView grid, int position) {
        // findViewByPosition gives null for a position that is not laid out, and label then
        // returns null.
        View item = grid.getLayoutManager().findViewByPosition(position);
        return item == null ? null : ((TextView) item.findViewById(R.id.app_label)).getText().toString();
    }

    private static int icon(ImageView view) {
        // Gives the resource id the drawable was created from, so icons are compared as R.mipmap
        // ids.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static void assertShown(MainActivity main, int tab) {
        for (int i = 0; i < main.fragments.size(); i++) {
            // Every fragment except the one at tab must be hidden; the message names the index
            // that failed.
            assertEquals("tab " + i, i != tab, main.fragments.get(i).isHidden());
        }
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A TextView that is not VISIBLE adds nothing, but ViewGroups are walked whatever their
        // visibility.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    static View find(View view, String text) {
        // Returns the first TextView whose text matches, depth-first; unlike texts, it ignores
        // visibility.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // null when no view matches; callers that click the result then throw.
        return null;
    }
}
