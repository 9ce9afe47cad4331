/*
 * Exposes one app-wide debug flag, parsed from the fixed string "true", so it is true.
 */
package com.fendaro.volunteerapp;

/**
 * 描述:配置是否开启debug模式
 */
public final class AppFlags {
    public static final boolean debugEnabled =
            Boolean.parseBoolean("true");
}
