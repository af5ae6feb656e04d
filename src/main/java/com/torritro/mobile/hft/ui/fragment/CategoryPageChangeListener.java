/*
 * When the news pager settles on a page, rebuilds the fragment's child category lists from that
 * page's Category. It then restores the child selection stored for that page. childCategories
 * holds the full list, and visibleCategories holds the entries shown.
 */
package com.torritro.mobile.hft.ui.fragment;

import android.support.v4.view.ViewPager;

import com.torritro.mobile.hft.data.entity.Category;

import java.util.List;

class CategoryPageChangeListener implements ViewPager.OnPageChangeListener {

    final NewsFragment fragment;
    final List categories;

    CategoryPageChangeListener(NewsFragment fragment, List categories) {
        this.fragment = fragment;
        this.categories = categories;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


    }

    @Override
    public void onPageSelected(int position) {
        fragment.visibleCategories.clear();
        fragment.childCategories.clear();
        fragment.childCategories.addAll(((Category) categories.get(position)).getChildCategotyList());
        // With more than four children, one placeholder entry is inserted at index 3, another is
        // appended, and only the first four entries are shown; e.g. six children become eight
        // entries, and the three first children plus the index-3 placeholder are visible.
        if (fragment.childCategories.size() > 4) {
            fragment.childCategories.add(3, new Category("更多"));
            fragment.childCategories.add(new Category("收起"));
            fragment.visibleCategories.addAll(fragment.childCategories.subList(0, 4));
        } else {
            fragment.visibleCategories.addAll(fragment.childCategories);
        }

        // selectedPositions is read by page index, so it needs an entry for every page.
        fragment.childTypeAdapter.setSelectedPosition(fragment.selectedPositions.get(position));
        fragment.childTypeAdapter.notifyDataSetChanged();
    }
}
