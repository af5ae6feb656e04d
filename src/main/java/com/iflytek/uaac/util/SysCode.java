/*
 * Collects shared constants: preference key names for gesture settings, gesture limits, request
 * method codes, a toast duration and date patterns.
 */
package com.iflytek.uaac.util;

/**
 * @ClassName: SysCode
 * @Description: 系统相关
 */
public class SysCode {

	/**
	 * These key names are not final, so any code can reassign them at run time.
	 */
	public static  String GESTURES_STATUS = "gestures_status";
	public static  String GESTURES_SETTING ="gestures_setting";
	public static  String GESTURES_OBJECTID = "gestures_objectid";
	public static  String GESTURES_DID = "gestures_did";


	public static final int GESTURES_MIN_LENGTH = 4;// 最小连接点
	public static final int GESTURES_MAX_ERROR_LENGTH = 5;// 最大重试次数
	public static final int REQUEST_GET = 0;// 网络请求
	public static final int REQUEST_POST = 1;
	public static final int REQUEST_PUT = 2;
	public static final int REQUEST_DELETE = 3;
	public static final int TOAST_TIME = 2000;// 提示界面显示时间
	/**
	 * The same pattern that TimeUtil.getCurrentTimestamp uses, giving a 14-digit string.
	 */
	public static final String DEAFULTFORMAT = "yyyyMMddHHmmss";// 日期默认格式
	public static final String DEAFULTFORMATDATE = "yyyyMMdd";// 日期默认格式
	public static final String WORK_SCHEDULE="yyyy-MM-dd HH:mm:ss.SSS";//假勤格式

	public static String DES = "DES";

	public static final String TASK_FORMAT = "yyyy年MM月";// 日期默认格式
	public static final String TASK_MONTH = "yyyyMM";// 日期默认格式

	public static final String VIDEO_FORMAT = ".mp4";

	/**
	 * FileUtil builds its paths from ConfigUtil.ROOT_FILE, not from this value.
	 */
	public static final String ROOT_FILE="Example_TYRZ";
}
