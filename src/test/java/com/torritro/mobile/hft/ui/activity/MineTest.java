/*
 * Exercises the mine tab's screens end to end under Robolectric: pushed messages, account numbers,
 * profile and avatar, help and feedback, consultations, and the user's own interactions. Each test
 * gets a fresh backend on 8089. signIn drives the login page's bridge until UserInfo holds the
 * backend's user u1001. The helpers act for the user: frames advances the main looper 100 ms after
 * each click or tap, rows lays a list out tall so every row is bound, and drag sends a touch
 * sequence. get and post reach the backend directly, to check what the app stored or to add data
 * before a screen loads.
 */
package com.torritro.mobile.hft.ui.activity;

import static com.torritro.mobile.hft.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.iflytek.croods.cross.core.bridge.JsBridge;
import com.iflytek.croods.cross.core.webcore.SystemWebViewEngine;
import com.torritro.mobile.hft.TestBackend;
import com.torritro.mobile.hft.data.entity.UserInfo;
import com.torritro.mobile.hft.utils.descry.Crypto;
import com.vondear.rxtool.RxPhotoTool;
import com.ustc.sx.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

/** The mine tab's screens against the backend stand-in, signed in through the SSO page's personLogin. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /**
     * Reassigned when a test stops and restarts the server, so stopBackend always stops the
     * current one.
     */
    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = TestBackend.start();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** The sign-in page hands the stand-in's token to UccpWebPlugin, as the SSO page does. */
    private static void signIn() throws Exception {
        // Sets up a fresh login screen each time, so signIn can be called again after
        // UserInfo.delete.
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // Same first-child descent as any search for the page's WebView; the chain under
        // example_webview has to lead to one.
        View view = login.findViewById(R.id.example_webview);
        while (!(view instanceof WebView)) {
            view = ((ViewGroup) view).getChildAt(0);
        }
        ((JsBridge) shadowOf((WebView) view).getJavascriptInterface(SystemWebViewEngine.JS_BRIDGE_NAME)).exec(
                "iflytek:{\"service\":\"UccpWebPlugin\",\"action\":\"personLogin\",\"callback\":\"cb\","
                        + "\"params\":{\"token\":\"token-person-1001\"}}");
        // The token is handled asynchronously; sign-in counts as done once the saved user id is
        // u1001, the user the backend answers for this token.
        await(() -> "u1001".equals(UserInfo.getUserInfo().getUserId()));
    }

    private static void frames() {
        // Advancing the clock, not only idling, also runs messages posted with delays of up to 100
        // ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts of the list's rows, laid out tall enough to show them all. */
    private static List<String> rows(RecyclerView list, int textId) {
        // A RecyclerView binds only the rows that fit, so measuring and laying out at 5000 px tall
        // binds every row; the width stays the list's own.
        frames();
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getTop() + 5000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every bound row must contain a TextView with textId, or the cast fails.
            rows.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        // Asks for a normal layout again, so the next frame gives the list back its real height.
        list.requestLayout();
        return rows;
    }

    /** Taps the row's text where its row listens. */
    private static void tap(View row, int textId) {
        // A textId of 0 starts from the given view itself.
        View view = textId == 0 ? row : row.findViewById(textId);
        // Climbs to the nearest ancestor with a click listener, so a tap on a text inside a
        // clickable row reaches the row's listener.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        frames();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        frames();
    }

    /** The view showing text in the dialog shown last. */
    private static View inDialog(String text) {
        // Only the latest dialog is searched; if no view there shows the text, get(0) throws.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    /** Taps the entry on the main screen's mine tab and starts the screen it opens. */
    private static <T extends Activity> T fromMineTab(int entryId, Class<T> screen) {
        // Goes through the main screen's mine tab instead of starting the screen directly, and
        // checks the class before building from that same intent, so any extras the tab sets reach
        // the screen.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        click(main, R.id.rel_mine);
        click(main, entryId);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /**
     * One down, ten evenly spaced moves 10 ms apart, then up at 110 ms. For a drag from x=350 to
     * x=10 the moves fall at 316, 282 and so on down to 10. The 600 ms of looper time afterwards
     * lets fling and settle animations finish.
     */
    private static void drag(View view, float fromX, float fromY, float toX, float toY) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 10, MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * i / 10, fromY + (toY - fromY) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 110, MotionEvent.ACTION_UP, toX, toY, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** The stand-in's answer's data, read as any client reads it. */
    private static JSONObject get(String path) {
        // Returns only the reply's data object, and turns any failure into an AssertionError, so
        // it can be called inside await's lambda, which cannot throw checked exceptions.
        try (InputStream in = new URL("http://127.0.0.1:8089/" + path).openStream()) {
            return JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8)).getJSONObject("data");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Copies in 8 KB chunks until read returns -1; the stream is left open for the caller.
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static File jpeg(String name, int width, int height) throws Exception {
        // Random opaque pixels (alpha 0xff plus 24 random colour bits) compress poorly, so the
        // JPEG stays large enough for a compressed upload to be measurably smaller; seeding with
        // the width makes each size reproducible.
        int[] noise = new int[width * height];
        java.util.Random random = new java.util.Random(width);
        for (int i = 0; i < noise.length; i++) {
            noise[i] = 0xff000000 | random.nextInt(0x1000000);
        }
        Bitmap bitmap = Bitmap.createBitmap(noise, width, height, Bitmap.Config.ARGB_8888);
        // Written to the app's cache directory, so the app can open it through a file Uri.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    /** A push as JPush's receiver action hands it to the app. */
    private static void push(String id, String title, String time, String url) {
        Application app = RuntimeEnvironment.getApplication();
        // The category is the app's package and the extra JSON carries actionUrl, msgType, time
        // and sender; the message list shows each row as "[sender]title".
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED").addCategory("com.ustc.sx")
                .putExtra("cn.jpush.android.MSG_ID", id)
                .putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", title)
                .putExtra("cn.jpush.android.EXTRA", "{\"actionUrl\":\"" + url + "\",\"msgType\":\"1\",\"time\":\""
                        + time + "\",\"sender\":\"市政务办\"}"));
        // Lets the receiver store the message before the next push or screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pushedMessagesAreListedNewestFirstOpenedAndDeletedOneOrSeveral() {
        // Pushed out of date order, and m4 has no URL, so the list has to sort by time: 05-20,
        // 05-19, 05-18, 05-17.
        push("m1", "社保缴费提醒", "2019-05-18 09:00:00", "http://127.0.0.1:8089/page/news/n101");
        push("m2", "办件已受理", "2019-05-20 10:00:00", "http://127.0.0.1:8089/page/news/n102");
        push("m3", "公积金到账", "2019-05-19 11:00:00", "http://127.0.0.1:8089/page/news/n103");
        push("m4", "系统维护通知", "2019-05-17 12:00:00", "");
        MessageActivity activity = Robolectric.setupActivity(MessageActivity.class);
        // The message screen shows no support action bar.
        assertEquals(null, activity.getSupportActionBar());
        RecyclerView list = activity.findViewById(R.id.rv_message);
        assertEquals(Arrays.asList("[市政务办]办件已受理", "[市政务办]公积金到账", "[市政务办]社保缴费提醒", "[市政务办]系统维护通知"),
                rows(list, R.id.mess_title));

        // Row 1 is 公积金到账 from m3, so its actionUrl n103 is opened in WebViewActivity under the
        // "URL" extra.
        tap(list.getChildAt(1), R.id.mess_title);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8089/page/news/n103", opened.getStringExtra("URL"));

        // swipe the second row open and tap its delete button
        View second = list.getChildAt(1);
        // From 10 px inside the right edge to x=10 at mid-height: a leftward swipe that reveals
        // the row's delete button.
        drag(second, second.getWidth() - 10, second.getHeight() / 2f, 10, second.getHeight() / 2f);
        ArrayList<View> delete = new ArrayList<>();
        second.findViewsWithText(delete, "删除", View.FIND_VIEWS_WITH_TEXT);
        // textId 0 taps the delete view itself, or its nearest clickable ancestor.
        tap(delete.get(0), 0);
        assertEquals(Arrays.asList("[市政务办]办件已受理", "[市政务办]社保缴费提醒", "[市政务办]系统维护通知"),
                rows(list, R.id.mess_title));

        // edit: select two and delete them
        click(activity, R.id.tv_handle);
        // In edit mode the bottom bar shows, and tapping a row selects it instead of opening it,
        // as the empty next intent below confirms.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_mycollection_bottom_dialog).getVisibility());
        tap(list.getChildAt(0), R.id.mess_title);
        tap(list.getChildAt(2), R.id.mess_title);
        assertEquals("2", text(activity, R.id.tv_select_num));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        click(activity, R.id.btn_delete);
        // Deletion happens only after tv_sure in the confirm dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        frames();
        // Rows 0 and 2 were 办件已受理 and 系统维护通知, so only the former middle row is left.
        assertEquals(Arrays.asList("[市政务办]社保缴费提醒"), rows(list, R.id.mess_title));

        // the next visit shows what is left; deleting it through select all leaves the empty state
        MessageActivity again = Robolectric.setupActivity(MessageActivity.class);
        // A new screen reads the stored messages again, showing the deletion was kept and not only
        // drawn.
        assertEquals(Arrays.asList("[市政务办]社保缴费提醒"), rows(again.findViewById(R.id.rv_message), R.id.mess_title));
        click(again, R.id.tv_handle);
        click(again, R.id.select_all);
        click(again, R.id.btn_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        frames();
        MessageActivity reopened = Robolectric.setupActivity(MessageActivity.class);
        // With no messages left, the blank image shows and the edit toggle is hidden.
        assertEquals(View.VISIBLE, reopened.findViewById(R.id.iv_blank).getVisibility());
        assertEquals(View.GONE, reopened.findViewById(R.id.tv_handle).getVisibility());
    }

    @Test
    public void messagesComeTenAtATimeAsTheListIsPulledUp() {
        // Twelve pushes dated 05-10 to 05-21, so 通知21 is the newest.
        for (int i = 10; i < 22; i++) {
            push("p" + i, "通知" + i, "2019-05-" + i + " 08:00:00", "");
        }
        MessageActivity activity = Robolectric.setupActivity(MessageActivity.class);
        RecyclerView list = activity.findViewById(R.id.rv_message);
        // The first page holds ten messages.
        assertEquals(10, list.getAdapter().getItemCount());
        View spring = activity.findViewById(R.id.springview_message);
        // Scrolling to the last row first puts the list at its end, so the drag up from 80% to 10%
        // of the height pulls up the footer and loads the remaining two.
        list.scrollToPosition(9);
        frames();
        drag(spring, spring.getWidth() / 2f, spring.getHeight() * 0.8f, spring.getWidth() / 2f, spring.getHeight() * 0.1f);
        assertEquals(12, list.getAdapter().getItemCount());
        List<String> titles = rows(list, R.id.mess_title);
        // The order stays newest first across pages: row 0 is 通知21 and row 11 is 通知10.
        assertEquals("[市政务办]通知21", titles.get(0));
        assertEquals("[市政务办]通知10", titles.get(11));
        list.scrollToPosition(11);
        frames();
        // A further pull finds nothing more: the count stays 12 and tv_content shows no_data.
        drag(spring, spring.getWidth() / 2f, spring.getHeight() * 0.8f, spring.getWidth() / 2f, spring.getHeight() * 0.1f);
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals(activity.getString(R.string.no_data), text(activity, R.id.tv_content));
    }

    @Test
    public void accountNumbersAreSavedAndShownNextTime() throws Exception {
        // Account numbers belong to the signed-in user, so sign-in comes first.
        signIn();
        AccountActivity account = Robolectric.setupActivity(AccountActivity.class);
        // Each field opens an edit dialog, and tv_sure saves what was typed.
        click(account, R.id.tv_gongjijin);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.editText)).setText("GJJ-340100");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        click(account, R.id.tv_shebao);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.editText)).setText("SB-88001");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // The 公积金 number shows at once on the screen; the 社保 number is checked on the server,
        // whose account reply carries it as appUserRefAccountEntity.userSocialSecurityAc.
        assertEquals("GJJ-340100", text(account, R.id.tv_gongjijin));
        await(() -> "SB-88001".equals(get("hft/user/account?userId=u1001")
                .getJSONObject("appUserRefAccountEntity").getString("userSocialSecurityAc")));

        AccountActivity reopened = Robolectric.setupActivity(AccountActivity.class);
        // A new screen loads the numbers from the server asynchronously, hence the await.
        await(() -> "SB-88001".equals(text(reopened, R.id.tv_shebao)));
        assertEquals("GJJ-340100", text(reopened, R.id.tv_gongjijin));

        // a save that cannot reach the server shows the saved number again
        backend.stop();
        // With the server down, the save of SB-1 fails and the field goes back to the last saved
        // SB-88001.
        click(reopened, R.id.tv_shebao);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.editText)).setText("SB-1");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        await(() -> "SB-88001".equals(text(reopened, R.id.tv_shebao)));
        // Restarted so stopBackend has a live server to stop.
        backend = TestBackend.start();
    }

    @Test
    public void nicknameAndPreferAreSavedOnTheServerAndLocally() throws Exception {
        signIn();
        InformationActivity info = Robolectric.setupActivity(InformationActivity.class);
        // A user without a nickname shows 未设置.
        assertEquals("未设置", text(info, R.id.name));
        click(info, R.id.preferCheck);
        // The first click leaves the box unchecked; the second click below sets usePrefer to "1".
        assertFalse(((android.widget.CheckBox) info.findViewById(R.id.preferCheck)).isChecked());

        click(info, R.id.lin_nickname);
        // Confirming the nickname dialog with nothing typed keeps it open.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        frames();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.editText)).setText("小张");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        await(() -> "小张".equals(text(info, R.id.name)));
        // The saved UserInfo takes the new nickname as its loginName.
        assertEquals("小张", UserInfo.getUserInfo().getLoginName());

        click(info, R.id.preferCheck);
        await(() -> "1".equals(UserInfo.getUserInfo().getUsePrefer()));

        // a new sign-in gets both back from the server
        UserInfo.delete();
        // After deleting the local user, a fresh sign-in shows that both values came back from the
        // server.
        signIn();
        assertEquals("小张", UserInfo.getUserInfo().getLoginName());
        assertEquals("1", UserInfo.getUserInfo().getUsePrefer());
    }

    @Test
    public void avatarFromCameraOrGalleryIsCompressedUploadedAndSaved() throws Exception {
        signIn();
        InformationActivity info = Robolectric.setupActivity(InformationActivity.class);
        // A 2400x1800 noise JPEG used as the camera's photo.
        File photo = jpeg("camera.jpg", 2400, 1800);

        click(info, R.id.iv_avatar);
        // 拍照 starts ACTION_IMAGE_CAPTURE with an EXTRA_OUTPUT Uri; registering the photo's stream
        // under that Uri lets the app read it back as the camera's output.
        inDialog("拍照").performClick();
        ShadowActivity.IntentForResult camera = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        shadowOf(info.getContentResolver()).registerInputStream(output, new FileInputStream(photo));
        shadowOf(info).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // The upload's URL is saved in UserInfo; the file served there is not empty and is smaller
        // than the original, so it was compressed before upload.
        await(() -> UserInfo.getUserInfo().getIconUrl() != null && !UserInfo.getUserInfo().getIconUrl().isEmpty());
        String cameraIcon = UserInfo.getUserInfo().getIconUrl();
        byte[] uploaded = readAll(new URL(cameraIcon).openStream());
        assertTrue(uploaded.length > 0 && uploaded.length < photo.length());

        click(info, R.id.iv_avatar);
        inDialog("从相册选择").performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(info).getNextStartedActivityForResult();
        // 从相册选择 starts ACTION_GET_CONTENT, and the picked file comes back as the result's data
        // Uri.
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        shadowOf(info).receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(jpeg("picked.jpg", 1600, 1600))));
        // The gallery upload replaces the camera icon; after a fresh sign-in the server answers
        // with it under /file/files/.
        await(() -> !cameraIcon.equals(UserInfo.getUserInfo().getIconUrl()));
        UserInfo.delete();
        signIn();
        assertTrue(UserInfo.getUserInfo().getIconUrl().startsWith("http://127.0.0.1:8089/file/files/"));
        assertFalse(cameraIcon.equals(UserInfo.getUserInfo().getIconUrl()));

        // no camera photo to read does nothing; a save the server rejects (an account it no longer
        // has) closes the progress all the same
        RxPhotoTool.imageUriFromCamera = null;
        shadowOf(info).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // An id the backend does not know makes the next save fail on the server.
        UserInfo gone = UserInfo.getUserInfo();
        gone.setUserId("u-gone");
        UserInfo.save(gone);
        Dialog before = ShadowDialog.getLatestDialog();
        shadowOf(info).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg("again.jpg", 800, 800))));
        // A new dialog has to appear and then be closed, proving the progress shown for the failed
        // save is dismissed.
        await(() -> ShadowDialog.getLatestDialog() != before && !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void helpListOpensFeedbackWhichNeedsText() throws Exception {
        HelpAndFeedbackActivity help = fromMineTab(R.id.layout_help, HelpAndFeedbackActivity.class);
        RecyclerView list = help.findViewById(R.id.help_rv);
        // The help items load asynchronously; three come from the backend.
        await(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("如何登录？", "如何修改昵称和头像？", "推送的消息在哪里查看？"), rows(list, R.id.help_text));

        click(help, R.id.feedback_btn);
        Intent started = shadowOf(help).getNextStartedActivity();
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class, started).setup().get();
        // Submitting with no text only shows the toast, and the screen stays open.
        click(feedback, R.id.feed_back_submit);
        assertEquals("请输入反馈内容！", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        ((EditText) feedback.findViewById(R.id.feed_back_content)).setText("希望增加夜间办事指南");
        click(feedback, R.id.feed_back_submit);
        assertEquals("反馈成功！", ShadowToast.getTextOfLatestToast());
        // After success the screen finishes on its own within two seconds of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void consultationsOfOneTypeByCategoryAndAskingNeedsSignIn() throws Exception {
        // type 1 selects the 投诉举报 list.
        GovernmentConsulting list = Robolectric.buildActivity(GovernmentConsulting.class,
                new Intent(RuntimeEnvironment.getApplication(), GovernmentConsulting.class).putExtra("type", 1)).setup().get();
        assertEquals("投诉举报", text(list, R.id.tv_title));
        RecyclerView items = list.findViewById(R.id.consulting_list);
        RecyclerView chips = list.findViewById(R.id.consulting_rv);
        // Waits for both lists: three items and seven category chips, the first being 全部.
        await(() -> items.getAdapter().getItemCount() == 3 && chips.getAdapter().getItemCount() == 7);
        assertEquals(Arrays.asList("社保转移需要哪些材料", "公积金提取周期", "失业金申领条件"), rows(items, R.id.govern_list_title));
        assertEquals(Arrays.asList("全部", "社会保险", "就业创业", "公积金提取", "公积金贷款", "公共交通", "道路出行"),
                rows(chips, R.id.consulting_select_item));
        assertEquals(View.GONE, list.findViewById(R.id.consulting_more).getVisibility());

        // Chip 2, 就业创业, filters the items down to one.
        tap(chips.getChildAt(2), R.id.consulting_select_item);
        await(() -> items.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("失业金申领条件"), rows(items, R.id.govern_list_title));
        tap(items.getChildAt(0), R.id.govern_list_title);
        // The item's page opens with its URL under the "URL" extra.
        assertEquals("http://127.0.0.1:8089/page/govern/g4", shadowOf(list).getNextStartedActivity().getStringExtra("URL"));

        // Without a sign-in, asking starts LoginActivity; the intent is read from the
        // application's queue.
        click(list, R.id.consulting_question);
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        signIn();
        click(list, R.id.consulting_question);
        Intent ask = shadowOf(list).getNextStartedActivity();
        assertEquals(MyConsulting.class.getName(), ask.getComponent().getClassName());
        // The list's type is carried over to MyConsulting.
        assertEquals(1, ask.getIntExtra("type", -1));
    }

    @Test
    public void consultationIsSubmittedWithDepartmentCategoryTextAndPhotos() throws Exception {
        signIn();
        MyConsulting ask = Robolectric.buildActivity(MyConsulting.class,
                new Intent(RuntimeEnvironment.getApplication(), MyConsulting.class).putExtra("type", 2)).setup().get();
        // The department names come from the backend, so the picker can only open after they
        // arrive.
        await(() -> !ask.deptNames.isEmpty());
        click(ask, R.id.deptName_text);
        // The department picker is a popup whose content is a RecyclerView; row 2 is 市交通局.
        RecyclerView departments = (RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tap(departments.getChildAt(2), R.id.text1);
        assertEquals("市交通局", text(ask, R.id.deptName_text));
        RecyclerView chips = ask.findViewById(R.id.my_consulting_select);
        // The chips show only the chosen department's categories.
        assertEquals(Arrays.asList("公共交通", "道路出行"), rows(chips, R.id.consulting_select_item));
        tap(chips.getChildAt(0), R.id.consulting_select_item);
        ((EditText) ask.findViewById(R.id.consulting_question)).setText("夜班公交");
        ((EditText) ask.findViewById(R.id.consulting_question_content)).setText("地铁末班后能否加开夜班公交？");

        RecyclerView photos = ask.findViewById(R.id.consulting_img);
        // Photos fill from the front, so the add slot is at index i-1 before the i-th photo. The
        // first photo is 1280x1280 and the rest 800x600, and img_num counts "i/5".
        for (int i = 1; i <= 5; i++) {
            frames();
            tap(photos.getChildAt(i - 1), R.id.img);
            inDialog("从相册选择").performClick();
            ShadowActivity.IntentForResult gallery = shadowOf(ask).getNextStartedActivityForResult();
            shadowOf(ask).receiveResult(gallery.intent, Activity.RESULT_OK,
                    new Intent().setData(Uri.fromFile(jpeg("photo" + i + ".jpg", i == 1 ? 1280 : 800, i == 1 ? 1280 : 600))));
            String count = i + "/5";
            await(() -> count.equals(text(ask, R.id.img_num)));
        }
        frames();
        // With five photos the add slot is gone, leaving five children.
        assertEquals(5, photos.getChildCount());
        // the square photo is shown scaled down like the others
        assertEquals(640, ((BitmapDrawable) ((ImageView) photos.getChildAt(0).findViewById(R.id.img)).getDrawable()).getBitmap().getWidth());
        // a long press shows the delete badges; the fifth photo goes and the add slot is back
        photos.getChildAt(0).findViewById(R.id.img).performLongClick();
        // The long press shows the delete badges; the fifth photo's badge is at index 4.
        frames();
        tap(photos.getChildAt(4), R.id.img_delete);
        assertEquals("4/5", text(ask, R.id.img_num));
        // After one deletion the add slot returns, so there are still five children: four photos
        // and the slot.
        assertEquals(5, photos.getChildCount());
        // the first goes too and one is added: the photos open nothing, only the add slot asks
        photos.getChildAt(0).findViewById(R.id.img).performLongClick();
        frames();
        Thread.sleep(1100);
        tap(photos.getChildAt(0), R.id.img_delete);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // With three photos left after the second deletion, the add slot sits at index 3.
        tap(photos.getChildAt(3), R.id.img);
        inDialog("从相册选择").performClick();
        shadowOf(ask).receiveResult(shadowOf(ask).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(jpeg("photo6.jpg", 800, 600))));
        await(() -> "4/5".equals(text(ask, R.id.img_num)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Clicking the four photos opens no dialog, so the latest dialog is still the same object.
        Dialog asked = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 4; i++) {
            photos.getChildAt(i).findViewById(R.id.img).performClick();
        }
        assertTrue(asked == ShadowDialog.getLatestDialog());

        click(ask, R.id.submit_area);
        await(ask::isFinishing);
        // Reads back the newest entry the backend stored for u1001; the chosen category is sent as
        // parentId c31.
        JSONObject sent = get("hft/govern/list?userId=u1001&pageNo=1&pageSize=10")
                .getJSONObject("appGovInteractorEntityList").getJSONArray("list").getJSONObject(0);
        assertEquals("2", sent.getString("type"));
        assertEquals("市交通局", sent.getString("deptName"));
        assertEquals("c31", sent.getString("parentId"));
        assertEquals("夜班公交", sent.getString("title"));
        assertEquals("地铁末班后能否加开夜班公交？", sent.getString("context"));
        // the form carries the upload's answer as given: the URLs, encrypted
        String[] urls = Crypto.decrypt(sent.getString("imageUrl")).split(",");
        // Four URLs, one for each photo left, and the last one can be downloaded.
        assertEquals(4, urls.length);
        assertTrue(readAll(new URL(urls[3]).openStream()).length > 0);
    }

    @Test
    public void consultationWithoutPhotosIsSentAlone() throws Exception {
        signIn();
        MyConsulting ask = Robolectric.buildActivity(MyConsulting.class,
                new Intent(RuntimeEnvironment.getApplication(), MyConsulting.class).putExtra("type", 0)).setup().get();
        // Submitting an empty form shows the toast even before the departments load.
        click(ask, R.id.submit_area);
        assertEquals("请选择部门并填写内容", ShadowToast.getTextOfLatestToast());
        await(() -> !ask.deptNames.isEmpty());
        click(ask, R.id.deptName_text);
        RecyclerView departments = (RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Row 0 of the picker is 市人社局.
        tap(departments.getChildAt(0), R.id.text1);
        ((EditText) ask.findViewById(R.id.consulting_question_content)).setText("退休手续在哪里办？");
        click(ask, R.id.submit_area);
        await(ask::isFinishing);
        JSONObject sent = get("hft/govern/list?userId=u1001&pageNo=1&pageSize=10")
                .getJSONObject("appGovInteractorEntityList").getJSONArray("list").getJSONObject(0);
        assertEquals("市人社局", sent.getString("deptName"));
        assertEquals("0", sent.getString("type"));
        // With no photos, imageUrl is left out of the stored entry.
        assertEquals(null, sent.getString("imageUrl"));
    }

    @Test
    public void myInteractionsListTheUsersOwnWithRefreshAndLoadMore() throws Exception {
        signIn();
        // Ten entries are posted straight to the backend for u1001, so the first page is full when
        // the screen opens.
        for (int i = 1; i <= 10; i++) {
            post("hft/govern/upload", "userId=u1001&type=1&deptName=x&title=q" + i + "&context=c" + i);
        }
        MyInteractionActivity mine = fromMineTab(R.id.layout_interact, MyInteractionActivity.class);
        RecyclerView list = mine.findViewById(R.id.my_rv);
        await(() -> list.getAdapter().getItemCount() == 10);
        // Newest first: q10 is on top.
        assertEquals("q10", rows(list, R.id.my_list_title).get(0));

        list.scrollToPosition(9);
        frames();
        View spring = mine.findViewById(R.id.my_springview);
        drag(spring, spring.getWidth() / 2f, spring.getHeight() * 0.8f, spring.getWidth() / 2f, spring.getHeight() * 0.1f);
        // The pull-up appends the next page, bringing the count to 12.
        await(() -> list.getAdapter().getItemCount() == 12);

        // A new entry, then a pull-down from 10% to 90% of the height, refreshes the list: back to
        // a single page of ten, with q11 on top.
        post("hft/govern/upload", "userId=u1001&type=1&deptName=x&title=q11&context=c11");
        list.scrollToPosition(0);
        frames();
        drag(spring, spring.getWidth() / 2f, spring.getHeight() * 0.1f, spring.getWidth() / 2f, spring.getHeight() * 0.9f);
        await(() -> "q11".equals(rows(list, R.id.my_list_title).get(0)));
        assertEquals(10, list.getAdapter().getItemCount());
    }

    /**
     * A form POST straight to the backend, used to add data before a screen loads it.
     */
    private static void post(String path, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:8089/" + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response makes the request complete on the server before post returns.
        readAll(connection.getInputStream());
    }
}
