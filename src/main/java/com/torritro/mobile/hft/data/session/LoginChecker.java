/*
 * Guards actions that need a signed-in user. The stored user's id decides, and when it is empty
 * the sign-in page is opened from the application context.
 */
package com.torritro.mobile.hft.data.session;

import android.content.Intent;
import android.text.TextUtils;

import com.torritro.mobile.hft.application.HApplication;
import com.torritro.mobile.hft.data.entity.UserInfo;
import com.torritro.mobile.hft.ui.activity.LoginActivity;

public class LoginChecker {

    /** True when a user is signed in; otherwise opens the sign-in page and returns false. */
    public static boolean ensureLoggedIn() {
        if (!TextUtils.isEmpty(UserInfo.getUserInfo().getUserId())) {
            return true;
        }
        Intent intent = new Intent(HApplication.getInstances(), LoginActivity.class);
        // The application context is not an Activity, and Android needs FLAG_ACTIVITY_NEW_TASK to
        // start an activity from such a context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        HApplication.getInstances().startActivity(intent);
        return false;
    }
}
