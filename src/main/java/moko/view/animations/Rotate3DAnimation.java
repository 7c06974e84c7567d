/*
 * Rotates a view about its vertical axis in 3D while moving it along the depth axis, as an Android
 * Animation that also carries a name and index. initialize builds the Camera that
 * applyTransformation reads on each frame, so initialize must run first; angles, pivot, depth and
 * direction stay fixed after construction.
 */
package moko.view.animations;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Transformation;

import moko.Utility;
import moko.graphics.coordinates.PointF;

public class Rotate3DAnimation extends android.view.animation.Animation implements
        Utility.Readable.IReadable
{
    private final static String LOG_PREFIX = "Rotate3D.";

    private String              fName      = LOG_PREFIX;
    private int                 fIndex;
    private Camera              fCamera;

    private final PointF        fRotation;
    private final PointF        fCenter;
    private final float         fZDepth;
    private final boolean       fReverse;

    public Rotate3DAnimation(float fromDegree, float toDegree, float centerX, float centerY, float zDepth,
            boolean reverse)
    {
        fIndex = 0;

        fRotation = new PointF(fromDegree, toDegree);
        fCenter = new PointF(centerX, centerY);
        fZDepth = zDepth;
        fReverse = reverse;
    }

    public Rotate3DAnimation(PointF rotation, PointF center, float zDepth, boolean reverse)
    {
        fIndex = 0;

        fRotation = new PointF(rotation);
        fCenter = new PointF(center);
        fZDepth = zDepth;
        fReverse = reverse;
    }

    @Override
    public void setIndex(int valueIndex)
    {
        fIndex = valueIndex;
    }

    @Override
    public int getIndex()
    {
        return fIndex;
    }

    @Override
    public String getIndexString()
    {
        return String.valueOf(fIndex);
    }

    @Override
    public void setName(String valueName)
    {
        fName = valueName;
    }

    @Override
    public String getName()
    {
        return fName;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight)
    {
        super.initialize(width, height, parentWidth, parentHeight);
        fCamera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t)
    {
        // Linear interpolation between the two angles: from 0 to 90 at interpolatedTime 0.5 gives
        // 45 degrees.
        final float rotation = fRotation.from()
                + ((fRotation.to() - fRotation.from()) * interpolatedTime);

        final PointF careaXY = new PointF(fCenter);
        final Camera camera = fCamera;
        final Matrix matrix = t.getMatrix();

        // Saving and restoring around the changes keeps the translation and rotation from piling
        // up across frames.
        camera.save();

        // With reverse the depth grows from 0 to zDepth over the run; otherwise it shrinks from
        // zDepth to 0.
        if (fReverse)
        {
            camera.translate(0.0f, 0.0f, fZDepth * interpolatedTime);
        }
        else
        {
            camera.translate(0.0f, 0.0f, fZDepth * (1.0f - interpolatedTime));
        }

        camera.rotateY(rotation);
        camera.getMatrix(matrix);
        camera.restore();

        // Shifting the pivot to the origin before the camera matrix and back after it makes the
        // rotation turn about the center point rather than the view's corner.
        matrix.preTranslate(-careaXY.x(), -careaXY.y());
        matrix.postTranslate(careaXY.x(), careaXY.y());
    }
}
