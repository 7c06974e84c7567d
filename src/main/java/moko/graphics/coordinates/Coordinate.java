/*
 * Declares the contracts for 2D points, sizes and rectangles and for 3D vertices, each split into
 * an int and a float variant, all printable through IBaseCoordinate. The constants fix how
 * implementing classes lay out their backing arrays. PointF, PointI and RectF size their arrays
 * with the AXIS_NUMBER values and address slots with the AXIS INDEX values. RectF places width and
 * height after the point slots by adding POINT_AXIS_NUMBER.
 */
package moko.graphics.coordinates;

import moko.graphics.MokoUtility;

public class Coordinate {

    public interface IBaseCoordinate extends MokoUtility.IPrintable { }

    /*** points ***/

    public interface IPoint extends IBaseCoordinate {
        /**
         * set x,y both
         */
        void set(float x, float y);
    }

        /**
         * In PointI, from and to are aliases for x and y, so they read and write the same two
         * slots.
         */
        public interface IPointI extends IPoint {
            void setX(int x);
            void setY(int y);
            int x();
            int y();
            int from();
            int to();
            void setFrom(int from);
            void setTo(int to);
        }

        /**
         * PointF uses the same aliasing, with from being x and to being y.
         */
        public interface IPointF extends IPoint {
            void setX(float x);
            void setY(float y);
            float x();
            float y();
            float from();
            float to();
            void setFrom(float from);
            void setTo(float to);
        }


    /*** ISize ***/

    public interface ISize extends IBaseCoordinate {
        /**
         * set width, height both
         */
        void set(float width, float height);
    }

        /**
         * Both variants inherit the float set from ISize, so an int implementation receives
         * fractional values and must convert them itself.
         */
        public interface ISizeI extends ISize {
            void setWidth(int width);
            void setHeight(int height);
            int width();
            int height();
        }

        public interface ISizeF extends ISize {
            void setWidth(float width);
            void setHeight(float height);
            float width();
            float height();
        }


    /*** IRect ***/

    public interface IRect extends  IBaseCoordinate {
        /**
         * check if the point x,y is inside this rect
         */
        boolean isIntersectWith(float x, float y);

        /**
         * set x,y,width,height
         */
        void set(float x, float y, float width, float height);
    }

        /**
         * As RectF shows, left and top are the stored position while right and bottom are derived
         * by adding width and height. Each setRightBy and setBottomBy method changes one stored
         * value to place that derived edge.
         */
        public interface IRectI extends IRect {
            void setX(int x);
            void setY(int y);
            void setWidth(int width);
            void setHeight(int height);
            int x();
            int y();
            int width();
            int height();
            int left();
            int right();
            int top();
            int bottom();
            void setLeft(int x);
            /**
             * In RectF the ByWidth form treats its argument as the target right edge and
             * recomputes width, while the ByLeft form keeps width and moves x.
             */
            void setRightByWidth(int width);
            void setRightByLeft(int x);
            void setTop(int y);
            void setBottomByHeight(int height);
            void setBottomByTop(int y);
            /**
             * check if this rect overlaps another rect
             * @param rect
             * @return
             */
            boolean isIntersectWith(RectI rect);
            /**
             * check if this rect is completely in another rect
             * @param rect
             * @return
             */
            boolean isInsideOf(RectI rect);
        }

        /**
         * The overlap and containment checks take the concrete RectF rather than IRectF.
         */
        public interface IRectF extends IRect {
            void setX(float x);
            void setY(float y);
            void setWidth(float width);
            void setHeight(float height);
            float x();
            float y();
            float width();
            float height();
            float left();
            float right();
            float top();
            float bottom();
            void setLeft(float x);
            void setRightByWidth(float width);
            void setRightByLeft(float x);
            void setTop(float y);
            void setBottomByHeight(float height);
            void setBottomByTop(float y);
            /**
             * check if this rect overlaps another rect
             * @param rect
             * @return
             */
            boolean isIntersectWith(RectF rect);
            /**
             * check if this rect is completely in another rect
             * @param rect
             * @return
             */
            boolean isInsideOf(RectF rect);
        }


    /*** IVertex ***/

    public interface IVertex extends IBaseCoordinate {
        /**
         * set x,y,z
         */
        void set(float x, float y, float z);
    }

        public interface IVertexI extends IVertex {
            void setX(int x);
            void setY(int y);
            void setZ(int z);
            int x();
            int y();
            int z();
        }

        public interface IVertexF extends IVertex {
            void setX(float x);
            void setY(float y);
            void setZ(float z);
            float x();
            float y();
            float z();
        }

            /**
             * The velocity types add nothing to the vertex contracts; they only mark a vertex as a
             * velocity.
             */
            public interface IVelocityI extends IVertexI { }

            public interface IVelocityF extends IVertexF { }


    /***** constants *****/

    public static final int AXIS_X_INDEX = 0;
    public static final int AXIS_Y_INDEX = 1;
    public static final int AXIS_Z_INDEX  = 2;

    /**
     * Width and height reuse indices 0 and 1, the same numbers as x and y, and RectF adds
     * POINT_AXIS_NUMBER to reach slots 2 and 3.
     */
    public static final int AXIS_WIDTH_INDEX = 0;
    public static final int AXIS_HEIGHT_INDEX  = 1;

    /**
     * Array lengths: points and sizes use two slots, vertices and velocities use three for x, y
     * and z, and rectangles use four for x, y, width and height.
     */
    public static final int POINT_AXIS_NUMBER  = 2;
    public static final int SIZE_AXIS_NUMBER  = 2;
    public static final int VERTEX_AXIS_NUMBER  = 3;
    public static final int VELOCITY_AXIS_NUMBER  = 3;
    public static final int RECT_AXIS_NUMBER  = 4;
}
