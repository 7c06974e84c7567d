/*
 * Defines the color-model interfaces, channel layout constants and static conversion factories
 * that the concrete color classes share. RGB and CMYK channels sit on a 0 to MAX_COLOR scale in
 * both float and int forms, and the CHANNEL_*_INDEX constants address them in each object's
 * array(). Each factory builds a new target object and fills it, either by copying array entries
 * with a cast or by the CMYK formulas. Each factory returns null when its input is null, so the
 * chained RGBA-to-CMYK helpers pass null straight through. RgbF calls these factories from its
 * setFrom* methods.
 */
package moko.graphics.colors;

import moko.Utility;
import moko.graphics.MokoUtility;

public class Color {
	/**
	 * RGB values are integer and ranging from 0 to 255.
	 */
	public static final int MIN_COLOR = 0;
	public static final int MAX_COLOR = 255;
	/**
	 * Alpha values are normalized floats and ranging from 0 to 1.
	 */
	public static final int MIN_ALPHA = 0;
	public static final int MAX_ALPHA = 1;
	/**
	 * The channel counts bound the copy loops. RGB copies stop at index 2, so an RGBA source's
	 * alpha at index 3 is left out, while the RGBA and CMYK loops cover all four slots.
	 */
	public static final int RGBA_CHANNEL_NUMBER = 4;
	public static final int RGB_CHANNEL_NUMBER = 3;
	public static final int CMYK_CHANNEL_NUMBER = 4;
	
	/**
	 * inverse() returns nothing, so implementations change their own channels; RgbF does this
	 * through Color.inverseF.
	 */
	public interface IAbstractColor extends MokoUtility.IPrintable{
		public void inverse();
	}
	
	public interface IRgb extends IAbstractColor {
		public void set(float red, float green, float blue);
		
	}
	
	public interface IHsl extends IAbstractColor {
		public void set(float hue, float saturation, float luminosity);
	}
	
	/**
	 * Float RGB view. The setFrom* methods overwrite this color from another model, and RgbF
	 * implements them by casting the argument to the concrete class before calling a Color
	 * factory.
	 */
	public interface IRgbF extends IRgb{
		public float red();
		public float green();
		public float blue();
		
		public void setRed(float red);
		public void setGreen(float green);
		public void setBlue(float blue);
		
		public void setFromRgbI(IRgbI rgb);
		public void setFromRgbaF(IRgbaF rgba);
		public void setFromRgbaI(IRgbaI rgba);
		public void setFromCmykF(ICmykF cmyk);
		public void setFromCmykI(ICmykI cmyk);
	}
	
	/**
	 * Int counterpart of IRgbF, with the same three channels read and written as whole numbers.
	 */
	public interface IRgbI extends IRgb{
		public int red();
		public int green();
		public int blue();
		
		public void setRed(int red);
		public void setGreen(int green);
		public void setBlue(int blue);
		
		public void setFromRgbF(IRgbF rgb);
		public void setFromRgbaF(IRgbaF rgba);
		public void setFromRgbaI(IRgbaI rgba);
		public void setFromCmykF(ICmykF cmyk);
		public void setFromCmykI(ICmykI cmyk);
	}
	
	public interface IRgba extends IAbstractColor {
		public void set(float r, float g, float b, float a);
	}
	
	/**
	 * Float RGBA view; alpha sits at CHANNEL_ALPHA_INDEX, after the three color channels.
	 */
	public interface IRgbaF extends IRgba{
		public float red();
		public float green();
		public float blue();
		public float alpha();
		
		public void setRed(float red);
		public void setGreen(float green);
		public void setBlue(float blue);
		public void setAlpha(float alpha);
		
		public void setFromRgbI(IRgbI rgb);
		public void setFromRgbF(IRgbF rgb);
		public void setFromRgbaI(IRgbaI rgba);
		public void setFromCmykF(ICmykF cmyk);
		public void setFromCmykI(ICmykI cmyk);
	}
	
	public interface IRgbaI extends IRgba{
		public int red();
		public int green();
		public int blue();
		public int alpha();
		
		public void setRed(int red);
		public void setGreen(int green);
		public void setBlue(int blue);
		public void setAlpha(int alpha);
		
