package com.iflytek.mobilex.hybrid.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.PermissionRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torritro.mobile.hft.ui.activity.LoginActivity;
import com.ustc.sx.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** The hybrid container as the app's own sign-in screen hosts it. */
@RunWith(RobolectricTestRunner.class)
public class BaseWebActivityTest {

    private WebView webView;
    private ShadowWebView page;

    @Before
    public void startActivity() {
        View view = Robolectric.setupActivity(LoginActivity.class).findViewById(R.id.example_webview);
        // The WebView may sit inside wrapper views, so the first child is followed until a WebView
        // is reached; this relies on each wrapper's first child leading to it.
        while (!(view instanceof WebView)) {
            view = ((ViewGroup) view).getChildAt(0);
        }
        webView = (WebView) view;
        page = shadowOf(webView);
    }

    private static String callback(String id, String resultJson) {
        // Builds the exact script the bridge evaluates to answer a call. It invokes the page's
        // callback with the result, then always asks croods.callbackDestroy to drop that callback,
        // even if the callback throws.
        return "try{" + id + "(" + resultJson + ");}finally{try{croods.callbackDestroy('" + id + "');}finally{}}";
    }

    @Test
    public void promptCallToUnknownServiceOrActionGetsFrameworkError() {
        String url = page.getLastLoadedUrl();
        // The prompt's result receiver does nothing, because the reply travels as evaluated
        // JavaScript, not as the prompt's return value.
        JsPromptResult result = new JsPromptResult(r -> { });
        // Messages made of "iflytek:" followed by JSON are bridge calls, and returning true means
        // the prompt was handled. Code 50001 marks an unknown service; 50002 marks an unknown
        // action of a known service.
        assertTrue(page.getWebChromeClient().onJsPrompt(webView, url,
                "iflytek:{\"service\":\"NoSuchPlugin\",\"action\":\"get\",\"callback\":\"cb2\"}", "", result));
        assertEquals(callback("cb2", "{\"code\":50001,\"message\":\"NoSuchPlugin plugin not found\"}"),
                page.getLastEvaluatedJavascript());

        page.getWebChromeClient().onJsPrompt(webView, url,
                "iflytek:{\"service\":\"UccpWebPlugin\",\"action\":\"fly\",\"callback\":\"cb3\",\"params\":{}}", "", result);
        assertEquals(callback("cb3", "{\"code\":50002,\"message\":\"fly method not found\"}"),
                page.getLastEvaluatedJavascript());
    }

    @Test
    public void whitelistPluginRulesNavigationAndRequestsPerConfig() {
        WebViewClient client = page.getWebViewClient();
        // false keeps the load in the WebView, which is the case for the local server and the
        // bundled assets; a page on another host is taken over by the client instead.
        assertFalse(client.shouldOverrideUrlLoading(webView, "http://127.0.0.1:8080/login.html?type=app"));
        assertFalse(client.shouldOverrideUrlLoading(webView, "file:///android_asset/croods/index.html"));
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://elsewhere.example.org/"));

        // null lets the WebView fetch the resource itself, so another host's script still loads.
        // An ftp request gets a response with no data, which blocks it.
        assertNull(client.shouldInterceptRequest(webView, "https://elsewhere.example.org/app.js"));
        WebResourceResponse blocked = client.shouldInterceptRequest(webView, "ftp://127.0.0.1/app.js");
        assertNotNull(blocked);
        assertNull(blocked.getData());
    }

    @Test
    public void pageGetsLocationAndDevicesOnlyFromAllowedOrigins() {
        boolean[] granted = new boolean[2];
        // The callback's allow flag records the decision; only the local server's origin is given
        // location.
        page.getWebChromeClient().onGeolocationPermissionsShowPrompt("https://elsewhere.example.org",
                (origin, allow, retain) -> granted[0] = allow);
        assertFalse(granted[0]);
        page.getWebChromeClient().onGeolocationPermissionsShowPrompt("http://127.0.0.1:8080",
                (origin, allow, retain) -> granted[0] = allow);
        assertTrue(granted[0]);

        String[] camera = {PermissionRequest.RESOURCE_VIDEO_CAPTURE};
        for (String origin : new String[] {"https://elsewhere.example.org/", "http://127.0.0.1:8080/"}) {
            page.getWebChromeClient().onPermissionRequest(new PermissionRequest() {
                public Uri getOrigin() { return Uri.parse(origin); }
                public String[] getResources() { return camera; }
                public void grant(String[] resources) { granted[1] = true; }
                public void deny() { granted[1] = false; }
            });
            assertEquals(origin.contains("127.0.0.1"), granted[1]);
        }
    }
}
