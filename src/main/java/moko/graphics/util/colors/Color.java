/*
 * Static conversions between six color models (RGB, RGBA and CMYK, each with float or int
 * channels), plus the shared channel constants and the interfaces the model classes implement.
 * Every newXFromY method returns null for a null input, so the wrappers that chain two conversions
 * pass null straight through. Every conversion from an RGB or RGBA type to CMYK first reduces the
 * source to plain RGB and ends in either newCmykFFromRgbF or newCmykIFromRgbI. The CMYK-to-RGB
 * paths take a flag that chooses between subtracting the ink directly and also scaling by the
 * remaining black. Each float-to-int step uses a cast, which truncates toward zero.
 */
package moko.graphics.util.colors;

import moko.Utility;

public class Color {

  /**
   * RGB and RGBA arrays share these positions, and the copy loops below move channel i to channel
   * i, so they depend on the positions matching across types.
   */
  public static final int RGB_CHANNEL_NUMBER = 3;
  public static final int CHANNEL_RED_INDEX = 0;
  public static final int CHANNEL_GREEN_INDEX = 1;
  public static final int CHANNEL_BLUE_INDEX = 2;

  /**
   * Alpha comes after the three color channels, so an RGBA-to-RGB copy loops only
   * RGB_CHANNEL_NUMBER times and leaves alpha behind.
   */
  public static final int RGBA_CHANNEL_NUMBER = 4;
  public static final int CHANNEL_ALPHA_INDEX = 3;

  /**
   * CMYK arrays use their own order; only CMYK-to-CMYK copies index arrays with it, while the RGB
   * conversions read and write CMYK through named accessors.
   */
  public static final int CMYK_CHANNEL_NUMBER = 4;
  public static final int CHANNEL_CYAN_INDEX = 0;
  public static final int CHANNEL_MAGENTA_INDEX = 1;
  public static final int CHANNEL_YELLOW_INDEX = 2;
  public static final int CHANNEL_BLACK_INDEX = 3;

  /**
   * Color channels use 0..MAX_COLOR in both the float and int types, and alpha uses 0..1; apart
   * from the Math.min caps in the CMYK-to-RGB paths, no converter here clamps to these bounds.
   */
  public static final int MIN_COLOR = 0;
  public static final int MAX_COLOR = 255;
  public static final int MIN_ALPHA = 0;
  public static final int MAX_ALPHA = 1;

  /**
   * Entries follow the CHANNEL_*_INDEX order, so index 0 is red.
   */
  public static final int[] RGB_BLACK = new int[] {MIN_COLOR, MIN_COLOR, MIN_COLOR};
  public static final int[] RGB_WHITE = new int[] {MAX_COLOR, MAX_COLOR, MAX_COLOR};
  public static final int[] RGB_RED = new int[] {MAX_COLOR, MIN_COLOR, MIN_COLOR};
  public static final int[] RGB_GREEN = new int[] {MIN_COLOR, MAX_COLOR, MIN_COLOR};
  public static final int[] RGB_BLUE = new int[] {MIN_COLOR, MIN_COLOR, MAX_COLOR};
  public static final int[] RGB_YELLOW = new int[] {MAX_COLOR, MAX_COLOR, MIN_COLOR};

  /**
   * The upper test is inclusive, so both 0 and MAX_COLOR itself (255) pass.
   */
  public static final boolean IsValueValidF(float val) {
    return ((val >= MIN_COLOR) && (val <= MAX_COLOR));
  }

  /**
   * Same inclusive test as the float version: 255 passes, while 256 and -1 fail.
   */
  public static final boolean IsValueValidI(int val) {
    return ((val >= MIN_COLOR) && (val <= MAX_COLOR));
  }

  /**
   * Copies the four channels index by index, widening each int to float, so values in channel
   * range carry over exactly.
   */
  public static CmykF newCmykFFromCmykI(CmykI fromCmykI) {
    CmykF ret = null;
    if (fromCmykI != null) {
      ret = new CmykF();
      for (int i = 0; i < CMYK_CHANNEL_NUMBER; ++i) {
        ret.array()[i] = (float) fromCmykI.array()[i];
      }
    }
    return ret;
  }

