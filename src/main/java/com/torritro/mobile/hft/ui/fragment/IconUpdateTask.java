/*
 * Applies a new user icon. Glide loads iconUrl into the fragment's mineUserIcon view using the
 * app's shared request options, and GreenDaoManager saves the URL for userId.
 */
package com.torritro.mobile.hft.ui.fragment;

import com.bumptech.glide.Glide;
import com.torritro.mobile.hft.application.HApplication;
import com.torritro.mobile.hft.db.GreenDaoManager;

class IconUpdateTask implements Runnable{
    final MineFragment fragment;
    final String iconUrl;
    final String userId;

    IconUpdateTask(MineFragment fragment,String iconUrl,String userId){
        this.fragment = fragment;
        this.iconUrl = iconUrl;
        this.userId = userId;
    }

    @Override
    public void run() {
        Glide.with(fragment.getActivity()).load(iconUrl)
                .apply(HApplication.getRequestOptions())
                .into(fragment.mineUserIcon);
        //将图片Url保存到数据库
        GreenDaoManager.getInstance(fragment.getActivity()).modifyIconUrl(userId,iconUrl);
        // Runs last, so the progress bar stays up until the database call has returned.
        fragment.closeProgressBar();
    }
}
