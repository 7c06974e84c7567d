/*
 * Holds an integer rectangle as x, y, width and height in a four-slot array managed by the
 * inherited array helpers. Left, top, right and bottom are computed from those four values on each
 * call rather than stored. The position and size overloads accept point or size objects, truncate
 * float inputs toward zero, and reset to zero when given null. Intersection and containment tests
 * treat every edge as inclusive, and the print methods format chosen fields as text for logging.
 */
package moko.graphics.coordinates;

import moko.Utility;
import moko.graphics.GraphicsUtility;

public class RectI extends GraphicsUtility.AbstractUtilityI<RectI>
    implements Coordinate.IRectI {

  /**
   * Prefixed to the debug messages logged when a null point or size is passed in.
   */
  private static final String LOG_PREFIX = "RectI.";

  public RectI(RectI rect) {
    set(rect);
  }

  public RectI(int x, int y, int width, int height) {
    set(x, y, width, height);
  }

  public RectI(int width, int height) {
    set(0, 0, width, height);
  }

  public RectI() {
    set(0, 0, 0, 0);
  }

  @Override
  protected void ctor() {
    // Index 0 holds x, 1 holds y, 2 holds width and 3 holds height; every accessor below relies on
    // this layout.
    initArray(4);
  }

  @Override
  public int top() {
    return y();
  }

  @Override
  public int width() {
    return getArrayAt(2);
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
  public int bottom() {
    // Computed on each call, so changing y or height moves the bottom edge; for y 10 and height 30
    // this returns 40.
    return y() + height();
  }

  @Override
  public int height() {
    return getArrayAt(3);
  }

  @Override
  public int left() {
    return x();
  }

  @Override
  public int right() {
    // Derived the same way: x 5 plus width 20 gives 25.
    return x() + width();
  }

  @Override
  public void setHeight(int height) {
    setArrayAt(3, height);
  }

  @Override
  public void setLeft(int x) {
    setX(x);
  }

  @Override
  public void setTop(int y) {
    setY(y);
  }

  @Override
  public void setWidth(int width) {
    setArrayAt(2, width);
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
  public void setBottomByHeight(int height) {
    // Treats the argument as the wanted bottom coordinate and keeps y fixed: with y 10 and
    // argument 50 the height becomes 40, so bottom() then returns 50.
    setHeight(height - y());
  }

  @Override
  public void setRightByWidth(int width) {
    // Same pattern on the horizontal axis: with x 5 and argument 25 the width becomes 20, making
    // right() 25.
    setWidth(width - x());
  }

  @Override
  public void setBottomByTop(int y) {
    // Keeps the height and moves y so the bottom lands on the argument: height 20 and argument 100
    // put y at 80.
    setY(y - height());
  }

  @Override
  public void setRightByLeft(int x) {
    // Keeps the width and moves x so the right edge lands on the argument: width 20 and argument
    // 100 put x at 80.
    setX(x - width());
  }

  public void set(int x, int y) {
    setX(x);
    setY(y);
  }

  public void setPosition(int x, int y) {
    set(x, y);
  }

  public void setPosition(PointF position) {
    // A null point resets the position to 0, 0 instead of leaving it unchanged; otherwise the
    // float coordinates are cast, which truncates toward zero, so -1.7 becomes -1.
    if (position == null) {
      Utility.Log.Debug(LOG_PREFIX + "setPosition(PointF=null)");
      clearPosition();
    } else {
      set((int) position.x(), (int) position.y());
    }
  }

  public void setPosition(PointI position) {
    if (position == null) {
      Utility.Log.Debug(LOG_PREFIX + "setPosition(PointI=null)");
      clearPosition();
    } else {
      set(position.x(), position.y());
    }
  }

  public void setSize(int width, int height) {
    setWidth(width);
    setHeight(height);
  }

  public void setSize(SizeF size) {
    // Null clears width and height to zero; float dimensions are truncated by the casts, so 9.99
    // becomes 9.
    if (size == null) {
      Utility.Log.Debug(LOG_PREFIX + "setSize(SizeI=null)");
      clearSize();
    } else {
      setWidth((int) size.width());
      setHeight((int) size.height());
    }
  }

  public void setSize(SizeI size) {
    if (size == null) {
      Utility.Log.Debug(LOG_PREFIX + "setSize(SizeI=null)");
      clearSize();
    } else {
      setWidth(size.width());
      setHeight(size.height());
    }
  }

  public SizeI size() {
    // Builds a new object from the current values, so changing the result does not alter this
    // rectangle.
    return new SizeI(width(), height());
  }

  public PointI position() {
    return new PointI(x(), y());
  }

  public void clearSize() {
    setWidth(0);
    setHeight(0);
  }

  public void clearPosition() {
    setX(0);
    setY(0);
  }

  @Override
  public void set(float x, float y, float width, float height) {
    setX((int) x);
    setY((int) y);
    setWidth((int) width);
    setHeight((int) height);
  }

  @Override
  public boolean isIntersectWith(float x, float y) {
    // All four comparisons are inclusive, so a point on an edge counts: for the rectangle 0, 0,
    // 10, 10 the point 10, 10 returns true.
    return x >= left() && x <= right() &&
        y >= top() && y <= bottom();
  }

  @Override
  public boolean isIntersectWith(RectI rect) {

    // A null rectangle yields false. With non-negative widths and heights, each pair reduces to
    // one comparison: this right against the other left, and this left against the other right,
    // and the same vertically. Rectangles that only share an edge therefore intersect: 0, 0, 10,
    // 10 and 10, 0, 5, 5 return true.
    return rect == null ? false :
        (left() >= rect.left() || right() >= rect.left()) &&
        (left() <= rect.right() || right() <= rect.right()) &&
        (top() >= rect.top() || bottom() >= rect.top()) &&
        (top() <= rect.bottom() || bottom() <= rect.bottom());
  }

  @Override
  public boolean isInsideOf(RectI rect) {

    // Edges may coincide, so a rectangle counts as inside an equal one.
    return left() >= rect.left() && right() <= rect.right() &&
        top() >= rect.top() && bottom() <= rect.bottom();
  }

  @Override
  public String print() {
    return new StringBuilder()
        .append("RectI(")
        .append(x())
        .append(", ")
        .append(y())
        .append(", ")
        .append(width())
        .append(", ")
        .append(height())
        .append(")")
        .toString();
  }

  public String printPoint() {
    return new StringBuilder()
        .append("RectI.PointI(")
        .append(x())
        .append(", ")
        .append(y())
        .append(")").toString();
  }

  public String printSize() {
    return new StringBuilder()
        .append("RectI.SizeI(")
        .append(width())
        .append(", ")
        .append(height())
        .append(")")
        .toString();
  }

  public String printXY() {
    return printPoint();
  }

  public String printWH() {
    return printSize();
  }

  public String printX() {
    return new StringBuilder()
        .append("X:")
        .append(x()).toString();
  }

  public String printH() {
    return new StringBuilder()
        .append("Y:")
        .append(y()).toString();
  }

  public String printWidth() {
    return new StringBuilder()
        .append("w:")
        .append(width()).toString();
  }

  public String printHeight() {
    return new StringBuilder()
        .append("h:")
        .append(height()).toString();
  }

  public String printLeft() {
    return new StringBuilder()
        .append("l:")
        .append(left()).toString();
  }

  public String printRight() {
    return new StringBuilder()
        .append("r:")
        .append(right()).toString();
  }

  public String printTop() {
    return new StringBuilder()
        .append("t:")
        .append(top()).toString();
  }

  public String printBottom() {
    return new StringBuilder()
        .append("b:")
        .append(bottom()).toString();
  }

  public String printLeftTop() {
    return new StringBuilder()
        .append("RectI.LeftTop(")
        .append(left())
        .append(",")
        .append(top())
        .append(")")
        .toString();
  }

  public String printRightBottom() {
    return new StringBuilder()
        .append("RectI.RightBottom(")
        .append(right())
        .append(",")
        .append(bottom())
        .append(")")
        .toString();
  }

  /**
   * Reports the edges rather than the size, so for 5, 5, 10, 10 it shows right and bottom as 15.
   */
  public String printLeftTopRightBottom() {
    return new StringBuilder()
        .append("RectI(")
        .append(left())
        .append(", ")
        .append(top())
        .append(", ")
        .append(right())
        .append(",")
        .append(bottom())
        .append(")")
        .toString();
  }
}
