/*
 * Wraps the app's default SharedPreferences in one instance tied to the application context. It
 * offers typed getters and setters, a string-based switch check, and clear and reload operations.
 */
package com.fendaro.volunteerapp.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

/**
 * 描述: 应用设置的存储 (默认 SharedPreferences), 以及推送的停止与刷新
 */
public class PushManager {
    private static PushManager instance;
    private final Context context;
    private SharedPreferences preferences;

    private PushManager(Context context) {
        this.context = context.getApplicationContext();
        refresh();
    }

    public static synchronized PushManager from(Context context) {
        // Application contexts are compared by identity, so any Activity of the same app reuses
        // the instance.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new PushManager(context);
        }
        return instance;
    }

    public static PushManager getInstance(Context context) {
        return from(context);
    }

    public void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background.
        preferences.edit().putString(key, value).apply();
    }

    public void putValue(String key, String value) {
        putString(key, value);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public String getString(String key, String def) {
        return preferences.getString(key, def);
    }

    public int getInt(String key, int def) {
        return preferences.getInt(key, def);
    }

    /**
     * 开关以字符串保存, 非空即为开
     */
    public boolean getBoolean(String key, String def) {
        return !TextUtils.isEmpty(getString(key, def));
    }

    /**
     * 把未写入的修改同步写到磁盘
     */
    public void save() {
        // Commits an empty editor synchronously, so the call returns only after that commit's disk
        // write ends.
        preferences.edit().commit();
    }

    /**
     * 停止推送: 清空保存的开关和登录信息
     */
    public void stop() {
        // Removes every key in the default preferences, not only push settings, and commits
        // synchronously.
        preferences.edit().clear().commit();
    }

    /**
     * 重新读取存储
     */
    public void refresh() {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }
}
