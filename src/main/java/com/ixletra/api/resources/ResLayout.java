/*
 * Holds a single compile-time int constant, copied into each class that uses it.
 */
package com.ixletra.api.resources;

public final class ResLayout {
	public ResLayout() {
	}
	public static final int bdn_secqaa_issue = 2131492864;
}
