package com.facebook;

/**
 * Specialized {@link IFacebookLoginListener} and {@link IFacebookLogoutListener},
 * as a custom and specified interface.
 * 
 * @see Facebook
 * 
 */
public interface IFacebookSessionListener extends IFacebookLoginListener,
		IFacebookLogoutListener {
}
