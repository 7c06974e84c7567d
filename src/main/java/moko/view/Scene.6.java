package moko.view;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;

import moko.Utility;
import moko.graphics.coordinates.PointF;
import moko.graphics.coordinates.RectF;
import moko.graphics.coordinates.SizeI;

public class Scene extends ImageView implements View.OnTouchListener, ViewUtility.Visibility.IVisibility, Utility.Readable.IReadable {
	/**
	 * Only grown by internalUpdateMaxBitmapSize after a bitmap is decoded, never reduced.
	 */
	private static int MIN_BITMAP_WIDTH = 0;
	private static int MIN_BITMAP_HEIGHT = 0;
	
	/**
	 * A bitmap drawn on the scene, optionally animated through a list of layers.
	 */
	public static class Sprite implements ISprite {
		private Layer fActiveLayer;
		private Bitmap fDefaultBitmap;
		private ArrayList<Layer> fLayerList;
		Paint fSpritePaint;
		ViewUtility.Visibility.State fVisibility;
		public Bitmap fcurrentBitmap;
		int fcurrentBitmapID;
		String fcurrentBitmapPath;
		public RectF rect;
		Resources fResource;
		
		public boolean draw(Canvas canvas) {
			boolean ret = false;

			// An active layer replaces fcurrentBitmap on every frame, so bitmaps set directly are
			// overwritten while a layer is active.
			if (this.fActiveLayer != null) {
				this.fcurrentBitmap = this.fActiveLayer.getBitmap();
			}

			if (this.fcurrentBitmap != null && this.isVisible()) {
				Utility.Log.Debug("Scene.Sprite.draw(Canvas) , fSpritePaint="+(fSpritePaint == null ? "NULL" : "OK"));
				
				// Crop works from fDefaultBitmap, not from the bitmap the active layer just
				// supplied, and keeps the full scaled width with srcHeight rows from srcY.
				if(isCrop){
					Log.i("I","CROP");
					fcurrentBitmap = Bitmap.createScaledBitmap(fDefaultBitmap,1150,1110,true);
					rect.setHeight(fcurrentBitmap.getHeight());
					rect.setWidth(fcurrentBitmap.getWidth());
					Log.i("I","W : "+fcurrentBitmap.getWidth()+" H : "+fcurrentBitmap.getHeight());
					fcurrentBitmap = Bitmap.createBitmap(fcurrentBitmap, srcX, srcY, fcurrentBitmap.getWidth(),srcHeight);
					rect.setHeight(fcurrentBitmap.getHeight());
					rect.setWidth(fcurrentBitmap.getWidth());
					Log.i("I","W 2: "+fcurrentBitmap.getWidth()+" H 2: "+fcurrentBitmap.getHeight());
					isCrop = false;
				}
				// Zoom and crop requests are one-shot: each flag is cleared once applied, so later
				// frames reuse the result instead of scaling again.
				if(isZoomIn){
					if(isDefaultBitmap){
						fDefaultBitmap = fcurrentBitmap;
						isDefaultBitmap = false;
					}
					// Integer factor on both sides, e.g. a 200x100 bitmap with zoomControl 3
					// becomes 600x300. rect is resized to match so the draw below uses the new
					// size.
					fcurrentBitmap = Bitmap.createScaledBitmap(fDefaultBitmap,fDefaultBitmap.getWidth()*zoomControl, fDefaultBitmap.getHeight()*zoomControl, true);
					rect.setHeight(fcurrentBitmap.getHeight());
					rect.setWidth(fcurrentBitmap.getWidth());
					Log.i("I","W : "+fcurrentBitmap.getWidth()/2+" H : "+fcurrentBitmap.getHeight()/2);
					isZoomIn = false;
				}
				if(isZoomScale){
					if(isDefaultBitmap){
						fDefaultBitmap = fcurrentBitmap;
						isDefaultBitmap = false;
					}
					fcurrentBitmap = Bitmap.createScaledBitmap(fDefaultBitmap,zoomControlW, zoomControlH, true);
					rect.setHeight(fcurrentBitmap.getHeight());
					rect.setWidth(fcurrentBitmap.getWidth());
					isZoomScale = false;
				}
				canvas.drawBitmap(this.fcurrentBitmap, rect.x(),rect.y(), this.fSpritePaint);
				ret = true;
			}

			return ret;
		}
		
