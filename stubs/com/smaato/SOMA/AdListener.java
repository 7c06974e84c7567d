/* Stand-in for the Smaato SDK (SOMA): what a SOMABanner reports. */
package com.smaato.SOMA;

public interface AdListener {
	void onReceiveAd(AdDownloader sender, SOMAReceivedBanner newAd);

	void onFailedToReceiveAd(AdDownloader sender, ErrorCode errorCode);
}
