/*
 * A plain Android Button subclass whose constructors pass their arguments straight to Button's,
 * adding no drawing or state of its own.
 */
package moko.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import moko.Utility;

public class SimpleButton extends Button {

    /**
     * The three constructor forms mirror Button's, so the widget can be created in code or
     * inflated from XML layouts with attributes and a default style.
     */
    public SimpleButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SimpleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleButton(Context context) {
        super(context);
    }

    static private final String LOG_PREFIX = "SimpleButton";

    protected void ctor() {
        Utility.Log.Info("SimpleButton" +  "ctor()");
    }

}
