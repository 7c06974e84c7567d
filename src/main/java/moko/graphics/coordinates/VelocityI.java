/*
 * Integer three-component x, y, z value, stored in a three-slot array by the inherited helpers
 * with x at index 0, y at 1 and z at 2.
 */
package moko.graphics.coordinates;

import moko.graphics.GraphicsUtility;

public class VelocityI extends GraphicsUtility.AbstractUtilityI<VelocityI>
    implements Coordinate.IVelocityI {

  public VelocityI(VelocityI velocity) {
    set(velocity);
  }

  public VelocityI(int x, int y, int z) {
    set(x, y, z);
  }

  public VelocityI() {
    set(0, 0, 0);
  }

  @Override
  protected void ctor() {
    initArray(3);
  }

  @Override
  public void setX(int x) {
    setArrayAt(0, x);
  }

  @Override
  public void setY(int y) {
    setArrayAt(1, y);
  }

  @Override
  public void setZ(int z) {
    setArrayAt(2, z);
  }

  @Override
  public int x() {
    return getArrayAt(0);
  }

  @Override
  public int y() {
    return getArrayAt(1);
  }

  @Override
  public int z() {
    return getArrayAt(2);
  }

  @Override
  public void set(float x, float y, float z) {
    // Float arguments are cast to int, dropping the fraction toward zero, so 1.5, -1.5 and 0.9
    // become 1, -1 and 0.
    setX((int) x);
    setY((int) y);
    setZ((int) z);
  }

  @Override
  public String print() {
    return new StringBuilder()
        .append("VelocityI"
            + "(").append(x())
        .append(", ")
        .append(y())
        .append(", ")
        .append(z())
        .append(")")
        .toString();
  }
}
