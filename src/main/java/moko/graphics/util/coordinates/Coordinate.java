/*
 * Gathers the index and count constants and the interface contracts for the point, size,
 * rectangle, vertex and velocity types. The float and int variants declare matching accessors. A
 * shared float setter sits in each base interface, so int implementations receive float arguments
 * and must convert them.
 */
package moko.graphics.util.coordinates;

import moko.Utility;

public class Coordinate {
	/**
	 * These are the slots that the array-backed implementations use for each axis, and PointF
	 * keeps x at 0 and y at 1.
	 */
	public static final int AXIS_X_INDEX = 0;
	public static final int AXIS_Y_INDEX = 1;
	public static final int AXIS_Z_INDEX = 2;

	/**
	 * Points have two axes and vertices have three.
	 */
	public static final int POINT_AXIS_NUMBER = 2;
	public static final int VERTEX_AXIS_NUMBER = 3;
	/**
	 * A velocity has one component per vertex axis.
	 */
	public static final int VELOCITY_AXIS_NUMBER = VERTEX_AXIS_NUMBER;

	/**
	 * Width and height slots inside a size, which reuse indices 0 and 1.
	 */
	public static final int AXIS_WIDTH_INDEX = 0;
	public static final int AXIS_HEIGHT_INDEX = 1;
	public static final int SIZE_AXIS_NUMBER = 2;

	/**
	 * A rectangle needs 2 + 2 = 4 slots. RectF allocates this many and keeps x, y, width and
	 * height at 0 to 3.
	 */
	public static final int RECT_AXIS_NUMBER = POINT_AXIS_NUMBER + SIZE_AXIS_NUMBER;

	/**
	 * Adds nothing of its own. It ties every coordinate type to the printable contract.
	 */
	public interface IBaseCoordinate extends Utility.IPrintable{
	}
	public interface IPoint extends IBaseCoordinate{
		void set (float x, float y);
	}
	/**
	 * In PointF, from and to read and write the same values as x and y.
	 */
	public interface IPointF extends IPoint{
		void setX(float x);
		void setY(float y);
		float x();
		float y();
		void setFrom(float from);
		void setTo(float to);
		float from();
		float to();
	}
	public interface IPointI extends IPoint{
		void setX(int x);
		void setY(int y);
		int x();
		int y();
		void setFrom(int from);
		void setTo(int to);
		int from();
		int to();
	}
	/**
	 * The set here takes floats even for the int variant.
	 */
	public interface IRect extends IBaseCoordinate{
		boolean isIntersectWith(float x, float y);
		void set(float x, float y, float width, float height);
	}
	public interface IRectF extends IRect{
		void setX(float x);
		void setY(float y);
		void setWidth(float width);
		void setHeight(float height);
		void setLeft(float x);
		void setTop(float y);
		void setBottomByTop(float y);
		void setBottomByHeight(float height);
		void setRightByLeft(float x);
		void setRightByWidth(float width);

		float x();
		float y();
		float width();
		float height();
		float left();
		float top();
		float right();
		float bottom();

		/**
		 * These overloads take the concrete RectF rather than the interface.
		 */
		boolean isIntersectWith(RectF rect);
		boolean isInsideOf(RectF rect);
	}
	public interface IRectI extends IRect{
		void setX(int x);
		void setY(int y);
		void setWidth(int width);
		void setHeight(int height);
		void setLeft(int x);
		void setTop(int y);
		void setBottomByTop(int y);
		void setBottomByHeight(int height);
		void setRightByLeft(int x);
		void setRightByWidth(int width);

		int x();
		int y();
		int width();
		int height();
		int left();
		int top();
		int right();
		int bottom();
		boolean isIntersectWith(RectI rect);
		boolean isInsideOf(RectI rect);
	}
	public interface ISize extends IBaseCoordinate{
		void set(float width, float height);
	}
	public interface ISizeF extends ISize {
		void setWidth(float width);
		void setHeight(float height);
		float width();
		float height();
	}
	public interface ISizeI extends ISize {
		void setWidth(int width);
		void setHeight(int height);

		int width();
		int height();
	}
	public interface IVertex extends IBaseCoordinate{
		void set(float x, float y, float z);
	}
	public interface IVertexF extends IVertex{
		void setX(float x);
		void setY(float y);
		void setZ(float z);

		float x();
		float y();
		float z();
	}
	public interface IVertexI extends IVertex{
		void setX(int x);
		void setY(int y);
		void setZ(int z);

		int x();
		int y();
		int z();
	}
	/**
	 * The velocity interfaces add no members, so any vertex implementation satisfies their
	 * contract.
	 */
	public interface IVelocityF extends IVertexF{
	}
	public interface IVelocityI extends IVertexI{
	}
}
