/*
 * Shows toasts through Toaster for an activity, resolving string resources first and skipping null
 * activities.
 */
package com.ixletra.api.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.ixletra.api.toast.Toaster;

public class ToastUtils {

	public static void showMessage(Activity activity, int id) {
		if (activity != null) {
			showText(activity, activity.getString(id));
		}
	}

	public static void showErrorMessage(Activity activity, Exception ex, int id) {
		if (activity != null) {
			String msg = null;
			// msg is still null here, so the shown text always comes from the id resource.
			if (TextUtils.isEmpty(msg)) {
				msg = activity.getString(id);
			}
			showText(activity, msg);
		}
	}

	public static void showText(Activity activity, String text) {
		Toaster.show(activity, text);
	}

	public static void showErrorText(Activity activity, String text) {
		Toaster.showError(activity, text);
	}

}
