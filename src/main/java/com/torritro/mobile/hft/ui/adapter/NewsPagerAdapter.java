/*
 * Provides one page per Category, titled with the category name, each backed by a newly built
 * NewsListFragment. Every fragment that gets created is also appended to fragments, which
 * getFragments exposes to the caller.
 */
package com.torritro.mobile.hft.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.torritro.mobile.hft.data.entity.Category;
import com.torritro.mobile.hft.ui.fragment.NewsListFragment;

import java.util.ArrayList;
import java.util.List;

public class NewsPagerAdapter extends FragmentPagerAdapter {

    private List<Category> categories;
    private List<NewsListFragment> fragments = new ArrayList<>();

    @Override
    public Fragment getItem(int position) {
        return createFragment(position);
    }
    public NewsPagerAdapter(FragmentManager fm, List<Category> categories) {
        super(fm);
        this.categories=categories;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position).getName();
    }
    public NewsListFragment createFragment(int position){
        NewsListFragment newsListFragment = NewsListFragment.newInstance(categories.get(position));
        // FragmentPagerAdapter calls getItem only when it has no fragment attached for that
        // position, so this list holds every fragment created, in creation order. It can grow past
        // the page count and its indexes need not match page positions.
        fragments.add(newsListFragment);
        return newsListFragment;
    }

    @Override
    public int getCount() {
        return categories.size();
    }
    public List<NewsListFragment> getFragments() {
        return fragments;
    }
}
