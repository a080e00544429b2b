/*
 * Formats a string's length as uppercase hex, padded to at least two digits; a length of 300 gives
 * "12C".
 */
package com.evvavik.qianyanyunshi.android.utils;

public class StringUtils {

    /**
     * 字符串长度转为两位大写十六进制，如 8 → "08"，12 → "0C"
     */
    public static String StringLengthTo2ByteString(String str) {
        return String.format("%02X", str.length());
    }
}
