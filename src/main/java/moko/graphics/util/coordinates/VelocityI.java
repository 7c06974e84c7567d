/*
 * Stores integer x, y and z velocity components in slots 0, 1 and 2 of the inherited integer
 * array. The float set() overload truncates its arguments, and print() formats all three for
 * debugging.
 */
package moko.graphics.util.coordinates;

import moko.graphics.util.GraphicsUtility;

public class VelocityI extends GraphicsUtility.AbstractUtilityI<VelocityI> implements Coordinate.IVelocityI {

	public VelocityI(VelocityI velocity) {
		set(velocity);
	}
	
	public VelocityI(int x, int y, int z) {
		set(x, y, z);
	}
	
	public VelocityI() {
		set(0, 0, 0);
	}
	
	@Override
	protected void ctor() {
		// Three slots, one per axis, at the indices used by the accessors below.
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
		// Each component is truncated toward zero, so 1.8 becomes 1 and -0.5 becomes 0.
		setX((int)x);
		setY((int)y);
		setZ((int)z);
	}

	@Override
	public String print() {
		return  "VelocityI(" +
				String.valueOf(x()) + ", " +
				String.valueOf(y()) + ", " +
				String.valueOf(z()) +
				")"
				;
	}
}
