/*
 * Holds an integer rectangle as x, y, width and height in four slots of the inherited integer
 * array, and derives the left, top, right and bottom edges from those slots. Plain setters each
 * write one slot. The edge helpers work out a slot from a wanted edge. The position and size
 * helpers accept points or sizes, truncate float ones, and fall back to zero on null. Hit tests
 * compare edges inclusively, and the print methods build debug strings from the accessors.
 */
package moko.graphics.util.coordinates;

import moko.Utility;
import moko.graphics.util.GraphicsUtility;

public class RectI extends GraphicsUtility.AbstractUtilityI<RectI> implements Coordinate.IRectI {
	/**
	 * Prepended to the debug messages logged when a helper receives a null argument.
	 */
	private static final String LOG_PREFIX = "RectI.";
	
	public RectI(RectI rect) {
		set(rect);
	}

	public RectI(int x, int y, int width, int height) {
		set(x, y, width, height);
	}
	
	public RectI(int width, int height) {
		set(0, 0, width, height);
	}
	
	public RectI() {
		set(0, 0, 0, 0);
	}
	
	@Override
	protected void ctor() {
		// Four slots: 0 is x, 1 is y, 2 is width and 3 is height, matching the index used by each
		// accessor and setter below.
		initArray(4);
	}

	@Override
	public int top() {
		return y();
	}

	@Override
	public int width() {
		return getArrayAt(2);
	}

	@Override
	public int x() {
		return getArrayAt(0);
	}

	@Override
	public int y() {
		return getArrayAt(1);
	}

	@Override
	public int bottom() {
		// Bottom is derived rather than stored, so y 10 with height 30 gives 40, and changing
		// either value moves it.
		return y() + height();
	}

	@Override
	public int height() {
		return getArrayAt(3);
	}

	@Override
	public int left() {
		return x();
	}

	@Override
	public int right() {
		// Right is derived the same way from x and width.
		return x() + width();
	}

	@Override
	public void setHeight(int height) {
		setArrayAt(3, height);
	}

	@Override
	public void setLeft(int x) {
		setX(x);
	}

	@Override
	public void setTop(int y) {
		setY(y);
	}

	@Override
	public void setWidth(int width) {
		setArrayAt(2, width);
	}

	@Override
	public void setX(int x) {
		setArrayAt(0, x);
	}

	@Override
	public void setY(int y) {
		setArrayAt(1, y);
	}

	@Override
	public void setBottomByHeight(int height) {
		// The argument is the wanted bottom edge, not a height: with y 10 and argument 50 the
		// height becomes 40, so bottom() returns 50. Set y first, because it is read here.
		setHeight(height - y());
	}

	@Override
	public void setRightByWidth(int width) {
		// Same for the right edge: x 5 and argument 25 give width 20.
		setWidth(width - x());
	}

	@Override
	public void setBottomByTop(int y) {
		// Keeps the height and moves y so the bottom lands on the argument: height 20 and argument
		// 100 set y to 80.
		setY(y - height());
	}

	@Override
	public void setRightByLeft(int x) {
		// Likewise moves x so that right() equals the argument, leaving the width unchanged.
		setX(x - width());
	}
	
	
	/**
	 * Helper: same as setX() and setY() combined.
	 */
	public void set(int x, int y) {
		setX(x);
		setY(y);
	}
	
	/**
	 * Helper: same as setX() and setY() combined (alias).
	 */
	public void setPosition(int x, int y) {
		set(x, y);
	}
	
	/**
	 * Helper: same as setX() and setY() combined.
	 * @param position shouldn't be <code>null</code>.
	 */
	public void setPosition(PointF position) {
		// A null point does not throw; it is logged and the position is reset to 0,0. Otherwise
		// the casts truncate toward zero, so 3.7 becomes 3 and -3.7 becomes -3.
		if(position == null) {
			Utility.Log.Debug(LOG_PREFIX + "setPosition(PointF=null)");
			clearPosition();
		} else
			set((int)position.x(), (int)position.y());
	}

	/**
	 * Helper: same as setX() and setY() combined.
	 * @param position shouldn't be <code>null</code>.
	 */
	public void setPosition(PointI position) {
		if(position == null) {
			Utility.Log.Debug(LOG_PREFIX + "setPosition(PointI=null)");
			clearPosition();
		} else
			set(position.x(), position.y());
	}
	
	/**
	 * Helper: same as setWidth() and setHeight() combined.
	 */
	public void setSize(int width, int height) {
		setWidth(width);
		setHeight(height);
	}
	
	/**
	 * Helper: same as setWidth() and setHeight() combined.
	 * @param size shouldn't be <code>null</code>.
	 */
	public void setSize(SizeF size) {
		// A null size is logged and clears width and height to 0 instead of throwing.
		if(size == null) {
			Utility.Log.Debug(LOG_PREFIX + "setSize(SizeI=null)");
			clearSize();
		} else {
			// Casts truncate toward zero, so a width of 4.9 is stored as 4.
			setWidth((int)size.width());
			setHeight((int)size.height());
		}
	}