  /**
   * Casts each float channel to int, which truncates toward zero: 12.9 becomes 12 and -0.7 becomes
   * 0.
   */
  public static CmykI newCmykIFromCmykF(CmykF cmykF) {
    CmykI ret = null;
    if (cmykF != null) {
      ret = new CmykI();
      for (int i = 0; i < CMYK_CHANNEL_NUMBER; ++i) {
        ret.array()[i] = (int) cmykF.array()[i];
      }
    }
    return ret;
  }

  /**
   * Black comes from the smallest entry of the array that subNewFromWithThis(MAX_COLOR) returns. A null
   * array or a -1 minimum index makes the method return null, and the allocated ret is dropped.
   */
  public static CmykF newCmykFFromRgbF(RgbF fromRgbF) {
    CmykF ret = null;
    if (fromRgbF != null) {
      ret = new CmykF();
      float[] tmp = fromRgbF.subNewFromWithThis((float) MAX_COLOR);
      if (tmp != null) {
        int minIndex = Utility.Calculation.GetMinimumIndexValueF(tmp);
        if (minIndex != -1) {
          ret.setBlack(tmp[minIndex]);
          
          // With black 50 and red 100, cyan is (255 - 100 - 50) / 205 * 255, about 130.6.
          float adiv = MAX_COLOR - ret.black();
          // Each channel is (MAX_COLOR - channel - black) / (MAX_COLOR - black), scaled back to
          // 0..MAX_COLOR. A black of MAX_COLOR makes adiv
          // zero, and float division then gives infinity or NaN instead of throwing.
          ret.setCyan((MAX_COLOR - fromRgbF.red() - ret.black()) / adiv * MAX_COLOR);
          ret.setMagenta((MAX_COLOR - fromRgbF.green() - ret.black()) / adiv * MAX_COLOR);
          ret.setYellow((MAX_COLOR - fromRgbF.blue() - ret.black()) / adiv * MAX_COLOR);
          return ret;
        }
      }
    }
    return null;
  }

  /**
   * Widens the int channels to float and then applies the float formula, so the CMYK result keeps
   * its fractional parts.
   */
  public static CmykF newCmykFFromRgbI(RgbI rgb) {
    return newCmykFFromRgbF(newRgbFFromRgbI(rgb));
  }

  /**
   * The RGBA-to-RGB copy drops alpha before the conversion, so alpha has no effect on the CMYK
   * result.
   */
  public static CmykF newCmykFFromRgbaF(RgbaF rgba) {
    return newCmykFFromRgbF(newRgbFFromRgbaF(rgba));
  }

  public static CmykF newCmykFFromRgbaI(RgbaI rgba) {
    return newCmykFFromRgbF(newRgbFFromRgbaI(rgba));
  }

  /**
   * Int mirror of newCmykFFromRgbF: black is the smallest entry of the int array from
   * subNewFromWithThis, and a null array or a -1 minimum index returns null.
   */
  public static CmykI newCmykIFromRgbI(RgbI fromRgbI) {
    CmykI ret = null;
    if (fromRgbI != null) {
      ret = new CmykI();
      int[] tmp = fromRgbI.subNewFromWithThis(MAX_COLOR);
      if (tmp != null) {
        int minIndex = Utility.Calculation.GetMinimumIndexValueI(tmp);
        if (minIndex != -1) {
          ret.setBlack(tmp[minIndex]);
          
          // Because adiv is a float, the divisions below are floating point, and the cast then
          // truncates each result: red 100 and black 50 give (255 - 100 - 50) / 205 * 255, about
          // 130.6, stored as 130. When black is MAX_COLOR, adiv is zero; a positive channel then
          // gives negative infinity, which casts to Integer.MIN_VALUE, and a zero channel gives
          // NaN, which casts to 0.
          float adiv = MAX_COLOR - ret.black();
          ret.setCyan((int) ((MAX_COLOR - fromRgbI.red() - ret.black()) / adiv * MAX_COLOR));
          ret.setMagenta((int) ((MAX_COLOR - fromRgbI.green() - ret.black()) / adiv * MAX_COLOR));
          ret.setYellow((int) ((MAX_COLOR - fromRgbI.blue() - ret.black()) / adiv * MAX_COLOR));
          return ret;
        }
      }
    }
    return null;
  }

