package com.torritro.mobile.hft.presenter;

import static com.torritro.mobile.hft.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.torritro.mobile.hft.TestBackend;
import com.torritro.mobile.hft.data.entity.AppInfo;
import com.torritro.mobile.hft.data.entity.Category;
import com.torritro.mobile.hft.data.entity.News;
import com.torritro.mobile.hft.data.entity.Service;
import com.torritro.mobile.hft.utils.SerializableUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class PresenterTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TestBackend.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void homeShowsBannersServicesAndHeadlinesThenTheCachedCopyOffline() throws Exception {
        new File(SerializableUtils.appHomeCachefile).delete();
        RecordingView view = new RecordingView();
        HomePresenter presenter = new HomePresenter(view);
        presenter.loadCachedHome();
        await(() -> view.dialog);

        presenter.loadBanners();
        presenter.loadHomeData();
        await(() -> view.banners != null && view.services != null);
        assertEquals(2, view.banners.size());
        assertEquals("社保查询", view.services.get(0).getSecondList().get(0).getAppInfo().getAppName());
        assertEquals("社保医疗", view.services.get(1).getTitle());
        assertEquals("社保查询", view.services.get(1).getSecondList().get(0).getAppInfo().getAppName());
        assertEquals(4, view.news.size());
        assertEquals("市政务服务中心延长周末办事时间", view.news.get(0).getTitle());

        await(() -> SerializableUtils.getAppHomeCache() != null);
        presenter.loadCachedHome();
        await(() -> view.cache != null);
        assertEquals(3, view.cache.size());
        assertEquals("生活缴费", ((List<Service>) view.cache.get(1)).get(3).getTitle());
        assertEquals(4, ((List<News>) view.cache.get(2)).size());
        assertTrue(view.error == null);
    }

    @Test
    public void newsCategoriesTreeAndPages() throws Exception {
        RecordingView view = new RecordingView();
        NewsPresenter presenter = new NewsPresenter(view);
        presenter.loadNewsCategories();
        await(() -> view.categories != null);
        assertEquals("[头条, 要闻, 政策, 生活]", names(view.categories));

        view.categories = null;
        presenter.loadCategoryTree();
        await(() -> view.categories != null);
        assertEquals("[全部, 市级政策, 通知公告]", names(view.categories.get(2).getChildCategotyList()));
        assertTrue(view.categories.get(0).getChildCategotyList().isEmpty());

        presenter.loadNewsPage("800f0eda6ece4198850d15671e518feb", 2, 3, null);
        await(() -> view.news != null);
        assertEquals(2, view.pageCount);
        assertEquals("市民卡新增扫码乘车功能", view.news.get(0).getTitle());

        view.news = null;
        presenter.loadNewsByParent("c-policy", 1, 10, null);
        await(() -> view.news != null);
        assertEquals(3, view.news.size());
        assertEquals(1, view.pageCount);
    }

    @Test
    public void governmentQuestionsAllAndMine() throws Exception {
        RecordingView view = new RecordingView();
        GovernPresenter presenter = new GovernPresenter(view);
        presenter.loadGovernList("", "", 2, 3, "");
        await(() -> view.governInfos != null);
        assertEquals(2, view.pageCount);
        assertEquals("失业金申领条件", view.governInfos.get(0).getTitle());

        presenter.loadGovernList("", "", 1, 10, "u1001");
        await(() -> view.governInfos.size() == 2);
        assertEquals("0", view.governInfos.get(1).getStatus());
    }

    @Test
    public void keywordSearchAndHotWords() throws Exception {
        RecordingView view = new RecordingView();
        SearchPresenter2 presenter = new SearchPresenter2(view);
        presenter.searchApps("0", "费");
        await(() -> view.seconds != null);
        assertEquals(3, view.seconds.size());

        presenter.searchApps("0", "火星");
        await(() -> view.message != null);
        assertEquals("没有找到相关服务", view.message);

        presenter.loadTipKeywords();
        await(() -> view.tags != null);
        assertEquals(Arrays.asList("社保", "公积金", "公交", "挂号", "缴费"), view.tags);

        RecordingView voice = new RecordingView();
        new SearchPresenter(voice).searchApps("挂号");
        await(() -> voice.apps != null);
        assertEquals("apk", voice.apps.get("医院挂号").getAppType());
    }

    @Test
    public void savedServicesComeBackAsTheUsersGroup() throws Exception {
        RecordingView view = new RecordingView();
        ServicePresenter presenter = new ServicePresenter(view);
        presenter.saveServices("u1001", "[\"a05\",\"a07\"]");
        await(() -> view.message != null);
        assertEquals("编辑成功", view.message);

        presenter.loadServices("u1001");
        await(() -> view.services != null);
        assertEquals("系统推荐", view.services.get(0).getTitle());
        assertEquals("我的服务", view.services.get(1).getTitle());
        List<Service.Second> mine = view.services.get(1).getSecondList();
        assertEquals("水费缴纳", mine.get(0).getAppInfo().getAppName());
        assertEquals("医院挂号", mine.get(1).getAppInfo().getAppName());
        assertEquals("1", view.services.get(2).getSecondList().get(2).getAppInfo().getIsHot());
    }

    @Test
    public void aServerErrorReachesTheViewsError() throws Exception {
        RecordingView view = new RecordingView();
        new ServicePresenter(view).saveServices("u1001", "not a list");
        await(() -> view.error != null);
        assertTrue(view.error, view.error.contains("500"));
    }

    @Test
    public void visitsAreRecordedWithDeviceUserAndApp() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        new VisitPresenter().recordVisitWithApp(RuntimeEnvironment.getApplication(), "u1001", "a03");
        await(() -> !backend.getVisits().isEmpty());
        Map<String, String> visit = backend.getVisits().get(0);
        assertEquals("u1001", visit.get("userId"));
        assertEquals("a03", visit.get("appId"));
        assertEquals("device-1", visit.get("deviceId"));
    }

    private static String names(List<Category> categories) {
        StringBuilder names = new StringBuilder();
        for (Category category : categories) {
            names.append(names.length() == 0 ? "" : ", ").append(category.getName());
        }
        return "[" + names + "]";
    }
}
