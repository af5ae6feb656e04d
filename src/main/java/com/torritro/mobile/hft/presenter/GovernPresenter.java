/*
 * Fetches one page of government interaction entries and hands the parsed entries and the total
 * page count to GovernView, showing the progress bar before the request and closing it when the
 * response arrives.
 */
package com.torritro.mobile.hft.presenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torritro.mobile.hft.data.entity.BaseModel;
import com.torritro.mobile.hft.data.entity.GovernInfo;
import com.torritro.mobile.hft.ui.view.GovernView;

import java.util.ArrayList;
import java.util.List;

public class GovernPresenter extends BasePresenter<GovernView>{

    public GovernPresenter(GovernView mvpView) {
        attachView(mvpView);
    }
    
    public void loadGovernList(String type, String deptId, int page, int pageSize, String userId) {
        mvpView.get().showProgressBar();
        addSubscription(apiStores.getGovernListInfo(type, deptId, page, pageSize, userId),
                o -> {
                    mvpView.get().closeProgressBar();
                    BaseModel newModel = (BaseModel) o;
                    List<GovernInfo> lists = new ArrayList<GovernInfo>();
                    // The count field must be present, since it is unboxed to int.
                    int totalCount = ((JSONObject) newModel.getData()).getJSONObject("appGovInteractorEntityList").getInteger("count");
                    int pageCount = 0;
                    if (totalCount > 0) {
                        lists.addAll(JSONArray.parseArray(((JSONObject) newModel.getData()).getJSONObject("appGovInteractorEntityList").getJSONArray("list").toJSONString(), GovernInfo.class));
                        // Ceiling division: 25 entries with pageSize 10 give (25 + 9) / 10 = 3
                        // pages; a zero count parses no entries and leaves 0 pages.
                        pageCount = (totalCount + pageSize - 1) / pageSize;
                    }
                    mvpView.get().showGovernInfo(lists, pageCount);
                });
    }
}
