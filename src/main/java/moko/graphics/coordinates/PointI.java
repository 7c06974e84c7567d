/*
 * Stores an integer 2D point in a two-slot int array from GraphicsUtility.AbstractUtilityI, with
 * from and to aliasing x and y. Float input to set is truncated before it is stored.
 */
package moko.graphics.coordinates;

import moko.graphics.GraphicsUtility;

public class PointI
    extends GraphicsUtility.AbstractUtilityI<PointI> implements Coordinate.IPointI {

    public PointI(PointI point) {
        this.set(point);
    }

    public PointI(int x, int y) {
        this.set(x, y);
    }

    public PointI() {
        // The float literals resolve to set(float, float), which casts both to 0.
        this.set(.0f, .0f);
    }

    @Override
    protected void ctor() {
        this.initArray(Coordinate.POINT_AXIS_NUMBER);
    }

    public void setX(int x) {
        this.setArrayAt(Coordinate.AXIS_X_INDEX, x);
    }

    public void setY(int y) {
        this.setArrayAt(Coordinate.AXIS_Y_INDEX, y);
    }

    public int x() {
        return this.getArrayAt(Coordinate.AXIS_X_INDEX);
    }

    public int y() {
        return this.getArrayAt(Coordinate.AXIS_Y_INDEX);
    }

    @Override
    public void set(float x, float y) {
        // The casts truncate toward zero: set(2.9f, -1.9f) stores 2 and -1.
        this.setX((int)x);
        this.setY((int)y);
    }

    @Override
    public String print() {
        return "PointI(" + String.valueOf(this.x()) + ", " + String.valueOf(this.y()) + ")";
    }

    /**
     * Alias of x; setFrom writes the same slot.
     */
    @Override
    public int from() {
        return this.x();
    }

    @Override
    public int to() {
        return this.y();
    }

    @Override
    public void setFrom(int from) {
        this.setX(from);
    }

    @Override
    public void setTo(int to) {
        this.setY(to);
    }
}
