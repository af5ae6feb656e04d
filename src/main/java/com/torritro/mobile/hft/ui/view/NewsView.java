package com.torritro.mobile.hft.ui.view;

import com.torritro.mobile.hft.data.entity.Category;
import com.torritro.mobile.hft.data.entity.News;

import java.util.ArrayList;
import java.util.List;

/**
 * Success also passes the page count and the server time. The cache load reports success and
 * failure separately.
 */
public interface NewsView extends BaseView {
    void getNewsSuccess(List<News> newsList,int pageCount,String systemTime);
    void getNewsCacheSuccess(ArrayList newsList);
    void getNewsCacheFailed();
    void getCategorySuccess(List<Category> categoryList);
}
