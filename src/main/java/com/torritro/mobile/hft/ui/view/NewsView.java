package com.torritro.mobile.hft.ui.view;

import com.torritro.mobile.hft.data.entity.Category;
import com.torritro.mobile.hft.data.entity.News;

import java.util.ArrayList;
import java.util.List;

/**
 * Success also passes page and type. The cache load reports success and failure separately.
 */
public interface NewsView extends BaseView {
    void getNewsSuccess(List<News> newsList,int page,String type);
    void getNewsCacheSuccess(ArrayList newsList);
    void getNewsCacheFailed();
    void getCategorySuccess(List<Category> categoryList);
}
