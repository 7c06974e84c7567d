/*
 * Stores float x, y and z velocity components in slots 0, 1 and 2 of the inherited float array.
 * set() writes all three slots and print() formats them for debugging.
 */
package moko.graphics.util.coordinates;

import moko.graphics.util.GraphicsUtility;

public class VelocityF extends GraphicsUtility.AbstractUtilityF<VelocityF> implements Coordinate.IVelocityF {

	public VelocityF(VelocityF velocity) {
		set(velocity);
	}
	
	public VelocityF(float x, float y, float z) {
		set(x, y, z);
	}
	
	public VelocityF() {
		set(0, 0, 0);
	}
	
	@Override
	protected void ctor() {
		// Three slots, one per axis, at the indices used by the accessors below.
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
		return  "VelocityF(" +
				String.valueOf(x()) + ", " +
				String.valueOf(y()) + ", " +
				String.valueOf(z()) +
				")"
				;
	}

}
