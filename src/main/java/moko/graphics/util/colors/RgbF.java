/*
 * Float RGB color whose three channels live in the array kept by the AbstractUtilityF base class.
 * The ctor hook sizes that array to RGB_CHANNEL_NUMBER, and each accessor reads or writes one slot
 * by its CHANNEL_*_INDEX. Each conversion from another color type casts the argument to its
 * concrete class, builds a new RgbF with Color's static converters and copies it in with set. An
 * argument of a different implementation therefore throws ClassCastException.
 */
package moko.graphics.util.colors;

import moko.graphics.util.GraphicsUtility;

public class RgbF
  extends GraphicsUtility.AbstractUtilityF<RgbF>
  implements Color.IRgbF {

  public RgbF(RgbF other) {
    super();
    this.set(other);
  }

  public RgbF(float red, float green, float blue) {
    super();
    this.set(red, green, blue);
  }

  /**
   * Starts as black, with every channel at MIN_COLOR (0).
   */
  public RgbF() {
    super();
    this.set(
      Color.MIN_COLOR,
      Color.MIN_COLOR,
      Color.MIN_COLOR);
  }

  @Override
  protected void ctor() {
    this.initArray(Color.RGB_CHANNEL_NUMBER);
  }

  @Override
  public void setRed(float red) {
    this.setArrayAt(Color.CHANNEL_RED_INDEX, red);
  }

  @Override
  public void setGreen(float green) {
    this.setArrayAt(Color.CHANNEL_GREEN_INDEX, green);
  }

  @Override
  public void setBlue(float blue) {
    this.setArrayAt(Color.CHANNEL_BLUE_INDEX, blue);
  }

  /**
   * Accepts any array of at least three entries and uses only the first three, so an RGBA array's
   * alpha is ignored; a null or shorter array leaves the color unchanged and returns false.
   */
  @Override
  public boolean setFromArray(float[] fromArray) {
    if (fromArray != null) {
      int len = fromArray.length;
      if (len >= Color.RGB_CHANNEL_NUMBER) {
        for (int i = 0; i < Color.RGB_CHANNEL_NUMBER; ++i) {
          this.setArrayAt(i, fromArray[i]);
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Same length rule as the float overload.
   */
  @Override
  public boolean setFromArray(int[] fromArray) {
    if (fromArray != null) {
      int len = fromArray.length;
      if (len >= Color.RGB_CHANNEL_NUMBER) {
        for (int i = 0; i < Color.RGB_CHANNEL_NUMBER; ++i) {
          this.setArrayAt(i, fromArray[i]);
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public float red() {
    return this.getArrayAt(Color.CHANNEL_RED_INDEX);
  }

  @Override
  public float green() {
    return this.getArrayAt(Color.CHANNEL_GREEN_INDEX);
  }

  @Override
  public float blue() {
    return this.getArrayAt(Color.CHANNEL_BLUE_INDEX);
  }

  @Override
  public void set(float red, float green, float blue) {
    this.setRed(red);
    this.setGreen(green);
    this.setBlue(blue);
  }

  @Override
  public String print() {
    return "RgbF("
      + String.valueOf(this.red())
      + ","
      + String.valueOf(this.green())
      + ","
      + String.valueOf(this.blue())
      + ")";
  }

  /**
   * inverseF returns a new three-entry array, which setFromArray copies back: a red of 55 becomes
   * 200.
   */
  @Override
  public void inverse() {
    setFromArray(Color.inverseF(this.array()));
  }

  @Override
  public void setFromRgbI(Color.IRgbI rgb) {
    this.set(Color.newRgbFFromRgbI((RgbI) rgb));
  }

  @Override
  public void setFromRgbaF(Color.IRgbaF rgba) {
    this.set(Color.newRgbFFromRgbaF((RgbaF) rgba));
  }

  @Override
  public void setFromRgbaI(Color.IRgbaI rgba) {
    this.set(Color.newRgbFFromRgbaI((RgbaI) rgba));
  }

  /**
   * Always passes false, so the result is scaled by the remaining black rather than taking the
   * plain ink subtraction.
   */
  @Override
  public void setFromCmykF(Color.ICmykF cmyk) {
    this.set(Color.newRgbFFromCmykF((CmykF) cmyk, false));
  }

  @Override
  public void setFromCmykI(Color.ICmykI cmyk) {
    this.set(Color.newRgbFFromCmykI((CmykI) cmyk, false));
  }
}
