/*
 * Stores a float rectangle as x, y, width and height in a four-slot array from
 * GraphicsUtility.AbstractUtilityF. Left and top are the stored x and y, while right and bottom
 * are derived by adding width and height, so each edge setter changes one stored value to place a
 * derived edge. The position and size setters accept the int and float types and reset the
 * affected pair to zero on null. The getters return new PointF and SizeF objects, and truncating
 * int getters feed the string formatters.
 */
package moko.graphics.coordinates;

import moko.Utility;
import moko.graphics.GraphicsUtility;

public class RectF extends GraphicsUtility.AbstractUtilityF<RectF>
    implements  Coordinate.IRectF {

    // --------------------
    // field
    private static final String LOG_PREFIX = "RectF.";

    // mouse
    public float mouseX = 0.0f;
    public float mouseY = 0.0f;

    // --------------------
    // ctor
    public RectF() {
        this.set(0.0f, 0.0f, 0.0f, 0.0f);
    }

    public RectF(float width, float height) {
        this.set(0.0f, 0.0f, width, height);
    }

    public RectF(float x, float y, float width, float height) {
        this.set(x, y, width, height);
    }

    public RectF(RectF rect) {
        this.set(rect);
    }

    @Override
    protected void ctor() {
        // Four slots: x and y, then width at 0 + 2 and height at 1 + 2.
        this.initArray(Coordinate.RECT_AXIS_NUMBER);
    }

    // --------------------
    // accessors
    public float x() {
        return this.getArrayAt(Coordinate.AXIS_X_INDEX);
    }

    public float y() {
        return this.getArrayAt(Coordinate.AXIS_Y_INDEX);
    }

    public float width() {
        // Slot 2 is AXIS_WIDTH_INDEX shifted past the two point slots.
        return this.getArrayAt(Coordinate.AXIS_WIDTH_INDEX + Coordinate.POINT_AXIS_NUMBER);
    }

    public float height() {
        return this.getArrayAt(Coordinate.AXIS_HEIGHT_INDEX + Coordinate.POINT_AXIS_NUMBER);
    }

    public float left() {
        return this.x();
    }

    public float right() {
        // Derived, not stored: x 10 and width 30 give right 40, and a negative width gives a right
        // that is less than left.
        return this.x() + this.width();
    }

    public float top() {
        return this.y();
    }

    public float bottom() {
        return this.y() + this.height();
    }


    // --------------------
    // setters
    public void setX(float x) {
        this.setArrayAt(Coordinate.AXIS_X_INDEX, x);
    }

    public void setY(float y) {
        this.setArrayAt(Coordinate.AXIS_Y_INDEX, y);
    }

    public void setWidth(float width) {
        this.setArrayAt(Coordinate.AXIS_WIDTH_INDEX + Coordinate.POINT_AXIS_NUMBER, width);
    }

    public void setHeight(float height) {
        this.setArrayAt(Coordinate.AXIS_HEIGHT_INDEX + Coordinate.POINT_AXIS_NUMBER, height);
    }

    public void setLeft(float x) {
        this.setX(x);
    }

    public void setRightByWidth(float width) {
        // Treats the argument as the target right edge: with x 10, setRightByWidth(50) stores
        // width 40, and a target left of x stores a negative width.
        this.setWidth(width - this.x());
    }

    public void setRightByLeft(float x) {
        // Keeps width and moves x so the right edge lands on the argument: with width 30,
        // setRightByLeft(100) stores x 70.
        this.setX(x - this.width());
    }

    public void setTop(float y) {
        this.setY(y);
    }

    public void setBottomByHeight(float height) {
        // The vertical counterpart of setRightByWidth: with y 5, setBottomByHeight(25) stores
        // height 20.
        this.setHeight(height - this.y());
    }

    public void setBottomByTop(float y) {
        // Keeps height and moves y so the bottom lands on the argument: with height 8,
        // setBottomByTop(20) stores y 12.
        this.setY(y - this.height());
    }

    /**
     * set x, y
     */
    public void set(float x, float y) {
        // Only the position changes; width and height keep their values.
        this.setX(x);
        this.setY(y);
    }

    public void setPosition(float x, float y) {
        this.set(x, y);
    }

    /**
     * set x, y from PointF
     */
    public void setPosition(PointF position) {
        // A null point is logged at debug level and the position is reset to 0,0, leaving the size
        // untouched.
        if(position == null) {
            Utility.Log.Debug(LOG_PREFIX + "setPosition(PointF=null)");
            this.clearPosition();
        } else
            this.set(position.x(), position.y());
    }

    /**
     * set x, y from PointI
     */
    public void setPosition(PointI position) {
        // A null point is handled as in the PointF overload; otherwise the int coordinates widen
        // to float.
        if(position == null) {
            Utility.Log.Debug(LOG_PREFIX + "setPosition(PointI=null)");
            this.clearPosition();
        } else
            this.set(position.x(), position.y());
    }

    /**
     * set width, height
     */
    public void setSize(float width, float height) {
        this.setWidth(width);
        this.setHeight(height);
    }

    /**
     * set width, height from SizeF
     */
    public void setSize(SizeF size) {
        // A null size is logged and both dimensions are reset to 0, while x and y stay as they
        // are.
        if(size == null) {
            Utility.Log.Debug(LOG_PREFIX + "setSize(SizeI=null)");
            this.clearSize();
        } else {
            // Width and height are stored as given, so a SizeF of 3.7 by 2.2 stores 3.7 by 2.2.
            this.setWidth(size.width());
            this.setHeight(size.height());
        }
    }

    /**
     * set width, height from SizeI
     */
    public void setSize(SizeI size) {
        if(size == null) {
            Utility.Log.Debug(LOG_PREFIX + "setSize(SizeI=null)");
            this.clearSize();
        } else {
            this.setWidth(size.width());
            this.setHeight(size.height());
        }
    }

    // --------------------
    // getters
    public SizeF size() {
        // Returns a new snapshot, so changing the SizeF does not resize this rect.
        return new SizeF(this.width(), this.height());
    }

    public PointF position() {
        // Also a new object, so moving the returned PointF leaves this rect in place.
        return new PointF(this.x(), this.y());
    }


    // --------------------
    // clear
    public void clearSize() {
        this.setWidth(0.0f);
        this.setHeight(0.0f);
    }

    public void clearPosition() {
        this.setX(0.0f);
        this.setY(0.0f);
    }

    /**
     * set x, y, width, height
     */
    @Override
    public void set(float x, float y, float width, float height) {
        // Writes every slot, so this fully replaces the rectangle.
        this.setX(x);
        this.setY(y);
        this.setWidth(width);
        this.setHeight(height);
    }

    // --------------------
    // getters int
    public int xI() {
        // The int getters truncate toward zero: x 3.7 gives 3 and x -2.7 gives -2.
        return (int) this.x();
    }

    public int yI() {
        return (int) this.y();
    }

    public int widthI() {
        return (int) this.width();
    }

    public int heightI() {
        return (int) this.height();
    }

    public int leftI() {
        return (int) this.left();
    }

    public int rightI() {
        // The sum is truncated, not its parts: x 1.6 and width 1.6 give rightI 3, while xI() +
        // widthI() is 2.
        return (int) this.right();
    }

    public int topI() {
        return (int) this.top();
    }

    public int bottomI() {
        return (int) this.bottom();
    }

    // --------------------
    // intersect
    /**
     * check if the point x,y is inside this rect
     */
    @Override
    public boolean isIntersectWith(float x, float y) {
        // Edges are inclusive: for rect (0, 0, 10, 10) the corner point (10, 10) counts as inside.
        return x >= this.left() && x <= this.right() && y >= this.top() && y<= this.bottom();
    }

    /**
     * check if this rect overlaps another rect
     * @param rect
     * @return
     */
    @Override
    public boolean isIntersectWith(RectF rect) {
        // A null rect counts as no overlap.
        if(rect == null)
            return false;

        // With non-negative sizes each bracket reduces to one edge test, such as this.right >=
        // rect.left, and touching edges count. For (0, 0, 10, 10) against (10, 5, 4, 4) the tests
        // are 10 >= 10, 0 <= 14, 10 >= 5 and 0 <= 9, so the result is true.
        return  (this.left() >= rect.left() || this.right() >= rect.left()) &&
                (this.left() <= rect.right() || this.right() <= rect.right()) &&
                (this.top() >= rect.top() || this.bottom() >= rect.top()) &&
                (this.top() <= rect.bottom() || this.bottom() <= rect.bottom());
    }

    /**
     * check if this rect is completely in another rect
     * @param rect
     * @return
     */
    @Override
    public boolean isInsideOf(RectF rect) {
        // All four bounds are inclusive, so a rect equal to the argument counts as inside it.
        return this.left() >= rect.left() && this.right() <= rect.right() && this.top() >= rect.top() && this.bottom() <= rect.bottom();
    }

    // --------------------
    // print
    @Override
    public String print() {
        // Shows the stored x, y, width and height rather than the derived right and bottom.
        return "RectF(" + String.valueOf(this.x()) + ", " + String.valueOf(this.y()) + ", " + String.valueOf(this.width()) + ", " + String.valueOf(this.height()) + ")";
    }

    //// X, Y, width, height
    public String printPoint() {
        return "RectF.PointF(" + String.valueOf(this.x()) + ", " + String.valueOf(this.y()) + ", )";
    }
    public String printXY() { return this.printPoint(); }
    public String printSize() {
        return "RectF(" + String.valueOf(this.width()) + ", " + String.valueOf(this.height()) + ")";
    }
    public String printWH() { return this.printSize(); }

    //// X, Y width, height 2 int
    public String printI() {
        // Same layout as print, with each value truncated by the int getters.
        return "RectF(" + String.valueOf(this.xI()) + ", " + String.valueOf(this.yI()) + ", " + String.valueOf(this.widthI()) + ", " + String.valueOf(this.heightI()) + ")";
    }

    public String printPointI() {
        return "RectF(" + String.valueOf(this.xI()) + ", " + String.valueOf(this.yI()) + ", )";
    }
    public String printXYi() { return this.printPointI(); }
    public String printSizeI() {
        return "RectF(" + String.valueOf(this.widthI()) + ", " + String.valueOf(this.heightI()) + ")";
    }
    public String printWHi() { return this.printSizeI(); }

    //// X, Y, Width, Heigh separatly
    public String printX() { return "X:" + String.valueOf(this.x()); }
    public String printH() { return "Y:" + String.valueOf(this.y()); }
    public String printWidth() { return "w:" + String.valueOf(this.width()); }
    public String printHeight() { return "h:" + String.valueOf(this.height()); }
    public String printLeft() { return "l:" + String.valueOf(this.left()); }
    public String printRight() { return "r:" + String.valueOf(this.right()); }
    public String printTop() { return "t:" + String.valueOf(this.top()); }
    public String printBottom() { return "b:" + String.valueOf(this.bottom()); }

    public String printXI() { return "X:" + String.valueOf(this.xI()); }
    public String printYI() { return "Y:" + String.valueOf(this.yI()); }
    public String printWidthI() { return "w:" + String.valueOf(this.widthI()); }
    public String printHeightI() { return "h:" + String.valueOf(this.heightI()); }
    public String printLeftI() { return "l:" + String.valueOf(this.leftI()); }
    public String printRightI() { return "r:" + String.valueOf(this.rightI()); }
    public String printTopI() { return "t:" + String.valueOf(this.topI()); }
    public String printBottomI() { return "b:" + String.valueOf(this.bottomI()); }


    // PointF Left Top
    public String printLeftTop() {
        // Left and top are the stored x and y, so this pair matches printPoint's values.
        return "RectF.LeftTopF(" + String.valueOf(this.left()) + "," + String.valueOf(this.top()) + ")";
    }

    // PointF Right Bottom
    public String printRightBottom() {
        return "RectF.RightBottomF(" + String.valueOf(this.right()) + "," + String.valueOf(this.bottom()) + ")";
    }

    // PointF Left Top 2 Int
    public String printLeftTopI() {
        return "RectI.LeftTopI(" + String.valueOf(this.leftI()) + "," + String.valueOf(this.topI()) + ")";
    }

    // PointF Right Bottom 2 Int
    public String printRightBottomI() {
        return "RectI.RightBottomI(" + String.valueOf(this.rightI()) + "," + String.valueOf(this.bottomI()) + ")";
    }

    // Left Top Right Bottom
    public String printLeftTopRightBottom() {
        // Right and bottom are derived sums, so this shows edges rather than sizes: rect (10, 5,
        // 30, 8) prints 10, 5, 40 and 13.
        return "RectI(" + String.valueOf(this.left()) + ", " + String.valueOf(this.top()) + ", " + String.valueOf(this.right()) + "," + String.valueOf(this.bottom()) + ")";

    }

    // Left Top Right Bottom 2 Int
    public String printLeftTopRightBottomI() {
        // Each derived edge is truncated after the sum, so right and bottom may differ from
        // truncated x plus truncated width.
        return "RectI(" + String.valueOf(this.leftI()) + ", " + String.valueOf(this.topI()) + ", " + String.valueOf(this.rightI()) + "," + String.valueOf(this.bottomI()) + ")";

    }
}
