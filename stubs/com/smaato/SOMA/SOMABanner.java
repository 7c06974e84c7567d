/* Stand-in for the Smaato SDK (SOMA): a banner that shows a plain "Ad" placeholder and fetches
 * nothing; asyncLoadNewBanner answers the listeners with a banner for its publisher and ad space
 * ids, or fails while either is unset. */
package com.smaato.SOMA;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import java.util.ArrayList;

public class SOMABanner extends TextView implements AdDownloader {
	private final ArrayList<AdListener> fListeners = new ArrayList<AdListener>();
	private int fPublisherId;
	private int fAdSpaceId;
	private int fAge;
	private String fKeywordList;

	public SOMABanner(Context context) {
		super(context);
		setText("Ad");
		setTextColor(Color.BLACK);
		setBackgroundColor(Color.LTGRAY);
	}

	public void setPublisherId(int id) {
		fPublisherId = id;
	}

	public void setAdSpaceId(int id) {
		fAdSpaceId = id;
	}

	public void setAge(int age) {
		fAge = age;
	}

	public int getAge() {
		return fAge;
	}

	public void setKeywordList(String keywords) {
		fKeywordList = keywords;
	}

	public void addAdListener(AdListener listener) {
		fListeners.add(listener);
	}

	@Override
	public void asyncLoadNewBanner() {
		for (AdListener listener : fListeners) {
			if (fPublisherId == 0 || fAdSpaceId == 0)
				listener.onFailedToReceiveAd(this, ErrorCode.UNKNOWN_PUBLISHER_OR_ADSPACE_ID);
			else
				listener.onReceiveAd(this, new SOMAReceivedBanner(fPublisherId, fAdSpaceId));
		}
	}
}