  /**
   * Truncates the float channels to int before the int formula runs, so a red of 100.9 counts as
   * 100.
   */
  public static CmykI newCmykIFromRgbF(RgbF rgb) {
    return newCmykIFromRgbI(newRgbIFromRgbF(rgb));
  }

  /**
   * Chains RGBA float to RGB float, then to RGB int, then to CMYK int: alpha is dropped first and
   * the channels are truncated once.
   */
  public static CmykI newCmykIFromRgbaF(RgbaF rgba) {
    return newCmykIFromRgbF(newRgbFFromRgbaF(rgba));
  }

  /**
   * Drops alpha; the int channels go straight into the int formula with no float round trip.
   */
  public static CmykI newCmykIFromRgbaI(RgbaI rgba) {
    return newCmykIFromRgbI(newRgbIFromRgbaI(rgba));
  }

  /**
   * Copies only the first three entries and leaves alpha at index 3 behind.
   */
  public static RgbF newRgbFFromRgbaF(RgbaF fromRgbaF) {
    RgbF ret = null;
    if (fromRgbaF != null) {
      ret = new RgbF();
      for (int i = 0; i < RGB_CHANNEL_NUMBER; ++i) {
        ret.array()[i] = fromRgbaF.array()[i];
      }
    }
    return ret;
  }

  /**
   * Each int channel widens to float on assignment.
   */
  public static RgbF newRgbFFromRgbaI(RgbaI fromRgbaI) {
    RgbF ret = null;
    if (fromRgbaI != null) {
      ret = new RgbF();
      for (int i = 0; i < RGB_CHANNEL_NUMBER; ++i) {
        ret.array()[i] = fromRgbaI.array()[i];
      }
    }
    return ret;
  }

  public static RgbF newRgbFFromRgbI(RgbI fromRgbI) {
    RgbF ret = null;
    if (fromRgbI != null) {
      ret = new RgbF();
      for (int i = 0; i < RGB_CHANNEL_NUMBER; ++i) {
        ret.array()[i] = fromRgbI.array()[i];
      }
    }
    return ret;
  }
  
  /**
   * Each RGB channel starts as MAX_COLOR minus the sum of its ink and black, with the sum capped
   * at MAX_COLOR so the channel never goes below zero: cyan 100 with black 50 gives red 255 - 150
   * = 105. A true flag returns that value. A false flag also multiplies by (MAX_COLOR - black) /
   * MAX_COLOR, giving 105 * 205 / 255, about 84.4.
   */
  public static RgbF newRgbFFromCmykF(CmykF fromCmykF, boolean usePhotoshopAlgorithm) {
    RgbF ret = null;
    if (fromCmykF != null) {
      float k = fromCmykF.black();
      float r = MAX_COLOR - Math.min(MAX_COLOR, fromCmykF.cyan() + k);
      float g = MAX_COLOR - Math.min(MAX_COLOR, fromCmykF.magenta() + k);
      float b = MAX_COLOR - Math.min(MAX_COLOR, fromCmykF.yellow() + k);
      ret = new RgbF();
      if (usePhotoshopAlgorithm) {
        ret.setRed(r);
        ret.setGreen(g);
        ret.setBlue(b);
      } else {
        // k is overwritten with MAX_COLOR minus black; the ink sums above have already used the
        // original black.
        k = MAX_COLOR - k;
        ret.setRed((k * r) / (float) MAX_COLOR);
        ret.setGreen((k * g) / (float) MAX_COLOR);
        ret.setBlue((k * b) / (float) MAX_COLOR);
      }
    }
    return ret;
  }
  
  /**
   * Same formulas as the float version, but the ink sums and caps are computed exactly in int.
   * Only the black scaling moves to float, so no integer division truncates the result: 105 * 205
   * / 255 is about 84.41.
   */
  public static RgbF newRgbFFromCmykI(CmykI fromCmykI, boolean usePhotoshopAlgorithm) {
    RgbF ret = null;
    if (fromCmykI != null) {
      int k = fromCmykI.black();
      int r = MAX_COLOR - Math.min(MAX_COLOR, fromCmykI.cyan() + k);
      int g = MAX_COLOR - Math.min(MAX_COLOR, fromCmykI.magenta() + k);
      int b = MAX_COLOR - Math.min(MAX_COLOR, fromCmykI.yellow() + k);
      ret = new RgbF();
      if (usePhotoshopAlgorithm) {
        ret.setRed(r);
        ret.setGreen(g);
        ret.setBlue(b);
      } else {
        float color = MAX_COLOR - k;
        ret.setRed(r * color / (float) MAX_COLOR);
        ret.setGreen(g * color / (float) MAX_COLOR);
        ret.setBlue(b * color / (float) MAX_COLOR);
      }
    }
    return ret;
  }

