/*
 * Wraps a Millennial Media banner view behind AAdvertiseWrapper. The constructor sets the log
 * prefix and name, then creates the view, halts it and attaches a listener that reports returned
 * ads as onNewAds and failures as onNoAds. onRequestAds asks the view for an ad, and it logs and
 * reports onNoAds if the call throws. The targeting setters pass their strings straight to the
 * view, while the lifecycle, query and keyword methods do nothing.
 */
package moko.widget;

import com.millennialmedia.android.MMAdView;

import moko.Utility;
import moko.app.MokoActivity;

public class MillennialMediaWrapper
extends AAdvertiseWrapper {

  // member : field
	private MMAdView fMMView;

	// class : constructor
	public MillennialMediaWrapper(
			MokoActivity activity,
			String		   publisherId,
			String		   adSpaceId,
			Position	   position) {
		super(activity, publisherId, adSpaceId, position);
		LOG_PREFIX = "MillennialMedia.";
		setName(LOG_PREFIX);

		createView(publisherId, adSpaceId, position);
	}

	// member : override
	@Override
	protected void createView(
			String	publisherId,
			String	adSpaceId,
			Position position) {
		// The ad type string depends only on position: TOP gives the top banner type and anything
		// else the bottom one. adSpaceId is not used.
		fMMView = new MMAdView(
				getActivity(),
				publisherId,
				(position == Position.TOP) ?
						"MMBannerAdTop" : "MMBannerAdBottom",
						0
		);
		// Every instance gets this same fixed view id.
		fMMView.setId(1897808289);
		// Halted right after creation and before the listener is set. Ads are then fetched through
		// callForAd in onRequestAds.
		fMMView.halt();
		fMMView.setListener(
				new MMAdView.MMAdListener() {
					// Only returned and failed ads reach the wrapper; the overlay, caching and
					// click callbacks are empty.
					public void MMAdOverlayLaunched(MMAdView adview) {}
					public void MMAdRequestIsCaching(MMAdView adview) {}
					public void MMAdReturned(MMAdView adview) { MillennialMediaWrapper.this.onNewAds(); }
          public void MMAdFailed(MMAdView adview) { MillennialMediaWrapper.this.onNoAds(); }
          public void MMAdClickedToNewBrowser(MMAdView adview) {}
          public void MMAdClickedToOverlay(MMAdView adview) {}
        }
      );
    }

		@Override
    public MMAdView getView() {
      return fMMView;
    }
    
    public void onRequestAds() {
      if(fMMView != null) {
        try { fMMView.callForAd(); } catch (Exception e) { Utility.Log.Error(LOG_PREFIX + "requestAds() failed: " + android.util.Log.getStackTraceString(e)); onNoAds(); }
      } else {
        Utility.Log.Debug(LOG_PREFIX + "requestAds(), while fMMView is null");
      }
    }
    
    // support
    public void setAge(String age) { fMMView.setAge(age); }
    /**
     * Each setter calls the view without a null check and relies on createView having set fMMView
     * in the constructor. setSexualOrientation forwards to setOrientation, and setAppId forwards
     * to setApid.
     */
    public void setGender(String gender) { fMMView.setGender(gender); }
    public void setEducation(String education) { fMMView.setEducation(education); }
    public void setIncome(String income) { fMMView.setIncome(income); }
    public void setEthnicity(String ethnicity) { fMMView.setEthnicity(ethnicity); }
    public void setZip(String zip) { fMMView.setZip(zip); }
    public void setLatitude(String latitude) { fMMView.setLatitude(latitude); }
    public void setSexualOrientation(String orientation) { fMMView.setOrientation(orientation); }
    public void setAppId(String appId) { fMMView.setApid(appId); }
    public void setPolitics(String politics) { fMMView.setPolitics(politics); }
    public void setMarital(String marital) { fMMView.setMarital(marital); }
    public void setWidth(String width) { fMMView.setWidth(width); }

    // deprecated
    @Deprecated
    public void onResume() {}
    @Deprecated
    public void onPause() {}
    @Deprecated
    public void setQuery(String query) {}
    @Deprecated
    public void setQuery(String[] query) {}
    @Deprecated
    public void setKeyword(String keywords) {}
    @Deprecated
    public void setKeyword(String[] keywords) {}
}
