/*
 * Independent static helpers that read device and network state from Android system services, plus
 * one blocking HTTP lookup. The only shared value is publicIpUrl, which getPublicIpAddress reads
 * on every call, so changing it affects later lookups.
 */
package com.torritro.mobile.platform.ability.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URL;
import java.util.Collections;

/**
 * 设备信息工具
 */
public class DeviceInfoUtils {

    /**
     * 返回调用方公网 IP（纯文本）的服务地址：本机的后端（stubs/backend）
     */
    public static String publicIpUrl = "http://127.0.0.1:8089/ip";

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            // Looks up the package with no flags; a missing package throws, and that is reported
            // as false.
            return context.getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isPackageExists(Context context, String packageName) {
        // Gives the same answer as isPackageInstalled.
        return isPackageInstalled(context, packageName);
    }

    /**
     * 未安装的应用返回空的 PackageInfo
     */
    public static PackageInfo getPackageInfo(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The result is never null; for a missing package, fields such as versionName are null
            // and numeric fields are 0.
            return new PackageInfo();
        }
    }

    /**
     * WIFI / 2G / 3G / 4G / 5G / none
     */
    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network, or one that is not connected, reports "none".
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        // Any other connected network is classified by its mobile subtype. Unlisted subtypes such
        // as UMTS or HSPA, and subtype 0 from a non-mobile network, all reach the default and
        // report "3G".
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";
            default:
                return "3G";
        }
    }

    public static String getMacAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();
        // Returns null when Wi-Fi gives no connection info.
        return info == null ? null : info.getMacAddress();
    }

    public static int getScreenBrightness(Activity activity) {
        // Reads the system brightness setting, usually 0 to 255, and returns 0 when it is not set.
        return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0);
    }

    public static String getTotalMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        // totalMem is in bytes; Formatter turns it into a short human-readable size string.
        return Formatter.formatFileSize(context, info.totalMem);
    }

    /**
     * 联网查询公网 IP（阻塞，须在子线程调用），失败返回 null
     */
    public static String getPublicIpAddress() {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(publicIpUrl).openConnection();
            // Both timeouts are 5 seconds, so one call can block for roughly 10 seconds before
            // giving up.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"))) {
                String line = reader.readLine();
                // Only the first line of the reply is used, trimmed; an empty body gives null.
                return line == null ? null : line.trim();
            } finally {
                // The connection is disconnected whether reading succeeded or not.
                conn.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 本机第一个非回环 IPv4 地址
     */
    public static String getLocalIpAddress() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // A 4-byte raw address means IPv4. Interfaces and addresses are taken in
                    // system order, and the first match wins.
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