  /**
   * Copies the RGB channels and then sets alpha to the given value as is, without checking it
   * against MIN_ALPHA..MAX_ALPHA.
   */
  public static RgbaF newRgbaFFromRgbF(RgbF fromRgbF, float alpha) {
    RgbaF ret = null;
    if (fromRgbF != null) {
      ret = new RgbaF();
      for (int i = 0; i < RGB_CHANNEL_NUMBER; ++i) {
        ret.array()[i] = fromRgbF.array()[i];
      }
      ret.setAlpha(alpha);
    }
    return ret;
  }

  /**
   * Loops over all four channels, so alpha is carried over too, widened to float.
   */
  public static RgbaF newRgbaFFromRgbaI(RgbaI fromRgbaI) {
    RgbaF ret = null;
    if (fromRgbaI != null) {
      ret = new RgbaF();
      for (int i = 0; i < RGBA_CHANNEL_NUMBER; ++i) {
        ret.array()[i] = fromRgbaI.array()[i];
      }
    }
    return ret;
  }

  public static RgbaF newRgbaFFromRgbI(RgbI fromRgbI, float alpha) {
    RgbaF ret = null;
    if (fromRgbI != null) {
      ret = new RgbaF();
      for (int i = 0; i < RGB_CHANNEL_NUMBER; ++i) {
        ret.array()[i] = fromRgbI.array()[i];
      }
      ret.setAlpha(alpha);
    }
    return ret;
  }
  
  /**
   * Same CMYK-to-RGB math as newRgbFFromCmykF; alpha is then set from the parameter, because the
   * CMYK input has no alpha of its own.
   */
  public static RgbaF newRgbaFFromCmykF(CmykF fromCmykF, float alpha, boolean usePhotoshopAlgorithm) {
    RgbaF ret = null;
    if (fromCmykF != null) {
      float k = fromCmykF.black();
      float r = MAX_COLOR - Math.min(MAX_COLOR, fromCmykF.cyan() + k);
      float g = MAX_COLOR - Math.min(MAX_COLOR, fromCmykF.magenta() + k);
      float b = MAX_COLOR - Math.min(MAX_COLOR, fromCmykF.yellow() + k);
      ret = new RgbaF();
      if (usePhotoshopAlgorithm) {
        ret.setRed(r);
        ret.setGreen(g);
        ret.setBlue(b);
      } else {
        k = MAX_COLOR - k;
        ret.setRed((float) (k * r) / (float) MAX_COLOR);
        ret.setGreen((float) (k * g) / (float) MAX_COLOR);
        ret.setBlue((float) (k * b) / (float) MAX_COLOR);
      }
      ret.setAlpha(alpha);
    }
    return ret;
  }
  
  /**
   * Turns the int CMYK channels into floats before any arithmetic, so the false branch keeps
   * fractions: cyan 100 with black 50 gives red of about 84.41.
   */
  public static RgbaF newRgbaFFromCmykI(CmykI fromCmykI, float alpha, boolean usePhotoshopAlgorithm) {
    RgbaF ret = null;
    if (fromCmykI != null) {
      float k = fromCmykI.black();
      float r = MAX_COLOR - Math.min(MAX_COLOR, fromCmykI.cyan() + k);
      float g = MAX_COLOR - Math.min(MAX_COLOR, fromCmykI.magenta() + k);
      float b = MAX_COLOR - Math.min(MAX_COLOR, fromCmykI.yellow() + k);
      ret = new RgbaF();
      if (usePhotoshopAlgorithm) {
        ret.setRed(r);
        ret.setGreen(g);
        ret.setBlue(b);
      } else {
        k = MAX_COLOR - k;
        ret.setRed((float) (k * r) / (float) MAX_COLOR);
        ret.setGreen((float) (k * g) / (float) MAX_COLOR);
        ret.setBlue((float) (k * b) / (float) MAX_COLOR);
      }
      ret.setAlpha(alpha);
    }
    return ret;
  }

