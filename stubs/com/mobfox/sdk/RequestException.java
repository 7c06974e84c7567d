/* Stand-in for the MobFox SDK: a failed ad request. */
package com.mobfox.sdk;

public class RequestException extends Exception {
	public RequestException(String message) {
		super(message);
	}
}
