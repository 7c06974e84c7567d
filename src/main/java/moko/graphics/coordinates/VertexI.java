/*
 * Integer x, y, z triple kept in a three-slot array by the inherited helpers, with per-component
 * accessors and a text form from print.
 */
package moko.graphics.coordinates;

import moko.graphics.GraphicsUtility;

public class VertexI extends GraphicsUtility.AbstractUtilityI<VertexI>
    implements Coordinate.IVertexI {

  public VertexI(VertexI vertex) {
    set(vertex);
  }

  public VertexI(int x, int y, int z) {
    set(x, y, z);
  }

  public VertexI() {
    set(0, 0, 0);
  }

  @Override
  protected void ctor() {
    // x sits at 0, y at 1 and z at 2.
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
    // Each float is cast to int, truncating toward zero, so 3.7 becomes 3 and -3.7 becomes -3.
    setX((int) x);
    setY((int) y);
    setZ((int) z);
  }

  @Override
  public String print() {
    return new StringBuilder()
        .append("VertexI(").append(x()).append(", ").append(y()).append(", ").append(z())
        .append(")")
        .toString();
  }
}
