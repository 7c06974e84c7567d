/*
 * Holds a red, green, blue color as floats in a three-slot array kept by the base class, with
 * accessors that address it through Color's channel indices. Conversions from the other color
 * types go through Color's static factories and copy the result in with set, and inversion goes
 * through Color.inverseF.
 */
package moko.graphics.colors;

import static moko.graphics.colors.Color.*;

import moko.graphics.GraphicsUtility;

/**
 * implements a float color container
 *
 */

public class RgbF extends GraphicsUtility.AbstractUtilityF<RgbF> implements IRgbF {
	/**
	 * Sizes the backing array to three slots, which setFromArray and the channel accessors index
	 * into.
	 */
	@Override
	protected void ctor(){
		initArray(RGB_CHANNEL_NUMBER);
	}	
	
	public RgbF(RgbF rgb){
		set(rgb);
	}	
	
	public RgbF(float r, float g, float b){
		set(r, g, b);
	}
	
	public RgbF(){	
		set(0f, 0f, 0f);
	}
		
	@Override
    public void setRed(float red){
		setArrayAt(CHANNEL_RED_INDEX, red);
	}
	
	@Override
    public void setGreen(float green){
		setArrayAt(CHANNEL_GREEN_INDEX, green);
	}

	@Override
    public void setBlue(float blue){
		setArrayAt(CHANNEL_BLUE_INDEX, blue);
	}
	
	/**
	 * Copies only the first three entries. Null or an array shorter than three returns false and
	 * leaves the color unchanged, and extra entries in a longer array are ignored.
	 */
	@Override
    public boolean setFromArray(float[] fromArray) {
		if (fromArray != null){
			int len = fromArray.length;
			if (len >= RGB_CHANNEL_NUMBER) {
				for (int i = 0; i < RGB_CHANNEL_NUMBER; i++){
					setArrayAt(i, fromArray[i]);
				}
				
				return true;
			} else {
				return false;
			}		
		} else {
			return false;
		}
	}
	
	
	@Override
    public boolean setFromArray(int[] fromArray) {
		if (fromArray != null){
			int len = fromArray.length;
			if (len >= RGB_CHANNEL_NUMBER) {
				for (int i = 0; i < RGB_CHANNEL_NUMBER; i++) {
					setArrayAt(i, fromArray[i]);
				}
				
				return true;
			} else {
				return false;
			}		
		} else {
			return false;
		}
	}
	
	@Override
    public float red(){
		return getArrayAt(CHANNEL_RED_INDEX);
	}
	
	@Override
    public float green(){
		return getArrayAt(CHANNEL_GREEN_INDEX);
	}

	@Override
    public float blue(){
		return getArrayAt(CHANNEL_BLUE_INDEX);
	}		
	
	@Override
    public void set(float red, float green, float blue){
		setRed(red);
		setGreen(green);
		setBlue(blue);
	}	
	
	@Override
    public String print(){
		return "RgbF("+red()+","+green()+","+blue()+")";
	}

	/**
	 * Replaces each channel with MAX_COLOR minus itself, so red 55 becomes 200.
	 */
	@Override
    public void inverse(){
		setFromArray(Color.inverseF(array()));		
	}
	
	/**
	 * The argument must be the concrete RgbI, since the cast throws ClassCastException for any
	 * other IRgbI implementation.
	 */
	@Override
    public void setFromRgbI(IRgbI rgb) {
		set(newRgbFFromRgbI((RgbI)rgb));
	}
	
	@Override
    public void setFromRgbaF(IRgbaF rgba) {
		set(newRgbFFromRgbaF((RgbaF)rgba));
	}
	
	@Override
    public void setFromRgbaI(IRgbaI rgba) {
		set(newRgbFFromRgbaI((RgbaI)rgba));
	}
	
	/**
	 * Passes false, so the black-scaled formula is used rather than the Photoshop one.
	 */
	@Override
    public void setFromCmykF(ICmykF cmyk) {
		set(newRgbFFromCmykF((CmykF)cmyk, false));
	}
	
	@Override
    public void setFromCmykI(ICmykI cmyk) {
		set(newRgbFFromCmykI((CmykI)cmyk, false));
	}
}