		public boolean isZoomOut = false;
		public boolean isZoomIn = false;
		public boolean isZoomScale = false;
		public boolean isCrop = false;
		public int zoomControl = 1;
		public int srcX,srcY,srcWidth, srcHeight;
		public int zoomControlW = 1;
		public int zoomControlH = 1;
		public void zoomOut(int zoomC){
			isZoomOut = true;
			zoomControl = zoomC;
		}
		/**
		 * Applied on the next draw as an absolute size in pixels, taken from the stored default
		 * bitmap.
		 */
		public void zoomScale(int zoomW,int zoomH){
			isZoomScale = true;
			zoomControlW = zoomW;
			zoomControlH = zoomH;
		}
		/**
		 * Applied on the next draw. The factor multiplies both sides of the stored default bitmap.
		 */
		public void zoomIn(int zoomC){
			isZoomIn = true;
			zoomControl = zoomC;
		}
		/**
		 * Applied on the next draw.
		 */
		public void crop(int x,int y,int width, int height){
			isCrop = true;
			srcX = x;
			srcY = y;
			srcWidth =width;
			srcHeight = height; 
		}
		/**
		 * Stays true until the first zoom in draw stores the bitmap in fDefaultBitmap. Later zooms
		 * scale from that stored bitmap, so zoomIn(2) then zoomIn(3) gives three times its size,
		 * not six.
		 */
		public boolean isDefaultBitmap = true ;
		public void loadPaint(Paint paint) {
			if(paint == null)
				Utility.Log.Error("Scene.Sprite.setPaint(paint == null) at index " + String.valueOf(this.getIndex()));
			
			this.fSpritePaint = paint;
		}

		public Paint getPaint() {
			return this.fSpritePaint;
		}
		
		public void copyPaint(Paint paint) {
			if(paint == null) {
				Utility.Log.Error("Scene.Sprite.copyPaint(paint == null) at index " + String.valueOf(this.getIndex()));
				fSpritePaint = null;
			}
				fSpritePaint.set(paint);
		}
		
		
		public Bitmap loadBitmap(int resID) {
			return this.setBitmap(resID);
		}

		/**
		 * The position is set at once, but the size is set only when the background decode
		 * finishes.
		 */
		public Bitmap loadBitmap(int resID, float x, float y) {
			this.rect.setPosition(x, y);
			return this.setBitmap(resID);
		}

		/**
		 * A null position is logged and treated as 0,0.
		 */
		public Bitmap loadBitmap(int resID, PointF position) {
			Bitmap ret = null;
			
			if(position == null) {
				Utility.Log.Error("Scene.Sprite.loadBitmap(" + String.valueOf(resID) + ", position=null at index " + String.valueOf(this.getIndex())+"\nI change positon to 0,0");
				ret = this.loadBitmap(resID, 0.0f, 0.0f);
			} else {
				ret = this.loadBitmap(resID, position.x(), position.y());
			}

			return ret;
		}

		public Bitmap loadBitmap(String resPath, boolean isBase64) {
			return this.setBitmap(resPath, isBase64);
		}
		
		public Bitmap loadBitmap(String resPath, boolean isBase64, float x, float y) {
			this.rect.setPosition(x, y);
			return this.setBitmap(resPath, isBase64);
		}

		public Bitmap loadBitmap(String resPath, boolean isBase64, PointF position) {
			Bitmap ret = null;
			
			if(position == null) {
				Utility.Log.Error("Scene.Sprite.loadBitmap(" + resPath + ", position=null at index " + String.valueOf(this.getIndex())+" \nI change positon to 0,0");
				ret = this.loadBitmap(resPath, isBase64, 0.0f, 0.0f);
			} else {
				ret = this.loadBitmap(resPath, isBase64, position.x(), position.y());
			}
			
			return ret;
		}
		
