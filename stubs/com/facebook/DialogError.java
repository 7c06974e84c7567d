/* Stand-in for the Facebook SDK (com.facebook): an error of a dialog. */
package com.facebook;

public class DialogError extends RuntimeException {
	public DialogError(String message) {
		super(message);
	}
}
