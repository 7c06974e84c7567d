/*
 * Stores a float rectangle as x, y, width and height in a four-slot array. Right and bottom are
 * not stored; they are computed from position plus size on each call. The setters that take an
 * edge adjust either the position or the size so that the edge lands where asked. The I-suffixed
 * getters and the print helpers give truncated or labelled views for debugging.
 */
package moko.graphics.util.coordinates;

import moko.Utility;
import moko.graphics.util.GraphicsUtility;

public class RectF extends GraphicsUtility.AbstractUtilityF <RectF> implements Coordinate.IRectF {
	/**
	 * This prefix starts the debug messages logged when a null argument is passed.
	 */
	private static final String LOG_PREFIX = "RectF.";

	public RectF(RectF rect){
		set(rect);
	}
	public RectF(float x, float y, float width, float height) {
		set(x, y, width, height);
	}
	/**
	 * Places a rectangle of the given size at the origin.
	 */
	public RectF(float width, float height) {
		set(0f, 0f, width, height);
	}
	public RectF() {
		set(0f, 0f, 0f, 0f);
	}

	@Override
	protected void ctor() {
		initArray(Coordinate.RECT_AXIS_NUMBER);
	}
	/**
	 * Computed on each call, so y = 10 with height = 5 gives 15.
	 */
	@Override
	public float bottom() {
		return y() + height();
	}

	@Override
	public float height() {
		return getArrayAt(3);
	}

	@Override
	public float left() {
		return x();
	}

	@Override
	public float right() {
		return x() + width();
	}

	@Override
	public float top() {
		return y();
	}

	@Override
	public float width() {
		return getArrayAt(2);
	}

	@Override
	public float x() {
		return getArrayAt(0);
	}

	@Override
	public float y() {
		return getArrayAt(1);
	}

	@Override
	public void setHeight(float height) {
		setArrayAt(3, height);
	}

	@Override
	public void setLeft(float x) {
		setX(x);
	}

	@Override
	public void setTop(float y) {
		setY(y);
	}

	@Override
	public void setWidth(float width) {
		setArrayAt(2, width);
	}

	@Override
	public void setX(float x) {
		setArrayAt(0, x);
	}

	@Override
	public void setY(float y) {
		setArrayAt(1, y);
	}

	/**
	 * Keeps the height and moves y so that bottom equals the argument: with height 5 and an
	 * argument of 20, y becomes 15.
	 */
	@Override
	public void setBottomByTop(float y){
		setY(y - height());
	}

	/**
	 * Keeps y and resizes so that bottom equals the argument: with y = 10 and an argument of 25,
	 * height becomes 15.
	 */
	@Override
	public void setBottomByHeight(float height){
		setHeight(height - y());
	}

	/**
	 * Keeps the width and moves x so that right equals the argument.
	 */
	@Override
	public void setRightByLeft(float x){
		setX(x - width());
	}

	/**
	 * Keeps x and sets width to the argument minus x, so that right equals the argument.
	 */
	@Override
	public void setRightByWidth(float width){
		setWidth(width - x());
	}

	/**
	 * Moves the rectangle only; width and height stay as they are.
	 */
	public void set(float x, float y) {
		setX(x);
		setY(y);
	}
	public void setPosition(float x, float y){
		set(x, y);
	}
	/**
	 * A null point is logged and the position is reset to (0, 0); the size stays as it is.
	 */
	public void setPosition(PointF position){
		if (position == null){
			Utility.Log.Debug(LOG_PREFIX + "setPosition(PointF=null)");
			clearPosition();
		}else{
			set(position.x(), position.y());
		}
	}
	public void setPosition(PointI position){
		if (position == null){
			Utility.Log.Debug(LOG_PREFIX + "setPosition(PointI=null)");
			clearPosition();
		}else{
			set(position.x(), position.y());
		}
	}