		/**
		 * A null argument clears the sprite. Otherwise the sprite holds a copy and rect takes the
		 * copy's size.
		 */
		public Bitmap copyBitmap(Bitmap bitmap) {
			if (bitmap == null) {
				Utility.Log.Error("Scene.Sprite.copyBitmap(bitmap=null) at index " + String.valueOf(this.getIndex()));
				this.clearBitmap();
			}
			else {
				this.fcurrentBitmap = null;
				this.fcurrentBitmap = Bitmap.createBitmap(bitmap);
				rect.setSize(fcurrentBitmap.getWidth(), fcurrentBitmap.getHeight());
			}
			
			return this.fcurrentBitmap;
		}
		
		public Bitmap getBitmap(){
			return this.fcurrentBitmap;
		}
		
		/**
		 * Besides the bitmap, this drops the paint and resets the id, path and rect size.
		 */
		public void clearBitmap() {
			new Thread(new Runnable() {
				@Override
				public void run() {
					fcurrentBitmap.recycle();
				}
			}).start();
			this.fSpritePaint = null;
			this.fcurrentBitmap = null;
			this.rect.clearSize();
			fcurrentBitmapID = 0;
			fcurrentBitmapPath = "";
		}

		/**
		 * Afterwards the sprite holds no bitmap, paint or rect. Layers stay in the list and are
		 * only checked for null entries.
		 */
		public void release() {
			for(Layer layer : this.fLayerList) {
				if(layer == null)
					Utility.Log.Error("Scene.Sprite.release(), while layer is null");
			}
			this.fcurrentBitmap = null;
			
			this.fSpritePaint = null;
			
			this.rect = null;
		}
		

		/**
		 * The bitmap is recycled but the field keeps it, so the returned reference can no longer
		 * be drawn.
		 */
		public final Bitmap resetBitmap() {
			if(this.fcurrentBitmap != null)
				this.fcurrentBitmap.recycle();

			return this.fcurrentBitmap;
		}

		public final Paint resetPaint() {
			if(this.fSpritePaint != null)
				this.fSpritePaint.reset();
			return this.fSpritePaint;
		}
		
		// Decodes in the background; the returned bitmap is the one held before loading.
		private Bitmap setBitmap(final String resPath, final boolean isBase64) {

			new Thread(new Runnable() {

				@Override
				public void run() {
					if(isBase64){
						fcurrentBitmap = BitmapFactory.decodeByteArray(Base64.decode(resPath, 0), 0, Base64.decode(resPath, 0).length);	
					}else{
						fcurrentBitmap = BitmapFactory.decodeFile(resPath);	
					}
					
					if(fcurrentBitmap != null) {
						internalUpdateMaxBitmapSize(fcurrentBitmap.getWidth(), fcurrentBitmap.getHeight());
						
						rect.setSize(fcurrentBitmap.getWidth(), fcurrentBitmap.getHeight());
					}
				}
			}).start();
			
			
			return this.fcurrentBitmap;
		}
		
		private Bitmap setBitmap(final int resID) {

			new Thread(new Runnable() {

				@Override
				public void run() {
					fcurrentBitmap = BitmapFactory.decodeResource(fResource, resID);
					if(fcurrentBitmap != null) {
						internalUpdateMaxBitmapSize(fcurrentBitmap.getWidth(), fcurrentBitmap.getHeight());
						
						rect.setSize(fcurrentBitmap.getWidth(), fcurrentBitmap.getHeight());
					}
				}
			}).start();
			
			
			return this.fcurrentBitmap;

		}
		