  /**
   * Truncates the float channels to int; alpha comes from the parameter.
   */
  public static RgbaI newRgbaIFromRgbF(RgbF fromRgbF, int alpha) {
    RgbaI ret = null;
    if (fromRgbF != null) {
      ret = new RgbaI();
      for (int i = 0; i < RGB_CHANNEL_NUMBER; ++i) {
        ret.array()[i] = (int) fromRgbF.array()[i];
      }
      ret.setAlpha(alpha);
    }
    return ret;
  }

  public static RgbaI newRgbaIFromRgbI(RgbI fromRgbI, int alpha) {
    RgbaI ret = null;
    if (fromRgbI != null) {
      ret = new RgbaI();
      for (int i = 0; i < RGB_CHANNEL_NUMBER; ++i) {
        ret.array()[i] = fromRgbI.array()[i];
      }
      ret.setAlpha(alpha);
    }
    return ret;
  }

  /**
   * Alpha gets the same int cast as the color channels, so a float alpha of 0.5 becomes 0 and only
   * 1.0 stays 1.
   */
  public static RgbaI newRgbaIFromRgbaF(RgbaF fromRgbaF) {
    RgbaI ret = null;
    if (fromRgbaF != null) {
      ret = new RgbaI();
      for (int i = 0; i < RGBA_CHANNEL_NUMBER; ++i) {
        ret.array()[i] = (int) fromRgbaF.array()[i];
      }
    }
    return ret;
  }
  
  /**
   * Black is truncated to int before it is added to each ink, so a black of 50.7 counts as 50;
   * each ink sum is capped at MAX_COLOR in float and then truncated. In the false branch the
   * scaling is integer arithmetic, so 105 * 205 / 255 truncates to 84.
   */
  public static RgbaI newRgbaIFromCmykF(CmykF fromCmykF, int alpha, boolean usePhotoshopAlgorithm) {
    RgbaI ret = null;
    if (fromCmykF != null) {
      int k = (int) fromCmykF.black();
      int r = (int) (MAX_COLOR - Math.min(MAX_COLOR, fromCmykF.cyan() + k));
      int g = (int) (MAX_COLOR - Math.min(MAX_COLOR, fromCmykF.magenta() + k));
      int b = (int) (MAX_COLOR - Math.min(MAX_COLOR, fromCmykF.yellow() + k));
      ret = new RgbaI();
      if (usePhotoshopAlgorithm) {
        ret.setRed(r);
        ret.setGreen(g);
        ret.setBlue(b);
      } else {
        k = MAX_COLOR - k;
        // Multiplying before dividing means truncation happens only once; for channels in
        // 0..MAX_COLOR, k * r is at most 255 * 255, well inside int range.
        ret.setRed((k * r) / MAX_COLOR);
        ret.setGreen((k * g) / MAX_COLOR);
        ret.setBlue((k * b) / MAX_COLOR);
      }
      ret.setAlpha(alpha);
    }
    return ret;
  }
  
  /**
   * All-int path: cyan 100 with black 50 gives red 105 on the true branch and, after integer
   * division, 105 * 205 / 255 = 84 on the false branch.
   */
  public static RgbaI newRgbaIFromCmykI(CmykI fromCmykI, int alpha, boolean usePhotoshopAlgorithm) {
    RgbaI ret = null;
    if (fromCmykI != null) {
      int k = fromCmykI.black();
      int r = MAX_COLOR - Math.min(MAX_COLOR, fromCmykI.cyan() + k);
      int g = MAX_COLOR - Math.min(MAX_COLOR, fromCmykI.magenta() + k);
      int b = MAX_COLOR - Math.min(MAX_COLOR, fromCmykI.yellow() + k);
      ret = new RgbaI();
      if (usePhotoshopAlgorithm) {
        ret.setRed(r);
        ret.setGreen(g);
        ret.setBlue(b);
      } else {
        k = MAX_COLOR - k;
        ret.setRed((k * r) / MAX_COLOR);
        ret.setGreen((k * g) / MAX_COLOR);
        ret.setBlue((k * b) / MAX_COLOR);
      }
      ret.setAlpha(alpha);
    }
    return ret;
  }
  /**
   * Drops alpha and truncates each float channel to int.
   */
  public static RgbI newRgbIFromRgbaF(RgbaF fromRgbaF) {
    RgbI ret = null;
    if (fromRgbaF != null) {
      ret = new RgbI();
      for (int i = 0; i < RGB_CHANNEL_NUMBER; ++i) {
        ret.array()[i] = (int) fromRgbaF.array()[i];
      }
    }
    return ret;
  }