	public void setSize(float width, float height){
		setWidth(width);
		setHeight(height);
	}
	/**
	 * Width and height are truncated to int before they are stored, so 3.7 is stored as 3.0.
	 */
	public void setSize(SizeF size){
		if (size == null){
			Utility.Log.Debug(LOG_PREFIX + "setSize(SizeI=null)");
			clearSize();
		}else{
			setWidth((int)size.width());
			setHeight((int)size.height());
		}
	}
	public void setSize(SizeI size){
		if (size == null){
			Utility.Log.Debug(LOG_PREFIX + "setSize(SizeI=null)");
			clearSize();
		}else{
			setWidth(size.width());
			setHeight(size.height());
		}
	}
	/**
	 * Both return new objects built from the current values, so changing them does not change this
	 * rectangle.
	 */
	public SizeF size(){
		return new SizeF(width(), height());
	}
	public PointF position(){
		return new PointF(x(), y());
	}
	public void clearSize(){
		setWidth(0);
		setHeight(0);
	}
	public void clearPosition(){
		setX(0);
		setY(0);
	}
	@Override
	public void set(float x, float y, float width, float height) {
		setX(x);
		setY(y);
		setWidth(width);
		setHeight(height);
	}
	/**
	 * These truncate toward zero, so x = -1.5 gives -1.
	 */
	public int xI(){
		return (int) x();
	}
	public int yI(){
		return (int) y();
	}
	public int widthI(){
		return (int) width();
	}
	public int heightI(){
		return (int) height();
	}
	public int leftI(){
		return (int) left();
	}
	public int rightI(){
		return (int) right();
	}
	public int topI(){
		return (int) top();
	}
	public int bottomI(){
		return (int) bottom();
	}

	/**
	 * Edges count as inside, so for (0, 0, 10, 10) the point (10, 10) intersects. The test assumes
	 * width and height are not negative.
	 */
	@Override
	public boolean isIntersectWith(float x, float y){
		return x >= left() && x <= right()
				&& y >= top() && y <= bottom();
	}
	/**
	 * A null rect gives false. With non-negative sizes each OR reduces to right >= rect.left and
	 * left <= rect.right, and likewise on the vertical axis, so edges that only touch count: 0..10
	 * against 10..20 intersects.
	 */
	@Override
	public boolean isIntersectWith(RectF rect){
		return rect == null ? false :
		((left() >= rect.left() || right() >= rect.left()) && (left() <= rect.right() || right() <= rect.right())
				&&
		(top() >= rect.top() || bottom() >= rect.top()) && (top() <= rect.bottom() || bottom() <= rect.bottom()));
	}
	/**
	 * The bounds are inclusive, so a rectangle counts as inside an equal one. A null rect throws
	 * NullPointerException.
	 */
	@Override
	public boolean isInsideOf(RectF rect){
		return left() >= rect.left() && right() <= rect.right()
				&& top() >= rect.top() && bottom() <= rect.bottom();
	}
	@Override
	public String print() {
		return "RectF(" + x() + ", " + y() + ", " + width() + ", " + height() + ")";
	}
	public String printPoint(){return "RectF.PointF(" + x() + ", " + y() + ", )";}
	public String printXY(){return printPoint();}
	public String printSize(){return "RectF(" + width() + ", " + height() + ")";}
	public String printWH(){return printSize();}
	/**
	 * Prints the values truncated to int.
	 */
	public String printI() {
		return "RectF(" + xI() + ", " + yI() + ", " + widthI() + ", " + heightI() + ")";
	}
	public String printPointI(){return "RectF(" + xI() + ", " + yI() + ", )";}
	public String printXYi(){return printPointI();}
	public String printSizeI(){return "RectF(" + widthI() + ", " + heightI() + ")";}
	public String printWHi(){return printSizeI();}

	/**
	 * Each helper prints one value behind a short label.
	 */
	public String printX(){return "X:" + x();}
	public String printH(){return "Y:" + y();}
	public String printWidth(){return "w:" + width();}
	public String printHeight(){return "h:" + height();}
	public String printLeft(){return "l:" + left();}
	public String printRight(){return "r:" + right();}
	public String printTop(){return "t:" + top();}
	public String printBottom(){return "b:" + bottom();}

	public String printXI(){return "X:" + xI();}
	public String printYI(){return "Y:" + yI();}
	public String printWidthI(){return "w:" + widthI();}
	public String printHeightI(){return "h:" + heightI();}
	public String printLeftI(){return "l:" + leftI();}
	public String printRightI(){return "r:" + rightI();}
	public String printTopI(){return "t:" + topI();}
	public String printBottomI(){return "b:" + bottomI();}

	public String printLeftTop(){return "RectF.LeftTopF(" + left() + "," + top() + ")";}
	public String printRightBottom(){return "RectF.RightBottomF(" + right() + "," + bottom() + ")";}
	public String printLeftTopI(){return "RectI.LeftTopI(" + leftI() + "," + topI() + ")";}
	public String printRightBottomI(){return "RectI.RightBottomI(" + rightI() + "," + bottomI() + ")";}
	/**
	 * Prints the four edges, not position and size.
	 */
	public String printLeftTopRightBottom(){return "RectI(" + left() + ", " + top() + ", " + right() + "," + bottom() + ")";}
	public String printLeftTopRightBottomI(){return "RectI(" + leftI() + ", " + topI() + ", " + rightI() + "," + bottomI() + ")";}
}
