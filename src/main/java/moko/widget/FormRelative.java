/*
 * A RelativeLayout that serves as an IForm. Every constructor adds a Scene sized to match the
 * parent, and the addView overloads build relative layout params through ViewUtility from a size
 * and optional margins. Name, index and rotation flag are static, so all FormRelative instances
 * share them, apart from the other form classes' own statics. Visibility helpers all go through
 * View.setVisibility, and toggle moves only between VISIBLE and INVISIBLE.
 */
package moko.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import moko.view.Scene;
import moko.view.ViewUtility;

public class FormRelative extends RelativeLayout
implements IForm {
	
	// static : field
	private static String fName = "FormRelative";
  /**
   * The name, this index and the rotation flag are static, so setName or setIndex on one instance
   * changes every instance. LOG_PREFIX keeps the name it had at class load.
   */
  private static int fIndex = -1;
  private static boolean fIsRotated = false;
 
  // static : helper
  protected final static String LOG_PREFIX = fName + ".";

  // member : field
  private Scene fScene;
  
  // class : constructor
  public FormRelative(Context context) {
    super(context);
    ctor();
  }
  
  public FormRelative(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    ctor();
  }
  
  public FormRelative(Context context, AttributeSet attrs) {
    super(context, attrs);
    ctor();
  }
  
  /**
   * Unlike the linear and table forms, this margin overload takes no gravity.
   */
  public void addView(
    View  child,
    int   width,
    int   height,
    int   leftMargin,
    int   topMargin,
    int   rightMargin,
    int   bottomMargin
  ) {
    ViewGroup.LayoutParams  layoutParams = null;
    
    layoutParams = ViewUtility.LayoutParams.Relative.Params(width, height, leftMargin,topMargin,rightMargin,bottomMargin);
    
    addView(child, layoutParams);
  }
  
  // gravity is not used by relative layout
  public void addView(
    View  child,
    int   width,
    int   height,
    int   gravity
  ) {
    ViewGroup.LayoutParams  layoutParams = null;
    
    // The gravity argument is dropped, so only width and height reach the params.
    layoutParams = ViewUtility.LayoutParams.Relative.Params(width, height);
    
    addView(child, layoutParams);
  }
  
  // class : method
  protected void ctor() {
    // All three constructors call this, so fScene is never null after construction, unlike a
    // FormLinear built with createScene false.
    fScene = new Scene(getContext());
    fScene.setLayoutParams(ViewUtility.LayoutParams.Relative.ParamsMatched());
    
    addView(fScene);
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
   * Returns the flag after flipping it, so a true flag becomes false and false is returned.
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
   * GONE or INVISIBLE become VISIBLE, and VISIBLE becomes INVISIBLE, never GONE.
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
	extends RelativeLayout.LayoutParams {
		public LayoutParams(int width, int height) {
			super(width, height);
		}
		
		public LayoutParams(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		/**
		 * Casting to MarginLayoutParams routes the copy to the superclass constructor for margin
		 * params.
		 */
		public LayoutParams(LayoutParams source) {
		  super((ViewGroup.MarginLayoutParams) source);
		}

		public LayoutParams(ViewGroup.MarginLayoutParams source) {
			super(source);
		}
	}
}
