package com.torritro.mobile.platform.ability.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torritro.mobile.hft.TestBackend;
import com.torritro.mobile.platform.ability.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import backend.BackendServer;

/**
 * Drives BridgeWebView as a page does: the page's script queues calls and signals ict://, the bridge
 * fetches the queue, and each answer comes back as a _handleMessageFromNative script.
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeWebViewTest {

    /**
     * Launched with deptId and from extras, which getIntentParams later reads back.
     */
    Activity activity;
    BridgeWebView webView;
    /**
     * The WebViewClient that BridgeWebView installed on itself; the tests call its callbacks
     * directly, so no page is ever really loaded.
     */
    WebViewClient client;
    /** responseId -> responseData of every answer the bridge sent to the page */
    final Map<String, String> answers = new HashMap<>();

    @Before
    public void setUp() {
        Intent intent = new Intent().putExtra("deptId", "340100").putExtra("from", "home");
        activity = Robolectric.buildActivity(Activity.class, intent).setup().get();
        // Every script the bridge sends must be a single _handleMessageFromNative call with a
        // quoted JSON argument; anything else fails the test with the script as its message.
        webView = new BridgeWebView(activity, null) {
            @Override
            public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
                String prefix = "WebViewJavascriptBridge._handleMessageFromNative('";
                assertTrue(script, script.startsWith(prefix) && script.endsWith("');"));
                // Drops the prefix and the 3-character tail "');", then undoes the escaping of
                // quotes and backslashes; for example, a value O'x arrives as O\'x and parses back
                // as O'x.
                String json = script.substring(prefix.length(), script.length() - 3)
                        .replace("\\'", "'").replace("\\\\", "\\");
                JSONObject message = JSON.parseObject(json);
                // Only responseId and responseData are kept, and a later answer with the same
                // responseId replaces the earlier one.
                answers.put(message.getString("responseId"), message.getString("responseData"));
            }
        };
        // register is static, so tearDown pairs it with unRegister and each test works with the
        // handlers registered for its own webView.
        JsMethodAdapter.register(webView);
        client = shadowOf(webView).getWebViewClient();
    }

    @After
    public void tearDown() {
        JsMethodAdapter.unRegister();
    }

    private void pageFinished() {
        // The URL is only passed through; what matters is that the bridge sees its page as
        // finished, which releases any answers held back until then, as the first test shows.
        client.onPageFinished(webView, "file:///android_asset/index.html");
    }

    /** The page's script: signal the queue, hand it over when the bridge fetches it. */
    private void pageSends(Object... messages) throws Exception {
        // The first URL only signals that the page has queued messages, and the bridge must answer
        // by loading the _fetchQueue script, which the next assert checks.
        client.shouldOverrideUrlLoading(webView, "ict://__QUEUE_MESSAGE__/");
        assertEquals("javascript:WebViewJavascriptBridge._fetchQueue();", shadowOf(webView).getLastLoadedUrl());
        // A single String is sent as it is, so malformed text can be tested; anything else becomes
        // a JSON array, so one JSONObject becomes [{...}].
        String queue = messages.length == 1 && messages[0] instanceof String ? (String) messages[0] : JSON.toJSONString(messages);
        // URL-encoding keeps the JSON intact inside the path, so quotes and non-ASCII values reach
        // the handlers unchanged.
        client.shouldOverrideUrlLoading(webView, "ict://return/_fetchQueue/" + URLEncoder.encode(queue, "UTF-8"));
        // Handlers that post their answer to the main looper only run here, so answers is complete
        // once pageSends returns, except for answers made on another thread, such as getNetIp's.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * data is a JSON string rather than a nested object, and params is pasted in raw, so passing
     * "null" yields {"params":null}.
     */
    private static JSONObject call(String handlerName, String callbackId, String params) {
        JSONObject message = new JSONObject();
        message.put("handlerName", handlerName);
        message.put("callbackId", callbackId);
        message.put("data", "{\"params\":" + params + "}");
        return message;
    }

    /**
     * The failure message lists every answer received, to tell a missing answer from one filed
     * under another id; responseData must be JSON with a data object, so plain answers like
     * "successful" are read from answers directly.
     */
    private JSONObject data(String callbackId) {
        assertTrue("no answer for " + callbackId + " in " + answers, answers.containsKey(callbackId));
        return JSON.parseObject(answers.get(callbackId)).getJSONObject("data");
    }

    @Test
    public void pageCallReachesItsHandlerAndTheAnswerReturnsToItsCallback() throws Exception {
        // an answer made before the page has finished waits for the injected script
        pageSends(call("saveStorage", "cb_1", "{\"key\":\"city\",\"value\":\"合肥 'O'\"}"));
        assertTrue(answers.isEmpty());
        pageFinished();
        // pageFinished loads an injected javascript: URL that uses the return/_fetchQueue scheme,
        // so the page's side of the protocol is installed before the held answer is flushed into
        // answers.
        String injected = shadowOf(webView).getLastLoadedUrl();
        assertTrue(injected.startsWith("javascript:") && injected.contains("ict://return/_fetchQueue/"));
        assertEquals("successful", answers.get("cb_1"));

        // One queue of three calls runs in order: the first read sees the saved value with its
        // quote and non-ASCII text intact, removeStorage takes a comma-separated key list that
        // includes city, and the last read then finds no value.
        pageSends(call("getStorage", "cb_2", "{\"key\":\"city\"}"),
                call("removeStorage", "cb_3", "{\"key\":\"city,zone\"}"),
                call("getStorage", "cb_4", "{\"key\":\"city\"}"));
        assertEquals("合肥 'O'", data("cb_2").getString("value"));
        assertEquals("successful", data("cb_3").getString("state"));
        assertNull(data("cb_4").get("value"));
    }

    @Test
    public void unknownNamesAndMalformedQueuesGetNoAnswerAndNamelessCallsGoToTheDefaultHandler() throws Exception {
        pageFinished();
        // An unknown handlerName gets no answer at all.
        pageSends(call("noSuchMethod", "cb_1", "{}"));
        // A truncated array that is not valid JSON; it must be dropped without an answer and
        // without an exception escaping to the test.
        pageSends("[{\"handlerName\":");
        // With no handlerName the message goes to the default handler, whose reply is a plain
        // string.
        JSONObject nameless = new JSONObject();
        nameless.put("data", "hello");
        nameless.put("callbackId", "cb_2");
        pageSends(nameless);
        // Exactly one answer in total proves that the first two queues produced none.
        assertEquals(1, answers.size());
        assertEquals("DefaultHandler response data", answers.get("cb_2"));
    }

    @Test
    public void deviceAndAppFactsAnswer() throws Exception {
        // Grants the permissions needed to read the phone number and the network state;
        // factsThatCannotBeReadAnswerAFailure covers the denied case.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.ACCESS_WIFI_STATE);
        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setLine1Number("+8613912345678");
        shadowOf(tm).setNetworkOperatorName("中国移动");
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected mobile network with the LTE subtype, which both getDeviceInfo and
        // getCurrentNetType are expected to report as "4G".
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED));
        Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 120);
        ((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        // the backend stand-in answers the address it sees the caller at
        BackendServer server = TestBackend.start();
        pageFinished();
        // The server is stopped in finally even when a call throws, so no test leaves it running.
        try {
            pageSends(call("getDeviceInfo", "info", "{}"), call("getDisplayMetrics", "display", "{}"),
                    call("getMemoryInfo", "memory", "{}"), call("getVolume", "volume", "{}"),
                    call("getCurrentNetType", "net", "{}"), call("getBuildVersion", "build", "{}"),
                    call("getLocalVersion", "local", "{}"),
                    call("getPackageVersion", "own", "{\"packagename\":\"com.ustc.sx\"}"),
                    call("getPackageVersion", "absent", "{\"packagename\":\"no.such.app\"}"),
                    call("getSystemBrightness", "brightness", "{}"), call("getOrientation", "orientation", "{}"),
                    call("getIntentParams", "intent", "{\"parameters\":\"deptId,from\"}"),
                    call("getLocalPhoneNumber", "phone", "{}"), call("utilInvoke", "cell", "{}"));
            // getNetIp answers later, through the adapter's shared callback: the page's last call
            pageSends(call("getNetIp", "ip", "{}"));
            // getNetIp answers from another thread, so the loop polls up to 100 times at 50 ms
            // each, 5 seconds in all, and idles the looper each round to deliver the posted
            // answer; if the answer never comes, the later data("ip") assert fails and lists what
            // did arrive.
            for (int i = 0; i < 100 && !answers.containsKey("ip"); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            server.stop();
        }
        shadowOf(tm).setSignalStrength(new SignalStrength());

        // Expected values mirror the setup: ring volume 5, brightness 120 and the intent extras;
        // the line number +8613912345678 is expected without its +86 prefix, as 13912345678.
        assertEquals(Build.MODEL, data("info").getString("phonemodel"));
        assertEquals("4G", data("info").getString("phonenetype"));
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, (int) data("display").getInteger("widthPixels"));
        assertNotNull(data("memory").getString("totalmemory"));
        assertEquals("5", data("volume").getString("ringvoice"));
        assertEquals("4G", data("net").getString("getCurrentNetType"));
        assertEquals(Build.VERSION.RELEASE, data("build").getString("BuildVersion"));
        assertTrue(data("local").containsKey("versioncode"));
        // com.ustc.sx is expected to be installed ("1"), while a package that does not exist
        // answers "2".
        assertEquals("1", data("own").getString("isinstall"));
        assertEquals("2", data("absent").getString("isinstall"));
        assertEquals(120, (int) data("brightness").getInteger("SystemBrightness"));
        assertFalse(data("orientation").getBoolean("isLandscape"));
        assertEquals("340100", data("intent").getString("deptId"));
        assertEquals("home", data("intent").getString("from"));
        assertEquals("13912345678", data("phone").getString("LocalPhoneNumber "));
        assertEquals("127.0.0.1", data("ip").getString("netip"));
        assertEquals("中国移动", data("cell").getString("operator"));
    }

    @Test
    public void factsThatCannotBeReadAnswerAFailure() throws Exception {
        // no phone permission granted; a call without its arguments
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
        pageFinished();
        // Phone state cannot be read, so getDeviceInfo answers code "1" instead of facts.
        pageSends(call("getDeviceInfo", "info", "{}"));
        // params is null here, so getPackageVersion gets no packagename and also answers code "1".
        pageSends(call("getPackageVersion", "version", "null"));
        assertEquals("1", data("info").getString("code"));
        assertEquals("1", data("version").getString("code"));
    }

    /**
     * Only isForMainFrame differs between the two requests; the URL and the other fields are
     * fixed.
     */
    private static WebResourceRequest request(boolean mainFrame) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("file:///android_asset/index.html"); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };
    }

    @Test
    public void onlyAMissingPageNotAMissingPictureShowsTheErrorPage() throws Exception {
        // A 404 with no body, given once for a sub-resource and once for the main frame.
        WebResourceResponse notFound = new WebResourceResponse("text/html", "UTF-8", 404, "Not Found", null, null);
        client.onReceivedHttpError(webView, request(false), notFound);
        // A failed sub-resource, such as an image, starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        client.onReceivedHttpError(webView, request(true), notFound);
        assertEquals(ErrorActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loadingAlertsAndLockScreenWorkThroughTheBridge() throws Exception {
        pageFinished();
        // The callbackId is null because showLoading and hideLoading are checked through the
        // dialog, not through answers.
        pageSends(call("showLoading", null, "{\"showInfo\":\"正在提交\"}"));
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals("正在提交", ((TextView) loading.findViewById(R.id.tv_loading)).getText().toString());
        pageSends(call("hideLoading", null, "{}"));
        // hideLoading dismisses the same dialog instance that showLoading showed.
        assertFalse(loading.isShowing());

        // dialogtype 1 is expected to answer state 1 when its positive button is pressed;
        // dialogtype 2 with a title answers state 2 on its negative button.
        pageSends(call("showAlertDialog", "ok", "{\"message\":\"确认提交?\",\"dialogtype\":\"1\"}"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        pageSends(call("showAlertDialog", "cancel", "{\"message\":\"确认提交?\",\"dialogtype\":\"2\",\"title\":\"提示\"}"));
        AlertDialog titled = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("提示", shadowOf(titled).getTitle().toString());
        titled.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling delivers the answers posted by the button clicks before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, (int) data("ok").getInteger("state"));
        assertEquals(2, (int) data("cancel").getInteger("state"));

        pageSends(call("lockScreen", null, "{}"));
        // lockScreen asks for device-admin rights with startActivityForResult, and the user's
        // reply is not simulated.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, request.getAction());
        // the app stays while the user authorizes it
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void everyJsHandlerInTheTreeIsRegistered() throws Exception {
        // Reads the compiled classes from target/classes, so the test must run from the module
        // directory after compilation; if the directory is missing, listFiles returns null and the
        // loop throws.
        File[] classes = new File("target/classes/" + JsHandler.class.getPackage().getName().replace('.', '/')).listFiles();
        int checked = 0;
        for (File file : classes) {
            // Nested class files such as Outer$Inner.class load as well, since Class.forName
            // accepts binary names.
            Class<?> type = Class.forName(JsHandler.class.getPackage().getName() + "." + file.getName().replace(".class", ""));
            // Interfaces and the default handler are skipped; every other concrete JsHandler must
            // have an instance in messageHandlers.
            if (JsHandler.class.isAssignableFrom(type) && !type.isInterface() && type != DefaultJsHandler.class) {
                boolean registered = false;
                for (JsHandler handler : webView.messageHandlers.values()) {
                    registered |= handler.getClass() == type;
                }
                assertTrue(type.getSimpleName() + " is not registered", registered);
                checked++;
            }
        }
        // A lower bound on checked, so an empty or misplaced directory cannot pass with nothing
        // checked.
        assertTrue(checked > 20);
    }
}
