package com.facebook;

import moko.Utility;

/**
 * Specialized {@link Utility.Readable.IReadable} interface, as a custom and specified
 * 
 * @see Facebook
 * 
 */
public interface IFacebookLoginListener extends Utility.Readable.IReadable {
	/**
	 * Login outcome callbacks. The button's listener saves settings on success.
	 */
	public void onLoginSucceed();

	public void onLoginFail(String error);
}
