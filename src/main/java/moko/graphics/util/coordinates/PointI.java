/*
 * Stores an integer 2D point in a two-slot array, with x at index 0 and y at index 1. Float input
 * is truncated when it is stored.
 */
package moko.graphics.util.coordinates;

import moko.graphics.util.GraphicsUtility;

public class PointI extends GraphicsUtility.AbstractUtilityI<PointI> implements Coordinate.IPointI{

	public PointI(PointI point){
		set(point);
	}
	public PointI(int x, int y) {
		set(x, y);
	}
	/**
	 * Uses the float set, which casts both zeros to int.
	 */
	public PointI() {
		set(0f, 0f);
	}

	@Override
	protected void ctor() {
		initArray(2);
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
	public int x() {
		return getArrayAt(0);
	}

	@Override
	public int y() {
		return getArrayAt(1);
	}

	/**
	 * Truncates toward zero, so (3.9, -2.7) is stored as (3, -2).
	 */
	@Override
	public void set(float x, float y) {
		setX((int)x);
		setY((int)y);
	}
	@Override
	public String print() {
		return "PointI(" + x() + ", " + y() + ")";
	}
	@Override
	public int from() {
		return x();
	}
	@Override
	public int to() {
		return y();
	}
	@Override
	public void setFrom(int from) {
		setX(from);
	}
	@Override
	public void setTo(int to) {
		setY(to);
	}
}
