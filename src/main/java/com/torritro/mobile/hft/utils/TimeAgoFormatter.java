/*
 * Turns the gap between two "yyyy-MM-dd HH:mm:ss" timestamps into a relative Chinese label, or
 * returns null if either string fails to parse.
 */
package com.torritro.mobile.hft.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class TimeAgoFormatter {
    public static String formatTime(String beforeTime,String nowTime){

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {

            // The difference is absolute, so the argument order does not matter.
            long between=(Math.abs(formatter.parse(beforeTime).getTime()-formatter.parse(nowTime).getTime()));

            long day=between/1000/60/60/24;

            // Under a day gives minutes or hours, so 90 minutes (5,400,000 ms) yields hour 1 and
            // "1小时前". From 24 to 71 hours gives whole days, so 50 hours yields 2.
            if(day<1){
                long hour=between/1000/3600;
                if(hour<=0){
                    long mins=between/1000/60;
                    return mins+"分钟前";
                }else {
                    return between/1000/60/60+"小时前";
                }

            }else if(between/1000/3600<72){
                return between/1000/3600/24+"天前";

            }else {
                // From 72 hours on, returns the date part of nowTime with slashes.
                return nowTime.split(" ")[0].replace("-","/");
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }
}
