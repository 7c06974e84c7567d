/*
 * Extends the float RGB colour with an alpha channel at index 3 of a four-slot array, so red,
 * green and blue keep indices 0 to 2 from the parent. Alpha defaults to 1.0 when only three
 * channels are given and to 0 in the no-argument constructor. Each setFrom method rebuilds an
 * RgbaF through a Color conversion helper, passing 255f as the extra value where the helper takes
 * one, and copies the result in with set.
 */
package moko.graphics.colors;

public class RgbaF extends RgbF implements Color.IRgbaF {

    public RgbaF(RgbaF rgba) {
        this.set(rgba);
    }

    public RgbaF(float r, float g, float b, float a) {
        this.set(r, g, b, a);
    }

    public RgbaF(float r, float g, float b) {
        this.set(r, g, b, 1.0f);
    }

    public RgbaF() {
        this.set(.0f, .0f, .0f, .0f);
    }

    @Override
    protected void ctor() {
        // Four slots instead of the parent's three, so alpha has room at index 3.
        this.initArray(4);
    }

    public float alpha() {
        return this.getArrayAt(3);
    }

    public void setAlpha(float a) {
        this.setArrayAt(3, a);
    }

    @Override
    public void set(float r, float g, float b, float a) {
        this.setRed(r);
        this.setGreen(g);
        this.setBlue(b);
        this.setAlpha(a);
    }

    @Override
    public boolean setFromArray(float[] fromArray) {
        if(fromArray != null) {
            int len = fromArray.length;
            // Null or fewer than three values returns false and leaves the colour unchanged.
            if(len >= 3) {
                for(int i = 0; i < 3; i++)
                    this.setArrayAt(i, fromArray[i]);

                // Alpha is copied only when exactly four values are given, so {0.1, 0.2, 0.3} or a
                // five-element array keeps the current alpha.
                if(len == 4)
                    this.setAlpha(fromArray[3]);

                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setFromArray(int[] fromArray) {
        if(fromArray != null) {
            int len = fromArray.length;
            // Same rules as the float overload: null or fewer than three values return false, and
            // alpha changes only for a length of exactly four.
            if(len >= 3) {
                for(int i = 0; i < 3; i++)
                    this.setArrayAt(i, fromArray[i]);

                if(len == 4)
                    this.setAlpha(fromArray[3]);

                return true;
            }
        }
        return false;
    }

    @Override
    public String print() {
        return "RgbaF(" + String.valueOf(this.red()) + "," + String.valueOf(this.green()) + "," + String.valueOf(this.blue()) + "," + String.valueOf(this.alpha()) + ")";
    }

    @Override
    public void setFromRgbaI(Color.IRgbaI rgba) {
        this.set(Color.newRgbaFFromRgbaI((RgbaI) rgba));
    }

    @Override
    public void setFromRgbF(Color.IRgbF rgb) {
        this.set(Color.newRgbaFFromRgbF((RgbF) rgb, 255f));
    }

    @Override
    public void setFromRgbI(Color.IRgbI rgb) {
        this.set(Color.newRgbaFFromRgbI((RgbI) rgb, 255f));
    }

    @Override
    public void setFromCmykF(Color.ICmykF cmyk) {
        this.set(Color.newRgbaFFromCmykF((CmykF) cmyk, 255f, false));
    }

    @Override
    public void setFromCmykI(Color.ICmykI cmyk) {
        this.set(Color.newRgbaFFromCmykI((CmykI) cmyk, 255f, false));
    }
}
