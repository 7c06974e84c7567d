/* Stand-in for the GreyStripe SDK: what a BannerView reports. */
package com.greystripe.android.sdk;

public interface BannerListener {
	void onReceivedAd(BannerView banner);

	void onFailedToReceiveAd(BannerView banner);
}
