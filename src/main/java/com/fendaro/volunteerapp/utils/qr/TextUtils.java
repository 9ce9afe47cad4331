/*
 * Reads year, month and day integers from a date string at fixed character positions: year from
 * chars 0–3, month from 5–6 and day from 8–9, as in a yyyy-MM-dd layout.
 */
package com.fendaro.volunteerapp.utils.qr;

/**
 *
 * 用于时间设置的一些工具文件
 */
public class TextUtils {

    /**
     * 将年份（前4位）返回Integer
     */
    public static int getYearFromString(String timeString){
        // A string shorter than the needed index throws StringIndexOutOfBoundsException, and
        // non-digit characters throw NumberFormatException.
        return Integer.parseInt(new StringBuilder(timeString.substring(0,4)).toString());
    }

    /**
     * 将月份返回Integer
     */
    public static int getMonthFromString(String timeString){
        // Leading zeros parse fine: "03" returns 3.
        String monthString = new StringBuilder(timeString.substring(5,7)).toString();
        return Integer.parseInt(monthString);
    }

    /**
     * 将天数返回Integer
     */
    public static int getDayFromString(String timeString){
        String dayString = new StringBuilder(timeString.substring(8,10)).toString();
        return Integer.parseInt(dayString);
    }

}