		public void setFromRgbF(IRgbF rgb);
		public void setFromRgbaF(IRgbaF rgba);
		public void setFromRgbI(IRgbI rgb);
		public void setFromCmykF(ICmykF cmyk);
		public void setFromCmykI(ICmykI cmyk);
	}
	
	/**
	 * The CMYK views keep each ink on the same 0 to MAX_COLOR scale as RGB, and the conversion
	 * formulas below rely on this when they subtract from MAX_COLOR.
	 */
	public interface ICmyk extends IAbstractColor {
		public void set(float cyan, float magenta, float yellow, float black);
	}
	
	
	public interface ICmykF extends ICmyk{
		public float cyan();
		public float magenta();
		public float yellow();
		public float black();
		
		public void setCyan(float cyan);
		public void setMagenta(float cyan);
		public void setYellow(float cyan);
		public void setBlack(float cyan);
		
		public void setFromRgbI(IRgbI rgb);
		public void setFromRgbaF(IRgbaF rgba);
		public void setFromRgbaI(IRgbaI rgba);
		public void setFromRgbF(IRgbF rgb);
		public void setFromCmykI(ICmykI cmyk);
	}
	
	public interface ICmykI extends ICmyk{
		public int cyan();
		public int magenta();
		public int yellow();
		public int black();
		
		public void setCyan(int cyan);
		public void setMagenta(int cyan);
		public void setYellow(int cyan);
		public void setBlack(int cyan);
		
		public void setFromRgbF(IRgbF rgb);
		public void setFromRgbaF(IRgbaF rgba);
		public void setFromRgbaI(IRgbaI rgba);
		public void setFromRgbI(IRgbI rgb);
		public void setFromCmykF(ICmykF cmyk);
	}
	
	
	/**
	 * Slot positions inside each color's array(). RGB uses 0 to 2 with alpha at 3, and CMYK uses 0
	 * to 3 with black last, so alpha and black share index 3 in their four-slot arrays.
	 */
	public final static int CHANNEL_ALPHA_INDEX = 3;
	public final static int CHANNEL_CYAN_INDEX = 0;
	public final static int CHANNEL_MAGENTA_INDEX = 1;
	public final static int CHANNEL_YELLOW_INDEX = 2;
	public final static int CHANNEL_BLACK_INDEX = 3;
	public final static int CHANNEL_RED_INDEX = 0;
	public final static int CHANNEL_GREEN_INDEX = 1;
	public final static int CHANNEL_BLUE_INDEX = 2;
	
	/**
	 * Preset colors as int triples in red, green, blue order, matching the CHANNEL_*_INDEX slots.
	 */
	public final static int[] RGB_BLACK = {0, 0, 0};
	public final static int[] RGB_WHITE = {MAX_COLOR, MAX_COLOR, MAX_COLOR};
	public final static int[] RGB_RED = {MAX_COLOR, 0, 0};
	public final static int[] RGB_GREEN = {0, MAX_COLOR, 0};
	public final static int[] RGB_BLUE = {0, 0, MAX_COLOR};
	public final static int[] RGB_YELLOW = {MAX_COLOR, MAX_COLOR, 0};
	
	/**
	 * Copies the three channels with an int cast, which truncates toward zero, so 254.9f becomes
	 * 254 and -0.5f becomes 0; values are not clamped to 0..MAX_COLOR.
	 */
	public static RgbI newRgbIFromRgbF(RgbF rgb) {
		if (rgb != null) {
			RgbI newColor = new RgbI();
			
			for (int i = 0; i < RGB_CHANNEL_NUMBER; i++) {
				newColor.array()[i] = (int)(rgb.array()[i]);
			}
			
			return newColor;
		} else {
			return null;
		}
	}
	
	/**
	 * Only the first RGB_CHANNEL_NUMBER slots are read, so the source alpha is dropped; channels
	 * are truncated as in newRgbIFromRgbF.
	 */
	public static RgbI newRgbIFromRgbaF(RgbaF rgba) {
		if (rgba != null) {
			RgbI newColor = new RgbI();
			
			for (int i = 0; i < RGB_CHANNEL_NUMBER; i++) {
				newColor.array()[i] = (int)(rgba.array()[i]);
			}
			
			return newColor;
		} else {
			return null;
		}
	}
	
