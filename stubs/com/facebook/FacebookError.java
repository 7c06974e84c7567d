/* Stand-in for the Facebook SDK (com.facebook), which no registry serves in the form the code
 * calls: an error that the service reported. */
package com.facebook;

public class FacebookError extends RuntimeException {
	public FacebookError(String message) {
		super(message);
	}
}
