/*
 * Holds a CMYK color as four floats in an inherited array, slots 0 to 3 for cyan, magenta, yellow
 * and black. Constructors fill it through set, and the setFrom methods build a CmykF with a Color
 * factory and copy it in.
 */
package moko.graphics.util.colors;

import moko.graphics.util.GraphicsUtility;

public class CmykF extends GraphicsUtility.AbstractUtilityF<CmykF>  implements Color.ICmykF
{  
  public CmykF(CmykF cmyk){set(cmyk);}
  public CmykF(float cyan, float magenta, float yellow, float black){set(cyan, magenta, yellow, black);}
  public CmykF(){set(0.0F, 0.0F, 0.0F, 0.0F);}
  /**
   * Asks the base class for four slots, one per channel, matching setter indices 0 to 3.
   */
  protected void ctor(){initArray(4);}

  public float cyan(){return 0.0F;}
  public float magenta(){return 0.0F;}
  public float yellow(){return 0.0F;}
  public float black(){return 0.0F;}
  public void setCyan(float cyan){setArrayAt(0, cyan);}
  public void setMagenta(float magenta){setArrayAt(1, magenta);}
  public void setYellow(float yellow){setArrayAt(2, yellow);}
  public void setBlack(float black){setArrayAt(3, black);}
    
  public void rgbToCmyk(RgbF rgb)
  {
    
  }
  
  public void rgbaToCmyk(RgbaF rgbF)
  {
    RgbaF rgbaF = Color.newRgbaFFromRgbF(rgbF, 255.0F);
    set(Color.newCmykFFromRgbF(rgbaF));
  }
  
  public void set(float cyan, float magenta, float yellow, float black)
  {
    setCyan(cyan);
    setMagenta(magenta);
    setYellow(yellow);
    setBlack(black);
  }
  
  public String print()
  {
    return "CmykF(" + cyan() + ", " + magenta() + ", " + yellow() + ", " + black() + ")";
  }
  
  public void inverse()
  {
    // Inverts the whole backing array at once and writes it back, so all four channels change
    // together.
    setFromArray(Color.inverseF(array()));
  }
  
  /**
   * The cast throws ClassCastException for any IRgbaF that is not an RgbaF; each setFrom method
   * casts the same way.
   */
  public void setFromRgbaF(Color.IRgbaF rgba)
  {
    set(Color.newCmykFFromRgbaF((RgbaF)rgba));
  }
  
  public void setFromRgbaI(Color.IRgbaI rgba)
  {
    set(Color.newCmykFFromRgbaI((RgbaI)rgba));
  }
  
  public void setFromRgbF(Color.IRgbF rgb)
  {
    set(Color.newCmykFFromRgbF((RgbF)rgb));
  }
  
  public void setFromRgbI(Color.IRgbI rgb)
  {
    set(Color.newCmykFFromRgbI((RgbI)rgb));
  }
  
  public void setFromCmykI(Color.ICmykI cmyk)
  {
    set(Color.newCmykFFromCmykI((CmykI)cmyk));
  }
}
