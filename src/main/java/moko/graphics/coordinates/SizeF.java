/*
 * Stores a floating-point width and height in a two-slot array through the inherited helpers, with
 * width at index 0 and height at index 1, and formats them as text with print.
 */
package moko.graphics.coordinates;

import moko.graphics.GraphicsUtility;

public class SizeF extends GraphicsUtility.AbstractUtilityF<SizeF>
    implements Coordinate.ISizeF {

  public SizeF(SizeF size) {
    set(size);
  }

  public SizeF(float width, float height) {
    set(width, height);
  }

  public SizeF() {
    set(0, 0);
  }

  @Override
  protected void ctor() {
    // Two slots, width at 0 and height at 1; the accessors below index into them.
    initArray(2);
  }

  @Override
  public float width() {
    return getArrayAt(0);
  }

  @Override
  public float height() {
    return getArrayAt(1);
  }

  @Override
  public void setWidth(float width) {
    setArrayAt(0, width);
  }

  @Override
  public void setHeight(float height) {
    setArrayAt(1, height);
  }

  @Override
  public void set(float width, float height) {
    setWidth(width);
    setHeight(height);
  }

  @Override
  public String print() {
    return new StringBuilder()
        .append("SizeF")
        .append("(").append(width()).append(", ").append(height())
        .append(")")
        .toString();
  }
}
