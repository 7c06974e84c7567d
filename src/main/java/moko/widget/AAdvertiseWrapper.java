/*
 * Base for ad-view wrappers bound to an activity: it stores the publisher id, ad space id and
 * screen position, and tracks whether an ad is available and whether one is being shown, each with
 * the time that state was set. Subclasses build the view in createView, load ads in onRequestAds,
 * and report results back through onNewAds, onNoAds and setIsPresent, which drive the flags and
 * the elapsed-time getters. The base constructor does not call createView, so each subclass must
 * do so itself.
 */
package moko.widget;

import android.view.Gravity;
import android.view.View;

import moko.Utility;
import moko.app.MokoActivity;
import moko.graphics.coordinates.SizeI;

public abstract class AAdvertiseWrapper
{
    public enum Position
    {
        TOP,
        BOTTOM
    }

    protected static int    POSITION_TOP    = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
    protected static int    POSITION_BOTTOM = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;

    /**
     * Static and assignable, so a subclass that sets it changes the prefix used by every wrapper's
     * log lines.
     */
    protected static String LOG_PREFIX      = "AdvertiseWrapper.";

    private MokoActivity    fActivity;
    private String          fName;
    private int             fIndex;
    private boolean         fIsAvailable;
    private boolean         fIsPresent;
    private boolean         fTestMode;
    private long            fAvailableTime;
    private long            fPresentTime;

    private String          fPublisherId;
    private String          fAdSpaceId;
    private Position        fGravity;

    private View            fAdView;

    public AAdvertiseWrapper(MokoActivity theActivity, String thePublisherId,
        String theAdSpaceId, Position theGravity)
    {
        fActivity = null;
        fName = null;
        fIndex = 0;

        fIsAvailable = false;
        fIsPresent = false;
        fPublisherId = null;
        fAdSpaceId = null;
        // Test mode defaults to the global debug flag until setIsTestMode changes it.
        fTestMode = Utility.DEBUG_MODE;
        fAvailableTime = 0;
        fPresentTime = 0;

        fActivity = theActivity;
        fPublisherId = thePublisherId;
        fAdSpaceId = theAdSpaceId;
        fGravity = theGravity;
    }

    protected abstract void createView(String thePublisherId, String theAdSpaceId,
            Position theGravity);

    public abstract View getView();

    public final void requestAds()
    {
        Utility.Log.Info(LOG_PREFIX + "requestAds(), from " + this.getName());

        onRequestAds();
    }

    protected abstract void onRequestAds();

    public void onNewAds()
    {
        this.setIsAvailable(true);
    }

    public void onNoAds()
    {
        this.setIsAvailable(false);
    }

    public final MokoActivity getActivity()
    {
        return fActivity;
    }

    public String getName()
    {
        return fName;
    }

    public void setName(String theValue)
    {
        fName = theValue;
    }

    public String getIndexString()
    {
        return String.valueOf(fIndex);
    }

    public int getIndex()
    {
        return fIndex;
    }

    public void setIndex(int theValue)
    {
        fIndex = theValue;
    }

    public final boolean isAvailable()
    {
        return fIsAvailable;
    }

    public final boolean isPresent()
    {
        return fIsPresent;
    }

    protected void setIsTestMode(boolean theValue)
    {
        fTestMode = theValue;

        Utility.Log.Info(LOG_PREFIX + "Running on " + (fTestMode ? "TEST" : "RELEASE")
            + " mode");
    }

    /**
     * Writes a log line on every call, not just when the mode changes.
     */
    public final boolean isTestMode()
    {
        Utility.Log.Info(LOG_PREFIX + "Ad wrapper \"" + this.getName() + "\" runs on "
            + (fTestMode ? "TEST" : "RELEASE") + " mode.");

        return fTestMode;
    }

    /**
     * Returns 0 while no ad is available; otherwise milliseconds since the flag was last set true,
     * e.g. set at 1000 and read at 1500 gives 500.
     */
    public final long getAvailableElapsedTime()
    {
        return (fAvailableTime == 0 ? 0 : System.currentTimeMillis()
            - fAvailableTime);
    }

    public final long getPresentElapsedTime()
    {
        return (fPresentTime == 0 ? 0 : System.currentTimeMillis()
            - fPresentTime);
    }

    protected void setIsPresent(boolean theValue)
    {
        fIsPresent = theValue;
        // Each set to true restamps the start time, and false resets it to 0 so the elapsed-time
        // getter reports 0.
        fPresentTime = (fIsPresent ? System.currentTimeMillis() : 0);
    }

    public void setIsAvailable(boolean theValue)
    {
        fIsAvailable = theValue;
        // Same stamping as setIsPresent: a repeated true restarts the available timer.
        fAvailableTime = (fIsAvailable ? System.currentTimeMillis() : 0);
    }

    public abstract void onPause();

    public abstract void onResume();

    /**
     * Precondition: the wrapper's view (getView) is non-null.
     */
    public void setMinimumSize(int theWidth, int theHeight)
    {
        // Caches the subclass view in fAdView before sizing it.
        fAdView = getView();
        fAdView.setMinimumHeight(theHeight);
        fAdView.setMinimumWidth(theWidth);
    }

    public void setMinimumSize(SizeI theSizeI)
    {
        // A null size sets both minimums to 0.
        if (theSizeI == null)
        {
            this.setMinimumSize(0, 0);
        }
        else
        {
            this.setMinimumSize(theSizeI.width(), theSizeI.height());
        }
    }

    public SizeI getMinimumSize()
    {
        fAdView = getView();
        // Reports the view's current laid-out width and height, both 0 before layout, or null when
        // the subclass has no view.
        SizeI retval = (fAdView == null ? null : new SizeI(fAdView.getWidth(), fAdView.getHeight()));

        return retval;
    }

    public String getPublisherId()
    {
        return fPublisherId;
    }

    public String getAdSpaceId()
    {
        return fAdSpaceId;
    }

    public Position getGravity()
    {
        return fGravity;
    }

    public abstract void setKeyword(String theValue);

    public abstract void setKeyword(String[] theValues);

    public abstract void setQuery(String theValue);

    public abstract void setQuery(String[] theValues);
}
