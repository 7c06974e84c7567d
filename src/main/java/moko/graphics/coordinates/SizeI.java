/*
 * Integer width and height pair, held in a two-slot array by the inherited helpers with width at
 * index 0 and height at index 1.
 */
package moko.graphics.coordinates;

import moko.graphics.GraphicsUtility;

public class SizeI extends GraphicsUtility.AbstractUtilityI<SizeI>
    implements Coordinate.ISizeI {

  public SizeI(SizeI size) {
    set(size);
  }

  public SizeI(int width, int height) {
    set(width, height);
  }

  public SizeI() {
    set(0, 0);
  }

  @Override
  protected void ctor() {
    initArray(2);
  }

  @Override
  public int width() {
    return getArrayAt(0);
  }

  @Override
  public int height() {
    return getArrayAt(1);
  }

  @Override
  public void setWidth(int width) {
    setArrayAt(0, width);
  }

  @Override
  public void setHeight(int height) {
    setArrayAt(1, height);
  }

  @Override
  public void set(float width, float height) {
    // Float inputs are cast, truncating toward zero, so 2.9 and -2.9 become 2 and -2.
    setWidth((int) width);
    setHeight((int) height);
  }

  @Override
  public String print() {
    return new StringBuilder()
        .append("SizeI(")
        .append(width())
        .append(", ")
        .append(height())
        .append(")")
        .toString();
  }
}
