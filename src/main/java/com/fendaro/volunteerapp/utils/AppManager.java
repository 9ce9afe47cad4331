/*
 * Keeps one static stack of open activities. addActivity pushes, finishActivity removes one
 * activity and finishes it, and AppExit finishes them all. The singleton holds no state of its
 * own, because the stack is static.
 */
package com.fendaro.volunteerapp.utils;

import android.app.Activity;
import android.content.Context;

import java.util.Stack;

/**
 * 描述: Activity 栈管理, 用于关闭页面和退出应用
 */
public class AppManager {
    /**
     * Static, so it is shared by every caller. It stays null until the first addActivity.
     */
    private static Stack<Activity> activityStack;
    private static AppManager instance;

    private AppManager() {
    }

    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        activityStack.add(activity);
    }

    /**
     * 关闭指定的 Activity, null 时什么也不做
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            if (activityStack != null) {
                // Removed first so a later AppExit won't finish it a second time.
                activityStack.remove(activity);
            }
            activity.finish();
        }
    }

    /**
     * Can return null if no activity was ever added.
     */
    public Stack<Activity> getStack() {
        return activityStack;
    }

    /**
     * 退出应用: 关闭所有 Activity
     */
    public void AppExit(Context context) {
        if (activityStack != null) {
            while (!activityStack.isEmpty()) {
                // Popped from the top, so the newest activity finishes first. The stack is empty
                // afterwards.
                activityStack.pop().finish();
            }
        }
    }
}