	/**
	 * Plain int copy of red, green and blue; the source alpha is discarded.
	 */
	public static RgbI newRgbIFromRgbaI(RgbaI rgba) {
		if (rgba != null) {
			RgbI newColor = new RgbI();
			
			for (int i = 0; i < RGB_CHANNEL_NUMBER; i++) {
				newColor.array()[i] = rgba.array()[i];
			}
			
			return newColor;
		} else {
			return null;
		}	
	}
	
	/**
	 * Black is truncated to int before it is added, so a black of 50.7 acts as 50 in every step.
	 * Each ink plus black is capped at MAX_COLOR, so for nonnegative inputs a base value never
	 * drops below 0.
	 */
	public static RgbI newRgbIFromCmykF(CmykF cmyk, boolean usePhotoshopAlgorithm) {
		if (cmyk != null) {
			int tempBlack = (int)(cmyk.black());
			int calculatedCyan = (int)(MAX_COLOR - Math.min((float)MAX_COLOR, cmyk.cyan() + tempBlack));
			int calculatedMagenta = (int)(MAX_COLOR - Math.min((float)MAX_COLOR, cmyk.magenta() + tempBlack));
			int calculatedYellow = (int)(MAX_COLOR - Math.min((float)MAX_COLOR, cmyk.yellow() + tempBlack));
			
			RgbI newColor = new RgbI();
			
			// With the flag set, a channel is MAX_COLOR minus (ink + black); otherwise that value
			// is further scaled by (MAX_COLOR - black)/MAX_COLOR. Example with cyan 100 and black
			// 50: the capped sum is 150 and the base is 105, so flag true gives red 105 and flag
			// false gives 105*205/255 = 84 after integer division.
			if (usePhotoshopAlgorithm) {
				newColor.setRed(calculatedCyan);
				newColor.setGreen(calculatedMagenta);
				newColor.setBlue(calculatedYellow);
			} else {
				newColor.setRed((calculatedCyan * (MAX_COLOR - tempBlack))/MAX_COLOR);
				newColor.setGreen((calculatedMagenta * (MAX_COLOR - tempBlack))/MAX_COLOR);
				newColor.setBlue((calculatedYellow * (MAX_COLOR - tempBlack))/MAX_COLOR);
			}
			
			return newColor;
		} else {
			return null;
		}
	}
	
	/**
	 * Same formulas as newRgbIFromCmykF in pure int arithmetic. The product calculatedCyan *
	 * (MAX_COLOR - black) is at most 255*255 = 65025, so it stays well inside int range for
	 * in-range inputs.
	 */
	public static RgbI newRgbIFromCmykI(CmykI cmyk, boolean usePhotoshopAlgorithm) {
		if (cmyk != null) {
			int tempBlack = cmyk.black();
			int calculatedCyan = MAX_COLOR - Math.min(MAX_COLOR, cmyk.cyan() + tempBlack);
			int calculatedMagenta = MAX_COLOR - Math.min(MAX_COLOR, cmyk.magenta() + tempBlack);
			int calculatedYellow = MAX_COLOR - Math.min(MAX_COLOR, cmyk.yellow() + tempBlack);			
			
			RgbI newColor = new RgbI();
			
			if (usePhotoshopAlgorithm) {
				newColor.setRed(calculatedCyan);
				newColor.setGreen(calculatedMagenta);
				newColor.setBlue(calculatedYellow);
			} else {
				newColor.setRed((calculatedCyan * (MAX_COLOR - tempBlack))/MAX_COLOR);
				newColor.setGreen((calculatedMagenta * (MAX_COLOR - tempBlack))/MAX_COLOR);
				newColor.setBlue((calculatedYellow * (MAX_COLOR - tempBlack))/MAX_COLOR);
			}
	
			return newColor;
		} else {
			return null;
		}
	}
	
	/**
	 * Widening int-to-float copy, so 0..MAX_COLOR values keep their exact value.
	 */
	public static RgbF newRgbFFromRgbI(RgbI rgb) {
		if (rgb != null) {
			RgbF newColor = new RgbF();
			
			for (int i = 0; i < RGB_CHANNEL_NUMBER; i++) {
				newColor.array()[i] = rgb.array()[i];
			}
			
			return newColor;
		} else {
			return null;
		}
	}
	
