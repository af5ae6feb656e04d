/*
 * Runs the sign-in module under Robolectric with UaacApplication as the application, and drives
 * its screens through the page's JavaScript bridge. Before every test, setUp registers the plug-in
 * name and points HTMLAddress at a loopback SSO root, so each URL asserted below is SSO plus a
 * path. send writes a bridge message into the JsBridge of the web view that page finds. call also
 * parses the reply the bridge hands back to the page's "cb" callback. The shared "cross_prefers"
 * store carries state from bridge calls to the assertions.
 */
package com.iflytek.uaac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.iflytek.croods.cross.core.bridge.JsBridge;
import com.iflytek.croods.cross.core.webcore.SystemWebViewEngine;
import com.iflytek.mobilex.hybrid.ConfigParser;
import com.iflytek.uaac.activity.MainActivity;
import com.iflytek.uaac.activity.PersonalActivity;
import com.iflytek.uaac.activity.UccpLoginActivity;
import com.iflytek.uaac.application.UaacApplication;
import com.iflytek.uaac.plugin.UccpWebPlugin;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

/** The uaac sign-in module run as its own application. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UaacApplication.class)
public class UaacTest {
    /**
     * Root that every expected page URL starts with; setUp hands it to HTMLAddress, so changing it
     * changes all of them.
     */
    private static final String SSO = "http://127.0.0.1:8080/";

    @Before
    public void setUp() {
        // UaacApplication's mapping; the app's HApplication points the name at its own plug-in in
        // the same class loader.
        ConfigParser.registerPlugins("UccpWebPlugin", UccpWebPlugin.class.getName());
        // The login screen builds its first page URL from this, as loginScreenShowsSsoPageForApp
        // checks, so it has to be set before any activity is set up.
        HTMLAddress.getInstance().initHTMLAddress(SSO, HTMLAddress.LOGIN_SELECT);
    }

    /** The page's web view, in the activity's ll_webview container. */
    public static ShadowWebView page(Activity activity) {
        // Descends through first children until it reaches a WebView, so the container's
        // first-child chain has to lead to one.
        View view = activity.findViewById(R.id.ll_webview);
        while (!(view instanceof WebView)) {
            view = ((ViewGroup) view).getChildAt(0);
        }
        return shadowOf((WebView) view);
    }

    /** The page's call through the bridge, and the {code, message} it got back. */
    private static JSONObject call(Activity activity, String service, String action, String params) throws Exception {
        send(activity, service, action, params);
        // The bridge answers by evaluating script in the page; the reply is taken from after the
        // first '(' up to ");}finally". For a script containing cb({"code":10000});}finally the
        // parsed text is {"code":10000}.
        String js = page(activity).getLastEvaluatedJavascript();
        return new JSONObject(js.substring(js.indexOf('(') + 1, js.indexOf(");}finally")));
    }

    /**
     * The message is "iflytek:" followed by JSON with service, action, callback "cb", and params
     * pasted in raw, so params must itself be valid JSON text.
     */
    private static void send(Activity activity, String service, String action, String params) throws Exception {
        ((JsBridge) page(activity).getJavascriptInterface(SystemWebViewEngine.JS_BRIDGE_NAME)).exec("iflytek:{\"service\":\""
                + service + "\",\"action\":\"" + action + "\",\"callback\":\"cb\",\"params\":" + params + "}");
    }

    @Test
    public void demoScreenOpens() {
        // setupActivity runs create, start and resume, so the listener checked next must be
        // attached by then.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertTrue(activity.findViewById(R.id.tv_3).hasOnClickListeners());
        assertTrue(activity.findViewById(R.id.edt) instanceof EditText);
    }

    @Test
    public void applicationInstanceKeepsStrings() {
        // The value round-trips through the application singleton; the second argument of
        // getString is the default returned when the key is absent.
        UaacApplication.getInstance().setString("city", "合肥");
        assertEquals("合肥", UaacApplication.getInstance().getString("city", null));
    }

    @Test
    public void loginScreenShowsSsoPageForApp() {
        UccpLoginActivity activity = Robolectric.setupActivity(UccpLoginActivity.class);
        // The login page gets ?type=app, and the same type is stored under uccpPageType, which the
        // storage test later finds again through getAll.
        assertEquals(SSO + "uccp-user/resources/appSystem/login/login-select.html?type=app", page(activity).getLastLoadedUrl());
        assertEquals("app", activity.getSharedPreferences("cross_prefers", 0).getString("uccpPageType", null));
    }

    @Test
    public void personAndLegalLoginOpenTheirHomePageWithToken() throws Exception {
        UccpLoginActivity login = Robolectric.setupActivity(UccpLoginActivity.class);

        // personLogin on the login screen starts the next screen; its intent carries type "1" and
        // is reused unchanged to build PersonalActivity.
        send(login, "UccpWebPlugin", "personLogin", "{\"token\":\"p+1\"}");
        Intent person = shadowOf(login).getNextStartedActivity();
        assertEquals("1", person.getStringExtra("type"));
        PersonalActivity home = Robolectric.buildActivity(PersonalActivity.class, person).setup().get();
        // The token is URL-encoded in the query: "p+1" becomes "p%2B1", because a raw plus would
        // be read as a space.
        assertEquals(SSO + "uccp-user/resources/appSystem/personal/homeIndex.html?type=app&token=p%2B1",
                page(home).getLastLoadedUrl());

        // legalLogin from the same login screen leads to the legal home page instead; "l2" needs
        // no encoding.
        send(login, "UccpWebPlugin", "legalLogin", "{\"token\":\"l2\"}");
        Intent legal = shadowOf(login).getNextStartedActivity();
        home = Robolectric.buildActivity(PersonalActivity.class, legal).setup().get();
        assertEquals(SSO + "uccp-user/resources/appSystem/legal/homeIndex.html?type=app&token=l2",
                page(home).getLastLoadedUrl());
        // The token stored in cross_prefers is the one from the latest login, so "l2" has replaced
        // "p+1".
        assertEquals("l2", login.getSharedPreferences("cross_prefers", 0).getString("token", null));
    }

    @Test
    public void storagePluginKeepsPageValuesInCrossPrefers() throws Exception {
        UccpLoginActivity activity = Robolectric.setupActivity(UccpLoginActivity.class);
        SharedPreferences prefs = activity.getSharedPreferences("cross_prefers", 0);

        // 10000 is the success code; values keep their JSON types, so age is stored and read back
        // as an int.
        assertEquals(10000, call(activity, "StoragePlugin", "add", "{\"name\":\"张三\",\"age\":30,\"vip\":true}").getInt("code"));
        assertEquals(30, prefs.getInt("age", 0));

        // key takes comma-separated names; message is itself JSON text, hence the second parse.
        JSONObject got = new JSONObject(call(activity, "StoragePlugin", "get", "{\"key\":\"name,vip\"}").getString("message"));
        assertEquals("张三", got.getString("name"));
        assertTrue(got.getBoolean("vip"));
        // A get without a key answers code 20004 instead of success.
        assertEquals(20004, call(activity, "StoragePlugin", "get", "{}").getInt("code"));

        call(activity, "StoragePlugin", "remove", "{\"key\":\"age\"}");
        JSONObject all = new JSONObject(call(activity, "StoragePlugin", "getAll", "{}").getString("message"));
        // getAll returns every entry in the store, including uccpPageType written by the login
        // screen, not only what the plug-in added.
        assertEquals("app", all.getString("uccpPageType"));
        assertFalse(all.has("age"));

        call(activity, "StoragePlugin", "removeAll", "{}");
        // removeAll clears the whole store, so the entries written by the login screen go too.
        assertTrue(prefs.getAll().isEmpty());
    }
}
