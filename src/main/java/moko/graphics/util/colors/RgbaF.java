/*
 * Extends the float RGB colour with an alpha channel by having ctor allocate four slots and
 * keeping alpha at index 3. Red, green and blue come through the inherited setters, and alpha goes
 * through setAlpha. Conversions from other colour types build a new RgbaF through a Color helper
 * and copy it in with set.
 */
package moko.graphics.util.colors;

public class RgbaF extends RgbF implements Color.IRgbaF{

	public RgbaF(RgbaF rgba) {
		set(rgba);
	}
	public RgbaF(float red, float green, float blue, float alpha) {
		set(red, green, blue, alpha);
	}
	/**
	 * Without an alpha argument alpha defaults to 1f, while the no-argument constructor leaves
	 * alpha at 0f.
	 */
	public RgbaF(float red, float green, float blue) {
		set(red, green, blue, 1f);
	}
	public RgbaF() {
		set(0f, 0f, 0f, 0f);
	}

	@Override
	protected void ctor() {
		initArray(4);
	}
	@Override
	public float alpha() {
		return getArrayAt(3);
	}

	@Override
	public void setAlpha(float alpha) {
		setArrayAt(3, alpha);
	}

	@Override
	public void set(float red, float green, float blue, float alpha) {
		setRed(red);
		setGreen(green);
		setBlue(blue);
		setAlpha(alpha);
	}

	/**
	 * Returns false and changes nothing if the array is null or has fewer than three entries.
	 * Otherwise it copies the first three values. Alpha is set only when the length is exactly 4,
	 * so {0.1, 0.2, 0.3} and a five-entry array both keep the current alpha.
	 */
	@Override
	public boolean setFromArray(float[] fromArray){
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

	/**
	 * Follows the same length rules as the float overload.
	 */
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
		return "RgbaF(" + red() + "," + green() + "," + blue() + "," + alpha()+ ")";
	}

	@Override
	public void setFromRgbaI(Color.IRgbaI rgba) {
		set(Color.newRgbaFFromRgbaI((RgbaI) rgba));
	}

	/**
	 * Sources without alpha pass 255f to the helper as the alpha value, not the 1f the
	 * three-channel constructor uses.
	 */
	@Override
	public void setFromRgbF(Color.IRgbF rgb) {
		set(Color.newRgbaFFromRgbF((RgbF) rgb, 255f));
	}

	@Override
	public void setFromRgbI(Color.IRgbI rgb) {
		set(Color.newRgbaFFromRgbI((RgbI)rgb, 255f));
	}

	@Override
	public void setFromCmykF(Color.ICmykF cmyk) {
		set(Color.newRgbaFFromCmykF((CmykF)cmyk, 255f, false));
	}

	@Override
	public void setFromCmykI(Color.ICmykI cmyk) {
		set(Color.newRgbaFFromCmykI((CmykI)cmyk, 255f, false));
	}
}