		/**
		 * Keeps the largest width and height seen so far, each tracked on its own and shared by
		 * all sprites through the static fields. For example 100x300 then 200x50 leaves 200x300.
		 */
		final void internalUpdateMaxBitmapSize(int bitmapWidth, int bitmapHeight) {
			if(Scene.MIN_BITMAP_WIDTH < bitmapWidth)
				Scene.MIN_BITMAP_WIDTH = bitmapWidth;
			
			if(Scene.MIN_BITMAP_HEIGHT < bitmapHeight)
				Scene.MIN_BITMAP_HEIGHT = bitmapHeight;
		}
		
		/**
		 * Returns an independent copy, or null when there is no bitmap.
		 */
		public Bitmap copyBitmap() {
			return this.fcurrentBitmap == null ? null : Bitmap.createBitmap(fcurrentBitmap);
		}

		public boolean saveToDisk(String filePath) {
			return fcurrentBitmap != null;
		}
		
		/**
		 * The current bitmap is replaced by the result.
		 */
		public SizeI scale(float width, float height, boolean useMatrix) {
			SizeI ret = null;
			
			if(this.fcurrentBitmap == null)
				Utility.Log.Warning("Scene.Sprite.scale(width=" + String.valueOf(width) + ", height=" + String.valueOf(height) + "), while fcurrentBitmap is null");
			else {
				Bitmap buff = null;
				
				if(useMatrix) {
					Matrix matrix = new Matrix();
					matrix.postScale(width / rect.size().width(), height / rect.size().height());
					
					buff = Bitmap.createBitmap(this.fcurrentBitmap, (int)rect.position().x(), (int)rect.position().y(), (int)rect.size().width(), (int)rect.size().height());
				} else {
					// Float sizes are truncated, e.g. 99.9 becomes 99. Returns the new size, or
					// null when there was no bitmap.
					buff = Bitmap.createScaledBitmap(this.fcurrentBitmap, (int)width, (int)height, false);
				}
				
				this.fcurrentBitmap = buff;
	
				if(buff == null)
					Utility.Log.Warning("Scene.Sprite.scale(width=" + String.valueOf(width) + ", height=" + String.valueOf(height) + "), while scaling is fail!");
				else {
					ret = new SizeI(this.fcurrentBitmap.getWidth(), this.fcurrentBitmap.getHeight());
				}
			}
			
			return ret;
		}
	
		/**
		 * Unlike scale, this leaves the current bitmap and rect unchanged and returns a new
		 * bitmap, or null when there is none.
		 */
		public Bitmap createScale(int width, int height, boolean useMatrix) {
			Bitmap ret = null;
			
			if(this.fcurrentBitmap == null)
				Utility.Log.Warning("Scene.Sprite.createScale(width=" + String.valueOf(width) + ", height=" + String.valueOf(height) + "), while bitmap is null.");
			else {
				if(useMatrix) {
					Matrix matrix = new Matrix();
					matrix.postScale(width / rect.size().width(), height / rect.size().height());
					
					ret = Bitmap.createBitmap(this.fcurrentBitmap, (int)rect.position().x(), (int)rect.position().y(), (int)rect.size().width(), (int)rect.size().height());
				} else {
					ret = Bitmap.createScaledBitmap(this.fcurrentBitmap, width, height, false);
				}
			}

			return ret;
		}
		
		public boolean rotate(float degrees) {
			boolean ret = false;

			if(this.fcurrentBitmap == null)
				Utility.Log.Warning("Scene.Sprite.rotate(degree=" + String.valueOf(degrees) + "), while bitmap is null.");
			else {
				Matrix matrix = new Matrix();
				matrix.postRotate(degrees);
				
				// The source region comes from rect, so its position and size must lie within the
				// bitmap, or createBitmap throws. The rotated result replaces the current bitmap.
				Bitmap buff = Bitmap.createBitmap(this.fcurrentBitmap, rect.xI(), rect.yI(), rect.widthI(), rect.heightI(), matrix, true);
				
				this.fcurrentBitmap = buff;
				ret = this.fcurrentBitmap != null;
			}
			
			return ret;
		}