	/**
	 * Helper: same as setWidth() and setHeight() combined.
	 * @param size shouldn't be <code>null</code>.
	 */
	public void setSize(SizeI size) {
		if(size == null) {
			Utility.Log.Debug(LOG_PREFIX + "setSize(SizeI=null)");
			clearSize();
		} else {
			setWidth(size.width());
			setHeight(size.height());
		}
	}
	
	public SizeI size() {
		// Builds a new object from the current values, so editing the result leaves this rectangle
		// unchanged.
		return new SizeI(width(), height());
	}
	
	public PointI position() {
		// Also a new object, holding only x and y.
		return new PointI(x(), y());
	}
	
	/**
	 * Helper: sets width and height to 0.
	 */
	public void clearSize() {
		setWidth(0);
		setHeight(0);
	}

	/**
	 * Helper: sets x and y to 0.
	 */
	public void clearPosition() {
		setX(0);
		setY(0);
	}
	
	@Override
	public void set(float x, float y, float width, float height) {
		// Each float is truncated toward zero before it is stored.
		setX((int)x);
		setY((int)y);
		setWidth((int)width);
		setHeight((int)height);
	}

	@Override
	/** Example:
	* *----.         .----*
	* |    |         |    |
	* '----'         '----'
	*/
	/** Example:
	* .----.         .----.
	* |    |         |    |
	* | *--|--*   *--|-*  |
	* '----'  |   |  '----'
	*         '---'
	*/
	public boolean isIntersectWith(float x, float y) {
		// All four edges are inclusive: for RectI(0, 0, 10, 10) the point (10, 10) counts, while
		// (10.5, 0) does not. The int edges are widened to float for the comparison.
		return (
			x >= left() &&
			x <= right() &&
			y >= top() &&
			y <= bottom()
		);
	}
	

	@Override
	/** Example:
	* *----.
	* |    | .----.
	* '----'*|    |  *-----*   .----.
	*  *----*|    |   *     |  |    |
	*        '----'   |     |  |    |
	*         *-------*	 .----*  |  |
   * 							|    |  |
	*						   '----*  |
	*							  *-----*
	*/
	public boolean isIntersectWith(RectI rect) {
		// A null rectangle never intersects.
		if(rect == null)
			return false;
	
		// Two conditions per axis. With non-negative sizes the first reduces to right() >=
		// rect.left() and the second to left() <= rect.right(). Touching edges count:
		// RectI(0,0,10,10) and RectI(10,0,5,5) intersect because 10 >= 10.
		return (
	       (left() >= rect.left() || right() >= rect.left()) &&
	       (left() <= rect.right() || right() <= rect.right()) &&
	       (top() >= rect.top() || bottom() >= rect.top()) &&
	       (top() <= rect.bottom() || bottom() <= rect.bottom())
	   );
	}

	@Override
	/** Example:
	* .----------------.
	* |                |
	* | .------. .--** |
	* | | 	   | |  |  |
	* | '------' |  |* |
	* |          '---'  |
	* '-----------------'
	*/
	public boolean isInsideOf(RectI rect) {
		// Containment is inclusive as well, so a rectangle is inside an identical copy of itself.
		return(
			left() >= rect.left() &&
			right() <= rect.right() &&
			 top() >= rect.top() &&
		 bottom()  <= rect.bottom()
		);
	}
	
	@Override
	public String print() {
		return  "RectI(" +
				String.valueOf(x()) + ", " +
				String.valueOf(y()) + ", " +
				String.valueOf(width()) + ", " +
				String.valueOf(height()) +
				")"
				;
	}
	public String printPoint() {
		// Prints only the two position slots.
		return  "RectI.PointI(" +
				String.valueOf(x()) + ", " +
				String.valueOf(y()) + ", " +
				")"
				;
	}
	
	public String printSize() {
		return  "RectI.SizeI(" +
				String.valueOf(width()) + ", " +
				String.valueOf(height()) + 
				")"
				;
	}
	
	public String printXY() {
		return printPoint();
	}

	public String printWH() {
		return printSize();
	}
	
	public String printX() {
		return  "X:" +
				String.valueOf(x());
	}
	
	public String printH() {
		return  "Y:" +
				String.valueOf(y());
	}
	
	public String printWidth() {
		return  "w:" +
				String.valueOf(width());
	}
	
	public String printHeight() {
		return  "h:" +
				String.valueOf(height());
	}
	
	public String printLeft() {
		return  "l:" +
				String.valueOf(left());
	}
	
	public String printRight() {
		return  "r:" +
				String.valueOf(right());
	}
	
	public String printTop() {
		return  "t:" +
				String.valueOf(top());
	}
	
	public String printBottom() {
		return  "b:" +
				String.valueOf(bottom());
	}

	public String printLeftTop() {
		return "RectI.LeftTop(" + String.valueOf(left()) + "," + String.valueOf(top()) + ")";
	}

	public String printRightBottom() {
		return "RectI.RightBottom(" + String.valueOf(right()) + "," + String.valueOf(bottom()) + ")";
	}
	
	public String printLeftTopRightBottom() {
		// Prints edges instead of size: x 2 with width 5 gives right 7.
		return 	"RectI(" + String.valueOf(left()) + ", " + String.valueOf(top()) + ", " +
				""       + String.valueOf(right()) + "," + String.valueOf(bottom()) + ")";
	}
}
