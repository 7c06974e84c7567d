/*
 * Draws one bitmap onto a Canvas at its float position, optionally rotated about a pivot, and
 * provides angle and radius helpers for touch math. A bitmap comes from a resource id or a file
 * path, and loading it sets size from the bitmap's dimensions. Loading, clearing and rotating ask
 * the owning form, when one is set, to invalidate so the view redraws. The base constructor runs
 * ctor() first, which creates the paint and turns rotation on; each constructor then marks the
 * item visible.
 */
package moko.graphics.primitive;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

import moko.widget.IForm;

public class CanvasItem
extends AbstractRenderable2DObjectF {
	
	private IForm fForm;
	
	private int fBitmapId;
	private String fBitmapPath;
	private Bitmap fBitmap;
	private Resources fResource;
	private boolean fVisible;
	
	private Paint fPaint;
	
	private boolean fRotateable;
	
	private static final String LOG_PREFIX = "Moko";


	/**
	 * Loads from the file path right away; passOption may be null for default decoding.
	 */
	public CanvasItem(IForm passForm, String passPath, BitmapFactory.Options passOption) {
		fForm = passForm;
		fBitmapId = 0;
		
		fBitmapPath = passPath;
		
		fResource = null;
		fVisible = true;
		
		initBitmap(passPath, passOption);
	}
	public CanvasItem(IForm passForm, Resources passResource, int passBitmapId) {
		fForm = passForm;
		fBitmapId = passBitmapId;
		
		fResource = passResource;
		fVisible = true;
		
		initBitmap(passResource, passBitmapId);
	}
	/**
	 * Leaves the bitmap unloaded; a later loadBitmap(int) call uses these resources.
	 */
	public CanvasItem(IForm passForm, Resources passResource) {
		fForm = passForm;
		fBitmapId = 0;
		
		fResource = passResource;
		fVisible = true;
	}
	
	
	public Bitmap loadBitmap(int passBitmapId) {
		return initBitmap(fResource, passBitmapId);
	}
	public Bitmap loadBitmap(String passBitmapString) {
		return initBitmap(passBitmapString, null);
	}
	public Bitmap loadBitmap(String passBitmapString, BitmapFactory.Options passDecodeOption) {
		return initBitmap(passBitmapString, passDecodeOption);
	}
	
	
	protected Bitmap initBitmap(Resources passResource, int passBitmapId) {
		fBitmapId = passBitmapId;
		fResource = passResource;
		
		// An id of 0 or below, or missing resources, clears the item instead of decoding. The form
		// is invalidated only when decoding returns a bitmap, and a failed decode leaves size
		// unchanged.
		if(((fBitmapId > 0) && (fResource != null))) {
			fBitmap = BitmapFactory.decodeResource(fResource, fBitmapId);
			if(fBitmap != null) {
				size.set(fBitmap.getWidth(), fBitmap.getHeight());
		
				if(fForm != null) {
					fForm.invalidate();
				}
			}
		} else {
			clear();
		}
		
		return fBitmap;
	}
	protected Bitmap initBitmap(String passBitmapString, BitmapFactory.Options passDecodeOption) {
		fBitmapId = 0;
		
		fBitmapPath = passBitmapString;
		if(fBitmapPath != null) {
			// A missing or undecodable file leaves fBitmap null and size unchanged, yet the form
			// is still invalidated.
			fBitmap = BitmapFactory.decodeFile(passBitmapString, passDecodeOption);
			if(fBitmap != null) {
				size.set(fBitmap.getWidth(), fBitmap.getHeight());
			}
			
			if(fForm != null) {
				fForm.invalidate();
			}
		} else {
			clear();
		}
		
		return fBitmap;
	}
	/**
	 * Unlike clear(), this keeps size and angle and does not invalidate the form.
	 */
	protected Bitmap initBitmap() {
		fBitmapId = 0;
		fBitmapPath = "";
		fBitmap = null;
		
		return fBitmap;
	}
	
	
	public Bitmap getBitmap() {
		return fBitmap;
	}
	
	public void clear() {
		fBitmap = null;
		fBitmapId = 0;
		fBitmapPath = "";
		
		size.clear();
		
		angle = 0;
		
		if(fForm != null) {
			fForm.invalidate();
		}
	}
	
	
	/**
	 * Angle and pivot are stored even while rotation is disabled; render applies them only when
	 * fRotateable is true.
	 */
	public void rotate(float passAngle, float passPivotX, float passPivotY) {
		angle = passAngle;
		
		pivot.set(passPivotX, passPivotY);
		
		if(fForm != null) {
			fForm.invalidate();
		}
	}
	
	public void disableRotation() {
		fRotateable = false;
	}
	public void enableRotation() {
		fRotateable = true;
	}
	public boolean isRotateable() {
		return fRotateable;
	}
	
	
	/**
	 * Inclusive at both ends: with angle 90 and tolerance 5, values 85 through 95 match. There is
	 * no wrap-around, so with angle 2 the value 358 does not match.
	 */
	public boolean isAngleNear(float passAngle, float passTolerance) {
		return((passAngle >= (this.angle-passTolerance)) &&
		(passAngle <= (this.angle+passTolerance)));
	}
	
	/**
	 * atan2(dx, dy) measures from the positive y axis toward positive x, in degrees. (1,0) gives
	 * 90 and (0,-1) gives 180, while (-1,0) gives -90, which is shifted to 270 so results fall
	 * between 0 and 360.
	 */
	public float getAngle(float passDx, float passDy) {
		final float fullCircle = 360;
		
		float newAngle = (float)((Math.atan2(passDx, passDy) * 180.0) / Math.PI);
		
		if(newAngle > fullCircle) {
			newAngle -= fullCircle;
		} else if(newAngle < 0) {
			newAngle += fullCircle;
		}
		
		return newAngle;
	}
	
	public float getRadius(float passDx, float passDy) {
		return (float)Math.sqrt((passDx*passDx) + (passDy*passDy));
	}
	
	/**
	 * Both bounds are exclusive: dx 3 and dy 4 give radius 5, which fails with min 5 but passes
	 * with min 4 and max 6.
	 */
	public boolean isInRadius(float passDx, float passDy, float passMin, float passMax) {
		boolean result = false;
		
		float r = getRadius(passDx, passDy);
		
		if((r > passMin) && (r < passMax)) {
			result = true;
		}
		
		return result;
	}
	public boolean isAboveMinRadius(float passDx, float passDy, float passMin) {
		boolean result = false;
		
		float r = getRadius(passDx, passDy);
		
		if(r > passMin) {
			result = true;
		}
		
		return result;
	}
	public boolean isBelowMaxRadius(float passDx, float passDy, float passMax) {
		boolean result = false;
		
		float r = getRadius(passDx, passDy);
		
		if(r < passMax) {
			result = true;
		}
		
		return result;
	}
	
	
	@Override
	public void render(Canvas passCanvas) {
		if(!fVisible) {
			Log.v(CanvasItem.LOG_PREFIX, "CanvasItem.render().isVisible() == false");
			return;
		}
		
		if(fBitmap == null) {
			Log.v(CanvasItem.LOG_PREFIX, "CanvasItem.render().getBitmap() == null");
			return;
		}
		
		// Saving first lets restoreToCount undo exactly this item's changes. The draw below uses
		// bottom-up y: on an 800-pixel-high canvas, an item at y 100 with height 50 gets its top
		// edge at 650.
		int saveCount = passCanvas.save();
		if(fRotateable) {
			if(angle != 0) {
				Log.v(CanvasItem.LOG_PREFIX, "CanvasItem.render().rotated at " + String.valueOf(angle));
				// This changes the canvas matrix; it is restored after the bitmap is drawn.
				passCanvas.rotate(angle, pivot.x(), pivot.y());
			}
		}
		
		// y grows upwards here, so flip it against the canvas height
		passCanvas.drawBitmap(fBitmap,
			position.x(),
			(passCanvas.getHeight()-(position.y()+size.height())),
			fPaint);
		passCanvas.restoreToCount(saveCount);
	}
	
	
	@Override
	protected void ctor() {
		fForm = null;
		fBitmapId = 0;
		fBitmapPath ="";
		fBitmap = null;
		fResource = null;
		fPaint = new Paint();
		fRotateable = true;
	}
	
	
	/**
	 * After this, render returns early because the bitmap is null, so the null paint is never
	 * passed on.
	 */
	public void release() {
		fBitmap = null;
		
		fPaint = null;
	}
	
	public void show() {
		fVisible = true;
	}
	public void hide() {
		fVisible = false;
	}
	public final boolean isVisible() {
		return fVisible;
	}
}
