/*
 * Wraps an AdMob banner AdView behind the AAdvertiseWrapper interface. The constructor builds the
 * view and a single AdRequest, and a listener turns the view's ad events into the base class's
 * availability and presence state. Every keyword, test-device, gender, birthday and location
 * setter edits that one AdRequest, so changes take effect at the next requestAds, which passes it
 * to loadAd.
 */
package moko.widget;

import android.location.Location;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import moko.Utility;
import moko.app.MokoActivity;
import moko.util.AdvertiseGender;

public class AdMobWrapper extends AAdvertiseWrapper
{
    private AdView    fAdMobView       = null;
    private AdRequest fAdRequest       = null;

    public AdMobWrapper(MokoActivity theActivity, String thePublisherId,
        String theAdSpaceId, Position theGravity)
    {
        super(theActivity, thePublisherId, theAdSpaceId, theGravity);

        // Overwrites the shared static prefix, so later log lines from any wrapper use this value.
        LOG_PREFIX = "AdMobWrapper.";

        super.setName(LOG_PREFIX);

        // Must run here since the base constructor does not; it also creates fAdRequest, which
        // every request setter needs non-null.
        createView(thePublisherId, theAdSpaceId, theGravity);
    }

    @Override
    protected void createView(String thePublisherId, String theAdSpaceId,
            Position theGravity)
    {
        fAdMobView = new AdView(this.getActivity(), AdSize.BANNER,
                thePublisherId);
        // Position.TOP gives top-centered gravity; any other value, including null, gives
        // bottom-centered.
        fAdMobView.setGravity((theGravity == Position.TOP ? POSITION_TOP
                : POSITION_BOTTOM));
        fAdRequest = new AdRequest();

        fAdMobView.setAdListener(new AdListener() {

            @Override
            public void onDismissScreen(Ad ad)
            {
                // Closing the full-screen ad or leaving the app both clear the present flag and
                // its timer.
                setIsPresent(false);
            }

            @Override
            public void onLeaveApplication(Ad ad)
            {
                setIsPresent(false);
            }

            @Override
            public void onPresentScreen(Ad ad)
            {
                setIsPresent(true);
            }

            @Override
            public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error)
            {
                // A failed load clears the available flag; a received ad at onReceiveAd sets it
                // and stamps its time.
                onNoAds();
            }

            @Override
            public void onReceiveAd(Ad ad)
            {
                onNewAds();
            }
        });
    }

    @Override
    public AdView getView()
    {
        return fAdMobView;
    }

    @Override
    public void onRequestAds()
    {
        // Without a view the request is only logged at debug level, with no change to the flags.
        if (fAdMobView != null)
        {
            try
            {
                // An exception from loadAd is logged and treated like a failed ad request.
                fAdMobView.loadAd(fAdRequest);
            }
            catch (Exception e)
            {
                Utility.Log.Error(LOG_PREFIX + "requestAds() failed: "
                        + android.util.Log.getStackTraceString(e));
                onNoAds();
            }
        }
        else
        {
            Utility.Log.Debug(LOG_PREFIX + "requestAds(), while AdMob is null");
        }
    }

    @Override
    @Deprecated
    public void onPause()
    {
    }

    @Override
    @Deprecated
    public void onResume()
    {
    }

    // **AdMob APIs
    @Deprecated
    public void setAdSpaceId(String theValue)
    {
    }

    @Override
    public void setKeyword(String[] theValue)
    {
        // Replaces all keywords: a null array leaves the request with none.
        this.clearKeywords();

        if (theValue != null)
        {
            for (String item : theValue)
            {
                this.addKeyword(item);
            }
        }
    }

    public void addKeyword(String theValue)
    {
        fAdRequest.addKeyword(theValue);
    }

    public void clearKeywords()
    {
        fAdRequest.setKeywords(null);
    }

    @Override
    public void setKeyword(String theValue)
    {
        // Replaces any earlier keywords with this single one.
        this.clearKeywords();
        fAdRequest.addKeyword(theValue);
    }

    @Override
    @Deprecated
    public String getAdSpaceId()
    {
        // Always null here, whatever ad space id was passed to the constructor.
        return null;
    }

    @Deprecated
    public void setForegroundColor(int theValue)
    {
    }

    @Deprecated
    public int getForegroundColor()
    {
        return 0;
    }

    @Override
    @Deprecated
    public void setQuery(String theValue)
    {
    }

    @Deprecated
    public String getQuery()
    {
        return null;
    }

    @Override
    @Deprecated
    public void setQuery(String[] theValues)
    {
    }

    public void setBirthDate(String theValue)
    {
        fAdRequest.setBirthday(theValue);
    }

    public void setGender(AdRequest.Gender theValue)
    {
        fAdRequest.setGender(theValue);
    }

    public void setLocation(Location theValue)
    {
        fAdRequest.setLocation(theValue);
    }

    public void setTestDevices(String[] theValue)
    {
        // Same replace-all pattern as setKeyword: null clears the list.
        this.clearTestDevices();

        if (theValue != null)
        {
            for (String item : theValue)
            {
                this.addTestDevice(item);
            }
        }
    }

    public void addTestDevice(String theValue)
    {
        fAdRequest.addTestDevice(theValue);
    }

    public void clearTestDevices()
    {
        fAdRequest.setTestDevices(null);
    }

    public void setGender(AdvertiseGender.Enum theValue)
    {
        // Converts the AdvertiseGender value to the AdMob gender type before storing it on the
        // request.
        fAdRequest.setGender(AdvertiseGender.EnumToAdMobGender(theValue));
    }
}
