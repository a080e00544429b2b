/*
 * Parses "yyyy-MM-dd HH:mm" text in the device's default time zone into epoch milliseconds; text
 * that does not parse throws ParseException.
 */
package com.evvavik.qianyanyunshi.android.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class TimeUtils {

    /**
     * "yyyy-MM-dd HH:mm" 转为毫秒时间戳
     */
    public static long DateToTimeStemp(String time) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time).getTime();
    }
}
