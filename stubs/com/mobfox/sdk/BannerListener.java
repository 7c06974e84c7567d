/* Stand-in for the MobFox SDK: what a MobFoxView reports. */
package com.mobfox.sdk;

public interface BannerListener {
	void bannerLoadSucceeded();

	void noAdFound();

	void bannerLoadFailed(RequestException e);
}
