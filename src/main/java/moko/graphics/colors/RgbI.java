/*
 * Holds an integer red, green, blue colour in a three-slot int array from
 * GraphicsUtility.AbstractUtilityI, with red at index 0, green at 1 and blue at 2. Float input to
 * set is truncated, and each setFrom method builds a new RgbI through a Color conversion helper
 * and then copies it in with set.
 */
package moko.graphics.colors;

import moko.graphics.GraphicsUtility;

public class RgbI
    extends GraphicsUtility.AbstractUtilityI<RgbI> implements Color.IRgbI {

    public RgbI(RgbI rgb) {
        this.set(rgb);
    }

    public RgbI(int r, int g, int b) {
        this.set(r, g, b);
    }

    public RgbI() {
        this.set(.0f, .0f, .0f);
    }

    @Override
    protected void ctor() {
        // Sizes the backing array to three slots, so indices 0 to 2 used by the accessors below
        // are the only valid ones.
        this.initArray(3);
    }

    public void setRed(int r) {
        this.setArrayAt(0, r);
    }

    public void setGreen(int g) {
        this.setArrayAt(1, g);
    }

    public void setBlue(int b) {
        this.setArrayAt(2, b);
    }

    public int red() {
        return this.getArrayAt(0);
    }

    public int green() {
        return this.getArrayAt(1);
    }

    public int blue() {
        return this.getArrayAt(2);
    }

    public void set(float r, float g, float b) {
        // Each cast truncates toward zero, so 12.9 becomes 12 and -0.5 becomes 0.
        this.setRed((int)r);
        this.setGreen((int)g);
        this.setBlue((int)b);
    }

    @Override
    public String print() {
        return "RgbI(" + String.valueOf(this.red()) + "," + String.valueOf(this.green()) + "," + String.valueOf(this.blue()) + ")";
    }

    public void inverse() {
        // Color.inverseI derives new channels from the current array, and setFromArray writes them
        // back into this same object.
        this.setFromArray(Color.inverseI(this.array()));
    }

    @Override
    public void setFromRgbF(Color.IRgbF rgb) {
        // The argument must be an RgbF instance, because this cast throws ClassCastException for
        // any other IRgbF implementation.
        this.set(Color.newRgbIFromRgbF((RgbF) rgb));
    }

    @Override
    public void setFromRgbaF(Color.IRgbaF rgba) {
        this.set(Color.newRgbIFromRgbaF((RgbaF) rgba));
    }

    @Override
    public void setFromRgbaI(Color.IRgbaI rgba) {
        this.set(Color.newRgbIFromRgbaI((RgbaI) rgba));
    }

    @Override
    public void setFromCmykF(Color.ICmykF cmyk) {
        this.set(Color.newRgbIFromCmykF((CmykF) cmyk, false));
    }

    @Override
    public void setFromCmykI(Color.ICmykI cmyk) {
        this.set(Color.newRgbIFromCmykI((CmykI) cmyk, false));
    }
}
