/*
 * Checked exception that only passes a message string to Exception.
 */
package com.dratavan.xchat_android_core.initial.error;

public class InitialError extends Exception {

	public InitialError(String msg) {
		super(msg);
	}

}
