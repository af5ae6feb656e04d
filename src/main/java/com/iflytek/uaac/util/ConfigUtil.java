/*
 * Holds reassignable static request parameters and the folder names that FileUtil builds storage
 * paths from.
 */
package com.iflytek.uaac.util;

public class ConfigUtil {
	public static String APP_CODE = "YOUR_APP_CODE";
	public static String VERSION = "1.0";
	public static String AUTH_CODE = "YOUR_AUTH_CODE";
	/**
	 * Set once when the class loads, so it keeps that moment rather than the time of each use.
	 */
	public static String TIME_STAMP = TimeUtil.getCurrentTimestamp();
	public static String REQTYPE = "2";
	public static String USERTYPE = "2";
	public static String ACTTYPE ="0";
	public static String ROOT_FILE = "Example_CLOUD";
	public static String FILE_IMG = "img";
}
