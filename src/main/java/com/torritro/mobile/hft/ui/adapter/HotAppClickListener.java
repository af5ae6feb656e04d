/*
 * In edit mode, toggles an app in and out of the personal customization group that ServiceAdapter
 * shares as adapter.selectedApps. A click first looks for another entry with the same app id
 * anywhere in adapter.dataList, then uses the AppInfo isHot flag ("0" not added, "1" added, "-1"
 * locked) to add, remove or refuse, capping the group at three apps. Each change ends with
 * notifyDataSetChanged on the outer adapter, which rebuilds every grid.
 */
package com.torritro.mobile.hft.ui.adapter;

import android.view.View;
import android.widget.Toast;

import com.torritro.mobile.hft.data.entity.AppInfo;
import com.torritro.mobile.hft.data.entity.Service;

import java.util.Iterator;

class HotAppClickListener implements OnItemClickListener {
    final ServiceAdapter adapter;
    final AppGridAdapter gridAdapter;

    HotAppClickListener(ServiceAdapter adapter, AppGridAdapter gridAdapter) {
        this.adapter = adapter;
        this.gridAdapter = gridAdapter;
    }

    @Override
    public void onItemClick(View view, final int onClickIndex) {
        AppInfo onClickApp = gridAdapter.getItem(onClickIndex).getAppInfo();

        //不可编辑的应用不允许客户端管理
        if ("-1".equals(onClickApp.getIsHot())) {
            return;
        }
        boolean find = false;//find   当被点击应用在热门应用和个人定制中同时存在时变成true
        Service.Second temp = null; //temp   当有相同应用时

        // The scan compares app ids but skips the clicked object itself; when several other
        // entries match, temp ends up as the last one.
        for (Service service : adapter.dataList) {
            for (Service.Second second : service.getSecondList()) {
                AppInfo appInfo = second.getAppInfo();
                if (onClickApp.getId().equals(appInfo.getId()) && gridAdapter.getItem(onClickIndex) != second) {
                    find = true;
                    temp = second;
                }
            }
        }
        if (find) {
            if ("0".equals(onClickApp.getIsHot())) {
                if (adapter.selectedApps != null) {
                    // The toast says that at most three apps can be added.
                    if (adapter.selectedApps.size() == 3) {
                        Toast.makeText(adapter.context, "最多添加三个应用", Toast.LENGTH_SHORT).show();
                    } else {
                        onClickApp.setIsHot("1");
                        adapter.selectedApps.add(gridAdapter.getItem(onClickIndex));
                        adapter.notifyDataSetChanged();
                    }
                }
            } else if ("1".equals(onClickApp.getIsHot())) {
                // If the clicked entry is itself in the group, it is removed by identity and the
                // matching copy elsewhere is reset to "0". Otherwise the click came from another
                // section, so that entry is marked "0" and each group entry with the same id is
                // removed.
                if (adapter.selectedApps.contains(gridAdapter.getItem(onClickIndex))) {
                    adapter.selectedApps.remove(gridAdapter.getItem(onClickIndex));
                    temp.getAppInfo().setIsHot("0");
                } else {
                    onClickApp.setIsHot("0");
                    // Removing through the iterator avoids a ConcurrentModificationException while
                    // walking selectedApps.
                    for (Iterator its = adapter.selectedApps.iterator(); its.hasNext(); ) {
                        AppInfo selectedInfo = ((Service.Second) its.next()).getAppInfo();
                        if (onClickApp.getId().equals(selectedInfo.getId())) {
                            its.remove();
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
        } else {
            if ("0".equals(onClickApp.getIsHot())) {

                if (adapter.selectedApps != null) {
                    if (adapter.selectedApps.size() == 3) {
                        Toast.makeText(adapter.context, "最多添加三个应用", Toast.LENGTH_SHORT).show();
                    } else {
                        onClickApp.setIsHot("1");
                        // A clone is appended to the service at index 1, so the clicked grid entry
                        // and the new entry are separate Second objects.
                        Service.Second second = (Service.Second) gridAdapter.getItem(onClickIndex).clone();
                        if (adapter.dataList.get(1).getSecondList() !=null)
                        adapter.dataList.get(1).getSecondList().add(second);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }
}
