/*
 * Formats the current time as a 14-digit yyyyMMddHHmmss string in the default time zone, using a
 * fresh formatter on each call.
 */
package com.iflytek.uaac.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {
	public static String getCurrentTimestamp() {
		Date date = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		return sdf.format(date);
	}
}
