/* Stand-in for the Mobclix SDK: a banner that shows a plain "Ad" placeholder and fetches nothing;
 * getAd answers the listeners with a loaded ad for an ad space, and fails without one, or while
 * paused. */
package com.mobclix.android.sdk;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import java.util.ArrayList;

public class MobclixAdView extends TextView {
	public static final int NO_AD_SPACE = -1;
	public static final int PAUSED = -2;

	private final ArrayList<MobclixAdViewListener> fListeners = new ArrayList<MobclixAdViewListener>();
	private String fAdSpace;
	private boolean fTestMode;
	private boolean fPaused;

	public MobclixAdView(Context context) {
		super(context);
		setText("Ad");
		setTextColor(Color.BLACK);
		setBackgroundColor(Color.LTGRAY);
	}

	public void setAdSpace(String adSpace) {
		fAdSpace = adSpace;
	}

	public void setTestMode(boolean testMode) {
		fTestMode = testMode;
	}

	public boolean addMobclixAdViewListener(MobclixAdViewListener listener) {
		return fListeners.add(listener);
	}

	public void getAd() {
		for (MobclixAdViewListener listener : fListeners) {
			if (fPaused)
				listener.onFailedLoad(this, PAUSED);
			else if (fAdSpace == null && !fTestMode)
				listener.onFailedLoad(this, NO_AD_SPACE);
			else
				listener.onSuccessfulLoad(this);
		}
	}

	public void pause() {
		fPaused = true;
	}

	public void resume() {
		fPaused = false;
	}
}
