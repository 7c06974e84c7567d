/*
 * Stores a float 2D point in a two-slot array from GraphicsUtility.AbstractUtilityF, with x at
 * AXIS_X_INDEX and y at AXIS_Y_INDEX. The from and to members are aliases that read and write
 * those same two slots, so setFrom(3) followed by x() returns 3.
 */
package moko.graphics.coordinates;

import moko.graphics.GraphicsUtility;

public class PointF
    extends GraphicsUtility.AbstractUtilityF<PointF> implements Coordinate.IPointF {

    public PointF(PointF point) {
        this.set(point);
    }

    public PointF(float x, float y) {
        this.set(x, y);
    }

    public PointF() {
        this.set(.0f, .0f);
    }

    @Override
    protected void ctor() {
        // Two slots, matching the only two indices the accessors use.
        this.initArray(Coordinate.POINT_AXIS_NUMBER);
    }

    public void setX(float x) {
        this.setArrayAt(Coordinate.AXIS_X_INDEX, x);
    }

    public void setY(float y) {
        this.setArrayAt(Coordinate.AXIS_Y_INDEX, y);
    }

    @Override
    public float x() {
        return this.getArrayAt(Coordinate.AXIS_X_INDEX);
    }

    @Override
    public float y() {
        return this.getArrayAt(Coordinate.AXIS_Y_INDEX);
    }

    @Override
    public void set(float x, float y) {
        this.setX(x);
        this.setY(y);
    }

    @Override
    public String print() {
        return "PointF(" + String.valueOf(this.x()) + ", " + String.valueOf(this.y()) + ")";
    }

    /**
     * A range view of the same data: from is x, so changing either one changes both.
     */
    public float from() {
        return this.x();
    }

    public float to() {
        return this.y();
    }

    public void setFrom(float from) {
        this.setX(from);
    }

    public void setTo(float to) {
        this.setY(to);
    }
}
