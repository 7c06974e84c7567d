/*
 * Stores float x, y and z components in a three-slot array via the inherited helpers. It offers
 * getters and setters for each component, a three-argument set, and print for text output.
 */
package moko.graphics.coordinates;

import moko.graphics.GraphicsUtility;

public class VertexF extends GraphicsUtility.AbstractUtilityF<VertexF>
    implements Coordinate.IVertexF {

  public VertexF(VertexF vertex) {
    set(vertex);
  }

  public VertexF(float x, float y, float z) {
    set(x, y, z);
  }

  public VertexF() {
    set(0, 0, 0);
  }

  @Override
  protected void ctor() {
    // Slot order is x at 0, y at 1 and z at 2, matching the accessors.
    initArray(3);
  }

  @Override
  public void setX(float x) {
    setArrayAt(0, x);
  }

  @Override
  public void setY(float y) {
    setArrayAt(1, y);
  }

  @Override
  public void setZ(float z) {
    setArrayAt(2, z);
  }

  @Override
  public float x() {
    return getArrayAt(0);
  }

  @Override
  public float y() {
    return getArrayAt(1);
  }

  @Override
  public float z() {
    return getArrayAt(2);
  }

  @Override
  public void set(float x, float y, float z) {
    setX(x);
    setY(y);
    setZ(z);
  }

  @Override
  public String print() {
    return new StringBuilder()
        .append("VertexF(").append(x()).append(", ").append(y()).append(", ").append(z())
        .append(")")
        .toString();
  }
}
