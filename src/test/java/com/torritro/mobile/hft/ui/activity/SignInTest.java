/*
 * Drives sign-in and sign-out end to end under Robolectric. Each test starts the test backend and
 * registers itself on the default EventBus so onLogin records every LoginMessage. The sign-in
 * page's script is imitated by handing a JSON command straight to the web view's JavaScript bridge
 * object, so no page actually has to run. Helpers open the main screen on the mine tab, click
 * through to the LoginActivity it starts, and read the name the tab shows. Controllers collected
 * in opened are destroyed in tearDown before the backend stops and RxJava's scheduler hooks are
 * reset.
 */
package com.torritro.mobile.hft.ui.activity;

import static com.torritro.mobile.hft.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.iflytek.croods.cross.core.bridge.JsBridge;
import com.iflytek.croods.cross.core.webcore.SystemWebViewEngine;
import com.torritro.mobile.hft.TestBackend;
import com.torritro.mobile.hft.data.entity.UserInfo;
import com.torritro.mobile.hft.event.LoginMessage;
import com.ustc.sx.R;
import com.vondear.rxui.view.dialog.m;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.torritro.mobile.hft.utils.descry.Descry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import cn.jpush.android.api.JPushInterface;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** Sign-in through the SSO page in LoginActivity, against the backend stand-in; sign-out on the mine tab. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * Started fresh for each test in setUp and stopped in tearDown, so push registrations never
     * carry over between tests.
     */
    BackendServer backend;
    /**
     * Holds every LoginMessage posted while this instance is registered; the first test expects
     * exactly one per sign-in.
     */
    final List<Object> loginMessages = new ArrayList<>();
    /**
     * Only controllers from mineTab and loginFrom go here; the LoginActivity built by the static
     * signIn is never destroyed by tearDown.
     */
    final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The first test expects the backend to record "rid-1" as u1001's push registration, so
        // this property is set before JPushInterface.init runs.
        System.setProperty("jpush.registration.id", "rid-1");
        JPushInterface.init(RuntimeEnvironment.getApplication());
        backend = TestBackend.start();
        // Without this registration onLogin would never be called, and the loginMessages checks
        // would fail.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // The default EventBus is a process-wide singleton, so a subscriber left registered would
        // keep receiving events after its test ends.
        EventBus.getDefault().unregister(this);
        for (ActivityController<?> controller : opened) {
            // Each controller walks the rest of its lifecycle here so the activities do not
            // outlive the test.
            controller.pause().stop().destroy();
        }
        backend.stop();
        // Undoes the io-scheduler handler that rejectedTokenLeavesTheUserSignedOut installs, so
        // later tests run io work on the normal scheduler again.
        RxJavaPlugins.reset();
    }

    @Subscribe
    public void onLogin(LoginMessage message) {
        loginMessages.add(message);
    }

    /** The sign-in page's web view. */
    static ShadowWebView page(Activity activity) {
        // R.id.example_webview may name a container rather than the WebView itself, so the loop
        // descends through first children until it reaches a WebView.
        View view = activity.findViewById(R.id.example_webview);
        while (!(view instanceof WebView)) {
            // If no WebView sits on the first-child chain, this cast or the next call fails and
            // the test errors out.
            view = ((ViewGroup) view).getChildAt(0);
        }
        // The shadow exposes the JavaScript interfaces added to the view and the URL it last
        // loaded, which pageCalls and the URL assertions rely on.
        return shadowOf((WebView) view);
    }

    /** The page's script calls the UccpWebPlugin through the hybrid bridge. */
    static void pageCalls(Activity activity, String action, String params) throws Exception {
        ((JsBridge) page(activity).getJavascriptInterface(SystemWebViewEngine.JS_BRIDGE_NAME)).exec(
                "iflytek:{\"service\":\"UccpWebPlugin\",\"action\":\"" + action + "\",\"callback\":\"cb\",\"params\":" + params + "}");
    }

    /** Signs in as the page does once the user has entered a valid account. */
    static void signIn(String token) throws Exception {
        // Built without an intent, unlike loginFrom; setup() takes the activity through create,
        // start and resume.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The backend maps "token-person-1001" to user u1001, as the first test checks.
        pageCalls(login, "personLogin", "{\"token\":\"" + token + "\"}");
        // A successful sign-in finishes LoginActivity, so isFinishing is the signal that the whole
        // sign-in has completed.
        await(login::isFinishing);
    }

    private ActivityController<MainActivity> mineTab() {
        // setup() leaves the main screen resumed, so the click below can switch tabs right away.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Added so tearDown destroys it; loginFrom later pauses and stops this same controller.
        opened.add(main);
        main.get().findViewById(R.id.iv_mine).performClick();
        return main;
    }

    private LoginActivity loginFrom(ActivityController<MainActivity> main) {
        // Idling runs work already posted to the main looper before the second click goes in.
        shadowOf(Looper.getMainLooper()).idle(); // butterknife takes one click per frame
        main.get().findViewById(R.id.mine_user_icon).performClick();
        // getNextStartedActivity removes the intent from the queue, so each started activity is
        // read only once.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // Mirrors the main screen being covered by the login screen; the tests later call
        // restart().resume() so the mine tab reads the user again.
        main.pause().stop();
        // Built from the captured intent so that whatever extras the mine tab put in reach
        // LoginActivity.
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        opened.add(login);
        return login.get();
    }

    private String shownName(ActivityController<MainActivity> main) {
        // Reads the user-name text on the mine tab, which the tests compare before and after
        // signing in and out.
        return ((TextView) main.get().findViewById(R.id.mine_userName)).getText().toString();
    }

    @Test
    public void signedOutMineTabOpensSsoPageAndPersonTokenSignsIn() throws Exception {
        ActivityController<MainActivity> main = mineTab();
        // "请登录" is what the tab shows while nobody is signed in; sign-out must bring it back.
        assertEquals("请登录", shownName(main));

        LoginActivity login = loginFrom(main);
        // LoginActivity loads the app variant of the sign-in page.
        assertEquals("https://sso.ahzwfw.gov.cn/uccp-user/resources/appSystem/login/login-select.html?type=app",
                page(login).getLastLoadedUrl());
        // The same page type is saved as uccpPageType in the "cross_prefers" preferences.
        assertEquals("app", login.getSharedPreferences("cross_prefers", 0).getString("uccpPageType", null));

        pageCalls(login, "personLogin", "{\"token\":\"token-person-1001\"}");
        await(login::isFinishing);
        // Read only after LoginActivity finishes, so the user, ticket and usePrefer "0" are
        // already stored.
        UserInfo user = UserInfo.getUserInfo();
        assertEquals("u1001", user.getUserId());
        assertFalse(user.getTicket().isEmpty());
        assertEquals("0", user.getUsePrefer());
        assertEquals(1, loginMessages.size());
        // The push registration reaches the backend after LoginActivity has finished, so it is
        // waited for separately.
        await(() -> "rid-1".equals(backend.getPushRegistrations().get("u1001")));

        // Restarting and resuming the stopped main screen lets the mine tab refresh from the
        // stored user.
        main.restart().resume();
        assertEquals("张三", shownName(main));
        // The exit button is shown only while a user is signed in; the sign-out test checks that
        // it goes back to GONE.
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.exit_btn_mine).getVisibility());
    }

    @Test
    public void rejectedTokenLeavesTheUserSignedOut() throws Exception {
        // The trampoline scheduler runs io work at once on the calling thread, so the rejected
        // request is finished by the time pageCalls returns; there is no event to wait for when
        // nothing happens.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        pageCalls(login, "personLogin", "{\"token\":\"token-stolen\"}");
        // Runs any main-thread callbacks the failed request posted before the checks below.
        shadowOf(Looper.getMainLooper()).idle();

        // Each of the four checks confirms that a part of sign-in did not happen: no user, no
        // finish, no LoginMessage and no push registration.
        assertNull(UserInfo.getUserInfo().getUserId());
        assertFalse(login.isFinishing());
        assertTrue(loginMessages.isEmpty());
        assertTrue(backend.getPushRegistrations().isEmpty());
    }

    @Test
    public void signOutThenSignInAgainAsLegalPerson() throws Exception {
        // Signs in before the main screen exists, so the mine tab shows the user as soon as it
        // opens.
        signIn("token-person-1001");
        // Waiting for the registration here lets the later isEmpty wait prove that sign-out
        // removed it.
        await(() -> backend.getPushRegistrations().containsKey("u1001"));
        ActivityController<MainActivity> main = mineTab();
        assertEquals("张三", shownName(main));

        // The exit button opens a dialog; clicking the latest dialog's b() view completes
        // sign-out, as the checks that follow show.
        main.get().findViewById(R.id.exit_btn_mine).performClick();
        ((m) ShadowDialog.getLatestDialog()).b().performClick();
        assertNull(UserInfo.getUserInfo().getUserId());
        assertEquals("请登录", shownName(main));
        assertEquals(View.GONE, main.get().findViewById(R.id.exit_btn_mine).getVisibility());
        // The registration is removed on the backend after the local state has already been
        // cleared, so it is waited for.
        await(() -> backend.getPushRegistrations().isEmpty());

        // The same main controller, now signed out, opens the sign-in page again.
        LoginActivity login = loginFrom(main);
        // The legalLogin action uses the same bridge path as personLogin, with a token the backend
        // maps to a legal person.
        pageCalls(login, "legalLogin", "{\"token\":\"token-legal-2001\"}");
        await(login::isFinishing);
        main.restart().resume();
        assertEquals("城市科技有限公司", shownName(main));
        // The stored token is compared with Descry.encrypt of the same text, so this relies on
        // Descry.encrypt giving the same output each time for the same input.
        assertEquals(Descry.encrypt("token-legal-2001"), login.getSharedPreferences("cross_prefers", 0).getString("token", null));
    }
}
