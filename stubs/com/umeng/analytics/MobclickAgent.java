/*
 * Stand-in for Umeng analytics' MobclickAgent (plain): the served jar's common SDK fails class
 * verification under Robolectric, and its statistics server cannot be had. The page calls the
 * activities make are accepted and nothing is sent.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
