/* Stand-in for the Smaato SDK (SOMA): a received banner, for the ids it was asked with. */
package com.smaato.SOMA;

public class SOMAReceivedBanner {
	final int fPublisherId;
	final int fAdSpaceId;

	SOMAReceivedBanner(int publisherId, int adSpaceId) {
		fPublisherId = publisherId;
		fAdSpaceId = adSpaceId;
	}
}
