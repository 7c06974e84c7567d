package com.facebook;

import moko.Utility;

/**
 * Specialized {@link Utility.Readable.IReadable} interface, as a custom and specified
 * 
 * @see Facebook
 * 
 */
public interface IFacebookLogoutListener extends Utility.Readable.IReadable {
	/**
	 * Logout callbacks. The button's listener clears stored settings on end.
	 */
	public void onLogoutBegin();

	public void onLogoutEnd();
}
