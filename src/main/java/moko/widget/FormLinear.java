/*
 * A LinearLayout that serves as an IForm. On construction it can add a Scene that fills the
 * layout, and its addView overloads turn sizes, gravity and margins into linear layout params
 * through ViewUtility before passing the child to the standard addView. Name, index and rotation
 * flag are static fields, so every FormLinear instance reads and writes the same values. The
 * visibility helpers all end in View.setVisibility, and toggle switches only between VISIBLE and
 * INVISIBLE.
 */
package moko.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import moko.view.Scene;
import moko.view.ViewUtility;

public class FormLinear extends LinearLayout
implements IForm
{
  // static : field
	private static String fName = "FormLinear";
  /**
   * The name above, this index and the rotation flag below are static, so a setter called on any
   * instance changes what all of them report. The index stays -1 until setIndex is called.
   * LOG_PREFIX is built from the name once when the class loads and does not follow later setName
   * calls.
   */
  private static int fIndex = -1;
  private static boolean fIsRotated = false;
   
  // static : helper
  protected final static String LOG_PREFIX = fName + ".";

  // member : field
  private Scene fScene;
  
  // class : constructor 
  public FormLinear(Context context) {
    super(context);
    ctor(true);
  }
  
  public FormLinear(Context context, AttributeSet attrs) {
    super(context, attrs);
    ctor(true);
  }
    
  /**
   * With createScene false no Scene is added, and Scene() then returns null.
   */
  public FormLinear(Context context, boolean createScene)
  {
    super(context);
    ctor(createScene);
  }
  
  // class : helper
  public void addView(
		View child,
		int 		width,
		int 		height,
		int 		gravity,
    int       leftMargin,
    int       topMargin,
    int       rightMargin,
    int       bottomMargin
  ) {
    ViewGroup.LayoutParams  layoutParams = null;
    
    layoutParams = ViewUtility.LayoutParams.Linear.Params(width, height, gravity,leftMargin,topMargin,rightMargin,bottomMargin);
    
    addView(child, layoutParams);
  }
  
  public void addView(
    View  child,
    int   width,
    int   height,
    int   gravity
  ) {
    ViewGroup.LayoutParams  layoutParams = null;
    
    layoutParams = ViewUtility.LayoutParams.Linear.Params(width, height, gravity);
    
    addView(child, layoutParams);
  }

  // class : method
  protected void ctor(boolean createScene) {
    // This runs during construction, so the Scene is in place as the first child before a caller
    // can add any other view.
    if(createScene) {
      fScene = new Scene(getContext());
      fScene.setLayoutParams(ViewUtility.LayoutParams.Linear.ParamsMatched());
      
      addView(fScene);
    }
  }
  
  // class : getter
  public String getName() {
    return fName;
  }

  // class : setter
  public void setName(String name) {
    fName = name;
  }

  // member : override
  public Scene Scene() {
    return fScene;
  }


  public int getIndex() {
    return fIndex;
  }
  
  public String getIndexString() {
    return String.valueOf(fIndex);
  }

  public void setIndex(int index) {
    fIndex = index;
  }

  public boolean isRotated() {
    return fIsRotated;
  }

  public void setRotateYet() {
    fIsRotated = false;
  }
  
  public void setRotated() {
    fIsRotated = true;
  }
  
  /**
   * Flips the shared flag and returns the new value, so a false flag becomes true and true is
   * returned.
   */
  public boolean toggleRotated() {
    fIsRotated = !fIsRotated;

    return fIsRotated;
  }

  // overrided
  public void gone() {
    this.setVisibility(View.GONE);
  }

  public void invisible() {
    this.setVisibility(View.INVISIBLE);
  }

  public void visible() {
    this.setVisibility(View.VISIBLE);
  }

  public void hide() {
    this.setVisibility(View.INVISIBLE);
  }

  public void show() {
    this.setVisibility(View.VISIBLE);
  }

  public boolean isGone() {
    return (getVisibility() == View.GONE);
  }

  public boolean isInvisible() {
    return (getVisibility() == View.INVISIBLE);
  }
  
  public boolean isVisible() {
    return (getVisibility() == View.VISIBLE);
  }

  public ViewUtility.Visibility.State getVisibilityState() {
    return ViewUtility.Visibility.IntegerToState(getVisibility());
  }

  public void setVisibility(ViewUtility.Visibility.State state) {
    setVisibility(ViewUtility.Visibility.StateToInteger(state));
  }
  
  public void setVisibilityState(ViewUtility.Visibility.State state) {
    setVisibility(ViewUtility.Visibility.StateToInteger(state));
  }
  
  /**
   * A GONE form is not VISIBLE, so toggle shows it. A VISIBLE form is hidden as INVISIBLE, which
   * keeps its layout space, and never becomes GONE.
   */
  public ViewUtility.Visibility.State toggle() {
      if(isVisible())
        hide();
      else
        show();

      return getVisibilityState();
  }

  // static : class
  public static class LayoutParams
  extends LinearLayout.LayoutParams {
    public LayoutParams(int width, int height)
    {
      super(width, height);
    }
    
    public LayoutParams(int width, int height, float weight)
    {
      super(width, height, weight);
    }

    public LayoutParams(Context c, AttributeSet attrs) {
      super(c, attrs);
    }

    public LayoutParams(ViewGroup.MarginLayoutParams source) {
      super(source);
    }

    /**
     * The cast makes the call pick the superclass constructor that takes MarginLayoutParams.
     */
    public LayoutParams(LayoutParams source) {
      super((ViewGroup.MarginLayoutParams) source);
    }
  }
}
