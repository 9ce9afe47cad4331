/*
 * Checked exception with an optional message; the null cause given to Throwable makes later
 * initCause calls throw IllegalStateException.
 */
package com.ixletra.api.utils.periodic;

public class PeriodicException extends Exception {
	private Throwable cause;

	public PeriodicException() {
		super((Throwable) null); // Disallow initCause
	}

	public PeriodicException(String message) {
		super(message, null); // Disallow initCause
	}

	public Throwable getCause() {
		return cause;
	}

}
