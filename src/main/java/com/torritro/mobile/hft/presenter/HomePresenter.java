/*
 * Loads home-screen content for a HomeView, either from the local cache or from three server
 * requests. loadCachedHome reads the cache off the main thread. loadHomeData zips the banner,
 * service and news responses into one three-element list, stores it as the cache that
 * loadCachedHome later reads, and shows the services and news. loadBanners fetches banners alone.
 */
package com.torritro.mobile.hft.presenter;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSONArray;
import com.torritro.mobile.hft.data.entity.BannerInfo;
import com.torritro.mobile.hft.data.entity.BaseModel;
import com.torritro.mobile.hft.data.entity.News;
import com.torritro.mobile.hft.data.entity.Service;
import com.torritro.mobile.hft.data.entity.UserInfo;
import com.torritro.mobile.hft.data.session.ErrorHandler;
import com.torritro.mobile.hft.ui.view.HomeView;
import com.torritro.mobile.hft.utils.SerializableUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class HomePresenter extends BasePresenter<HomeView> {

    private int requestCode = 0x112;

    public HomePresenter(HomeView homeView) {

        attachView(homeView);
    }

    public void loadCachedHome() {

        Observable.create(new HomeCacheSource(this))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HomeDataConsumer(this));
    }

    public void loadBanners() {

        // Code 0 means success; any other code shows the server's description as an error.
        addSubscription(apiStores.getIndexBannerList(), o -> {

            BaseModel model = (BaseModel) o;
            if (model.getCode() == 0) {

                // The parsed banners are wrapped in a one-element list and read back at index 0,
                // so showBanners receives the same list that was parsed.
                ArrayList<List<BannerInfo>> list = new ArrayList<>();
                JSONObject data = (JSONObject) model.getData();
                List<BannerInfo> bannerInfos = JSONArray.parseArray(data.getJSONArray("indexImgList").toJSONString(), BannerInfo.class);
                list.add(bannerInfos);
                mvpView.get().showBanners(list.get(0));

            } else {

                getView().error(model.getDesc());
            }
        });
    }

    public void loadHomeData() {

        mvpView.get().showProgressBar();
        // zip emits once it has one response from each request. If any request errors, the whole
        // call fails and ends in ErrorHandler.handle.
        Observable.zip(apiStores.getIndexBannerList(), apiStores.getIndexServiceAll(UserInfo.getUserInfo().getUserId(),"apk"), apiStores.getNewsCategoryAllNews("f8f697fb1d214634bb483662de2077ec",1,4,UserInfo.getUserInfo().getUserId())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()),
                (baseModel, baseModel1, baseModel2) -> {

                    // Position is meaningful: index 0 holds banners, 1 services, 2 news. The
                    // cached copy keeps this order.
                    ArrayList<Object> dataList = new ArrayList<>();

                    // 轮播图
                    List<BannerInfo> bannerInfos = JSONArray.parseArray(((JSONObject) baseModel.getData()).getJSONArray("indexImgList").toJSONString(), BannerInfo.class);

                    dataList.add(bannerInfos);

                    // 服务列表
                    List<Service> services = new ArrayList<>();

                    // appList becomes the second-level list of a synthetic first Service. It is
                    // parsed when present and either empty or starting with an object; otherwise
                    // the list is null. An empty appList gives an empty list, not null.
                    List<Service.Second> secondList = ((JSONObject) baseModel1.getData()).getJSONArray("appList")!=null && (((JSONObject) baseModel1.getData()).getJSONArray("appList").isEmpty() || ((JSONObject) baseModel1.getData()).getJSONArray("appList").getJSONObject(0)!=null)  ? JSONArray.parseArray(((JSONObject) baseModel1.getData()).getJSONArray("appList").toString(), Service.Second.class):null;

                    Service notHot = new Service();

                    notHot.setSecondList(secondList);

                    services.add(notHot);


                    List<Service> hots = new ArrayList<>();

                    // indexList entries become top-level services after the synthetic one. When
                    // indexList is missing, empty, or starts with a non-object, hots stays the
                    // empty list.
                    hots = ((JSONObject) baseModel1.getData()).getJSONArray("indexList")!=null && !((JSONObject) baseModel1.getData()).getJSONArray("indexList").isEmpty() && ((JSONObject) baseModel1.getData()).getJSONArray("indexList").getJSONObject(0)!=null ? JSONArray.parseArray(((JSONObject) baseModel1.getData()).getJSONArray("indexList").toString(), Service.class):hots;



                    if(hots!=null)services.addAll(hots);

                    dataList.add(services);

                    // 新闻列表
                    List<News> newsCategory = new ArrayList<>();

                    // A missing list inside appNewsInfoEntityList leaves the news list empty. A
                    // missing appNewsInfoEntityList itself throws, and the error reaches the error
                    // handler.
                    newsCategory = ((JSONObject) baseModel2.getData()).getJSONObject("appNewsInfoEntityList").getJSONArray("list") != null  ? JSONArray.parseArray(((JSONObject) baseModel2.getData()).getJSONObject("appNewsInfoEntityList").getJSONArray("list").toJSONString(), News.class):newsCategory;

                    dataList.add(newsCategory);

                    return dataList;
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataList -> {

                    // The whole list, banners included, is cached before display, though only
                    // services and news are shown here.
                    SerializableUtils.setAppHomeCache(dataList);

                    mvpView.get().closeProgressBar();

                    mvpView.get().showServicesAndNews((ArrayList) dataList.get(1),(ArrayList) dataList.get(2));

                }, (Throwable throwable) -> ErrorHandler.handle(throwable, mvpView.get()));

    }

}