	/**
	 * Takes red, green and blue and ignores alpha.
	 */
	public static RgbF newRgbFFromRgbaF(RgbaF rgba) {
		if (rgba != null) {
			RgbF newColor = new RgbF();
			
			for (int i = 0; i < RGB_CHANNEL_NUMBER; i++) {
				newColor.array()[i] = rgba.array()[i];
			}
			
			return newColor;
		} else {
			return null;
		}
		
	}
	
	/**
	 * Int channels are widened to float; alpha is left behind.
	 */
	public static RgbF newRgbFFromRgbaI(RgbaI rgb) {
		if (rgb != null) {
			RgbF newColor = new RgbF();
			
			for (int i = 0; i < RGB_CHANNEL_NUMBER; i++) {
				newColor.array()[i] = rgb.array()[i];
			}
			
			return newColor;
		} else {
			return null;
		}
		
	}
	
	/**
	 * Float version of the CMYK formulas with no truncation anywhere. Cyan 100.5 with black 50
	 * gives a base of 104.5 and, with the flag cleared, 104.5*205/255 ≈ 84.01.
	 */
	public static RgbF newRgbFFromCmykF(CmykF cmyk, boolean usePhotoshopAlgorithm) {
		if (cmyk != null) {
			float tempBlack = cmyk.black();
			float calculatedCyan = MAX_COLOR - Math.min((float)MAX_COLOR, cmyk.cyan() + tempBlack);
			float calculatedMagenta = MAX_COLOR - Math.min((float)MAX_COLOR, cmyk.magenta() + tempBlack);
			float calculatedYellow = MAX_COLOR - Math.min((float)MAX_COLOR, cmyk.yellow() + tempBlack);
			
			RgbF newColor = new RgbF();
			
			if (usePhotoshopAlgorithm) {
				newColor.setRed(calculatedCyan);
				newColor.setGreen(calculatedMagenta);
				newColor.setBlue(calculatedYellow);
			} else {
				newColor.setRed((calculatedCyan * (MAX_COLOR - tempBlack))/MAX_COLOR);
				newColor.setGreen((calculatedMagenta * (MAX_COLOR - tempBlack))/MAX_COLOR);
				newColor.setBlue((calculatedYellow * (MAX_COLOR - tempBlack))/MAX_COLOR);
			}
			
			return newColor;
		} else {
			return null;
		}
	}
	
	/**
	 * The base values stay int, but the non-Photoshop branch casts the scale factor to float so
	 * the division keeps its fraction. Cyan 100 with black 50 gives 105*205/255 ≈ 84.41 rather
	 * than 84.
	 */
	public static RgbF newRgbFFromCmykI(CmykI cmyk, boolean usePhotoshopAlgorithm) {
		if (cmyk != null) {
			int tempBlack = cmyk.black();
			int calculatedCyan = MAX_COLOR - Math.min(MAX_COLOR, cmyk.cyan() + tempBlack);
			int calculatedMagenta = MAX_COLOR - Math.min(MAX_COLOR, cmyk.magenta() + tempBlack);
			int calculatedYellow = MAX_COLOR - Math.min(MAX_COLOR, cmyk.yellow() + tempBlack);
			
			RgbF newColor = new RgbF();
			
			if (usePhotoshopAlgorithm) {
				newColor.setRed(calculatedCyan);
				newColor.setGreen(calculatedMagenta);
				newColor.setBlue(calculatedYellow);
			} else {
				newColor.setRed((calculatedCyan * (float)(MAX_COLOR - tempBlack))/MAX_COLOR);
				newColor.setGreen((calculatedMagenta * (float)(MAX_COLOR - tempBlack))/MAX_COLOR);
				newColor.setBlue((calculatedYellow * (float)(MAX_COLOR - tempBlack))/MAX_COLOR);
			}
			
			return newColor;
		} else {
			return null;
		}
	}
	
	
	/**
	 * Copies the three RGB slots, then stores the given alpha unchanged in slot 3.
	 */
	public static RgbaF newRgbaFFromRgbF(RgbF rgb, float alpha) {
		if (rgb != null) {
			RgbaF newColor = new RgbaF();
			for (int i = 0; i < RGB_CHANNEL_NUMBER; i++) {
				newColor.array()[i] = rgb.array()[i];
			}
			newColor.setAlpha(alpha);
			
			return newColor;
		} else {
			return null;
		}
	}
	
