/*
 * Declares no fields or methods; its public constructor yields an instance that holds no state.
 */
package com.ixletra.api.resources;

public final class ResAttr {
	public ResAttr() {
	}
}
