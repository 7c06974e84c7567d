/*
 * Wraps a Mobclix banner view behind AAdvertiseWrapper. The constructor sets the log prefix and
 * name, then creates the view for the given ad space, applies the base class test mode and
 * attaches a listener that reports loads as onNewAds and failures as onNoAds. onRequestAds asks
 * the view for an ad, and it logs and reports onNoAds if that throws. Pause and resume are passed
 * on to the view, while the query and keyword setters do nothing.
 */
package moko.widget;

import com.mobclix.android.sdk.MobclixAdView;
import com.mobclix.android.sdk.MobclixAdViewListener;
import com.mobclix.android.sdk.MobclixMMABannerXLAdView;

import moko.Utility;
import moko.app.MokoActivity;

public class MobClixWrapper
extends AAdvertiseWrapper {

	// member : field
  private MobclixMMABannerXLAdView fMobClixView;
  
  // class : constructor
  public MobClixWrapper(
      MokoActivity activity,
      String       publisherId,
      String       adSpaceId,
      Position     position) {
    super(activity, publisherId, adSpaceId, position);
    LOG_PREFIX = "MobClix.";
    setName(LOG_PREFIX);
    
    createView(publisherId, adSpaceId, position);
  }
  
  // class : getter
  @Override
  public MobclixMMABannerXLAdView getView() {
    return fMobClixView;
  }
  
  // member : override
  @Override
  protected void createView(
      String publisherId,
      String adSpaceId,
      Position position
  ) {
    // create AdView
    fMobClixView = new MobclixMMABannerXLAdView(getActivity());
    // The ad space id picks the slot. publisherId and position are not used by this wrapper.
    fMobClixView.setAdSpace(adSpaceId);
    fMobClixView.setTestMode(isTestMode());
    fMobClixView.addMobclixAdViewListener(
        new MobclixAdViewListener() {
          public void onSuccessfulLoad (MobclixAdView adView)					{ MobClixWrapper.this.onNewAds(); }
          // The error code is dropped, so every failure reports the same onNoAds.
          public void onFailedLoad (MobclixAdView view,int errorCode)	{ MobClixWrapper.this.onNoAds(); }
          // deprecated
          public boolean onOpenAllocationLoad (MobclixAdView adView, int openAllocationCode)  { return false; }
          // The remaining callbacks do nothing: onOpenAllocationLoad returns false, and query and
          // keywords return null.
          public void onCustomAdTouchThrough (MobclixAdView adView, String string) {}
          public void onAdClick (MobclixAdView adView) {}
          public String query () 		{ return null; }
          public String keywords () { return null; }
        }
    );
  }
  
  // support
  public void onRequestAds() {
    if(fMobClixView != null) {
      try{ fMobClixView.getAd(); } catch (Exception e) { Utility.Log.Error(LOG_PREFIX + "getAd() failed: " + android.util.Log.getStackTraceString(e)); onNoAds(); }
    } else {
      Utility.Log.Debug(LOG_PREFIX + "requestAds(), wile MobClix is null");
    }
  }
  
  /**
   * Forwarded without a null check, relying on the constructor having created the view.
   */
  @Override
  public void onPause() { fMobClixView.pause(); }

  @Override
  public void onResume() { fMobClixView.resume(); }
  
	/*
	 * Deprecated Method
   * */
  @Override
  @Deprecated
  public void setKeyword(String keywords) {}

  @Override
  @Deprecated
	public void setKeyword(String[] keywords) {}

  @Override
  @Deprecated
  public void setQuery(String query) {}

  @Override
  @Deprecated
	public void setQuery(String[] query) {}
}
