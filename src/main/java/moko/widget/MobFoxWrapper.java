package moko.widget;

import com.mobfox.sdk.BannerListener;
import com.mobfox.sdk.MobFoxView;
import com.mobfox.sdk.Mode;
import com.mobfox.sdk.RequestException;

import moko.Utility;
import moko.app.MokoActivity;

/**
 * MobFox helper class.
 */
public class MobFoxWrapper extends AAdvertiseWrapper {

    /** MobFox view.*/
    private MobFoxView fMobFoxView;

    /** Create a new advertisement.
     *   @param activity the host activity for the view.
     *   @param publisherId the developer's identifier.
     *   @param adSpaceId the ad space identifier.
     *   @param position the position of the ad.
     */
    public MobFoxWrapper(MokoActivity activity, String publisherId, String adSpaceId, Position position) {
        super(activity, publisherId, adSpaceId, position);
        // Assigned only after super() returns, so this prefix applies from here on; setName then
        // reuses the same value.
        LOG_PREFIX = "MobFoxWrapper.";
        setName(LOG_PREFIX);
        // The view is built last, so fMobFoxView stays null until this call returns; onRequestAds
        // checks for that case.
        createView(publisherId, adSpaceId, position);
    }

    /** Create a new advertisement.
     *   @param activity the host activity for the view.
     *   @param publisherId the developer's identifier.
     *   @param adSpaceId the ad space identifier.
     *   @param position the position of the ad.
     *   @param useLocation use location service
     *   @param useAnimation use animation
     */
    public MobFoxWrapper(MokoActivity activity, String publisherId, String adSpaceId, Position position,
                         boolean useLocation, boolean useAnimation) {
        super(activity, publisherId, adSpaceId, position);
        LOG_PREFIX = "MobFoxWrapper.";
        setName(LOG_PREFIX);
        // This constructor passes the location and animation flags through; the four-argument one
        // always turns both on.
        createView(publisherId, position, useLocation, useAnimation);
    }

    @Override
    /** Create the view.*/
    protected void createView(String publisherId, String adSpaceId, Position position) {
        // The ad space id is not used; the view is configured by publisher id only.
        createView(publisherId, position, true, true);
    }

    /** Create the view.*/
    protected void createView(String publisherId, Position position) {
        createView(publisherId, position, true, true);
    }

    /** Create the view.*/
    protected void createView(String publisherId, Position position, boolean useLocation, boolean useAnimation) {
        fMobFoxView = new MobFoxView(getActivity(), publisherId, isTestMode() ? Mode.TEST : Mode.LIVE, useLocation, useAnimation);
        // Any position other than TOP places the banner at the bottom.
        fMobFoxView.setGravity(position == Position.TOP ? POSITION_TOP : POSITION_BOTTOM);
        fMobFoxView.setBannerListener(new BannerListener() {


            @Override
            public void bannerLoadSucceeded() {
                onNewAds();
            }

            @Override
            public void noAdFound() {
                onNoAds();
            }

            @Override
            public void bannerLoadFailed(RequestException e) {
                // A failed request is reported the same way as an empty one, so onNoAds cannot
                // tell the two apart.
                onNoAds();
            }
        });
    }

    @Override
    /** Called when the MobFox should request new advertisements. */
    public void onRequestAds() {
        // Exceptions from loading are logged and reported through onNoAds; they are not thrown
        // to the caller.
        if (fMobFoxView != null) {
            try {
                fMobFoxView.loadNextAd();
            } catch (Exception e) {
                Utility.Log.Error(LOG_PREFIX + "requestAds() failed: " + android.util.Log.getStackTraceString(e));
                onNoAds();
            }
        } else {
            Utility.Log.Debug(LOG_PREFIX + "requestAds(), wile MobFox is null");
        }
    }

    @Override
    /** Called by host activity onPause() */
    public void onPause() {
        fMobFoxView.pause();
    }

    @Override
    /** Called by host activity onResume() */
    public void onResume() {
        fMobFoxView.resume();
    }

    @Override
    /** Return the view */
    public MobFoxView getView() {
        return fMobFoxView;
    }

    @Override
    @Deprecated
    /** Not implemented
     @param query the query string of search terms. */
    public void setQuery(String query) {}

    @Override
    @Deprecated
    /** Not implemented
     @param keywords the keywords to set.
     */
    public void setKeyword(String keywords) {}

    @Override
    @Deprecated
    /** Not implemented
     @param query the query string of search terms. */
    public void setQuery(String[] query) {}

    @Override
    @Deprecated
    /** Not implemented
     @param keywords the keywords to set.
     */
    public void setKeyword(String[] keywords) {}

}
