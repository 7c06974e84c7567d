/*
 * Extends the integer RGB colour with an alpha channel by having ctor allocate four slots and
 * keeping alpha at index 3. Float input is truncated to int before it is stored. Conversions from
 * other colour types build a new RgbaI through a Color helper and copy it in with set.
 */
package moko.graphics.util.colors;

public class RgbaI extends RgbI implements Color.IRgbaI{

	public RgbaI(RgbaI rgba) {
		set(rgba);
	}
	public RgbaI(int red, int green, int blue, int alpha) {
		set(red, green, blue, alpha);
	}
	/**
	 * Goes through the float set, so 255f is cast back to an alpha of 255.
	 */
	public RgbaI(int red, int green, int blue) {
		set(red, green, blue, 255f);
	}
	public RgbaI() {
		set(0f, 0f, 0f, 0f);
	}

	@Override
	protected void ctor() {
		initArray(4);
	}

	@Override
	public void setAlpha(int alpha) {
		setArrayAt(3, alpha);

	}
	@Override
	public int alpha() {
		return getArrayAt(3);
	}
	/**
	 * All four values are truncated toward zero, so an alpha of 254.9 becomes 254.
	 */
	@Override
	public void set(float red, float green, float blue, float alpha) {
		setRed((int)red);
		setGreen((int)green);
		setBlue((int)blue);
		setAlpha((int)alpha);
	}

	/**
	 * Each entry is truncated before it is stored, so 200.7 becomes 200. Null or fewer than three
	 * entries return false with no change. Alpha is set only when the length is exactly 4.
	 */
	@Override
	public boolean setFromArray(float[] fromArray){
		if (fromArray != null){
			int len = fromArray.length;
			if (len >= 3){
				for (int i = 0; i < 3; i++){
					setArrayAt(i, (int)fromArray[i]);
				}
				if (len == 4){
					setAlpha((int)fromArray[3]);
				}
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setFromArray(int[] fromArray){
		if (fromArray != null){
			int len = fromArray.length;
			if (len >= 3){
				for (int i = 0; i < 3; i++){
					setArrayAt(i, fromArray[i]);
				}
				if (len == 4){
					setAlpha(fromArray[3]);
				}
				return true;
			}
		}
		return false;
	}

	@Override
	public String print() {
		return "RgbaI(" + red() + "," + green() + "," + blue() + "," + alpha()+ ")";
	}

	@Override
	public void setFromRgbaF(Color.IRgbaF rgba) {
		set(Color.newRgbaIFromRgbaF((RgbaF) rgba));
	}

	/**
	 * Sources without alpha pass an opaque alpha of 255 to the helper.
	 */
	@Override
	public void setFromRgbF(Color.IRgbF rgb) {
		set(Color.newRgbaIFromRgbF((RgbF)rgb, 255));
	}

	@Override
	public void setFromRgbI(Color.IRgbI rgb) {
		set(Color.newRgbaIFromRgbI((RgbI)rgb, 255));
	}

	@Override
	public void setFromCmykF(Color.ICmykF cmyk) {
		set(Color.newRgbaIFromCmykF((CmykF)cmyk, 255, false));
	}

	@Override
	public void setFromCmykI(Color.ICmykI cmyk) {
		set(Color.newRgbaIFromCmykI((CmykI)cmyk, 255, false));
	}
}
