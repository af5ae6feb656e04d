/*
 * Drives the news screens: each load method shows or skips the progress bar, requests categories
 * or a page of news through apiStores, parses the JSON payload with fastjson, and reports the
 * result to NewsView. Page responses share one shape, a list and a count under
 * appNewsInfoEntityList plus a systime string, and the page count is rounded up from count and
 * pageSize. Three-item pages from loadNewsPage are also written to the home news cache, while
 * loadCachedHomeNews hands its work to NewsCacheSource and NewsCacheConsumer instead of apiStores.
 */
package com.torritro.mobile.hft.presenter;

import android.os.Handler;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torritro.mobile.hft.data.entity.BaseModel;
import com.torritro.mobile.hft.data.entity.Category;
import com.torritro.mobile.hft.data.entity.News;
import com.torritro.mobile.hft.ui.view.NewsView;
import com.torritro.mobile.hft.utils.SerializableUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class NewsPresenter extends BasePresenter<NewsView> {

    public NewsPresenter(NewsView mvpView) {
        attachView(mvpView);
    }

    /**
     * Parses data.newsCategoryList into a flat Category list; the progress bar is closed before
     * the view is called.
     */
    public void loadNewsCategories() {
        mvpView.get().showProgressBar();
        addSubscription(apiStores.getNewsCategroy(),
                o -> {
                    mvpView.get().closeProgressBar();
                    BaseModel basemodel = (BaseModel) o;
                    mvpView.get().getCategorySuccess(
                            JSONArray.parseArray(((JSONObject) basemodel.getData()).getJSONArray("newsCategoryList").toJSONString(), Category.class));
                });
    }

    /**
     * Loads one page without touching the progress bar, so the caller owns any loading indicator.
     */
    public void loadNewsPage(String newsId, int pageNo, int pageSize, String isFirst) {
        addSubscription(apiStores.getNewsCategoryAllNews(newsId, pageNo, pageSize, isFirst),
                o -> {
                    BaseModel basemodel = (BaseModel) o;
                    List<News> newslists = new ArrayList<News>();
                    // A missing list leaves newslists empty, but count must still be present since
                    // it is unboxed.
                    if (((JSONObject) basemodel.getData()).getJSONObject("appNewsInfoEntityList").getJSONArray("list") != null) {
                        newslists = JSONArray.parseArray(((JSONObject) basemodel.getData()).getJSONObject("appNewsInfoEntityList").getJSONArray("list").toJSONString(), News.class);
                    }
                    // Example: count 7 and pageSize 3 give (7 + 2) / 3 = 3 pages.
                    int pageCount = (((JSONObject) basemodel.getData()).getJSONObject("appNewsInfoEntityList").getInteger("count") + pageSize - 1) / pageSize;
                    // Only requests with pageSize 3 are cached; the page is wrapped as the single
                    // element of an outer list before SerializableUtils.setAppHomeNewsCache stores
                    // it.
                    if (pageSize == 3) {
                        ArrayList<List<News>> home_news = new ArrayList<>();
                        home_news.add(newslists);
                        SerializableUtils.setAppHomeNewsCache(home_news);
                    }

                    String systemTime = ((JSONObject) basemodel.getData()).getString("systime");
                    mvpView.get().getNewsSuccess(newslists, pageCount, systemTime);
                });

    }

    /**
     * Same request and parsing as loadNewsPage, but with the progress bar shown and no caching.
     */
    public void loadNewsPageDelayed(String newsId, int pageNo, int pageSize, String isFirst) {
        mvpView.get().showProgressBar();

        addSubscription(apiStores.getNewsCategoryAllNews(newsId, pageNo, pageSize, isFirst),
                o -> {
                    // new Handler() binds to the looper of the thread running this callback, so
                    // that thread needs one; the task calls closeProgressBar a second time 500 ms
                    // later, after the immediate close below.
                    final Handler handler = new Handler();
                    handler.postDelayed(new HideProgressTask(this), 500);
                    mvpView.get().closeProgressBar();
                    BaseModel basemodel = (BaseModel) o;
                    List<News> newslists = new ArrayList<News>();
                    if (((JSONObject) basemodel.getData()).getJSONObject("appNewsInfoEntityList").getJSONArray("list") != null) {
                        newslists = JSONArray.parseArray(((JSONObject) basemodel.getData()).getJSONObject("appNewsInfoEntityList").getJSONArray("list").toJSONString(), News.class);
                    }
                    int totalCount = ((JSONObject) basemodel.getData()).getJSONObject("appNewsInfoEntityList").getInteger("count");
                    String systemTime = ((JSONObject) basemodel.getData()).getString("systime");
                    int pageCount = (totalCount + pageSize - 1) / pageSize;

                    mvpView.get().getNewsSuccess(newslists, pageCount, systemTime);
                });
    }

    /**
     * The cache is read off the main thread and handed to NewsCacheConsumer on the main thread.
     */
    public void loadCachedHomeNews() {
        Observable.create(new NewsCacheSource(this)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NewsCacheConsumer(this));

    }

    /**
     * Builds a two-level category tree: data is a JSONArray whose elements each hold a
     * parentEntity and a childList.
     */
    public void loadCategoryTree() {
        mvpView.get().showProgressBar();
        addSubscription(apiStores.newNewsCategroy(),
                o -> {
                    mvpView.get().closeProgressBar();
                    JSONArray ja = (JSONArray) ((BaseModel) o).getData();
                    List<Category> allCategory = new ArrayList<Category>();
                    for (int i = 0; i < ja.size(); i++) {
                        Category model = JSONObject.parseObject(ja.getJSONObject(i).getJSONObject("parentEntity").toJSONString(), Category.class);
                        JSONArray ja_child = ja.getJSONObject(i).getJSONArray("childList");
                        List<Category> newCategory = new ArrayList<>();
                        List<Category> infos = new ArrayList<Category>();
                        // childList must be present. When it has children, a synthetic category
                        // named 全部 with only its name set is placed first, so two children yield
                        // three entries; otherwise the parent gets an empty child list.
                        if (ja_child.size() > 0) {
                            Category cate = new Category();
                            cate.setName("全部");
                            newCategory.add(cate);
                            newCategory.addAll(JSONArray.parseArray(ja_child.toJSONString(), Category.class));
                            model.setChildCategotyList(newCategory);
                        } else {
                            model.setChildCategotyList(infos);
                        }
                        allCategory.add(model);
                    }
                    mvpView.get().getCategorySuccess(allCategory);
                });
    }

    /**
     * Loads one page of news under a parent category, parsed like loadNewsPage but with the
     * progress bar and without caching.
     */
    public void loadNewsByParent(String categoryId, int pageNo, int pageSize, String isFirst) {
        mvpView.get().showProgressBar();
        addSubscription(apiStores.getNewsByParentId(categoryId, pageNo, pageSize, isFirst),
                o -> {
                    mvpView.get().closeProgressBar();
                    BaseModel basemodel = (BaseModel) o;
                    List<News> newslists = new ArrayList<News>();
                    if (((JSONObject) basemodel.getData()).getJSONObject("appNewsInfoEntityList").getJSONArray("list") != null) {
                        newslists = JSONArray.parseArray(((JSONObject) basemodel.getData()).getJSONObject("appNewsInfoEntityList").getJSONArray("list").toJSONString(), News.class);
                    }
                    int pageCount = (((JSONObject) basemodel.getData()).getJSONObject("appNewsInfoEntityList").getInteger("count") + pageSize - 1) / pageSize;
                    String systemTime = ((JSONObject) basemodel.getData()).getString("systime");
                    mvpView.get().getNewsSuccess(newslists, pageCount, systemTime);
                });

    }
}
