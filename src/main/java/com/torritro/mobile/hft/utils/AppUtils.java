/*
 * Reads version names of installed packages and launches another installed app by package name.
 * When the package has no launcher activity, the launch falls back through a second query and then
 * to a guessed explicit component. Both methods use the Context only to reach its PackageManager
 * and to start activities.
 */
package com.torritro.mobile.hft.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.torritro.mobile.hft.data.entity.AppInfo;

import java.util.List;

public class AppUtils {

    /**
     * Returns null when the package is not installed or the lookup throws, because the exception
     * is swallowed and version keeps its initial null.
     */
    public static String getVersionName(Context context, String packageName) {
        PackageManager packMgr = context.getPackageManager();
        String version = null;
        try {
            version = packMgr.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES).versionName;
        } catch (Exception e) { }
        return version;
    }

    public static void launchApp(Context context, AppInfo app) {

        // --- 先看应用的包名，如果不存在，再找类名 ------------------------
        Intent intent = new Intent(Intent.ACTION_MAIN);
        // NEW_TASK lets a non-Activity context start the launch. CLEAR_TASK makes the target start
        // in a fresh task instead of resuming an old one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
        resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        resolveIntent.setPackage(app.getPackageName());
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> apps = pm.queryIntentActivities(resolveIntent, 0);

        String packageName;
        String className;
        if (apps.size() > 0) {
            // --- 包名存在，直接运行 ---------------------
            packageName = apps.get(0).activityInfo.packageName;
            // This replaces the flagged intent built above, so the launch flags only apply on the
            // fallback branch.
            intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        } else {

            // The second attempt treats the package name as an intent action, for apps whose entry
            // activity responds to that action rather than to the launcher category.
            Intent actionIntent = new Intent(app.getPackageName(), null);
            actionIntent.setPackage(app.getPackageName());
            apps = pm.queryIntentActivities(actionIntent, 0);

            if (apps.size() > 0) {
                packageName = apps.get(0).activityInfo.packageName;
                className = apps.get(0).activityInfo.name;
            } else {
                // --- 如果不存在，则取应用的包名作为类名尝试 ------
                packageName = app.getPackageName();
                // Last resort: package com.example.x gives component com.example.x/com.example.x,
                // which resolves only if an activity has exactly that class name.
                className = app.getPackageName();
            }

            intent.setComponent(new ComponentName(packageName, className));
        }

        // Both branches attach the package name and the app name as extras for the launched
        // activity to read.
        intent.putExtra("launchClass", app.getPackageName());
        intent.putExtra("title", app.getAppName());
        context.startActivity(intent);
    }
}
