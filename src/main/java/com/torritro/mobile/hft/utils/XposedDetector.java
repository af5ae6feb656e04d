/*
 * Reports whether the package de.robv.android.xposed.installer appears among the installed
 * packages the PackageManager lists.
 */
package com.torritro.mobile.hft.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class XposedDetector {

    public static boolean isXposedInstalled(Context context) {
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packages = packageManager.getInstalledPackages(0);
        List<String> installedPackages = new ArrayList<>();
        // A null list leaves the name list empty, so the check returns false.
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                installedPackages.add(packages.get(i).packageName);
            }
        }
        return installedPackages.contains("de.robv.android.xposed.installer");
    }
}
