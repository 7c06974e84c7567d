/*
 * Exercises, under Robolectric with native graphics, the moko.graphics colour models, size and
 * rectangle types, view capture, bitmap scaling and compression, and ViewUtility's visibility and
 * layout-parameter helpers. Each test builds its values directly; the capture test measures and
 * lays out a 40 by 20 red view by hand so there is something to draw, and marks the shadowed
 * external storage as mounted before writing files there.
 */
package moko.graphics;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.io.File;

import moko.Utility;
import moko.graphics.colors.CmykF;
import moko.graphics.colors.CmykI;
import moko.graphics.colors.Color;
import moko.graphics.colors.RgbF;
import moko.graphics.colors.RgbI;
import moko.graphics.colors.RgbaF;
import moko.graphics.colors.RgbaI;
import moko.graphics.coordinates.RectF;
import moko.graphics.coordinates.SizeF;
import moko.graphics.coordinates.SizeI;
import moko.view.ViewUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

/** moko.graphics colours, coordinates and captures, and ViewUtility's forms. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GraphicsTest {

	@Test
	public void coloursConvertBetweenRgbCmykFloatAndInt() {
		// White maps to all-zero CMYK.
		assertArrayEquals(new float[4], Color.newCmykFFromRgbI(new RgbI(255, 255, 255)).array(), 0f);
		CmykF cmyk = new CmykF();
		cmyk.rgbaToCmyk(new RgbaF(255, 0, 0, 1));
		// Float CMYK stays on the 0 to 255 scale: pure red gives no cyan, full magenta and yellow,
		// and no black.
		assertArrayEquals(new float[] { 0f, 255f, 255f, 0f }, cmyk.array(), 1e-4f);
		cmyk.rgbToCmyk(new RgbF(128, 64, 64));
		// Black is 255 minus the largest channel, 255-128=127; magenta is
		// (255-64-127)/(255-127)*255 = 64/128*255 = 127.5, and cyan is 0 because red is the
		// largest channel.
		assertArrayEquals(new float[] { 0f, 127.5f, 127.5f, 127f }, cmyk.array(), 1e-4f);

		CmykI cmykI = new CmykI();
		// Red is the largest channel, so black and cyan are 0, and yellow is 255-51=204.
		cmykI.rgbToCmyk(new RgbI(255, 0, 51));
		assertEquals(0, cmykI.black());
		assertEquals(0, cmykI.cyan());
		assertEquals(255, cmykI.magenta());
		assertEquals(204, cmykI.yellow());
		CmykI fromRgba = new CmykI();
		fromRgba.rgbaToCmyk(new RgbaI(128, 64, 64, 1));
		// The int model truncates: magenta works out to 127.5 as in the float case and is kept as
		// 127.
		assertEquals(127, fromRgba.black());
		assertEquals(0, fromRgba.cyan());
		assertEquals(127, fromRgba.magenta());

		RgbI red = Color.newRgbIFromCmykI(new CmykI(0, 255, 255, 0), true);
		assertArrayEquals(new int[] { 255, 0, 0 }, red.array());
		// RgbF keeps RgbI's 0 to 255 values rather than scaling them to 0 to 1.
		assertArrayEquals(new float[] { 10f, 20f, 30f }, Color.newRgbFFromRgbI(new RgbI(10, 20, 30)).array(), 0f);
		RgbI inverted = new RgbI(0, 55, 255);
		inverted.inverse();
		// Inversion takes 255 minus each channel.
		assertArrayEquals(new int[] { 255, 200, 0 }, inverted.array());
	}

	@Test
	public void coordinatesDoTheirArithmeticAndComparisons() {
		SizeI size = new SizeI(2, 3);
		// Adds 1 to both dimensions, giving 3 by 4.
		size.addThisWithFrom(1);
		assertEquals(3, size.width());
		assertEquals(4, size.height());
		assertTrue(size.isGreaterThan(new SizeI(2, 3)));
		// Greater means greater in both dimensions: width 3 is not above 3, so the answer is false
		// though the height is larger.
		assertFalse(size.isGreaterThan(new SizeI(3, 1)));
		assertTrue(size.isEqualWith(new SizeI(3, 4)));
		assertEquals(7, size.addTotal());
		// Width 3 is below height 4, so the minimum is at index 0, the width.
		assertEquals(0, size.getMinimumValueIndex());

		SizeF f = new SizeF(1f, 2f);
		assertTrue(f.isLessThan(new SizeF(2f, 3f)));
		// The last two arguments are width and height, as the copy shows: right is 1+30 and bottom
		// 2+40.
		RectF rect = new RectF(1f, 2f, 30f, 40f);
		RectF copy = new RectF(rect);
		assertEquals(31f, copy.right(), 0f);
		assertEquals(42f, copy.bottom(), 0f);
		assertTrue(copy.isEqualWith(rect));
		assertEquals(1, new SizeF(1f, 2f).getMaximumValueIndex());
	}

	@Test
	public void capturesScalesAndCompressions() {
		Context context = RuntimeEnvironment.getApplication();
		View view = new FrameLayout(context);
		view.setBackgroundColor(android.graphics.Color.RED);
		// A view must be measured and laid out before it can be drawn, so this fixes it at exactly
		// 40 by 20 pixels.
		view.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 40, 20);
		Bitmap captured = GraphicsUtility.Capture(view);
		assertEquals(40, captured.getWidth());
		assertEquals(android.graphics.Color.RED, captured.getPixel(5, 5));

		// The path form writes under external storage, which must read as mounted first.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		String path = GraphicsUtility.Capture(view, "/shots/red");
		// The returned full path ends with the given path plus ".jpg", and the file has content.
		assertTrue(path.endsWith("/shots/red.jpg"));
		assertTrue(new File(path).length() > 0);
		File png = GraphicsUtility.Capture(view, new File(Environment.getExternalStorageDirectory(), "x/red.png").getPath(), Bitmap.CompressFormat.PNG, 100);
		assertTrue(png.exists());

		// The arguments are a target width and height, not a factor, so 40 by 20 becomes 80 by 10
		// with the aspect changed.
		Bitmap scaled = GraphicsUtility.ScaleBitmap(captured, 80f, 10f);
		assertEquals(80, scaled.getWidth());
		assertEquals(10, scaled.getHeight());
		assertTrue(GraphicsUtility.CompressBitmap(context, captured, Bitmap.CompressFormat.PNG, 100, "red", false));
	}

	@Test
	public void visibilityAndLayoutParamsForms() {
		// Each state survives a round trip through its string form.
		for (ViewUtility.Visibility.State state : ViewUtility.Visibility.State.values())
			assertEquals(state, ViewUtility.Visibility.StringToState(ViewUtility.Visibility.StateToString(state)));
		assertEquals(View.VISIBLE, ViewUtility.Visibility.StringToInteger("Visible"));
		assertEquals(View.INVISIBLE, ViewUtility.Visibility.StringToInteger("Invisible"));
		assertEquals(ViewUtility.Visibility.State.INVISIBLE, ViewUtility.Visibility.Negation(ViewUtility.Visibility.State.VISIBLE));

		// Margins go left, top, right, bottom, as topMargin 20 and bottomMargin 40 show, and both
		// dimensions wrap the content.
		FrameLayout.LayoutParams frame = ViewUtility.LayoutParams.Frame.ParamsWrapped(Gravity.TOP | Gravity.LEFT, 10, 20, 30, 40);
		assertEquals(Gravity.TOP | Gravity.LEFT, frame.gravity);
		assertEquals(20, frame.topMargin);
		assertEquals(40, frame.bottomMargin);
		assertEquals(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, frame.width);
		assertNotNull(ViewUtility.LayoutParams.LayoutParamsToString(frame));
		assertEquals(android.view.ViewGroup.LayoutParams.MATCH_PARENT, ViewUtility.LayoutParams.Group.ParamsMatched().height);
	}
}