	/**
	 * Int channels widen into the float RGBA; alpha comes from the argument.
	 */
	public static RgbaF newRgbaFFromRgbI(RgbI rgb, float alpha) {
		if (rgb != null) {
			RgbaF newColor = new RgbaF();
			for (int i = 0; i < RGB_CHANNEL_NUMBER; i++) {
				newColor.array()[i] = rgb.array()[i];
			}
			newColor.setAlpha(alpha);
			
			return newColor;
		} else {
			return null;
		}
	}
	
	/**
	 * Copies all four slots, alpha included, with no rescaling, so an int alpha of 1 becomes 1.0f.
	 */
	public static RgbaF newRgbaFFromRgbaI(RgbaI rgba) {
		if (rgba != null) {
			RgbaF newColor = new RgbaF();
			for (int i = 0; i < RGBA_CHANNEL_NUMBER; i++) {
				newColor.array()[i] = rgba.array()[i];
			}
			
			return newColor;
		} else {
			return null;
		}
		
	}
	
	/**
	 * Same float CMYK formulas as newRgbFFromCmykF, after which alpha is stored behind the color
	 * channels.
	 */
	public static RgbaF newRgbaFFromCmykF(CmykF cmyk, float alpha, boolean usePhotoshopAlgorithm) {
		if (cmyk != null) {
			float tempBlack = cmyk.black();
			float calculatedCyan = MAX_COLOR - Math.min((float)MAX_COLOR, cmyk.cyan() + tempBlack);
			float calculatedMagenta = MAX_COLOR - Math.min((float)MAX_COLOR, cmyk.magenta() + tempBlack);
			float calculatedYellow = MAX_COLOR - Math.min((float)MAX_COLOR, cmyk.yellow() + tempBlack);
			
			RgbaF newColor = new RgbaF();
			
			if (usePhotoshopAlgorithm) {
				newColor.setRed(calculatedCyan);
				newColor.setGreen(calculatedMagenta);
				newColor.setBlue(calculatedYellow);
			} else {
				newColor.setRed((calculatedCyan * (MAX_COLOR - tempBlack))/MAX_COLOR);
				newColor.setGreen((calculatedMagenta * (MAX_COLOR - tempBlack))/MAX_COLOR);
				newColor.setBlue((calculatedYellow * (MAX_COLOR - tempBlack))/MAX_COLOR);
			}
			
			newColor.setAlpha(alpha);
			return newColor;
		} else {
			return null;
		}
	}
	
	/**
	 * The int CMYK channels are widened to float before the formulas, so the scaling keeps
	 * fractions as in the CmykF version.
	 */
	public static RgbaF newRgbaFFromCmykI(CmykI cmyk, float alpha, boolean usePhotoshopAlgorithm) {
		if (cmyk != null) {
			float tempBlack = cmyk.black();
			float calculatedCyan = MAX_COLOR - Math.min((float)MAX_COLOR, cmyk.cyan() + tempBlack);
			float calculatedMagenta = MAX_COLOR - Math.min((float)MAX_COLOR, cmyk.magenta() + tempBlack);
			float calculatedYellow = MAX_COLOR - Math.min((float)MAX_COLOR, cmyk.yellow() + tempBlack);
			
			RgbaF newColor = new RgbaF();
			
			if (usePhotoshopAlgorithm) {
				newColor.setRed(calculatedCyan);
				newColor.setGreen(calculatedMagenta);
				newColor.setBlue(calculatedYellow);
			} else {
				newColor.setRed((calculatedCyan * (MAX_COLOR - tempBlack))/MAX_COLOR);
				newColor.setGreen((calculatedMagenta * (MAX_COLOR - tempBlack))/MAX_COLOR);
				newColor.setBlue((calculatedYellow * (MAX_COLOR - tempBlack))/MAX_COLOR);
			}
			
			newColor.setAlpha(alpha);
			return newColor;
		} else {
			return null;
		}
	}
	
