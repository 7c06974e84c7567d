/*
 * Holds a float width and height in two slots of the inherited float array, slot 0 for width and
 * slot 1 for height. set() writes both slots and print() formats them for debugging.
 */
package moko.graphics.util.coordinates;

import moko.graphics.util.GraphicsUtility;

public class SizeF extends GraphicsUtility.AbstractUtilityF<SizeF> implements Coordinate.ISizeF{

	public SizeF(SizeF size) {
		set(size);
	}

	public SizeF(float width, float height) {
		set(width, height);
	}
	
	public SizeF() {
		set(0, 0);
	}
	
	@Override
	protected void ctor() {
		// Two slots, at the indices read and written by the accessors below.
		initArray(2);
	}

	@Override
	public float width() {
		return getArrayAt(0);
	}
	
	@Override
	public float height() {
		return getArrayAt(1);
	}

	@Override
	public void setWidth(float width) {
		setArrayAt(0, width);
	}

	@Override
	public void setHeight(float height) {
		setArrayAt(1, height);
	}

	@Override
	public void set(float width, float height) {
		setWidth(width);
		setHeight(height);
	}
	
	@Override
	public String print() {
		return  "SizeF(" +
				String.valueOf(width()) + ", " +
				String.valueOf(height()) +
				")"
				;
	}
}
