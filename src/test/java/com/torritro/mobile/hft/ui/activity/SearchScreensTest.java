package com.torritro.mobile.hft.ui.activity;

import static com.torritro.mobile.hft.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torritro.mobile.hft.TestBackend;
import com.torritro.mobile.hft.data.entity.NewInfomation;
import com.torritro.mobile.hft.net.ApiClient;
import com.torritro.mobile.hft.db.GreenDaoManager;
import com.ustc.sx.R;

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
import java.util.HashSet;
import java.util.List;

import backend.BackendServer;

/** The search screen and the result, news and bare web screens, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SearchScreensTest {

    /**
     * Shared by every test in the class: it is started once before them and stopped once after
     * them.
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

    /** The texts of view id in each laid-out row of list. */
    static List<String> rows(RecyclerView list, int id) {
        // Measures at an exact width of 1080 px with an unspecified height, so the list can grow
        // to hold every item, then lays it out at that measured height. Without this, only rows
        // that were already laid out, possibly none, would be children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<String> texts = new ArrayList<>();
        // Reads the children in view order, so the texts follow the on-screen row order. Every row
        // must contain a TextView with the given id, or the cast fails.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /**
     * Puts the keyword in the input and sends a full Enter press, key down then key up. Nothing
     * waits here, so callers await the outcome themselves.
     */
    static void search(SearchActivity activity, String keyword) {
        EditText input = activity.findViewById(R.id.et_input);
        input.setText(keyword);
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void searchListsMatchesKeepsHistoryAndOpensAResult() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView hot = activity.findViewById(R.id.rv_hot);
        // The hot words load asynchronously, so the test waits for all five before reading them in
        // order.
        await(() -> hot.getAdapter().getItemCount() == 5);
        assertEquals(Arrays.asList("社保", "公积金", "公交", "挂号", "缴费"), rows(hot, R.id.tv_hot));

        search(activity, "查询");
        await(() -> activity.popupWindow.isShowing());
        RecyclerView results = (RecyclerView) activity.popupWindow.getContentView();
        // Compared as sets, so only which three matches come back matters, not their order.
        assertEquals(new HashSet<>(Arrays.asList("社保查询", "公积金查询", "违章查询")), new HashSet<>(rows(results, R.id.tv)));
        ListView history = activity.findViewById(R.id.listView);
        // The keyword that was just searched becomes the first history item.
        assertEquals("查询", history.getAdapter().getItem(0));

        // a hot word is put in the box and searched
        hot.getChildAt(2).performClick();
        // Child 2 of the hot list is the third hot word, "公交"; tapping it fills the input with
        // that word and searches it.
        assertEquals("公交", ((EditText) activity.findViewById(R.id.et_input)).getText().toString());
        await(() -> results.getAdapter().getItemCount() == 1);
        // History is newest first: "公交" from the tap, then "查询" from the first search.
        assertEquals(Arrays.asList("公交", "查询"), GreenDaoManager.getInstance(activity).queryKeyWordList(10));

        // 公交到站 opens without sign-in, as a web page
        Thread.sleep(1100);
        // Lays the rows out again so that child 0 is the single result for "公交" when it is tapped.
        // The 1.1 s pause before it keeps this tap apart from the earlier one.
        rows(results, R.id.tv);
        results.getChildAt(0).performClick();
        assertFalse(activity.popupWindow.isShowing());
        // The next started Intent shows which screen the tap opened and which URL it passed.
        Intent app = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), app.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8089/page/app/a03", app.getStringExtra("URL"));

        // a history entry searches again; clearing empties list and store
        history.performItemClick(history.getAdapter().getView(1, null, history), 1, 1);
        await(() -> results.getAdapter().getItemCount() == 3);
        activity.findViewById(R.id.tv_clear_history).performClick();
        assertEquals(0, history.getAdapter().getCount());
        assertTrue(GreenDaoManager.getInstance(activity).queryKeyWordList(10).isEmpty());

        // the app whose name is not shown leaves a reused row blank, not with the previous app's name
        rows(results, R.id.tv);
        search(activity, "住房");
        await(() -> results.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList(""), rows(results, R.id.tv));

        // the soft keyboard's search key searches as well
        EditText input = activity.findViewById(R.id.et_input);
        input.setText("公交");
        // Sends the IME search action straight to the input instead of key events. await re-reads
        // the rows on each check until the list is exactly the one app.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> Arrays.asList("公交到站").equals(rows(results, R.id.tv)));
    }

    @Test
    public void emptyKeywordSearchesNothingAndNoMatchGivesThePrompt() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The keyword is only spaces. Idling the main looper runs anything the search posted, so
        // the popup is not checked too early.
        search(activity, "  ");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.popupWindow.isShowing());

        search(activity, "火星");
        // A search with no match ends in a toast; the test waits for any toast to appear, then
        // checks its text.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.popupWindow.isShowing());
        // A search that found nothing adds nothing to the history store.
        assertTrue(GreenDaoManager.getInstance(activity).queryKeyWordList(10).isEmpty());
    }

    @Test
    public void aGroupResultListsItsSubAppsAndOpensOne() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search(search, "便民");
        await(() -> search.popupWindow.isShowing());
        RecyclerView results = (RecyclerView) search.popupWindow.getContentView();
        // Lays out the rows so that child 0 exists to be tapped.
        rows(results, R.id.tv);
        Thread.sleep(1100);
        results.getChildAt(0).performClick();
        // The group result starts an Intent, which the test then uses to build the group screen as
        // if the system had launched it.
        Intent group = shadowOf(search).getNextStartedActivity();

        // AppResultActivity takes its title and its sub-app list from that Intent.
        AppResultActivity activity = Robolectric.buildActivity(AppResultActivity.class, group).setup().get();
        assertEquals("便民服务", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView apps = activity.findViewById(R.id.rv);
        assertEquals(Arrays.asList("公交到站", "水费缴纳", "天气预报"), rows(apps, R.id.tv_name));

        // 水费缴纳 needs a signed-in user: the sign-in page opens instead
        Thread.sleep(1100);
        apps.getChildAt(1).performClick();
        // The start of the sign-in screen is read from the application's shadow, not from the
        // result activity's shadow.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        Thread.sleep(1100);
        apps.getChildAt(2).performClick();
        Intent app = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), app.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8089/page/app/a10", app.getStringExtra("URL"));
    }

    @Test
    public void newResultListsPassedNewsAndOpensOne() throws Exception {
        // Fetches one page of a news category directly from the server, blocking until the first
        // response arrives, so the screen receives real server data.
        JSONObject page = (JSONObject) ApiClient.createMainApi().getNewsCategoryAllNews("c-policy-city", 1, 10, "")
                .blockingFirst().getData();
        // The articles arrive as a JSON string under appNewsInfoEntityList.list. They are parsed
        // into NewInfomation and copied into an ArrayList so they can travel in the Intent as the
        // "news" extra.
        ArrayList<NewInfomation> news = new ArrayList<>(JSON.parseArray(
                page.getJSONObject("appNewsInfoEntityList").getString("list"), NewInfomation.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewResultActivity.class).putExtra("news", news);
        NewResultActivity activity = Robolectric.buildActivity(NewResultActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv);
        assertEquals(Arrays.asList("关于进一步优化营商环境的若干意见", "人才住房补贴实施办法"), rows(list, R.id.tv_title));

        Thread.sleep(1100);
        // Child 1 is the second article; the URL extra checked below belongs to it.
        list.getChildAt(1).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8089/page/news/n303", opened.getStringExtra("URL"));
    }

    @Test
    public void newsShowsCategoriesAsTabs() throws Exception {
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tab);
        // The tabs come from categories that load asynchronously, so the test waits until all four
        // exist.
        await(() -> tabs.getTabCount() == 4);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            names.add(tabs.getTabAt(i).getText().toString());
        }
        assertEquals(Arrays.asList("头条", "要闻", "政策", "生活"), names);
    }

    @Test
    public void anotherWebviewLoadsItsUrlAndKeepsLinksInside() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnotherWebviewActivity.class)
                .putExtra("URL", "http://127.0.0.1:8089/page/app/a10");
        AnotherWebviewActivity activity = Robolectric.buildActivity(AnotherWebviewActivity.class, intent).setup().get();
        WebView web = activity.findViewById(R.id.webview);
        assertEquals("http://127.0.0.1:8089/page/app/a10", shadowOf(web).getLastLoadedUrl());
        // shouldOverrideUrlLoading returns true, so the link is handled by the app itself; the
        // next assertion shows it is loaded in the same WebView.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1:8089/page/app/a03"));
        assertEquals("http://127.0.0.1:8089/page/app/a03", shadowOf(web).getLastLoadedUrl());
    }
}
