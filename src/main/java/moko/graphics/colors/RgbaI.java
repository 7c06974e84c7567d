/*
 * Extends the integer RGB colour with an alpha channel at index 3 of a four-slot int array. Float
 * input is truncated at every entry point, and both setFromArray overloads accept three or four
 * values. Each setFrom method rebuilds an RgbaI through a Color conversion helper, which receives
 * 255 as an extra value where it takes one.
 */
package moko.graphics.colors;

public class RgbaI extends RgbI implements Color.IRgbaI {

    public RgbaI(RgbaI rgba) {
        this.set(rgba);
    }

    public RgbaI(int r, int g, int b, int a) {
        this.set(r, g, b, a);
    }

    public RgbaI(int r, int g, int b) {
        // Alpha is MAX_COLOR (opaque), matching the conversion paths.
        this.set(r, g, b, Color.MAX_COLOR);
    }

    public RgbaI() {
        // The float zeros go through set(float, float, float, float), so all four channels start
        // at 0, alpha included.
        this.set(.0f, .0f, .0f, .0f);
    }

    @Override
    protected void ctor() {
        this.initArray(4);
    }

    public void setAlpha(int a) {
        this.setArrayAt(3, a);
    }

    public int alpha() {
        return this.getArrayAt(3);
    }

    @Override
    public void set(float r, float g, float b, float a) {
        // Each cast truncates toward zero, so set(12.9f, 0.5f, 255.7f, 128.2f) stores 12, 0, 255
        // and 128.
        this.setRed((int)r);
        this.setGreen((int)g);
        this.setBlue((int)b);
        this.setAlpha((int)a);
    }

    @Override
    public boolean setFromArray(float[] fromArray) {
        if(fromArray != null) {
            int len = fromArray.length;
            // Returns false without changing anything when the array is null or shorter than
            // three.
            if(len >= 3) {
                for(int i = 0; i < 3; i++)
                    this.setArrayAt(i, (int)fromArray[i]);

                // Alpha changes only for a length of exactly four; longer arrays copy just the
                // first three entries, truncated, so {12.9f, 0.5f, 255.7f} stores 12, 0 and 255.
                if(len == 4)
                    this.setAlpha((int)fromArray[3]);

                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setFromArray(int[] fromArray) {
        if(fromArray != null) {
            int len = fromArray.length;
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
        return "RgbaI(" + String.valueOf(this.red()) + "," + String.valueOf(this.green()) + "," + String.valueOf(this.blue()) + "," + String.valueOf(this.alpha()) + ")";
    }

    @Override
    public void setFromRgbaF(Color.IRgbaF rgba) {
        // The argument must be an RgbaF instance, because this cast throws ClassCastException for
        // any other IRgbaF implementation.
        this.set(Color.newRgbaIFromRgbaF((RgbaF) rgba));
    }

    @Override
    public void setFromRgbF(Color.IRgbF rgb) {
        this.set(Color.newRgbaIFromRgbF((RgbF) rgb, 255));
    }

    @Override
    public void setFromRgbI(Color.IRgbI rgb) {
        this.set(Color.newRgbaIFromRgbI((RgbI) rgb, 255));
    }

    @Override
    public void setFromCmykF(Color.ICmykF cmyk) {
        this.set(Color.newRgbaIFromCmykF((CmykF) cmyk, 255, false));
    }

    @Override
    public void setFromCmykI(Color.ICmykI cmyk) {
        this.set(Color.newRgbaIFromCmykI((CmykI) cmyk, 255, false));
    }
}
