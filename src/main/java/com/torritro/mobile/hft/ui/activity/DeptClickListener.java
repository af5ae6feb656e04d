/*
 * Handles a department pick. It records and shows the name and closes the popup, then rebuilds the
 * category names and the name-to-id map from the matching deptTypes entry and redraws the category
 * list.
 */
package com.torritro.mobile.hft.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.torritro.mobile.hft.data.entity.DeptType;

class DeptClickListener implements View.OnClickListener{

    final DeptAdapter adapter;
    final int position;

    DeptClickListener(final DeptAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {
        adapter.consulting.deptName = adapter.consulting.deptNames.get(position);// 部门名称
        adapter.consulting.deptNameText.setText(adapter.consulting.deptName);
        adapter.consulting.popWindow.dismiss();
        // 部门不同下面的image label也会不同
        adapter.consulting.categoryNames.clear();
        adapter.consulting.categoryIds.clear();// key是分类名称 value是分类ID
        // deptTypes is indexed by the same position as deptNames, so both lists must stay in the
        // same order.
        for (DeptType.DeptCategoryBean deptCategoryBean : adapter.consulting.deptTypes.get(position).getDeptCategory()) {
            String name = deptCategoryBean.getName();
            String id = deptCategoryBean.getId();
            // Blank names are dropped from both collections; if two categories share a name, the
            // list keeps both but the map keeps the later id.
            if (!TextUtils.isEmpty(name)) {
                adapter.consulting.categoryNames.add(name);
                adapter.consulting.categoryIds.put(name, id);
            }
        }
        adapter.consulting.categoryAdapter.notifyDataSetChanged();
    }
}
