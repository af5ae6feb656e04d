/*
 * Runs MainActivity under Robolectric against a BackendServer that is started once per class, and
 * drives each of the five tabs by clicking, pulling and speaking as a user would. It then checks
 * the rows shown and the intents started. Each test builds its own activity through startMain, and
 * tearDown takes it down again. Replies arrive off the main thread, so checks wait with await and
 * drain the main looper with idle or settle, while pause sleeps on the real clock between clicks.
 */
package com.torritro.mobile.hft.ui.fragment;

import static com.torritro.mobile.hft.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torritro.mobile.hft.TestBackend;
import com.torritro.mobile.hft.data.entity.UccpInfo;
import com.torritro.mobile.hft.data.entity.UserInfo;
import com.torritro.mobile.hft.net.ApiClient;
import com.torritro.mobile.hft.ui.activity.MainActivity;
import com.torritro.mobile.hft.ui.view.SpaceItemDecoration;
import com.ustc.sx.R;
import com.vondear.rxtool.RxPhotoTool;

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
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

/** The five tabs of the main screen, driven as a user does, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    /**
     * Shared by all tests; the offline test stops it and starts a new one in its finally block so
     * later tests still reach a server.
     */
    private static BackendServer backend;
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TestBackend.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @After
    public void tearDown() {
        // Takes the activity through its full shutdown so the next test builds a fresh controller
        // and fragments list.
        controller.pause().stop().destroy();
        // System properties are JVM-wide, so clearing the words set by say keeps them from
        // reaching a later test.
        System.clearProperty("baidu.speech.heard");
    }

    private void startMain() {
        // setup carries the activity through create, start and resume, so main.fragments is filled
        // once this returns; idle then runs what was posted during startup.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs what the pull-to-refresh listeners post half a second on. */
    private static void settle() {
        // 600 ms passes the half-second post with 100 ms to spare, and it moves the looper's clock
        // instead of sleeping.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
    }

    /** Waits out DelayUtils' one-second guard against fast clicks (it reads the real clock). */
    private static void pause() throws InterruptedException {
        // The extra 50 ms keeps each click past the one-second window even with small timing
        // drift.
        Thread.sleep(1050);
    }

    /** Signs in as UccpWebPlugin does with a token the stand-in knows. */
    public static void signIn(String token) {
        // blockingFirst waits on the calling thread for the login reply.
        UccpInfo info = ApiClient.createMainApi().login(token, "device", "model").blockingFirst().getData();
        // The ticket and icon URL come on the outer info, so they are copied onto the account
        // before it is saved, letting UserInfo hold them together.
        info.getAccountVo().setTicket(info.getTicket());
        info.getAccountVo().setIconUrl(info.getIconUrl());
        UserInfo.save(info.getAccountVo());
    }

    private Intent nextStarted() {
        // Each call removes the oldest started intent not yet taken, so tests take exactly one per
        // start they expect.
        return shadowOf(app).getNextStartedActivity();
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // Measures at 720 px wide and at most 4000 px tall, then lays out, so the list binds and
        // positions rows without a real window; rows beyond what fits are not created.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        return list;
    }

    private static View row(RecyclerView list, int position) {
        // Lays the list out on every call, so the row reflects the adapter's latest data; it may
        // be null if that position was not laid out.
        return laidOut(list).getLayoutManager().findViewByPosition(position);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Drags the spring view down (refresh) or up (load more) and lets go. */
    private static void pull(View view, boolean down) {
        // All events share the down time t, moves follow 10 ms apart, and the up comes at t + 120.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        // A positive 800 px drags down to refresh and a negative one drags up to load more; the
        // ten moves step 80 px each, so move 5 of a downward pull sits at y + 400.
        float dy = down ? 800 : -800;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    @Test
    public void homeShowsBannersAppsHeadlinesCategoriesAndNewsAndOpensApps() throws Exception {
        startMain();
        HomePageFragment home = (HomePageFragment) main.fragments.get(0);
        RecyclerView grid = com.torritro.mobile.hft.ui.activity.StartTest.awaitHomeGrid(main);
        await(() -> home.newsRecyclerView.getAdapter().getItemCount() == 3);
        // The banner's first child is its ViewPager, which should hold two pages.
        assertEquals(2, ((ViewPager) home.banner.getChildAt(0)).getAdapter().getCount());
        // Five cells, with the last one, index 4, being the 更多 entry checked below.
        assertEquals(5, grid.getAdapter().getItemCount());
        assertEquals("医院挂号", text(row(grid, 3), R.id.app_label));
        assertEquals("更多", text(row(grid, 4), R.id.app_label));
        // Row 1 of the home list holds the headline TextSwitcher, whose current view shows the
        // first headline.
        View ticker = row(home.mRecyclerView, 1).findViewById(R.id.tv_headline);
        assertEquals("市政务服务中心延长周末办事时间",
                ((TextView) ((android.widget.TextSwitcher) ticker).getCurrentView()).getText().toString());
        View life = row(home.mRecyclerView, 4);
        assertEquals("生活缴费", text(life, R.id.tv_typeName));
        // The life row's inner app list must be laid out on its own before its row 4 exists.
        assertEquals("市民之家", text(row(laidOut(life.findViewById(R.id.ry_appList)), 4), R.id.tv_appName));
        // bound again, the row keeps one divider and its spacing
        home.mRecyclerView.getAdapter().bindViewHolder(home.mRecyclerView.getChildViewHolder(life), 4);
        RecyclerView lifeApps = life.findViewById(R.id.ry_appList);
        assertEquals(2, lifeApps.getItemDecorationCount());
        assertTrue(lifeApps.getItemDecorationAt(1) instanceof SpaceItemDecoration);
        // the news list draws its light line under each row
        RecyclerView news = laidOut(home.newsRecyclerView);
        List<RectF> lines = new ArrayList<>();
        // The Canvas subclass records only rectangles drawn with the #f5f5f5 paint and ignores any
        // other drawing by the decoration.
        news.getItemDecorationAt(0).onDraw(new Canvas() {
            @Override
            public void drawRect(float left, float top, float right, float bottom, Paint paint) {
                if (paint.getColor() == Color.parseColor("#f5f5f5")) {
                    lines.add(new RectF(left, top, right, bottom));
                }
            }
        }, news, new RecyclerView.State());
        int below = news.getChildAt(0).getBottom();
        // Each line spans the padded width and is 1 px tall from the row's bottom; with 16 px
        // padding on each side, for example, it would run from x 16 to 704.
        assertEquals(new RectF(news.getPaddingLeft(), below, 720 - news.getPaddingRight(), below + 1), lines.get(0));

        // Each pause before a click keeps that click clear of the fast-click window left by
        // earlier clicks.
        pause();
        row(grid, 2).performClick();
        Intent web = nextStarted();
        assertEquals("com.torritro.mobile.hft.ui.activity.WebViewActivity", web.getComponent().getClassName());
        // Cell 2 opens WebViewActivity with the app's page on the local backend as its URL extra.
        assertEquals("http://127.0.0.1:8089/page/app/a03", web.getStringExtra("URL"));
        pause();
        row(life.findViewById(R.id.ry_appList), 4).performClick();
        Intent group = nextStarted();
        assertEquals("com.torritro.mobile.hft.ui.activity.AppResultActivity", group.getComponent().getClassName());
        // The life row's cell 4 holds a group, so it starts AppResultActivity with its three apps
        // as a serializable list.
        assertEquals(3, ((List<?>) group.getSerializableExtra("apps")).size());
        row(grid, 0).performClick();
        // No one is signed in during this test, so cell 0 starts LoginActivity.
        assertEquals("com.torritro.mobile.hft.ui.activity.LoginActivity", nextStarted().getComponent().getClassName());
        // The click for the 更多 cell goes to its inner app_item_ll, not to the row view.
        row(grid, 4).findViewById(R.id.app_item_ll).performClick();
        assertEquals("com.torritro.mobile.hft.ui.activity.ServiceCategoryActivity", nextStarted().getComponent().getClassName());
    }

    @Test
    public void homeStartsOfflineFromTheCache() throws Exception {
        startMain();
        com.torritro.mobile.hft.ui.activity.StartTest.awaitHomeGrid(main);
        // Waits until the first run has written the home cache, since the offline start reads only
        // from it.
        await(() -> com.torritro.mobile.hft.utils.SerializableUtils.getAppHomeCache() != null);
        controller.pause().stop().destroy();

        // With no active network and the server stopped, the second start can reach neither.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        backend.stop();
        try {
            startMain();
            // From here the grid and the two banners can only come from the cache saved above.
            RecyclerView grid = com.torritro.mobile.hft.ui.activity.StartTest.awaitHomeGrid(main);
            assertEquals("社保查询", text(row(grid, 0), R.id.app_label));
            HomePageFragment home = (HomePageFragment) main.fragments.get(0);
            assertEquals(2, ((ViewPager) home.banner.getChildAt(0)).getAdapter().getCount());
        } finally {
            // Runs even if the offline checks fail, so later tests in the class still have a
            // server.
            backend = TestBackend.start();
        }
    }

    @Test
    public void governmentTabPagesRefreshesAndOpensAQuestion() throws Exception {
        signIn("token-person-1001");
        // Eight type-2 questions from u1001 are uploaded before the tab opens; the list shows the
        // newest first, so 建议7 leads the first page of ten.
        for (int i = 0; i < 8; i++) {
            Map<String, String> question = new HashMap<>();
            question.put("userId", "u1001");
            question.put("type", "2");
            question.put("title", "建议" + i);
            question.put("context", "内容" + i);
            ApiClient.createMainApi().uploadGovInfo(question).blockingFirst();
        }
        startMain();
        // rel_more opens the government tab, which is fragment 1.
        main.findViewById(R.id.rel_more).performClick();
        idle();
        GovernAffairFragment govern = (GovernAffairFragment) main.fragments.get(1);
        await(() -> govern.governList.size() == 10);
        assertEquals("建议7", text(row(govern.rv, 0), R.id.govern_list_title));

        // Scrolling to the last row first means the upward pull happens at the end of the list.
        govern.rv.scrollToPosition(9);
        laidOut(govern.rv);
        pull(govern.springview, false);
        settle();
        // Load more appends the next page to reach 12 rows, and the downward pull then replaces
        // them with the first page of 10.
        await(() -> govern.governList.size() == 12);
        pull(govern.springview, true);
        settle();
        await(() -> govern.governList.size() == 10);

        row(govern.rv, 0).performClick();
        Intent page = nextStarted();
        // Only the URL prefix is fixed, because the question's id is not known to the test.
        assertTrue(page.getStringExtra("URL").startsWith("http://127.0.0.1:8089/page/govern/g"));
    }

    @Test
    public void speechTabOpensOneMatchListsSeveralAndSaysWhenNoneIsFound() throws Exception {
        startMain();
        main.findViewById(R.id.rel_speech).performClick();
        idle();
        SpeechFragment speech = (SpeechFragment) main.fragments.get(2);
        // Waits for the speech grid's five entries before speaking.
        await(() -> speech.speechGrid.getAdapter().getCount() == 5);

        // 公交 matches one app, so its page starts directly without a popup.
        say(speech, "公交");
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("http://127.0.0.1:8089/page/app/a03", nextStarted().getStringExtra("URL"));

        say(speech, "缴纳");
        // 缴纳 matches two apps, so a popup lists them instead of starting anything.
        await(() -> shadowOf(app).getLatestPopupWindow() != null && shadowOf(app).getLatestPopupWindow().isShowing());
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        ListView names = popup.getContentView().findViewById(R.id.speech_key_list);
        assertEquals(2, names.getAdapter().getCount());
        // The order of the two names is not assumed, so the index of 水费缴纳 is looked up first.
        int water = "水费缴纳".equals(names.getAdapter().getItem(0)) ? 0 : 1;
        names.performItemClick(null, water, water);
        // Picking it starts LoginActivity because no one is signed in.
        assertEquals("com.torritro.mobile.hft.ui.activity.LoginActivity", nextStarted().getComponent().getClassName());

        say(speech, "火星");
        // 火星 matches nothing: the not-found layout shows the word in quotes, and the result list
        // is hidden.
        await(() -> speech.speechL.getVisibility() == View.VISIBLE);
        assertEquals("“火星”", speech.resultWord.getText().toString());
        assertEquals(View.GONE, speech.speechLl.getVisibility());
    }

    private static void say(SpeechFragment speech, String words) {
        // Sets the words for this press before the touch: a down, then an up 500 ms later on the
        // voice icon, with idle running what follows on the main thread.
        System.setProperty("baidu.speech.heard", words);
        long t = SystemClock.uptimeMillis();
        speech.ivVoice1.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        speech.ivVoice1.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 5, 5, 0));
        idle();
    }

    @Test
    public void newsTabShowsCategoriesChipsPagesAndOpensANewsPage() throws Exception {
        startMain();
        main.findViewById(R.id.rel_zx).performClick();
        idle();
        NewsFragment news = (NewsFragment) main.fragments.get(3);
        // Four category tabs are expected, with 生活 at index 3.
        await(() -> news.tab.getTabCount() == 4);
        assertEquals("生活", news.tab.getTabAt(3).getText().toString());

        news.viewpager.setCurrentItem(3);
        idle();
        assertEquals(4, news.rv.getAdapter().getItemCount());
        // The 生活 page shows four chips with 更多 at index 3; clicking it expands to six with 收起
        // last, and clicking that collapses back to four.
        row(news.rv, 3).performClick();
        assertEquals(6, news.rv.getAdapter().getItemCount());
        assertEquals("收起", text(row(news.rv, 5), R.id.child_name));
        row(news.rv, 5).performClick();
        assertEquals("更多", text(row(news.rv, 3), R.id.child_name));

        // The pager adapter's fourth fragment is the news list behind the 生活 tab.
        NewsListFragment life = news.pagerAdapter.getFragments().get(3);
        await(() -> life.newsList.size() == 10);
        life.rv.scrollToPosition(9);
        laidOut(life.rv);
        pull(life.springview, false);
        settle();
        // Load more brings only one item, so the list ends at 11, and the refresh then resets it
        // to the first ten.
        await(() -> life.newsList.size() == 11);
        pull(life.springview, true);
        settle();
        await(() -> life.newsList.size() == 10);

        // Chip 2 narrows the list to three items; a refresh afterwards keeps that filter, since
        // the same first title comes back.
        row(news.rv, 2).performClick();
        idle();
        await(() -> life.newsList.size() == 3);
        assertEquals("社区医院开设周末门诊", life.newsList.get(0).getTitle());
        pull(life.springview, true);
        settle();
        await(() -> life.newsList.size() == 3);
        assertEquals("社区医院开设周末门诊", life.newsList.get(0).getTitle());
        pause();
        row(life.rv, 0).performClick();
        // The news intent carries both the item's title and its page URL.
        Intent page = nextStarted();
        assertEquals("社区医院开设周末门诊", page.getStringExtra("newsTitle"));
        assertEquals("http://127.0.0.1:8089/page/news/n504", page.getStringExtra("URL"));
    }

    @Test
    public void mineTabShowsTheSignInStateChecksTheTicketAndLogsOut() throws Exception {
        startMain();
        MineFragment mine = (MineFragment) main.fragments.get(4);
        main.findViewById(R.id.rel_mine).performClick();
        idle();
        // Signed out, the tab shows 请登录 and hides the exit button, and tapping the account area
        // starts LoginActivity.
        assertEquals("请登录", mine.mineUserName.getText().toString());
        assertEquals(View.GONE, mine.exitBtnMine.getVisibility());
        mine.layoutAccount.performClick();
        assertEquals("com.torritro.mobile.hft.ui.activity.LoginActivity", nextStarted().getComponent().getClassName());

        signIn("token-person-1001");
        // The pause and resume, then the switch away and back, give the tab its chance to reload
        // the newly saved user before the checks.
        controller.pause().resume();
        main.findViewById(R.id.rel_service).performClick();
        idle();
        main.findViewById(R.id.rel_mine).performClick();
        idle();
        assertEquals("张三", mine.mineUserName.getText().toString());
        assertEquals("中级认证", mine.mineUserGrade.getText().toString());
        assertTrue(mine.mineUserIcon.getDrawable() != null);

        // Once the exit tap is confirmed, the saved user id is null and the name falls back to
        // 请登录.
        mine.exitBtnMine.performClick();
        com.vondear.rxui.view.dialog.m confirm = (com.vondear.rxui.view.dialog.m) ShadowDialog.getLatestDialog();
        confirm.b().performClick();
        assertNull(UserInfo.getUserInfo().getUserId());
        assertEquals("请登录", mine.mineUserName.getText().toString());

        signIn("token-person-1001");
        String first = UserInfo.getUserInfo().getTicket();
        // A second login with the same token from another device means that coming back to the tab
        // ends with no signed-in user, which await checks.
        ApiClient.createMainApi().login("token-person-1001", "other", "other").blockingFirst();
        main.findViewById(R.id.rel_service).performClick();
        idle();
        main.findViewById(R.id.rel_mine).performClick();
        await(() -> UserInfo.getUserInfo().getUserId() == null);
        assertEquals("请登录", mine.mineUserName.getText().toString());
        assertTrue(first != null);
    }

    @Test
    public void mineTabAvatarWithoutACameraPhotoDoesNothingAndARejectedSaveClosesTheProgress() throws Exception {
        signIn("token-person-1001");
        UserInfo gone = UserInfo.getUserInfo();
        gone.setUserId("u-gone"); // an account the server no longer has
        UserInfo.save(gone);
        startMain();
        MineFragment mine = (MineFragment) main.fragments.get(4);
        main.findViewById(R.id.rel_mine).performClick();
        idle();
        // With no camera photo recorded, this first result call must pass without opening anything
        // or throwing.
        RxPhotoTool.imageUriFromCamera = null;
        mine.onActivityResult(5001, Activity.RESULT_OK, null);

        // A real 400 by 300 JPEG in the cache dir gives the picked-image result a readable file.
        File picture = new File(app.getCacheDir(), "picked.jpg");
        try (OutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Keeping the dialog shown before lets the wait tell the new progress dialog apart from
        // any earlier one.
        Dialog before = ShadowDialog.getLatestDialog();
        mine.onActivityResult(5002, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Passes once a new dialog has appeared and is no longer showing, that is, after the save
        // for u-gone was refused and the progress was closed.
        await(() -> ShadowDialog.getLatestDialog() != before && !ShadowDialog.getLatestDialog().isShowing());
    }
}
