/* Stand-in for the GreyStripe SDK, which no registry serves: keeps the application id. */
package com.greystripe.android.sdk;

import android.content.Context;

public class GSSDK {
	private static String fAppId;

	public static GSSDK initialize(Context context, String appId) {
		fAppId = appId;
		return new GSSDK();
	}

	static boolean isInitialized() {
		return fAppId != null;
	}
}
