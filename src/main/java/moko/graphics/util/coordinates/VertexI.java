/*
 * Stores an integer vertex position as x, y and z in slots 0, 1 and 2 of the inherited integer
 * array. The float set() overload truncates its arguments, and print() formats all three for
 * debugging.
 */
package moko.graphics.util.coordinates;

import moko.graphics.util.GraphicsUtility;

public class VertexI extends GraphicsUtility.AbstractUtilityI<VertexI> implements Coordinate.IVertexI {

	public VertexI(VertexI vertex) {
		set(vertex);
	}
	
	public VertexI(int x, int y, int z) {
		set(x, y, z);
	}
	
	public VertexI() {
		set(0, 0, 0);
	}
	
	@Override
	protected void ctor() {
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
		// Casts truncate toward zero, so 2.7 becomes 2 and -2.7 becomes -2.
		setX((int)x);
		setY((int)y);
		setZ((int)z);
	}
	
	@Override
	public String print() {
		return  "VertexI(" +
				String.valueOf(x()) + ", " +
				String.valueOf(y()) + ", " +
				String.valueOf(z()) +
				")"
				;
	}
}
