/* Stand-in for the MobFox SDK: a banner that shows a plain "Ad" placeholder and fetches nothing;
 * loadNextAd answers the listener: succeeded, failed without a publisher id, none while paused. */
package com.mobfox.sdk;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public class MobFoxView extends TextView {
	private final String fPublisherId;
	private BannerListener fListener;
	private boolean fPaused;

	public MobFoxView(Context context, String publisherId, Mode mode, boolean includeLocation, boolean animation) {
		super(context);
		setText(mode == Mode.TEST ? "Test Ad" : "Ad");
		setTextColor(Color.BLACK);
		setBackgroundColor(Color.LTGRAY);
		fPublisherId = publisherId;
	}

	public void setBannerListener(BannerListener listener) {
		fListener = listener;
	}

	public void loadNextAd() {
		if (fListener == null)
			return;
		if (fPublisherId == null || fPublisherId.length() == 0)
			fListener.bannerLoadFailed(new RequestException("no publisher id"));
		else if (fPaused)
			fListener.noAdFound();
		else
			fListener.bannerLoadSucceeded();
	}

	public void pause() {
		fPaused = true;
	}

	public void resume() {
		fPaused = false;
	}
}
