/*
 * Contract shared by the form layouts: a rotation flag, access to the form's Scene, and the
 * members of the two parent interfaces. It also redeclares ViewGroup and View methods, so callers
 * holding an IForm can use them without casting, since the layout superclass already supplies
 * them.
 */
package moko.widget;

import android.view.View;
import android.view.animation.Animation;

import moko.Utility;
import moko.view.Scene;
import moko.view.ViewUtility;

public interface IForm
extends ViewUtility.Visibility.IVisibility, Utility.Readable.IReadable {
  // member : method
  
  public boolean isRotated();
  
  public void setRotateYet();
  
  public void setRotated();
  
  public boolean toggleRotated();
  
  /**
   * Can be null for a form built without a Scene.
   */
  public Scene Scene();
  
  

  /*
   * Inheritance from ViewGroup
   * */
  public void addView(View child);
  public void addView(View child, int index);
  public void bringToFront();
  public int getId();
  public void invalidate();
  public void removeView(View view);
  public void setAnimation(Animation animation);
  public void setBackgroundColor(int color);
  public void setBackgroundResource(int resid);
  public void setId(int id);
  public void setOnTouchListener(View.OnTouchListener l);
  public void startAnimation(Animation animation);
}
