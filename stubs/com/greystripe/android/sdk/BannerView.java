/* Stand-in for the GreyStripe SDK: a banner that shows a plain "Ad" placeholder and fetches
 * nothing; refresh answers the listeners with a received ad once GSSDK is initialized. */
package com.greystripe.android.sdk;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import java.util.ArrayList;

public class BannerView extends TextView {
	private final ArrayList<BannerListener> fListeners = new ArrayList<BannerListener>();

	public BannerView(Context context) {
		super(context);
		setText("Ad");
		setTextColor(Color.BLACK);
		setBackgroundColor(Color.LTGRAY);
	}

	public void addListener(BannerListener listener) {
		fListeners.add(listener);
	}

	public void refresh() {
		for (BannerListener listener : fListeners) {
			if (GSSDK.isInitialized())
				listener.onReceivedAd(this);
			else
				listener.onFailedToReceiveAd(this);
		}
	}
}
