/*
 * Holds an integer red, green and blue colour in a three-slot array that ctor allocates, with red
 * at index 0, green at 1 and blue at 2. Reads and writes of single channels go straight to that
 * array. Conversions from other colour types call a static Color helper to build a new RgbI and
 * copy it in with set.
 */
package moko.graphics.util.colors;

import moko.graphics.util.GraphicsUtility;

public class RgbI extends GraphicsUtility.AbstractUtilityI<RgbI> implements Color.IRgbI {
	public RgbI(RgbI rgb) {
		set(rgb);
	}

	public RgbI(int red, int green, int blue) {
		set(red, green, blue);
	}

	/**
	 * The float overload of set is used here, so all three channels start at zero.
	 */
	public RgbI() {
		set(0f, 0f, 0f);
	}

	@Override
	protected void ctor() {
		initArray(3);
	}

	@Override
	public void setRed(int red) {
		setArrayAt(0, red);
	}

	@Override
	public void setGreen(int green) {
		setArrayAt(1, green);
	}

	@Override
	public void setBlue(int blue) {
		setArrayAt(2, blue);
	}

	@Override
	public int red() {
		return getArrayAt(0);
	}

	@Override
	public int green() {
		return getArrayAt(1);
	}

	@Override
	public int blue() {
		return getArrayAt(2);
	}

	/**
	 * Each cast truncates toward zero, so 12.9 is stored as 12 and -0.5 as 0.
	 */
	@Override
	public void set(float red, float green, float blue) {
		setRed((int) red);
		setGreen((int) green);
		setBlue((int) blue);
	}

	@Override
	public String print() {
		return "RgbI(" + red() + "," + green() + "," + blue() + ")";
	}

	@Override
	public void inverse() {
		setFromArray(Color.inverseI(array()));
	}

	/**
	 * The argument is cast to its concrete class, so any other implementation of the interface
	 * throws ClassCastException here and in the conversions below.
	 */
	@Override
	public void setFromRgbF(Color.IRgbF rgb) {
		set(Color.newRgbIFromRgbF((RgbF)rgb));
	}

	@Override
	public void setFromRgbaF(Color.IRgbaF rgba) {
		set(Color.newRgbIFromRgbaF((RgbaF) rgba));

	}

	@Override
	public void setFromRgbaI(Color.IRgbaI rgba) {
		set(Color.newRgbIFromRgbaI((RgbaI) rgba));

	}

	@Override
	public void setFromCmykF(Color.ICmykF cmyk) {
		set(Color.newRgbIFromCmykF((CmykF) cmyk, false));
	}

	@Override
	public void setFromCmykI(Color.ICmykI cmyk) {
		set(Color.newRgbIFromCmykI((CmykI) cmyk, false));
	}
}
