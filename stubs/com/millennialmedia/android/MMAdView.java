/* Stand-in for the Millennial Media SDK, which no registry serves: a banner that shows a plain
 * "Ad" placeholder and fetches nothing, keeps its targeting as given, and answers callForAd
 * through its listener: returned for an ad type, failed without one. */
package com.millennialmedia.android;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

import java.util.HashMap;

public class MMAdView extends TextView {
	public interface MMAdListener {
		void MMAdOverlayLaunched(MMAdView adview);

		void MMAdRequestIsCaching(MMAdView adview);

		void MMAdReturned(MMAdView adview);

		void MMAdFailed(MMAdView adview);

		void MMAdClickedToNewBrowser(MMAdView adview);

		void MMAdClickedToOverlay(MMAdView adview);
	}

	private final HashMap<String, String> fMetaValues = new HashMap<String, String>();
	private final String fAdType;
	private MMAdListener fListener;
	private boolean fHalted;

	public MMAdView(Activity activity, String apid, String adType, int refreshInterval) {
		super(activity);
		setText("Ad");
		setTextColor(Color.BLACK);
		setBackgroundColor(Color.LTGRAY);
		fMetaValues.put("apid", apid);
		fAdType = adType;
	}

	public void setListener(MMAdListener listener) {
		fListener = listener;
	}

	/** Stops the automatic refresh; callForAd still asks for one ad. */
	public void halt() {
		fHalted = true;
	}

	public void callForAd() {
		if (fListener == null)
			return;
		if (fAdType == null)
			fListener.MMAdFailed(this);
		else
			fListener.MMAdReturned(this);
	}

	public void setAge(String value) { fMetaValues.put("age", value); }
	public void setGender(String value) { fMetaValues.put("gender", value); }
	public void setEducation(String value) { fMetaValues.put("education", value); }
	public void setIncome(String value) { fMetaValues.put("income", value); }
	public void setEthnicity(String value) { fMetaValues.put("ethnicity", value); }
	public void setZip(String value) { fMetaValues.put("zip", value); }
	public void setLatitude(String value) { fMetaValues.put("latitude", value); }
	public void setOrientation(String value) { fMetaValues.put("orientation", value); }
	public void setApid(String value) { fMetaValues.put("apid", value); }
	public void setPolitics(String value) { fMetaValues.put("politics", value); }
	public void setMarital(String value) { fMetaValues.put("marital", value); }
	public void setWidth(String value) { fMetaValues.put("width", value); }
}
