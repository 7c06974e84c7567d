package moko.widget;

import com.smaato.SOMA.AdDownloader;
import com.smaato.SOMA.AdListener;
import com.smaato.SOMA.ErrorCode;
import com.smaato.SOMA.SOMABanner;
import com.smaato.SOMA.SOMAReceivedBanner;

import moko.Utility;
import moko.app.MokoActivity;

/**
 * Smaato helper class.
 */
public class SmaatoWrapper extends AAdvertiseWrapper {

    /** Smaato view.*/
    private SOMABanner fSmaatoView;

    /** Create a new advertisement.
     *   @param activity the host activity for the view.
     *   @param publisherId the developer's identifier.
     *   @param adSpaceId the ad space identifier.
     *   @param position the position of the ad.
     */
    public SmaatoWrapper(MokoActivity activity, String publisherId, String adSpaceId, Position position) {
        super(activity, publisherId, adSpaceId, position);
        LOG_PREFIX = "SmaatoWrapper.";
        setName(LOG_PREFIX);
        createView(publisherId, adSpaceId, position);
    }

    @Override
    /** Create the view.*/
    protected void createView(String publisherId, String adSpaceId, Position position) {
        fSmaatoView = new SOMABanner(getActivity());
        // Both ids must be decimal integer strings; otherwise Integer.parseInt throws
        // NumberFormatException and construction fails.
        fSmaatoView.setPublisherId(Integer.parseInt(publisherId));
        fSmaatoView.setAdSpaceId(Integer.parseInt(adSpaceId));
        // Any position other than TOP places the banner at the bottom.
        fSmaatoView.setGravity(position == Position.TOP ? POSITION_TOP : POSITION_BOTTOM);
        fSmaatoView.addAdListener(new AdListener() {


            @Override
            public void onReceiveAd(AdDownloader sender, SOMAReceivedBanner newAd) {
                onNewAds();
            }

            @Override
            public void onFailedToReceiveAd(AdDownloader sender, ErrorCode errorCode) {
                // Every failure is reported as no ads; the error code is dropped.
                onNoAds();
            }
        });
    }

    @Override
    /** Called when the Smaato should request new advertisements. */
    public void onRequestAds() {
        // Exceptions from the asynchronous load are logged and swallowed, so they never reach the
        // caller.
        if (fSmaatoView != null) {
            try {
                fSmaatoView.asyncLoadNewBanner();
            } catch (Exception e) {
                Utility.Log.Error(LOG_PREFIX + "requestAds() failed: " + e);
                onNoAds();
            }
        } else {
            Utility.Log.Debug(LOG_PREFIX + "requestAds(), wile Smaato is null");
        }
    }

    @Override
    /** Return the view */
    public SOMABanner getView() {
        return fSmaatoView;
    }

    /**
     * Returns the age of the user using this application.
     *
     * @return the age.
     */
    public int getAge() {
        return fSmaatoView.getAge();
    }

    /**
     * Sets the age of the user.
     *
     * @param age the age of the user.
     */
    public void setAge(int age) {
        fSmaatoView.setAge(age);
    }

    @Override
    @Deprecated
    /** Not implemented
     @param query the query string of search terms. */
    public void setQuery(String query) {}

    @Override
    /**
     @param keywords the keywords to set.
     */
    public void setKeyword(String keywords) {
        fSmaatoView.setKeywordList(keywords);
    }

    @Override
    @Deprecated
    /** Not implemented
     @param query the query string of search terms. */
    public void setQuery(String[] query) {}

    @Override
    /**
     @param keywords the keywords to set.
     */
    public void setKeyword(String[] keywords) {
        // A null array leaves the keywords unchanged, but an empty array passes null to
        // setKeyword(String).
        if (keywords !=null) {
            String buff = null;
            for (String keyword: keywords) {
                // Joins with a comma and space, so {"a", "b", "c"} gives "a, b, c". Leading null
                // elements are skipped, but a later null is appended as "null".
                buff = buff == null ? keyword : buff + ", " + keyword;
            }
            setKeyword(buff);
        }
    }

    @Override
    @Deprecated
    /** Not implemented */
    public void onPause() {}

    @Override
    @Deprecated
    /** Not implemented */
    public void onResume() {}

}
