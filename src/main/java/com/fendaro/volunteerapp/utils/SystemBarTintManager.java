/*
 * Puts a top-aligned view, as tall as the system status bar, into the activity's decor view. It
 * pads the content view down by the same height so the content starts below that view. The view
 * starts hidden; the two setters show or hide it and set its background.
 */
package com.fendaro.volunteerapp.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 描述: 在透明状态栏下面垫一个着色的 View
 */
public class SystemBarTintManager {
    private final View statusBarTintView;

    public SystemBarTintManager(Activity activity) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        int height = 0;
        // Looks up the platform dimension status_bar_height by name. If it is absent, height stays
        // 0, the view has no height and no padding is added.
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            height = activity.getResources().getDimensionPixelSize(resId);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        params.gravity = Gravity.TOP;
        statusBarTintView = new View(activity);
        statusBarTintView.setLayoutParams(params);
        statusBarTintView.setVisibility(View.GONE);
        decorView.addView(statusBarTintView);
        // Overwrites any existing padding on the content view, leaving the left, right and bottom
        // padding at 0.
        activity.findViewById(android.R.id.content).setPadding(0, height, 0, 0);
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setStatusBarTintResource(int res) {
        statusBarTintView.setBackgroundResource(res);
    }
}