		public boolean rotate(float degrees, float pivotX, float pivotY) {
			boolean ret = false;
			
			if(this.fcurrentBitmap == null)
				Utility.Log.Warning("Scene.Sprite.rotate(degrees=" + String.valueOf(degrees) + ", pivotX=" + String.valueOf(pivotX) + ", pivotY=" + String.valueOf(pivotY) + "), while bitmap is still null.");
			else {
				Matrix matrix = new Matrix();
				matrix.postRotate(degrees, pivotX, pivotY);
				
				Bitmap buff = Bitmap.createBitmap(this.fcurrentBitmap, rect.xI(), rect.yI(), rect.widthI(), rect.heightI(), matrix, true);
				
				this.fcurrentBitmap = buff;
				ret = this.fcurrentBitmap != null;
			}
			
			return ret;
		}

		public Bitmap createRotate(float degrees) {
			Bitmap ret = null;
			
			if(this.fcurrentBitmap == null)
				Utility.Log.Warning("Scene.Sprite.createRotate(degrees=" + String.valueOf(degrees) + "), while bitmap is null");
			else {
				Matrix matrix = new Matrix();
				matrix.postRotate(degrees);
				
				ret = Bitmap.createBitmap(this.fcurrentBitmap, rect.xI(), rect.yI(), rect.widthI(), rect.heightI());
			}
			
			return ret;
		}

		public Bitmap createRotate(float degrees, float pivotX, float pivotY) {
			Bitmap ret = null;

			if(this.fcurrentBitmap == null) {
				Utility.Log.Warning("Scene.Sprite.createRotate("
					+ "degrees=" + String.valueOf(degrees)
					+ ", pivotX=" + String.valueOf(pivotX)
					+ ", pivotY=" + String.valueOf(pivotY)
					+ "), while bitmap is still null");
			}
			else {
				Matrix matrix = new Matrix();
				matrix.postRotate(degrees, pivotX, pivotY);
				
				ret = Bitmap.createBitmap(this.fcurrentBitmap, rect.xI(), rect.yI(), rect.widthI(), rect.heightI());
			}
			
			return ret;
		}
	
		public boolean skew(float kx, float ky) {
			boolean ret = false;

			if(this.fcurrentBitmap == null)
				Utility.Log.Warning("Scene.Sprite.skew(kx, ky), while fcurrentBitmap is null");
			else {
				Matrix matrix = new Matrix();
				matrix.postSkew(kx, ky);
				
				this.fcurrentBitmap = Bitmap.createBitmap(this.fcurrentBitmap, rect.xI(), rect.yI(), rect.widthI(), rect.heightI(), matrix, true);
				ret = this.fcurrentBitmap != null;
			}
			
			return ret;
		}
	
		public boolean skew(float kx, float ky, float px, float py) {
			boolean ret = false;

			if(this.fcurrentBitmap == null)
				Utility.Log.Warning("Scene.Sprite.skew(kx, ky, px, py), while fcurrentBitmap is null");
			else {
				Matrix matrix = new Matrix();
				matrix.postSkew(kx, ky, px, py);
				
				this.fcurrentBitmap = Bitmap.createBitmap(this.fcurrentBitmap, rect.xI(), rect.yI(), rect.widthI(), rect.heightI(), matrix, true);
				ret = this.fcurrentBitmap != null;
			}
			
			return ret;
		}
	
		public Bitmap createSkew(float kx, float ky) {
			Bitmap ret = null;

			if(this.fcurrentBitmap == null)
				Utility.Log.Warning("Scene.Sprite.skew(kx, ky), while fcurrentBitmap is null");
			else {
				Matrix matrix = new Matrix();
				matrix.postSkew(kx, ky);
				
				ret = Bitmap.createBitmap(this.fcurrentBitmap, rect.xI(), rect.yI(), rect.widthI(), rect.heightI(), matrix, true);
			}
			
			return ret;
		}
	
