/*
 * Shows a newly chosen avatar URL in the information screen's image view, saves that URL under the
 * given user id in the local database, then closes the progress bar.
 */
package com.torritro.mobile.hft.ui.activity;

import com.bumptech.glide.Glide;
import com.torritro.mobile.hft.application.HApplication;
import com.torritro.mobile.hft.db.GreenDaoManager;

class AvatarLoadRunnable implements Runnable {
    final InformationActivity activity;
    final String url;
    final String userId;

    AvatarLoadRunnable(InformationActivity informationactivity, String s, String s1) {
        activity = informationactivity;
        url = s;
        userId = s1;
    }

    @Override
    public void run() {
        // Touches views and calls Glide's into on an ImageView, so run() must execute on the main
        // thread.
        Glide.with(activity.getApplicationContext()).load(url).apply(HApplication.getRequestOptions())
                .into(activity.ivAvatar);
        GreenDaoManager.getInstance(activity).modifyIconUrl(userId, url);
        activity.closeProgressBar();

    }
}
