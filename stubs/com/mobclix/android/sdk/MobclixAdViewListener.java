/* Stand-in for the Mobclix SDK, which no registry serves: what a MobclixAdView reports. */
package com.mobclix.android.sdk;

public interface MobclixAdViewListener {
	void onSuccessfulLoad(MobclixAdView adView);

	void onFailedLoad(MobclixAdView adView, int errorCode);

	boolean onOpenAllocationLoad(MobclixAdView adView, int openAllocationCode);

	void onCustomAdTouchThrough(MobclixAdView adView, String string);

	void onAdClick(MobclixAdView adView);
}