  public static RgbI newRgbIFromRgbaI(RgbaI fromRgbaI) {
    RgbI ret = null;
    if (fromRgbaI != null) {
      ret = new RgbI();
      for (int i = 0; i < RGB_CHANNEL_NUMBER; ++i) {
        ret.array()[i] = fromRgbaI.array()[i];
      }
    }
    return ret;
  }

  public static RgbI newRgbIFromRgbF(RgbF fromRgbF) {
    RgbI ret = null;
    if (fromRgbF != null) {
      ret = new RgbI();
      for (int i = 0; i < RGB_CHANNEL_NUMBER; ++i) {
        ret.array()[i] = (int) fromRgbF.array()[i];
      }
    }
    return ret;
  }
  
  /**
   * Takes the same truncating steps as newRgbaIFromCmykF, without alpha.
   */
  public static RgbI newRgbIFromCmykF(CmykF fromCmykF, boolean usePhotoshopAlgorithm) {
    RgbI ret = null;
    if (fromCmykF != null) {
      int k = (int) fromCmykF.black();
      int r = (int) (MAX_COLOR - Math.min(MAX_COLOR, fromCmykF.cyan() + k));
      int g = (int) (MAX_COLOR - Math.min(MAX_COLOR, fromCmykF.magenta() + k));
      int b = (int) (MAX_COLOR - Math.min(MAX_COLOR, fromCmykF.yellow() + k));
      ret = new RgbI();
      if (usePhotoshopAlgorithm) {
        ret.setRed(r);
        ret.setGreen(g);
        ret.setBlue(b);
      } else {
        k = MAX_COLOR - k;
        ret.setRed((k * r) / MAX_COLOR);
        ret.setGreen((k * g) / MAX_COLOR);
        ret.setBlue((k * b) / MAX_COLOR);
      }
    }
    return ret;
  }
  
  /**
   * Pure int path; only the false branch loses precision, through integer division.
   */
  public static RgbI newRgbIFromCmykI(CmykI fromCmykI, boolean usePhotoshopAlgorithm) {
    RgbI ret = null;
    if (fromCmykI != null) {
      int k = fromCmykI.black();
      int r = MAX_COLOR - Math.min(MAX_COLOR, fromCmykI.cyan() + k);
      int g = MAX_COLOR - Math.min(MAX_COLOR, fromCmykI.magenta() + k);
      int b = MAX_COLOR - Math.min(MAX_COLOR, fromCmykI.yellow() + k);
      ret = new RgbI();
      if (usePhotoshopAlgorithm) {
        ret.setRed(r);
        ret.setGreen(g);
        ret.setBlue(b);
      } else {
        k = MAX_COLOR - k;
        ret.setRed((k * r) / MAX_COLOR);
        ret.setGreen((k * g) / MAX_COLOR);
        ret.setBlue((k * b) / MAX_COLOR);
      }
    }
    return ret;
  }

  /**
   * Builds a new array of the same length in which every entry becomes MAX_COLOR minus itself, so
   * 55 becomes 200; an alpha entry, if present, is inverted as well. The input array is not
   * changed, an empty array gives an empty array and null gives null.
   */
  public static float[] inverseF(float[] toInverse) {
    float[] ret = null;
    if (toInverse != null) {
      int size = toInverse.length;
      ret = new float[size];
      for (int i = 0; i < size; ++i) {
        ret[i] = Color.MAX_COLOR - toInverse[i];
      }
    }
    return ret;
  }

  /**
   * Int counterpart of inverseF with the same rules; 0 and 255 swap.
   */
  public static int[] inverseI(int[] toInverse) {
    int[] ret = null;
    if (toInverse != null) {
      int size = toInverse.length;
      ret = new int[size];
      for (int i = 0; i < size; ++i) {
        ret[i] = Color.MAX_COLOR - toInverse[i];
      }
    }
    return ret;
  }