		public Bitmap createSkew(float kx, float ky, float px, float py) {
			Bitmap ret = null;

			if(this.fcurrentBitmap == null)
				Utility.Log.Warning("Scene.Sprite.skew(kx, ky, px, py), while fcurrentBitmap is null");
			else {
				Matrix matrix = new Matrix();
				matrix.postSkew(kx, ky, px, py);
				
				ret = Bitmap.createBitmap(this.fcurrentBitmap, rect.xI(), rect.yI(), rect.widthI(), rect.heightI(), matrix, true);
			}
			
			return ret;
		}
	
		public boolean translate(float deltaX, float deltaY) {
			boolean ret = false;

			if(this.fcurrentBitmap == null)
				Utility.Log.Warning("Scene.Sprite.translate(deltaX, deltaY), while fcurrentBitmap is null");
			else {
				Matrix matrix = new Matrix();
				matrix.postTranslate(deltaX, deltaY);
				
				this.fcurrentBitmap = Bitmap.createBitmap(this.fcurrentBitmap, rect.xI(), rect.yI(), rect.widthI(), rect.heightI(), matrix, true);
				ret = this.fcurrentBitmap != null;
			}
			
			return ret;

		}

		public Bitmap createTranslate(float deltaX, float deltaY) {
			Bitmap ret = null;

			if(this.fcurrentBitmap == null)
				Utility.Log.Warning("Scene.Sprite.createBitmap(deltaX=" + String.valueOf(deltaX) + ", deltaY=" + String.valueOf(deltaY) + "), while fcurrentBitmap is null");
			else {
				Matrix matrix = new Matrix();
				matrix.postTranslate(deltaX, deltaY);
				
				ret = Bitmap.createBitmap(this.fcurrentBitmap, rect.xI(), rect.yI(), rect.widthI(), rect.heightI(), matrix, true);
			}

			return ret;
		}
		
		public void manipulate(float deltaX, float deltaY,
				float scaleWidth, float scaleHeight,
				float rotateDegrees, float rotatePivotX, float rotatePivotY,
				float skewKx, float skewKy, float skewPx, float skewPy) {
			

			// The message is built only in debug mode, otherwise it stays empty.
			String debugMessage = Utility.DEBUG_MODE ? "manipulate(deltaX" + String.valueOf(deltaX) + ", deltaY=" + String.valueOf(deltaY) + ", scaleWidth=" + String.valueOf(scaleWidth) + ", scaleHeight=" + String.valueOf(scaleHeight)
					+ ", rotateDegree=" + String.valueOf(rotateDegrees) + ", rotatePivotX=" + String.valueOf(rotatePivotX) + ", rotatePivotY=" + String.valueOf(rotatePivotY) 
					+ ", skewKx=" + String.valueOf(skewKx) + ", skewKy=" + String.valueOf(skewKy) + ", skewPx=" + String.valueOf(skewPx) + ", skewPy=" + String.valueOf(skewPy) + ")" : "";

		
			if(this.fcurrentBitmap == null)
				Utility.Log.Info("Scene.Sprite." + debugMessage + ", while fcurrentBitmap is null");
			else {
				Matrix matrix = new Matrix();

				
				// Each step runs only when the sum of its inputs passes a threshold. Translation
				// needs deltaX + deltaY > 0, so (-5, 0) is skipped. Scale needs a sum above 2, so
				// (1.5, 1) applies and (0.5, 0.5) is skipped. Rotation needs positive degrees. The
				// post* calls apply translate, then scale, then rotate, then skew.
				if((deltaX + deltaY) > 0) // delta
					matrix.postTranslate(deltaX, deltaY);
								
				if((scaleWidth + scaleHeight) > 2 ) // scale
					matrix.postScale(scaleWidth, scaleHeight);

				if(rotateDegrees > 0) {  // rotate
					// A pivot is used only when its coordinates sum above 0, otherwise rotation is
					// around the origin.
					if(rotatePivotX + rotatePivotY > 0)
						matrix.postRotate(rotateDegrees, rotatePivotX, rotatePivotY);
					else
						matrix.postRotate(rotateDegrees);
				}
				
				if(skewKx + skewKy > 0) { // skew
					if(skewPx + skewPy > 0)
						matrix.postSkew(skewKx, skewKy, skewPx, skewPy);
					else
						matrix.postSkew(skewKx, skewKy);
				}
				
				this.fcurrentBitmap = Bitmap.createBitmap(this.fcurrentBitmap, rect.xI(), rect.yI(), rect.widthI(), rect.heightI(), matrix, true);
			}
		}
		
