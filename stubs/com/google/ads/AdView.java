/* Stand-in for the AdMob SDK (com.google.ads): a banner that shows a plain "Ad" placeholder and
 * fetches nothing; a load answers its listener at once with a received ad. */
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

public class AdView extends TextView implements Ad {
	private AdListener fListener;

	public AdView(Activity activity, AdSize size, String publisherId) {
		super(activity);
		setText("Ad");
		setTextColor(Color.BLACK);
		setBackgroundColor(Color.LTGRAY);
	}

	public void setAdListener(AdListener listener) {
		fListener = listener;
	}

	public void loadAd(AdRequest request) {
		if (fListener == null)
			return;
		if (request == null)
			fListener.onFailedToReceiveAd(this, AdRequest.ErrorCode.INVALID_REQUEST);
		else
			fListener.onReceiveAd(this);
	}
}
