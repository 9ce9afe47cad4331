package com.ixletra.api.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A clickable settings row showing its title.
 */
public class BaseItem extends TextView {

	public BaseItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTitle(String title) {
		// The title is the row's only text, and setText replaces it.
		setText(title);
	}
}