		/**
		 * Returns 0 when there is no bitmap.
		 */
		public int getRowBytes() {
			return this.fcurrentBitmap == null ? 0 : this.fcurrentBitmap.getRowBytes();
		}
		
		//animation
		//From resource
		public Layer createLayer(int resID, long delay) { 	return new Layer(resID, delay, fResource);	}
		
		//From Base64
		public Layer createLayer(String base64, long delay) {
			return new Layer(base64, delay);
		}

		//From File
		public Layer createLayer(File file, long delay) {
			return new Layer(file, delay);
		}

		public Layer createLayer(Bitmap bitmap, long delay) {
			return new Layer(bitmap, delay);
		}
		
		public void insertLayer(Bitmap bitmap, long delay) {
			this.addLayer(new Layer(bitmap, delay));
		}


		/**
		 * Every layer gets the same delay.
		 */
		public void insertLayers(int[] ids, long delays) {
			
			for(int i = 0; i < ids.length; i++) {
				this.addLayer(new Layer(ids[i], delays, this.fResource));
			}
		}
		
		/**
		 * Stops at the shorter array, e.g. 5 bitmaps and 3 delays give 3 layers.
		 */
		public void insertLayers(Bitmap[] bitmaps, long[] delays) {
			for(int i = 0; i < bitmaps.length && i < delays.length; i++) {
				this.addLayer(new Layer(bitmaps[i], delays[i]));
			}
		}
		
		public void addLayer(Layer layer) {
			if(this.fLayerList == null)
				Utility.Log.Error("Scene.Sprite.addLayer(layer) ERROR! fLayerList still null");
			else {
				this.fLayerList.add(layer);

				// Only the first added layer becomes active; layers added later leave the active
				// layer as it is.
				if(this.fLayerList.size() == 1)
					this.fActiveLayer = layer; 
			}
		}
		
		/**
		 * Returns null for an index out of range, while removeLayer lets ArrayList throw for one.
		 */
		public Layer getLayer(int which) {
			return !this.fLayerList.isEmpty() && (which >= 0 && which < this.fLayerList.size()) ? this.fLayerList.get(which) : null;
		}

		public void removeLayer(int which) {
			if(this.fLayerList != null)
				this.fLayerList.remove(which);
		}
		
		public void removeAllLayers() {
			if(this.fLayerList != null)
				this.fLayerList.clear();
		}

		public ArrayList<Layer> getLayerList() {
			return this.fLayerList;
		}

		/***** Visible *****/

		public void setVisibility(ViewUtility.Visibility.State visibility) {
			// The field is set before the thread starts, so the new state holds at once. Only the
			// log line runs on the other thread.
			this.fVisibility = visibility;
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					Utility.Log.Debug("Scene.Sprite.setVisibility(" + String.valueOf(fVisibility) + ")");
				}
			}).start();
			
		}

		public ViewUtility.Visibility.State getVisibilityState() {
			return this.fVisibility;
		}
		
		public boolean isGone() {
			return this.fVisibility == ViewUtility.Visibility.State.GONE;
		}
		
		public void visible() {
			this.setVisibility(ViewUtility.Visibility.State.VISIBLE);
		}

		public void invisible() {
			this.setVisibility(ViewUtility.Visibility.State.INVISIBLE);
		}

		public void gone() {
			this.setVisibility(ViewUtility.Visibility.State.GONE);
		}

		@Override
		public void setVisibilityState(ViewUtility.Visibility.State visibility) {
			this.fVisibility = visibility;
			
		}
	}

}
