/*
 * Integer counterpart of CmykF: four int channels in an inherited array, slots 0 to 3 for cyan,
 * magenta, yellow and black. They are filled through the float-taking set and the setFrom methods,
 * which call Color factories.
 */
package moko.graphics.util.colors;

import moko.graphics.util.GraphicsUtility;

public class CmykI extends GraphicsUtility.AbstractUtilityI<CmykI>  implements Color.ICmykI
{  
  public CmykI(CmykI cmyk){set(cmyk);}
  public CmykI(int cyan, int magenta, int yellow, int black){set(cyan, magenta, yellow, black);}
  /**
   * Float zeros go through the float set, which casts each one back to int 0.
   */
  public CmykI(){set(0.0F, 0.0F, 0.0F, 0.0F);}
  protected void ctor(){initArray(4);}
  
  public int cyan(){return getArrayAt(0);}
  public int magenta(){return getArrayAt(1);}
  public int yellow(){return getArrayAt(2);}
  public int black(){return getArrayAt(3);}
  public void setCyan(int cyan){setArrayAt(0, cyan);}
  public void setMagenta(int magenta){setArrayAt(1, magenta);}
  public void setYellow(int yellow){setArrayAt(2, yellow);}
  public void setBlack(int black){setArrayAt(3, black);}
  
  public void rgbToCmyk(RgbI rgb)
  {
    
  }
  
  public void rgbaToCmyk(RgbaI rgba)
  {
    
  }
  
  /**
   * Each (int) cast truncates toward zero, so 2.9F stores 2 and -2.9F stores -2; NaN becomes 0 and
   * out-of-range values saturate at the int limits.
   */
  public void set(float cyan, float magenta, float yellow, float black)
  {
    setCyan((int)cyan);
    setMagenta((int)magenta);
    setYellow((int)yellow);
    setBlack((int)black);
  }
  
  public String print()
  {
    return "CmykI(" + cyan() + ", " + magenta() + ", " + yellow() + ", " + black() + ")";
  }
  
  public void inverse()
  {
    setFromArray(Color.inverseI(array()));
  }
  
  public void setFromRgbaF(Color.IRgbaF rgba)
  {
    set(Color.newCmykIFromRgbaF((RgbaF)rgba));
  }
  
  public void setFromRgbaI(Color.IRgbaI rgba)
  {
    set(Color.newCmykIFromRgbaI((RgbaI)rgba));
  }
  
  public void setFromRgbF(Color.IRgbF rgb)
  {
    set(Color.newCmykIFromRgbF((RgbF)rgb));
  }
  
  public void setFromRgbI(Color.IRgbI rgb)
  {
    set(Color.newCmykIFromRgbI((RgbI)rgb));
  }
  
  /**
   * Casting to CmykF throws ClassCastException for any other ICmykF implementation.
   */
  public void setFromCmykF(Color.ICmykF cmyk)
  {
    set(Color.newCmykIFromCmykF((CmykF)cmyk));
  }
}
