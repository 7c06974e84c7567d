/*
 * A TableLayout that serves as an IForm. Both constructors add a Scene sized to match the parent,
 * and the addView overloads build table layout params through ViewUtility from size, gravity and
 * optional margins. Name, index and rotation flag are static, so all FormTable instances share one
 * copy of each. Visibility helpers go through View.setVisibility, and toggle moves only between
 * VISIBLE and INVISIBLE.
 */
package moko.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import moko.view.Scene;
import moko.view.ViewUtility;

public class FormTable extends TableLayout
implements IForm
{
  // static : field
  private static String fName = "FormTable";
  /**
   * The index is -1 until setIndex is called, and there is one value for all FormTable instances.
   * LOG_PREFIX keeps the name from class load, even after setName.
   */
  private static int fIndex = -1;
  private static boolean fIsRotated = false;
   
  // static : helper
  protected final static String LOG_PREFIX = fName + ".";
  
  // member : field
  private Scene fScene;
  
  // class : constructor
  public FormTable(Context context) {
    super(context);
    ctor();
  }
  
  public FormTable(Context context, AttributeSet attrs) {
    super(context, attrs);
    ctor();
  }

  // class : helper
  public void addView(
    View    child,
    int     width,
    int     height,
    int     gravity,
    int     leftMargin,
    int     topMargin,
    int     rightMargin,
    int     bottomMargin
  ) {
    ViewGroup.LayoutParams  layoutParams = null;
    
    // Gravity and the four margins all go into ViewUtility's table params before the standard
    // addView attaches the child.
    layoutParams = ViewUtility.LayoutParams.Table.Params(width, height, gravity,leftMargin,topMargin,rightMargin,bottomMargin);
    
    addView(child, layoutParams);
  }
  
  public void addView(
    View  child,
    int   width,
    int   height,
    int   gravity
  ) {
    ViewGroup.LayoutParams  layoutParams = null;
    
    layoutParams = ViewUtility.LayoutParams.Table.Params(width, height, gravity);
    
    addView(child, layoutParams);
  }
  
  // class : method
  protected void ctor() {
    // Both constructors call this, so the Scene exists and is the first child before anything else
    // is added.
    fScene = new Scene(getContext());
    fScene.setLayoutParams(ViewUtility.LayoutParams.Table.ParamsMatched());
    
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

  /**
   * Clears the shared rotation flag. setRotated sets it, and toggleRotated flips it.
   */
  public void setRotateYet() {
    fIsRotated = false;
  }
  
  public void setRotated() {
    fIsRotated = true;
  }
  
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
  
  /**
   * Does the same as setVisibility(State) above, since both map the state to an Android visibility
   * integer.
   */
  public void setVisibilityState(ViewUtility.Visibility.State state) {
    setVisibility(ViewUtility.Visibility.StateToInteger(state));
  }
  
  public ViewUtility.Visibility.State toggle() {
      if(isVisible())
        hide();
      else
        show();

      return getVisibilityState();
  }

  public static class LayoutParams
  extends TableLayout.LayoutParams {
    public LayoutParams() {
      super();
    }
    
    public LayoutParams(Context c, AttributeSet attrs) {
      super(c, attrs);
    }
    
    public LayoutParams(int width, int height) {
      super(width, height);
    }

    public LayoutParams(int width, int height, float weight) {
      super(width, height, weight);
    }
    
    public LayoutParams(ViewGroup.MarginLayoutParams source) {
      super(source);
    }

    /**
     * A FormTable.LayoutParams is itself a MarginLayoutParams, so this resolves to the same
     * superclass constructor as the one above.
     */
    public LayoutParams(LayoutParams source) {
      super(source);
    }
  }
}
