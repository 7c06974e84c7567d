/*
 * Holds an integer width and height in two slots of the inherited integer array, slot 0 for width
 * and slot 1 for height. set() takes floats and truncates them, and print() formats the values for
 * debugging.
 */
package moko.graphics.util.coordinates;

import moko.graphics.util.GraphicsUtility;

public class SizeI extends GraphicsUtility.AbstractUtilityI<SizeI> implements Coordinate.ISizeI {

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
		// Casts truncate toward zero, so a float pair of 2.9 and -1.5 is stored as 2 and -1.
		setWidth((int)width);
		setHeight((int)height);
	}
	
	@Override
	public String print() {
		return  "SizeI(" +
				String.valueOf(width()) + ", " +
				String.valueOf(height()) +
				")"
				;
	}
}