  /**
   * inverse changes the color object itself, whereas inverseF and inverseI return new arrays; RgbF
   * implements inverse by inverting its array and writing the result back.
   */
  public interface IAbstractColor extends Utility.IPrintable {

    public void inverse();
  }

  /**
   * The CMYK setters take no algorithm flag, so the implementing class chooses the branch; RgbF
   * uses the one that scales by the remaining black.
   */
  public interface IRgbF extends IRgb {

    public void setRed(float red);

    public void setGreen(float green);

    public void setBlue(float blue);

    public float red();

    public float green();

    public float blue();

    public void setFromRgbI(IRgbI rgb);

    public void setFromRgbaF(IRgbaF rgba);

    public void setFromRgbaI(IRgbaI rgba);

    public void setFromCmykF(ICmykF cmyk);

    public void setFromCmykI(ICmykI cmyk);
  }

  public interface IRgbI extends IRgb {

    public void setRed(int red);

    public void setGreen(int green);

    public void setBlue(int blue);

    public int red();

    public int green();

    public int blue();

    public void setFromRgbF(IRgbF rgb);

    public void setFromRgbaF(IRgbaF rgba);

    public void setFromRgbaI(IRgbaI rgba);

    public void setFromCmykF(ICmykF cmyk);

    public void setFromCmykI(ICmykI cmyk);
  }

  /**
   * set takes float parameters for both IRgbF and IRgbI, so callers pass floats even to types with
   * int channels.
   */
  public interface IRgb extends IAbstractColor {

    public void set(float red, float green, float blue);
  }

  public interface IRgbaF extends IRgba {

    public void setAlpha(float alpha);

    public float alpha();

    public void setRed(float red);

    public void setGreen(float green);

    public void setBlue(float blue);

    public float red();

    public float green();

    public float blue();

    public void setFromRgbF(IRgbF rgb);

    public void setFromRgbI(IRgbI rgb);

    public void setFromRgbaI(IRgbaI rgba);

    public void setFromCmykF(ICmykF cmyk);

    public void setFromCmykI(ICmykI cmyk);
  }

  public interface IRgbaI extends IRgba {

    public void setAlpha(int alpha);

    public int alpha();

    public void setRed(int red);

    public void setGreen(int green);

    public void setBlue(int blue);

    public int red();

    public int green();

    public int blue();

    public void setFromRgbF(IRgbF rgb);

    public void setFromRgbI(IRgbI rgb);

    public void setFromRgbaF(IRgbaF rgba);

    public void setFromCmykF(ICmykF cmyk);

    public void setFromCmykI(ICmykI cmyk);
  }

  /**
   * set carries alpha as a fourth float after the three color channels.
   */
  public interface IRgba extends IAbstractColor {
    
    public void set(float red, float green, float blue, float alpha);
  }

  public interface ICmykF extends ICmyk {

    public void setCyan(float cyan);

    public void setMagenta(float magenta);

    public void setYellow(float yellow);

    public void setBlack(float black);

    public float cyan();

    public float magenta();

    public float yellow();

    public float black();

    public void setFromRgbF(IRgbF rgb);

    public void setFromRgbI(IRgbI rgb);

    public void setFromRgbaF(IRgbaF rgba);

    public void setFromRgbaI(IRgbaI rgba);

    public void setFromCmykI(ICmykI cmyk);
  }

  public interface ICmykI extends ICmyk {

    public void setCyan(int cyan);

    public void setMagenta(int magenta);

    public void setYellow(int yellow);

    public void setBlack(int black);

    public int cyan();

    public int magenta();

    public int yellow();

    public int black();

    public void setFromRgbF(IRgbF rgb);

    public void setFromRgbI(IRgbI rgb);

    public void setFromRgbaF(IRgbaF rgba);

    public void setFromRgbaI(IRgbaI rgba);

    public void setFromCmykF(ICmykF cmyk);
  }

  /**
   * set takes all four inks as floats, in cyan, magenta, yellow, black order.
   */
  public interface ICmyk extends IAbstractColor {
    
    public void set(float cyan, float magenta, float yellow, float black);
  }

}
