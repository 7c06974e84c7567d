/* Stand-in for the Smaato SDK (SOMA): what loads banners. */
package com.smaato.SOMA;

public interface AdDownloader {
	void asyncLoadNewBanner();
}
