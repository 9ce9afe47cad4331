/*
 * Mutable record for one item with a label, icon, name, path, count and size, plus checked and
 * selected flags. Only size and checked can be read back here, and size has no setter in this
 * class.
 */
package com.fendaro.volunteerapp.device;

import android.graphics.drawable.Drawable;

public class AppInfo {

	private String label;
	private Drawable icon;
	private String name;
	private boolean checked;
	private boolean selected;
	private String path;
	private int count;
	private long size;

	public long getSize() {
		return size;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
