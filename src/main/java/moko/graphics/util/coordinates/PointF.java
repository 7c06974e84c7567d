/*
 * Stores a float 2D point in a two-slot array, with x at index 0 and y at index 1.
 */
package moko.graphics.util.coordinates;

import moko.graphics.util.GraphicsUtility;

public class PointF extends GraphicsUtility.AbstractUtilityF<PointF> implements Coordinate.IPointF{

	public PointF(PointF point){
		set(point);
	}
	public PointF(float x, float y) {
		set(x, y);
	}
	public PointF() {
		set(0f, 0f);
	}

	@Override
	protected void ctor() {
		initArray(2);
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
	public float x() {
		return getArrayAt(0);
	}

	@Override
	public float y() {
		return getArrayAt(1);
	}

	@Override
	public void set(float x, float y) {
		setX(x);
		setY(y);
	}
	@Override
	public String print() {
		return "PointF(" + x() + ", " + y() + ")";
	}
	/**
	 * from and to alias x and y, so the same object can stand for a range with from in x and to in
	 * y.
	 */
	@Override
	public float from() {
		return x();
	}
	@Override
	public float to() {
		return y();
	}
	@Override
	public void setFrom(float from) {
		setX(from);
	}
	@Override
	public void setTo(float to) {
		setY(to);
	}
}
