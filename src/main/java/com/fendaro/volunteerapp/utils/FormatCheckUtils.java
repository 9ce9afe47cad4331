/*
 * Checks strings against two precompiled patterns, and each check passes only when the whole
 * string matches.
 */
package com.fendaro.volunteerapp.utils;

import java.util.regex.Pattern;

/**
 * 描述: 邮箱、手机号格式校验
 */
public class FormatCheckUtils {
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    /**
     * Eleven digits: a 1, then a digit from 3 to 9, then nine more digits.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isEmail(String email) {
        // A null argument makes Pattern.matcher throw NullPointerException rather than return
        // false.
        return EMAIL.matcher(email).matches();
    }

    public static boolean mobileCheck(String mobile) {
        return MOBILE.matcher(mobile).matches();
    }
}
