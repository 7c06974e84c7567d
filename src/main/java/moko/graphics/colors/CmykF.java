/*
 * Float CMYK color kept in the base class's four-slot array (cyan 0, magenta 1, yellow 2, black
 * 3). Conversions from RGB, RGBA and integer CMYK are built by Color factory methods and copied in
 * through set.
 */
package moko.graphics.colors;

import moko.graphics.GraphicsUtility;

public class CmykF extends GraphicsUtility.AbstractUtilityF<CmykF> implements Color.ICmykF{
	
	public CmykF(CmykF cmyk){
		this.set(cmyk);
	}
	
	public CmykF(float cyan, float magenta, float yellow, float black){
		this.set(cyan, magenta, yellow, black);
	}
	public CmykF(){
		this.set(0.0f, 0.0f, 0.0f, 0.0f);
	}

	/**
	 * Sizes the backing array for exactly the four channel indexes used by the accessors.
	 */
	@Override
	protected void ctor() {
		initArray(4);
	}

	@Override
	public float cyan() {
		return getArrayAt(0);
	}

	@Override
	public float magenta() {
		return getArrayAt(1);
	}

	@Override
	public float yellow() {
		return getArrayAt(2);
	}

	@Override
	public float black() {
		return getArrayAt(3);
	}

	@Override
	public void setCyan(float cyan) {
		setArrayAt(0, cyan);
	}

	@Override
	public void setMagenta(float magenta) {
		setArrayAt(1, magenta);
	}

	@Override
	public void setYellow(float yellow) {
		setArrayAt(2, yellow);
	}

	@Override
	public void setBlack(float black) {
		setArrayAt(3, black);
	}
	
	/**
	 * Aliases for setFromRgbF and setFromRgbaF.
	 */
	public void rgbToCmyk(RgbF rgb){
		setFromRgbF(rgb);
	}
	public void rgbaToCmyk(RgbaF rgbF){
		setFromRgbaF(rgbF);
	}

	@Override
	public void set(float cyan, float magenta, float yellow, float black) {
		setCyan(cyan);
		setMagenta(magenta);
		setYellow(yellow);
		setBlack(black);
	}

	@Override
	public String print() {
		return "CmykF(" + String.valueOf(cyan()) + ", " + String.valueOf(magenta()) + ", " + String.valueOf(yellow()) + ", " + String.valueOf(black()) + ")";
	}

	/**
	 * Replaces all four channels with the result of Color.inverseF applied to the array.
	 */
	@Override
	public void inverse() {
		setFromArray( Color.inverseF(array()) );
	}

	/**
	 * The argument is cast to the concrete class, so any other IRgbaF implementation throws
	 * ClassCastException; the same holds for the other setFrom methods.
	 */
	@Override
	public void setFromRgbaF(Color.IRgbaF rgba){
		set( Color.newCmykFFromRgbaF((RgbaF)rgba) );
	}

	@Override
	public void setFromRgbaI(Color.IRgbaI rgba){
		set( Color.newCmykFFromRgbaI((RgbaI)rgba) );
	}

	@Override
	public void setFromRgbF(Color.IRgbF rgb){
		set( Color.newCmykFFromRgbF((RgbF)rgb) );
	}

	@Override
	public void setFromRgbI(Color.IRgbI rgb){
		set( Color.newCmykFFromRgbI((RgbI)rgb) );
	}

	@Override
	public void setFromCmykI(Color.ICmykI cmyk){
		set( Color.newCmykFFromCmykI((CmykI)cmyk) );
	}

}