	/**
	 * RGB floats are truncated to int; alpha is taken from the int argument.
	 */
	public static RgbaI newRgbaIFromRgbF(RgbF rgb, int alpha) {
		if (rgb != null) {
			RgbaI newColor = new RgbaI();
			for (int i = 0; i < RGB_CHANNEL_NUMBER; i++) {
				newColor.array()[i] = (int)(rgb.array()[i]);
			}
			newColor.setAlpha(alpha);
			
			return newColor;
		} else {
			return null;
		}
	}
	
	public static RgbaI newRgbaIFromRgbI(RgbI rgb, int alpha) {
		if (rgb != null) {
			RgbaI newColor = new RgbaI();
			for (int i = 0; i < RGB_CHANNEL_NUMBER; i++) {
				newColor.array()[i] = rgb.array()[i];
			}
			newColor.setAlpha(alpha);
			
			return newColor;
		} else {
			return null;
		}
	}
	
	/**
	 * All four slots are cast to int, each truncated toward zero, so 200.9f becomes 200.
	 */
	public static RgbaI newRgbaIFromRgbaF(RgbaF rgba) {
		if (rgba != null) {
			RgbaI newColor = new RgbaI();
			for (int i = 0; i < RGBA_CHANNEL_NUMBER; i++) {
				newColor.array()[i] = (int)(rgba.array()[i]);
			}
			
			return newColor;
		} else {
			return null;
		}
		
	}
	
	/**
	 * Mirrors newRgbIFromCmykF, including the early truncation of black, and then stores the given
	 * alpha.
	 */
	public static RgbaI newRgbaIFromCmykF(CmykF cmyk, int alpha, boolean usePhotoshopAlgorithm) {
		if (cmyk != null) {
			int tempBlack = (int)(cmyk.black());
			int calculatedCyan = (int)(MAX_COLOR - Math.min((float)MAX_COLOR, cmyk.cyan() + tempBlack));
			int calculatedMagenta = (int)(MAX_COLOR - Math.min((float)MAX_COLOR, cmyk.magenta() + tempBlack));
			int calculatedYellow = (int)(MAX_COLOR - Math.min((float)MAX_COLOR, cmyk.yellow() + tempBlack));
			
			RgbaI newColor = new RgbaI();
			
			if (usePhotoshopAlgorithm) {
				newColor.setRed(calculatedCyan);
				newColor.setGreen(calculatedMagenta);
				newColor.setBlue(calculatedYellow);
			} else {
				newColor.setRed((calculatedCyan * (MAX_COLOR - tempBlack))/MAX_COLOR);
				newColor.setGreen((calculatedMagenta * (MAX_COLOR - tempBlack))/MAX_COLOR);
				newColor.setBlue((calculatedYellow * (MAX_COLOR - tempBlack))/MAX_COLOR);
			}
			
			newColor.setAlpha(alpha);
			return newColor;
		} else {
			return null;
		}
	}
	
	/**
	 * Int CMYK formulas as in newRgbIFromCmykI, followed by the alpha argument.
	 */
	public static RgbaI newRgbaIFromCmykI(CmykI cmyk, int alpha, boolean usePhotoshopAlgorithm) {
		if (cmyk != null) {
			int tempBlack = cmyk.black();
			int calculatedCyan = MAX_COLOR - Math.min(MAX_COLOR, cmyk.cyan() + tempBlack);
			int calculatedMagenta = MAX_COLOR - Math.min(MAX_COLOR, cmyk.magenta() + tempBlack);
			int calculatedYellow = MAX_COLOR - Math.min(MAX_COLOR, cmyk.yellow() + tempBlack);
			
			RgbaI newColor = new RgbaI();
			
			if (usePhotoshopAlgorithm) {
				newColor.setRed(calculatedCyan);
				newColor.setGreen(calculatedMagenta);
				newColor.setBlue(calculatedYellow);
			} else {
				newColor.setRed((calculatedCyan * (MAX_COLOR - tempBlack))/MAX_COLOR);
				newColor.setGreen((calculatedMagenta * (MAX_COLOR - tempBlack))/MAX_COLOR);
				newColor.setBlue((calculatedYellow * (MAX_COLOR - tempBlack))/MAX_COLOR);
			}
			
			newColor.setAlpha(alpha);
			return newColor;
		} else {
			return null;
		}
	}
	
