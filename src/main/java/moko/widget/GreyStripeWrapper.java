/*
 * Wraps a GreyStripe banner behind AAdvertiseWrapper. The constructor sets the log prefix and
 * name, then builds the banner, whose listener reports each received or failed ad as onNewAds or
 * onNoAds. onRequestAds refreshes the banner and turns any thrown exception into a logged error
 * plus onNoAds. Pause, resume, query and keyword calls do nothing.
 */
package moko.widget;

import com.greystripe.android.sdk.BannerListener;
import com.greystripe.android.sdk.BannerView;
import com.greystripe.android.sdk.GSSDK;

import moko.Utility;
import moko.app.MokoActivity;

public class GreyStripeWrapper
extends AAdvertiseWrapper {
  
  // member : field
  private BannerView fGreyStripeView;

  // class : constructor
  public GreyStripeWrapper(
      MokoActivity activity,
      String 		 publisherId,
      String  	   adSpaceId,
      Position     position) {
    super(activity, publisherId, adSpaceId, position);
    // Set before createView, so messages logged from here on carry this prefix.
    LOG_PREFIX = "GreyStripeWrapper.";
    setName(LOG_PREFIX);
    
    createView(publisherId, adSpaceId, position);
  }
  
  // member : override
  @Override
  protected void createView(
      String 	publisherId,
      String	adSpaceId,
      Position position) {
    // The SDK is initialized with the publisher id before the banner is created. adSpaceId is not
    // used here.
    GSSDK.initialize(getActivity(), publisherId);

    fGreyStripeView = new BannerView(getActivity());
    // Any position other than TOP puts the banner at the bottom.
    fGreyStripeView.setGravity(position == Position.TOP ? POSITION_TOP : POSITION_BOTTOM);
    fGreyStripeView.addListener(
        new BannerListener()
        {
          public void onReceivedAd (BannerView banner)  { GreyStripeWrapper.this.onNewAds(); }
          public void onFailedToReceiveAd (BannerView banner)  { GreyStripeWrapper.this.onNoAds(); }
        }
    );
  }
  
  @Override
  public BannerView getView() {
    return fGreyStripeView;
  }

  public void onRequestAds() {
    if(fGreyStripeView != null) {
      try {fGreyStripeView.refresh(); } catch (Exception e) { Utility.Log.Error(LOG_PREFIX + "onRequestAds() " + android.util.Log.getStackTraceString(e)); onNoAds(); }
    } else {
      Utility.Log.Debug(LOG_PREFIX + "requestAds(), while fGreyStripeView still null");
    }
  }
  
  /*
   * deprecated
   */
  @Override
  @Deprecated
  public void onResume() {}

  @Override
  @Deprecated
  public void onPause() {}

  @Override
  @Deprecated
  public void setQuery(String query) {}

  @Override
  @Deprecated
  public void setQuery(String[] query) {}

  @Override
  @Deprecated
  public void setKeyword(String keywords) {}

  @Override
  @Deprecated
  public void setKeyword(String[] keywords) {}
}
