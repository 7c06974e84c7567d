/*
 * Shows a portrait camera preview on a SurfaceView and captures still pictures as a Bitmap. The
 * surface callbacks drive the camera's life: surfaceCreated opens it and binds the holder,
 * surfaceChanged rotates it by 90 degrees and starts the preview, and surfaceDestroyed stops and
 * releases it. A capture is delivered to the JPEG callback, which decodes it into fBitmap only
 * while that field is empty, and resetBitmap clears it so the next capture can be stored. The
 * remaining methods implement IVisibility by mapping to View visibility constants.
 */
package moko.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.hardware.Camera.PictureCallback;
import android.hardware.Camera.ShutterCallback;
import android.os.Build;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.io.IOException;
import java.lang.reflect.Method;

import moko.Utility;
import moko.view.ViewUtility.Visibility;
import moko.view.ViewUtility.Visibility.IVisibility;
import moko.view.ViewUtility.Visibility.State;

public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback, IVisibility
{
	protected static String    LOG_PREFIX = "CameraPreview.";
	/**
	 * Holds the last decoded capture until resetBitmap; the JPEG callback never overwrites a
	 * non-null value.
	 */
	private Bitmap             fBitmap;
	/**
	 * Null before the surface exists, after a failed preview binding and after surfaceDestroyed.
	 */
	Camera                     fCamera;
	SurfaceHolder              fHolder;
	/**
	 * Decode exceptions are swallowed, leaving fBitmap null.
	 */
	private PictureCallback    fPictureCallback = new PictureCallback()
	{
		@Override
		public void onPictureTaken(byte[] data, Camera camera)
		{
			if (fBitmap == null)
			{
				try
				{
					// Purgeable and input-shareable decoding lets the system reclaim pixel memory,
					// and a 16 KB temporary buffer is supplied for the decoder.
					BitmapFactory.Options opt = new BitmapFactory.Options();
		            opt.inDither = false;
		            opt.inPurgeable = true;
		            opt.inInputShareable = true;
		            opt.inTempStorage = new byte[16 * 1024];
		            
					fBitmap = BitmapFactory.decodeByteArray(data, 0, data.length, opt);
				}
				catch (Exception e) {}
			}
		}
	};
	/**
	 * The raw and shutter callbacks do nothing; only the JPEG stage produces a result.
	 */
	PictureCallback            rawCallback      = new PictureCallback()
	{
		@Override
		public void onPictureTaken(byte[] data, Camera camera)
		{
		}
	};
	ShutterCallback            shutterCallback  = new ShutterCallback()
	{
		@Override
		public void onShutter()
		{
		}
	};
	
	public CameraPreview(Context context)
	{
		super(context);
		// Registering this view as the holder's callback is what makes the surface lifecycle open
		// and release the camera.
		fHolder = getHolder();
		fHolder.addCallback(this);
		// deprecated setting, but required on Android versions prior to 3.0
		fHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}
	
	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{
		// The Surface has been created, acquire the camera and tell it where to draw.
		fCamera = Camera.open();
		try
		{
			fCamera.setPreviewDisplay(holder);
		}
		catch (IOException exception)
		{
			// The camera is released when binding fails, so it is not left held, and the null
			// field makes the later callbacks return early.
			fCamera.release();
			fCamera = null;
			exception.printStackTrace();
		}
	}
	
	/**
	 * Looks up setDisplayOrientation(int) by reflection at runtime; any exception, such as a
	 * missing method or a failed invoke, is ignored and the preview keeps its current orientation.
	 */
	protected void setDisplayOrientation(Camera camera, int angle)
	{
		Method downPolymorphic;
		try
		{
			downPolymorphic = camera.getClass().getMethod("setDisplayOrientation", new Class[] { int.class });
			if (downPolymorphic != null)
				downPolymorphic.invoke(camera, new Object[] { angle });
		}
		catch (Exception e1)
		{
		}
	}
	
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h)
	{
		if (fCamera == null)
			return;
		// On API level 10 and below, parameters are also set, and setRotation(90) rotates the
		// captured JPEG as well as the preview.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1)
		{
			setDisplayOrientation(fCamera, 90);
			Camera.Parameters parameters = fCamera.getParameters();
			parameters.set("orientation", "portrait");
			parameters.set("rotation", 90);
			parameters.setRotation(90);
			fCamera.setParameters(parameters);
		}
		else
		{
			setDisplayOrientation(fCamera, 90);
		}
		// Important: Call startPreview() to start updating the preview surface.
		fCamera.startPreview();
	}
	
	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{
		// Stop the preview and release the camera once the surface is gone.
		if (fCamera == null)
			return;
		// Stopping the preview before release keeps the camera from drawing to a surface that is
		// going away.
		fCamera.stopPreview();
		fCamera.release();
		fCamera = null;
	}
	
	public Bitmap getBitmap() { return fBitmap; }
	
	/**
	 * After recycling, a Bitmap previously obtained from getBitmap must not be used.
	 */
	public void resetBitmap()
	{
		if (fBitmap != null)
		{
			fBitmap.recycle();
			fBitmap = null;
		}
	}
	
	/**
	 * Requires an open camera, that is, a call between surfaceCreated and surfaceDestroyed.
	 */
	public void takePict()
	{
		fCamera.takePicture(shutterCallback, rawCallback, fPictureCallback);
	}
	
	/**
	 * Capture is asynchronous, so the value returned is fBitmap as it stands at call time; the
	 * JPEG callback fills it later, and getBitmap returns that result.
	 */
	public Bitmap takePicture()
	{
		if (fCamera != null)
		{
			fCamera.takePicture(shutterCallback, rawCallback, fPictureCallback);
			return fBitmap;
		}
		else
			Utility.Log.Warning(LOG_PREFIX + "takePicture(), Bitmap NULL");
		return null;
	}
	
	// IVisibility
	@Override
	public State getVisibilityState() { return ViewUtility.Visibility.IntegerToState(getVisibility()); }
	/**
	 * Converts the State to a View constant and passes it to the inherited int overload.
	 */
	public void setVisibility(State visibilityState)
	{
		setVisibility(ViewUtility.Visibility.StateToInteger(visibilityState));
	}
	@Override
	public void gone() { setVisibility(View.GONE); }
	@Override
	public void invisible() { setVisibility(View.INVISIBLE); }
	@Override
	public void visible() { setVisibility(View.VISIBLE); }
	@Override
	public boolean isGone() { return (getVisibility() == View.GONE ? true : false); }
	@Override
	public boolean isInvisible() { return (getVisibility() == View.INVISIBLE ? true : false); }
	@Override
	public boolean isVisible() { return (getVisibility() == View.VISIBLE ? true : false); }
	@Override
	public void hide() { setVisibility(View.INVISIBLE); }
	@Override
	public void show() { setVisibility(View.VISIBLE); }
	@Override
	public void setVisibilityState(State visibilityState) { setVisibility(ViewUtility.Visibility.StateToInteger(visibilityState)); }
	/**
	 * Both GONE and INVISIBLE become VISIBLE, VISIBLE becomes INVISIBLE, and the state after the
	 * change is returned.
	 */
	@Override
	public State toggle()
	{
		if (isVisible())
			hide();
		else
			show();
		return getVisibilityState();
	}
}