	/**
	 * Widens the four ink slots from int to float in channel order.
	 */
	public static CmykF newCmykFFromCmykI(CmykI cmyk) {
		if (cmyk != null) {
			CmykF newColor = new CmykF();
			
			for (int i = 0; i < CMYK_CHANNEL_NUMBER; i++) {
				newColor.array()[i] = cmyk.array()[i];
			}
			
			return newColor;
		} else {
			return null;
		}
	}
	
	/**
	 * Truncates each ink toward zero, so 127.9f becomes 127.
	 */
	public static CmykI newCmykIFromCmykF(CmykF cmyk) {
		if (cmyk != null) {
			CmykI newColor = new CmykI();
			for (int i = 0; i < CMYK_CHANNEL_NUMBER; i++) {
				newColor.array()[i] = (int)(cmyk.array()[i]);
			}
			
			return newColor;
		} else {
			return null;
		}
	}
	
	/**
	 * Black is the smallest entry of the array from rgb.subNewFromWithThis(MAX_COLOR). A null
	 * array or a -1 index gives null.
	 */
	public static CmykF newCmykFFromRgbF(RgbF rgb) {
		if (rgb != null) {
			CmykF cmyk = new CmykF();
			
			float[] invertedRgbArray = rgb.subNewFromWithThis(MAX_COLOR);
			
			if (invertedRgbArray != null) {
				int indexOfK = Utility.Calculation.GetMinimumIndexValueF(invertedRgbArray);
				
				if (indexOfK != -1) {
					cmyk.setBlack(invertedRgbArray[indexOfK]);
					// When black is MAX_COLOR the dividend is 0, so cyan, magenta and yellow
					// are set to 0.
					float dividend = MAX_COLOR - cmyk.black();
					
					// Each ink is (MAX_COLOR - channel - black) scaled by MAX_COLOR/(MAX_COLOR -
					// black). With red 55 and black 100, cyan is (255-55-100)*255/155 ≈ 164.5.
					cmyk.setCyan(dividend == 0 ? 0 : (MAX_COLOR - rgb.red() - cmyk.black()) * MAX_COLOR / dividend);
					cmyk.setMagenta(dividend == 0 ? 0 : (MAX_COLOR - rgb.green() - cmyk.black()) * MAX_COLOR / dividend);
					cmyk.setYellow(dividend == 0 ? 0 : (MAX_COLOR - rgb.blue() - cmyk.black()) * MAX_COLOR / dividend);
				
					return cmyk;
				} else {
					return null;
				}
				
			} else {
				return null;
			}
		} else {
			return null;
		}
	}
	
	/**
	 * Null passes through: newRgbFFromRgbaI returns null for null input, and newCmykFFromRgbF then
	 * returns null too. Alpha is dropped in the first step.
	 */
	public static CmykF newCmykFFromRgbaI(RgbaI rgba) {
		return newCmykFFromRgbF(newRgbFFromRgbaI(rgba));
	}
	
	public static CmykF newCmykFFromRgbaF(RgbaF rgba) {
		return newCmykFFromRgbF(newRgbFFromRgbaF(rgba));
	}
	
	public static CmykF newCmykFFromRgbI(RgbI rgb) {
		return newCmykFFromRgbF(newRgbFFromRgbI(rgb));
	}
	
	/**
	 * Stays in int throughout by going through RgbI.
	 */
	public static CmykI newCmykIFromRgbaI(RgbaI rgba) {
		return newCmykIFromRgbI(newRgbIFromRgbaI(rgba));
	}
	
	
	/**
	 * Goes through RgbF and then newCmykIFromRgbF, which truncates the channels to int before it
	 * computes black.
	 */
	public static CmykI newCmykIFromRgbaF(RgbaF rgba) {
		return newCmykIFromRgbF(newRgbFFromRgbaF(rgba));
	}
	
