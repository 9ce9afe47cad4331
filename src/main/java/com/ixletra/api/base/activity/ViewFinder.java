/*
 * Finds views by id in the activity it was built with, by delegating to that activity's
 * findViewById.
 */
package com.ixletra.api.base.activity;

import android.app.Activity;
import android.view.View;

public class ViewFinder {
    private final Activity activity;

    public ViewFinder(Activity activity) {
        this.activity = activity;
    }

    public View findView(int id) {
        return activity.findViewById(id);
    }
}
