package com.iflytek.mobilex.hybrid.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.iflytek.croods.cross.core.bridge.JsBridge;
import com.iflytek.croods.cross.core.webcore.SystemWebViewEngine;
import com.iflytek.mobilex.hybrid.CallbackContext;
import com.iflytek.mobilex.hybrid.ConfigParser;
import com.iflytek.mobilex.hybrid.IFlyPreferences;
import com.iflytek.mobilex.hybrid.PluginEntry;
import com.iflytek.mobilex.hybrid.plugin.AbsPlugin;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseWebActivityTest {
    private static final String PAGE = "http://127.0.0.1/index.html";

    /** A page host as the app's web activities are: its own container, the shared config.xml. */
    public static class HostActivity extends BaseWebActivity {
        private FrameLayout container;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            container = new FrameLayout(this);
            setContentView(container);
            loadUrl(PAGE);
        }

        @Override
        protected void loadConfig(IFlyPreferences prefs, List<PluginEntry> plugins) {
            super.loadConfig(prefs, plugins);
            plugins.add(new PluginEntry("EchoPlugin", EchoPlugin.class.getName()));
        }

        @Override
        protected ViewGroup buildWebContainer() {
            return container;
        }
    }

    public static class EchoPlugin extends AbsPlugin {
        final List<String> events = new ArrayList<String>();
        CallbackContext pending;

        @Override
        public boolean execute(String action, String rawArgs, CallbackContext callbackContext) throws JSONException {
            if ("echo".equals(action)) {
                callbackContext.success(new JSONObject(rawArgs).toString());
            } else if ("pick".equals(action)) {
                pending = callbackContext;
                activityInterface.startActivityForResult(this, new Intent(Intent.ACTION_GET_CONTENT), 7);
            } else {
                return false;
            }
            return true;
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent intent) {
            pending.success("{\"picked\":\"" + intent.getData().getLastPathSegment() + "\"}");
        }

        @Override
        public boolean onBackPressed() {
            events.add("back");
            return true;
        }

        @Override
        public void onPause(boolean keepRunning) {
            events.add("pause");
        }
    }

    private ActivityController<HostActivity> controller;
    private HostActivity activity;
    private WebView webView;
    private ShadowWebView page;

    @Before
    public void startActivity() {
        ConfigParser.registerDefaultPlugins();
        controller = Robolectric.buildActivity(HostActivity.class).setup();
        activity = controller.get();
        webView = (WebView) activity.mAppView.getView();
        page = shadowOf(webView);
    }

    private static String callback(String id, String resultJson) {
        return "try{" + id + "(" + resultJson + ");}finally{try{croods.callbackDestroy('" + id + "');}finally{}}";
    }

    @Test
    public void pageCallThroughBridgeObjectReachesPluginAndResultRunsInPage() throws Exception {
        assertEquals(PAGE, page.getLastLoadedUrl());
        JsBridge bridge = (JsBridge) page.getJavascriptInterface(SystemWebViewEngine.JS_BRIDGE_NAME);

        bridge.exec("iflytek:{\"service\":\"EchoPlugin\",\"action\":\"echo\",\"callback\":\"cb1\",\"params\":{\"a\":1}}");

        assertEquals(callback("cb1", "{\"code\":10000,\"message\":\"{\\\"a\\\":1}\"}"), page.getLastEvaluatedJavascript());
    }

    @Test
    public void promptCallToUnknownServiceOrActionGetsFrameworkError() {
        JsPromptResult result = new JsPromptResult(r -> { });
        assertTrue(page.getWebChromeClient().onJsPrompt(webView, PAGE,
                "iflytek:{\"service\":\"NoSuchPlugin\",\"action\":\"get\",\"callback\":\"cb2\"}", "", result));
        assertEquals(callback("cb2", "{\"code\":50001,\"message\":\"NoSuchPlugin plugin not found\"}"),
                page.getLastEvaluatedJavascript());

        page.getWebChromeClient().onJsPrompt(webView, PAGE,
                "iflytek:{\"service\":\"EchoPlugin\",\"action\":\"fly\",\"callback\":\"cb3\"}", "", result);
        assertEquals(callback("cb3", "{\"code\":50002,\"message\":\"fly method not found\"}"),
                page.getLastEvaluatedJavascript());
    }

    @Test
    public void whitelistPluginRulesNavigationAndRequestsPerConfig() {
        WebViewClient client = page.getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(webView, "http://127.0.0.1:8080/login.html?type=app"));
        assertFalse(client.shouldOverrideUrlLoading(webView, "file:///android_asset/croods/index.html"));
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://elsewhere.example.org/"));

        assertNull(client.shouldInterceptRequest(webView, "https://elsewhere.example.org/app.js"));
        WebResourceResponse blocked = client.shouldInterceptRequest(webView, "ftp://127.0.0.1/app.js");
        assertNotNull(blocked);
        assertNull(blocked.getData());
    }

    @Test
    public void activityRoutesBackKeyPauseAndActivityResultToPlugins() throws Exception {
        EchoPlugin plugin = (EchoPlugin) activity.mAppView.getPluginManager().getPlugin("EchoPlugin");
        JsBridge bridge = (JsBridge) page.getJavascriptInterface(SystemWebViewEngine.JS_BRIDGE_NAME);

        bridge.exec("iflytek:{\"service\":\"EchoPlugin\",\"action\":\"pick\",\"callback\":\"cb4\"}");
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/42")));
        assertEquals(callback("cb4", "{\"code\":10000,\"message\":\"{\\\"picked\\\":\\\"42\\\"}\"}"),
                page.getLastEvaluatedJavascript());

        // The focused web view gets the activity's key events; the shadow WebView never takes focus.
        assertTrue(webView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        controller.pause();

        assertEquals("[back, pause]", plugin.events.toString());
    }
}