	/**
	 * Channels are truncated to int first, then black is taken as the minimum of the array from
	 * subNewFromWithThis(MAX_COLOR).
	 */
	public static CmykI newCmykIFromRgbF(RgbF rgb) {
		if (rgb != null) {
			CmykI cmyk = new CmykI();
		
			// rgbI feeds both the array and the channel reads below, so black and the inks come
			// from the same truncated values.
			RgbI rgbI = newRgbIFromRgbF(rgb);
			int[] invertedRgbArray =  rgbI.subNewFromWithThis(MAX_COLOR);

			if (invertedRgbArray != null) {
				int indexOfK = Utility.Calculation.GetMinimumIndexValueI(invertedRgbArray);
				
				if (indexOfK != -1) {
					cmyk.setBlack(invertedRgbArray[indexOfK]);
					float dividend = MAX_COLOR - cmyk.black();
					
					// The int numerator divided by a float dividend gives a float, which the cast
					// truncates. Red 55 with black 100 gives 25500/155 ≈ 164.5, stored as 164.
					cmyk.setCyan((int)((MAX_COLOR - rgbI.red() - cmyk.black()) * MAX_COLOR / dividend));
					cmyk.setMagenta((int)((MAX_COLOR - rgbI.green() - cmyk.black()) * MAX_COLOR / dividend));
					cmyk.setYellow((int)((MAX_COLOR - rgbI.blue() - cmyk.black()) * MAX_COLOR / dividend));
				
					return cmyk;
				} else {
					return null;
				}
				
			} else {
				return null;
			}		
		} else {
			return null;
		}
	}
	
	/**
	 * Int twin of newCmykFFromRgbF, with the same black selection and ink formula; each ink is
	 * truncated to int after a float division.
	 */
	public static CmykI newCmykIFromRgbI(RgbI rgb) {
		if (rgb != null) {
			CmykI cmyk = new CmykI();
			int[] invertedRgbArray =  rgb.subNewFromWithThis(MAX_COLOR);

			if (invertedRgbArray != null) {
				int indexOfK = Utility.Calculation.GetMinimumIndexValueI(invertedRgbArray);
				
				if (indexOfK != -1) {
					cmyk.setBlack(invertedRgbArray[indexOfK]);
					float dividend = MAX_COLOR - cmyk.black();
					
					cmyk.setCyan((int)((MAX_COLOR - rgb.red() - cmyk.black()) * MAX_COLOR / dividend));
					cmyk.setMagenta((int)((MAX_COLOR - rgb.green() - cmyk.black()) * MAX_COLOR / dividend));
					cmyk.setYellow((int)((MAX_COLOR - rgb.blue() - cmyk.black()) * MAX_COLOR / dividend));
				
					return cmyk;
				} else {
					return null;
				}
				
			} else {
				return null;
			}
		} else {
			return null;
		}
	}
	
	/*
	 * transforms (-1)*(a-(MAX_COLOR/2)) + (MAX_COLOR/2) with
	 * a[i] is the ith element
	 * returns a new array with the values
	 */
	public static float[] inverseF(float[] array) {
		// Builds a new array of the same length and leaves the input untouched. Null gives null
		// and an empty array gives an empty array, while 55 becomes 200.
		if (array != null) {
			float[] ret;
			int len = array.length;
			ret = new float[len];
			
			for (int i = 0; i < len; i++) {
				ret[i] = MAX_COLOR - array[i];
			}
			
			return ret;
		} else {
			return null;
		}
	}

	/**
	 * This function takes the array and transforms it
	 * new_value = Color.MAX_COLOR - old_value
	 */
	public static int[] inverseI(int[] array) {
		// Returns a new array and leaves the argument untouched; null in gives null out, and 255
		// becomes 0.
		if (array != null) {
			int[] ret;
			int len = array.length;
			ret = new int[len];
			
			for (int i = 0; i < len; i++) {
				ret[i] = MAX_COLOR - array[i];
			}
			
			return ret;
		} else {
			return null;
		}
	}

	/**
	 * use this for condition checks
	 * @param value
	 * @return ((value >= 0) && (value <= MAX_COLOR))
	 */
	public final static boolean IsValueValidF(float value) {
		// The upper bound is inclusive, so 255 gives true and 255.1 gives false.
		return ((value >= 0) && (value <= MAX_COLOR));
	}

	/**
	 * use this for condition checks
	 * @param value
	 * @return ((value >= 0) && (value <= MAX_COLOR))
	 */
	public final static boolean IsValueValidI(int value) {
		// Inclusive upper bound: 255 gives true and 256 gives false.
		return ((value >= 0) && (value <= MAX_COLOR));
	}
	
}
