/*
 * Integer CMYK color in a four-slot array (cyan 0, magenta 1, yellow 2, black 3), built the same
 * way as CmykF. Values arriving as floats are truncated to int.
 */
package moko.graphics.colors;

import moko.graphics.GraphicsUtility;

public class CmykI extends GraphicsUtility.AbstractUtilityI<CmykI> implements Color.ICmykI{
	
	public CmykI(CmykI cmyk){
		this.set(cmyk);
	}
	
	public CmykI(int cyan, int magenta, int yellow, int black){
		this.set(cyan, magenta, yellow, black);
	}
	/**
	 * Zeroing goes through the float overload of set, which casts each value to int.
	 */
	public CmykI(){
		this.set(0.0f, 0.0f, 0.0f, 0.0f);
	}

	@Override
	protected void ctor() {
		initArray(4);
	}
	
	@Override
	public int cyan(){
		return getArrayAt(0);
	}

	@Override
	public int magenta(){
		return getArrayAt(1);
	}

	@Override
	public int yellow(){
		return getArrayAt(2);
	}

	@Override
	public int black(){
		return getArrayAt(3);
	}

	@Override
	public void setCyan(int cyan){
		setArrayAt(0, cyan);
	}

	@Override
	public void setMagenta(int magenta){
		setArrayAt(1, magenta);
	}

	@Override
	public void setYellow(int yellow){
		setArrayAt(2, yellow);
	}

	@Override
	public void setBlack(int black){
		setArrayAt(3, black);
	}
	
	public void rgbToCmyk(RgbI rgb){
		setFromRgbI(rgb);
	}
	public void rgbaToCmyk(RgbaI rgba){
		setFromRgbaI(rgba);
	}

	/**
	 * Each (int) cast truncates toward zero, so 2.9 becomes 2 and -0.5 becomes 0.
	 */
	@Override
	public void set(float cyan, float magenta, float yellow, float black) {
		setCyan((int)cyan);
		setMagenta((int)magenta);
		setYellow((int)yellow);
		setBlack((int)black);
	}

	@Override
	public String print() {
		return "CmykI(" + String.valueOf(cyan()) + ", " + String.valueOf(magenta()) + ", " + String.valueOf(yellow()) + ", " + String.valueOf(black()) + ")";
	}

	@Override
	public void inverse() {
		// Color.inverseI computes the new values, which then replace the whole array.
		setFromArray( Color.inverseI(array()) );
	}

	/**
	 * The cast requires an RgbaF instance; other IRgbaF implementations throw ClassCastException.
	 */
	@Override
	public void setFromRgbaF(Color.IRgbaF rgba){
		set( Color.newCmykIFromRgbaF((RgbaF)rgba) );
	}

	@Override
	public void setFromRgbaI(Color.IRgbaI rgba){
		set( Color.newCmykIFromRgbaI((RgbaI)rgba) );
	}

	@Override
	public void setFromRgbF(Color.IRgbF rgb){
		set( Color.newCmykIFromRgbF((RgbF)rgb) );
	}

	@Override
	public void setFromRgbI(Color.IRgbI rgb){
		set( Color.newCmykIFromRgbI((RgbI)rgb) );
	}

	@Override
	public void setFromCmykF(Color.ICmykF cmyk){
		set( Color.newCmykIFromCmykF((CmykF)cmyk) );
	}

}
