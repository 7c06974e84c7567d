/*
 * Keeps a settable name and index for the readable interface and translates the AxisType enum into
 * the axis-type integer constants of the Android Animation class.
 */
package moko.view.animations;

import moko.Utility;

@Deprecated
public class Animation implements Utility.Readable.IReadable
{
    public enum AxisType
    {
        ABSOLUTE_DECIMAL,
        PERCENT_RELATIVE_TO_SELF,
        PERCENT_RELATIVE_TO_PARENT,
    }

    public final static int ANIMATION_INFINITE = -1;

    private final static String LOG_PREFIX = "Animation.";

    /**
     * The name starts as the log prefix until setName replaces it.
     */
    private String fName = LOG_PREFIX;
    private int    fIndex;

    public Animation()
    {
        fIndex = 0;
    }

    @Override
    public int getIndex()
    {
        return fIndex;
    }

    @Override
    public void setIndex(int valueIndex)
    {
        fIndex = valueIndex;
    }

    @Override
    public String getIndexString()
    {
        return String.valueOf(fIndex);
    }

    @Override
    public String getName()
    {
        return fName;
    }

    @Override
    public void setName(String valueName)
    {
        fName = valueName;
    }

    /**
     * Each enum value maps to its matching Android constant, e.g. PERCENT_RELATIVE_TO_PARENT gives
     * Animation.RELATIVE_TO_PARENT; a null argument throws NullPointerException at the switch, and
     * the default branch only falls back to ABSOLUTE.
     */
    public static final int AxisTypeToInteger(AxisType value)
    {
        int retval = android.view.animation.Animation.ABSOLUTE;

        switch (value)
        {
        case ABSOLUTE_DECIMAL:
            retval = android.view.animation.Animation.ABSOLUTE;
            break;
        case PERCENT_RELATIVE_TO_SELF:
            retval = android.view.animation.Animation.RELATIVE_TO_SELF;
            break;
        case PERCENT_RELATIVE_TO_PARENT:
            retval = android.view.animation.Animation.RELATIVE_TO_PARENT;
            break;
        default:
            retval = android.view.animation.Animation.ABSOLUTE;
            break;
        }

        return retval;
    }
}
