package com.torritro.mobile.hft.ui.activity;

import static com.torritro.mobile.hft.TestBackend.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cazaea.sweetalert.SweetAlertDialog;
import com.torritro.mobile.hft.TestBackend;
import com.torritro.mobile.hft.data.entity.AppInfo;
import com.torritro.mobile.hft.data.entity.PushMessage;
import com.torritro.mobile.hft.data.entity.UserInfo;
import com.torritro.mobile.hft.db.GreenDaoManager;
import com.torritro.mobile.hft.utils.AppUpdater;
import com.torritro.mobile.platform.ability.qrcode.CaptureActivity;
import com.ustc.sx.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/** WebViewActivity with its JS bridge, the pages that open it (push, apps), against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    /**
     * Started in setUp and stopped in tearDown, so every test starts with clean backend state.
     */
    BackendServer backend;
    /**
     * Filled by open and by tests that build controllers themselves; tearDown destroys each one.
     */
    final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Served pages must be reachable before any WebViewActivity is opened.
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        // The activities are destroyed while the backend still runs, before backend.stop.
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        backend.stop();
    }

    private WebViewActivity open(Intent intent) {
        // setup() takes the page through create, start and resume, so its web view has already
        // loaded the URL.
        ActivityController<WebViewActivity> controller = Robolectric.buildActivity(WebViewActivity.class, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private WebViewActivity open(String url) {
        // WebViewActivity reads the page address from the "URL" extra.
        return open(new Intent().putExtra("URL", url));
    }

    private static WebViewClient client(WebViewActivity page) {
        // The client the activity set on its webView; the bridge helpers feed URLs and page events
        // through it.
        return shadowOf(page.webView).getWebViewClient();
    }

    /** The page's script: its bridge file has run, it signals ict:// and hands over its queue. */
    private static void pageSends(WebViewActivity page, String handler, String params) throws Exception {
        // Order matters: the page finishes first, then the queue signal, then the queue itself.
        client(page).onPageFinished(page.webView, shadowOf(page.webView).getLastLoadedUrl());
        // This URL carries no messages; the messages arrive in the _fetchQueue URL that follows.
        client(page).shouldOverrideUrlLoading(page.webView, "ict://__QUEUE_MESSAGE__/");
        JSONObject message = new JSONObject();
        message.put("handlerName", handler);
        // lastAnswer expects this callbackId back as the responseId.
        message.put("callbackId", "cb_" + handler);
        // data is a JSON string wrapping params, so params must be valid JSON text such as "{}".
        message.put("data", "{\"params\":" + params + "}");
        // The queue is a JSON array of one message, URL-encoded as UTF-8 after the return path.
        client(page).shouldOverrideUrlLoading(page.webView,
                "ict://return/_fetchQueue/" + URLEncoder.encode("[" + message + "]", "UTF-8"));
        // Idling lets an answer posted to the main thread be evaluated before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static JSONObject pageCalls(WebViewActivity page, String handler, String params) throws Exception {
        pageSends(page, handler, params);
        return lastAnswer(page, handler);
    }

    /** The page's callback data of the bridge's last message to it. */
    private static JSONObject lastAnswer(WebViewActivity page, String handler) {
        // Only the last evaluated script is read, so an answer must be checked before the bridge
        // sends anything else.
        String js = shadowOf(page.webView).getLastEvaluatedJavascript();
        String prefix = "WebViewJavascriptBridge._handleMessageFromNative('";
        // The failure message shows the script itself, or "null" when nothing was evaluated.
        assertTrue(String.valueOf(js), js != null && js.startsWith(prefix));
        // The prefix and the three closing characters of the call are cut off, then escaped single
        // quotes and double backslashes are turned back into plain ones before parsing.
        JSONObject message = JSON.parseObject(js.substring(prefix.length(), js.length() - 3)
                .replace("\\'", "'").replace("\\\\", "\\"));
        // The responseId must match the callbackId pageSends used, so an answer meant for another
        // call fails here.
        assertEquals("cb_" + handler, message.getString("responseId"));
        // responseData is itself JSON text, so it is parsed a second time.
        return JSON.parseObject(message.getString("responseData"));
    }

    private static String title(WebViewActivity page) {
        // The title bar text that the tests compare with the newsTitle extra or the received page
        // title.
        return ((TextView) page.findViewById(R.id.afet_tv_title)).getText().toString();
    }

    @Test
    public void pageCallIsAnsweredThroughTheBridgeAndTitleComesFromTheExtras() throws Exception {
        // READ_PHONE_STATE is granted first so getDeviceInfo can answer with device data.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        WebViewActivity news = open(new Intent().putExtra("URL", "http://127.0.0.1:8089/page/news/n1")
                .putExtra("newsTitle", "市政府常务会议召开"));
        // When newsTitle is given as an extra, it becomes the title straight away.
        assertEquals("市政府常务会议召开", title(news));
        // The answer carries Build.MODEL as phonemodel under data.
        assertEquals(android.os.Build.MODEL, pageCalls(news, "getDeviceInfo", "{}").getJSONObject("data").getString("phonemodel"));

        // No title extra here, so the title comes from the page's own title.
        WebViewActivity untitled = open("http://127.0.0.1:8089/page/app/a01");
        shadowOf(untitled.webView).getWebChromeClient().onReceivedTitle(untitled.webView, "社保查询");
        assertEquals("社保查询", title(untitled));
        // a script's confirm is left to the WebView's own dialog, which answers the script
        assertFalse(shadowOf(untitled.webView).getWebChromeClient().onJsConfirm(untitled.webView,
                "http://127.0.0.1:8089/page/app/a01", "确定提交？", null));
    }

    @Test
    public void signedInUserReachesThePageInItsUrlAndThroughGetUserInfos() throws Exception {
        // Signs in as u1001 so the pages below get the user's ticket.
        SignInTest.signIn("token-person-1001");
        String ticket = UserInfo.getUserInfo().getTicket();

        WebViewActivity located = open("http://127.0.0.1:8089/page/LocateSearchService?q=1");
        // For this page userid, token and ticket are added after the existing query with "&".
        assertEquals("http://127.0.0.1:8089/page/LocateSearchService?q=1&userid=u1001&token=token-person-1001&ticket=" + ticket,
                shadowOf(located.webView).getLastLoadedUrl());
        // getUserInfos answers with the signed-in user's id, name and ticket.
        JSONObject user = pageCalls(located, "getUserInfos", "{}");
        assertEquals("u1001", user.getString("userId"));
        assertEquals("张三", user.getString("userName"));
        assertEquals(ticket, user.getString("ticket"));

        // An app page gets only the ticket, added with "?" because it has no query yet.
        assertEquals("http://127.0.0.1:8089/page/app/a01?ticket=" + ticket,
                shadowOf(open("http://127.0.0.1:8089/page/app/a01").webView).getLastLoadedUrl());
        // A URL that already carries a ticket is loaded unchanged.
        assertEquals("http://127.0.0.1:8089/page/app/a02?ticket=t0",
                shadowOf(open("http://127.0.0.1:8089/page/app/a02?ticket=t0").webView).getLastLoadedUrl());
        // the ticket goes to the app's own server only, not to the default page
        assertEquals("http://www.baidu.com", shadowOf(open("").webView).getLastLoadedUrl());
    }

    @Test
    public void backGoesBackInThePageThenClosesAndCloseLeavesAtOnce() {
        WebViewActivity page = open("http://127.0.0.1:8089/page/app/a01");
        // Pretends the page has history so that back goes back in the page first.
        shadowOf(page.webView).setCanGoBack(true);
        // After a page finishes while there is history, the close button becomes visible.
        client(page).onPageFinished(page.webView, "http://127.0.0.1:8089/page/app/a01/next");
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_close).getVisibility());
        // With history, iv_finish goes back one page and keeps the activity; without history it
        // finishes.
        page.findViewById(R.id.iv_finish).performClick();
        assertEquals(1, shadowOf(page.webView).getGoBackInvocations());
        assertFalse(page.isFinishing());
        shadowOf(page.webView).setCanGoBack(false);
        page.findViewById(R.id.iv_finish).performClick();
        assertTrue(page.isFinishing());

        WebViewActivity other = open("http://127.0.0.1:8089/page/app/a02");
        shadowOf(other.webView).setCanGoBack(true);
        // iv_close finishes at once even though the page still has history.
        other.findViewById(R.id.iv_close).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void fileChooserResultReachesThePageAndCancelGivesNone() {
        WebViewActivity page = open("http://127.0.0.1:8089/page/app/a01");
        // Collects every value handed to the callback, so each chooser's result can be read in
        // order.
        List<Uri[]> chosen = new ArrayList<>();
        ValueCallback<Uri[]> input = chosen::add;
        Uri picture = Uri.parse("content://media/external/images/media/7");

        // Returning true means the activity takes charge of the callback, as the WebChromeClient
        // contract requires.
        assertTrue(shadowOf(page.webView).getWebChromeClient().onShowFileChooser(page.webView, input, null));
        ShadowActivity.IntentForResult chooser = shadowOf(page).getNextStartedActivityForResult();
        // The chooser is started for a result, and its request is needed to send back the result
        // below.
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        // the chooser covers the page: it pauses and keeps the page that waits for the file
        opened.get(opened.size() - 1).pause();
        // The page's web view is paused and not reloaded, so the waiting callback survives.
        assertTrue(shadowOf(page.webView).wasOnPauseCalled());
        assertEquals(0, shadowOf(page.webView).getReloadInvocations());
        opened.get(opened.size() - 1).resume();
        // RESULT_OK with a data URI reaches the callback as an array holding that one URI.
        shadowOf(page).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picture));
        assertArrayEquals(new Uri[]{picture}, chosen.get(0));

        // A second chooser on the same callback is cancelled; the callback still gets a value,
        // null, so the page is not left waiting.
        shadowOf(page.webView).getWebChromeClient().onShowFileChooser(page.webView, input, null);
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertNull(chosen.get(1));
    }

    @Test
    public void activityResultOfABridgeCallIsAnsweredToThePage() throws Exception {
        WebViewActivity page = open("http://127.0.0.1:8089/page/app/a01");
        // pageSends is used instead of pageCalls because the answer comes only after the scanner
        // returns.
        pageSends(page, "scanQRCode", "{}");
        // scanQRCode starts CaptureActivity for a result instead of answering at once.
        Intent scanner = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scanner.getComponent().getClassName());

        // The scanner's text is returned in the "result" extra.
        shadowOf(page).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("result", "https://127.0.0.1/qr/42"));
        // Idling lets the answer be evaluated before lastAnswer reads it.
        shadowOf(Looper.getMainLooper()).idle();
        // The answer keeps the scanned text under data.result with the callbackId "cb_scanQRCode".
        assertEquals("https://127.0.0.1/qr/42", lastAnswer(page, "scanQRCode").getJSONObject("data").getString("result"));
    }

    private static Intent push(String action, String titleKey, String title, String msgId, String extra) {
        // Builds a push intent with the app's package as category; the title key differs between
        // message and notification actions.
        return new Intent(action).addCategory("com.ustc.sx").putExtra(titleKey, title)
                .putExtra("cn.jpush.android.MSG_ID", msgId).putExtra("cn.jpush.android.EXTRA", extra);
    }

    @Test
    public void pushMessagesAreStoredAndOpeningTheNotificationShowsItsPage() {
        Application app = RuntimeEnvironment.getApplication();
        // The push extras hold actionUrl, msgType, time and sender; m1 is sent with an earlier
        // time than m2.
        String extra = "{\"actionUrl\":\"http://127.0.0.1:8089/page/news/n2\",\"msgType\":\"notice\","
                + "\"time\":\"2024-05-02 09:30\",\"sender\":\"市政府办公室\"}";
        app.sendBroadcast(push("cn.jpush.android.intent.MESSAGE_RECEIVED", "cn.jpush.android.TITLE", "停水通知", "m1",
                extra.replace("09:30", "08:00")));
        app.sendBroadcast(push("cn.jpush.android.intent.NOTIFICATION_RECEIVED",
                "cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "社保年审", "m2", extra));
        // A message with no actionUrl is not stored, which is why only two messages come back.
        app.sendBroadcast(push("cn.jpush.android.intent.MESSAGE_RECEIVED", "cn.jpush.android.TITLE", "无链接", "m3", "{\"msgType\":\"x\"}"));
        // The receivers handle the broadcasts through the main looper, so it is idled before
        // reading the database.
        shadowOf(Looper.getMainLooper()).idle();

        List<PushMessage> messages = GreenDaoManager.getInstance(app).queryMessageList(10, 0);
        // m2 comes back before m1; its time, 09:30, is later than m1's 08:00.
        assertEquals(2, messages.size());
        PushMessage newest = messages.get(0);
        assertEquals("m2", newest.getMsgId());
        assertEquals("社保年审", newest.getTitle());
        assertEquals("http://127.0.0.1:8089/page/news/n2", newest.getActionUrl());
        assertEquals("notice", newest.getMsgType());
        assertEquals("市政府办公室", newest.getSender());
        // Type "2" marks a received notification and "1" a received message.
        assertEquals("2", newest.getType());
        assertEquals("停水通知", messages.get(1).getTitle());
        assertEquals("1", messages.get(1).getType());

        // Opening the notification starts WebViewActivity for that push's actionUrl.
        app.sendBroadcast(push("cn.jpush.android.intent.NOTIFICATION_OPENED", "cn.jpush.android.NOTIFICATION_CONTENT_TITLE",
                "社保年审", "m2", extra));
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        // The opened page loads the actionUrl followed by "?" and added query parameters.
        assertTrue(shadowOf(open(opened).webView).getLastLoadedUrl().startsWith("http://127.0.0.1:8089/page/news/n2?"));
    }

    private static AppInfo app(String json) {
        // Parses the JSON into AppInfo as a list entry from the backend would arrive.
        return JSON.parseObject(json, AppInfo.class);
    }

    /** openApp takes one tap a second. */
    private static void tap(Activity activity, AppInfo app) throws InterruptedException {
        // 1100 ms is more than one second, so every tap in a test counts, the first one included.
        Thread.sleep(1100);
        AppUpdater.openApp(activity, app);
    }

    @Test
    public void openAppShowsUrlAppsInThePageAndInstallsOrLaunchesApkApps() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(controller);
        MainActivity main = controller.get();
        // getNextStartedActivity removes one intent per call, so this empty loop clears whatever
        // the main screen started on its own.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen started on its own
        }

        tap(main, app("{\"appName\":\"社保查询\",\"appType\":\"url\",\"appLink\":\"http://127.0.0.1:8089/page/app/a01\"}"));
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // A url app opens WebViewActivity with the app's name as its title.
        assertEquals("社保查询", title(open(web)));

        // Written into TestBackend.apkDir, so the backend serves these exact bytes at
        // /apps/hospital.apk.
        byte[] apk = "hospital apk".getBytes("UTF-8");
        Files.write(new File(TestBackend.apkDir, "hospital.apk").toPath(), apk);
        // appPackageName holds the download URL, while packageName is the Android package checked
        // later for an install.
        AppInfo hospital = app("{\"appName\":\"医院挂号\",\"appType\":\"apk\",\"appPackageName\":\"http://127.0.0.1:8089/apps/hospital.apk\","
                + "\"packageName\":\"gov.city.hospital\",\"appVersion\":\"2.0.1\"}");
        // The package is not installed yet, so the tap shows an install dialog instead of
        // launching.
        tap(main, hospital);
        SweetAlertDialog install = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(hasText(install.getWindow().getDecorView(), "安装提示"));
        clickText(install.getWindow().getDecorView(), "确定");
        // A one-element array lets the lambda keep the intent it removed from the queue, since a
        // lambda cannot assign a local variable.
        Intent[] installer = new Intent[1];
        // The download runs in the background, so the test waits for the installer intent.
        await(() -> (installer[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals("application/vnd.android.package-archive", installer[0].getType());
        // The file given to the installer must hold exactly the bytes the backend served.
        assertArrayEquals(apk, Files.readAllBytes(new File(installer[0].getData().getPath()).toPath()));

        // Installs the package with the same versionName 2.0.1 and a launcher activity, so the
        // next tap can launch it.
        PackageInfo installed = new PackageInfo();
        installed.packageName = "gov.city.hospital";
        installed.versionName = "2.0.1";
        shadowOf(main.getPackageManager()).installPackage(installed);
        ComponentName launcher = new ComponentName("gov.city.hospital", "gov.city.hospital.Main");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter launcherFilter = new IntentFilter(Intent.ACTION_MAIN);
        launcherFilter.addCategory(Intent.CATEGORY_LAUNCHER);
        // Without a MAIN/LAUNCHER filter the package manager finds no launch activity for the
        // package.
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(launcher, launcherFilter);
        // Now that the package is installed with the same version, the tap launches the app
        // instead of offering an install.
        tap(main, hospital);
        Intent launch = shadowOf(main).getNextStartedActivity();
        assertEquals("gov.city.hospital", launch.getComponent().getPackageName());
        // The app's name is passed to the launched app in the "title" extra.
        assertEquals("医院挂号", launch.getStringExtra("title"));
    }

    private static boolean hasText(View view, String text) {
        // True when some TextView in the tree shows exactly this text.
        return find(view, text) != null;
    }

    private static void clickText(View view, String text) {
        // Throws NullPointerException when no view shows the text, which fails the test at the
        // missing button.
        find(view, text).performClick();
    }

    private static View find(View view, String text) {
        // Depth-first search for the first TextView with exactly this text, whatever its
        // visibility.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
