/*
 * Shows a toast on the given activity: show uses the short duration and showError uses the long
 * one.
 */
package com.ixletra.api.toast;

import android.app.Activity;
import android.widget.Toast;

public class Toaster {

	public static void show(Activity activity, String text) {
		Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
	}

	public static void showError(Activity activity, String text) {
		Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
	}
}
