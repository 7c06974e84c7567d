/*
 * Implements an Android image view that draws an ordered list of sprites over its own content and,
 * on a finger lift, picks the topmost sprite with an opaque pixel under the touch. Stacks snapshot
 * each sprite's id, path, Base64 source, visibility, position, tint and layers; assign and load
 * methods restore them, and two methods persist them to SharedPreferences. Each sprite steps
 * through its layers on its own timer, while RenderScheduled invalidates the whole scene on a
 * separate timer. Many bulk methods work on new threads or posted runnables, so their effects can
 * land after they return.
 */
package moko.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import moko.Utility;
import moko.graphics.GraphicsUtility;
import moko.graphics.coordinates.PointF;
import moko.graphics.coordinates.RectF;
import moko.graphics.coordinates.SizeI;




//-----------------------------------------------------------------------------------
//-- Scene : 個々の Sprite と Stack で構成される画面を扱うViewクラス
//-----------------------------------------------------------------------------------
/**
 * View that hosts sprites, handles their touch input, continuous rendering,
 * screenshots and bulk assignment of bitmaps from stacks.
 * An ImageView that draws a list of sprites and keeps saved snapshots of them (stacks), which can
 * be restored into the sprites or persisted to SharedPreferences.
 * An ImageView that keeps an ordered list of sprites. A sprite's position in that list is the
 * index every index-based method here uses. Removing a sprite shifts all later ones down by one:
 * after removing index 1 of four, the old index 3 becomes 2.
 * An ImageView that also handles touch, visibility state and readable naming. Sprites carry their
 * own bitmap, zoom and crop state, and draw themselves onto a canvas.
 */
public class Scene extends ImageView implements View.OnTouchListener,
		ViewUtility.Visibility.IVisibility, Utility.Readable.IReadable {

	/**
	 * Prefix for log messages here, and also the starting value of fName, so a freshly built scene
	 * reports this string as its name until setName is called.
	 */
	protected final static String LOG_PREFIX = "Scene.";

	/**
	 * Static, so every scene in the process shares it. internalUpdateMaxBitmapSize raises it to
	 * the widest bitmap size passed in and never lowers it, so it holds a running maximum despite
	 * the name.
	 */
	private static int MIN_BITMAP_WIDTH = 0;
	private static int MIN_BITMAP_HEIGHT = 0;

	/**
	 * Sprite 點選中所觸發的動作。
	 * Receives the sprite and the MotionEvent for a touch on that sprite.
	 */
	public interface ISpriteOnTuchListener {
		/**
		 * Called from onTouch on the thread that delivered the event, only for ACTION_UP over a
		 * fully opaque pixel, after the active sprite and its index have been stored.
		 */
		void onSpriteTouch(Sprite sprite, MotionEvent motion);
	}

	/**
	 * Sprite 點選中所觸發的動作。
	 */
	private ISpriteOnTuchListener fSpriteOnTouchListner;

	/**
	 * 取得或設定，Sprite 點選中所觸發的動作。
	 */
	public ISpriteOnTuchListener getSpriteOnTouchListener() {
		return this.fSpriteOnTouchListner;
	}

	/**
	 * 取得或設定，Sprite 點選中所觸發的動作。
	 */
	public void setSpriteOnTouchListener(ISpriteOnTuchListener value) {
		this.fSpriteOnTouchListner = value;
	}

	/**
	 * Interval last accepted by setContinuesRenderingTime, in milliseconds. It stays 0 until the
	 * first call and keeps its value after disableContinuesRendering, so re-enabling reuses it.
	 */
	private int fRenderScheduledTime = 0;
	/**
	 * Built lazily by the first setContinuesRenderingTime call that changes the interval.
	 * disableContinuesRendering stops it but keeps the object, so later enables restart the same
	 * scheduler.
	 */
	private RenderScheduled fRenderScheduled = null;

	/**
	 * Saved snapshots of sprite lists. Each entry is read back by index.
	 * Saved stacks in order. When persisted, stack i is written under the signature key followed
	 * by i, so list order is the on-disk order.
	 */
	private ArrayList<StackSprites> fStackList = new ArrayList<StackSprites>();
	/**
	 * List order is both draw order and index order: index 0 is drawn first and ends up
	 * underneath, while onTouch searches from the end so the sprite drawn last is hit first. It is
	 * read and written from the UI thread and from worker threads started by several methods
	 * below.
	 */
	private ArrayList<Sprite> fSpriteList = new ArrayList<Scene.Sprite>();
	/**
	 * Template paint. assignPaintToSprite and assignPaintToAllSprite copy its settings into
	 * sprites, so editing it afterwards does not change sprites already assigned.
	 */
	private Paint fPaint = new Paint();
	/**
	 * Last sprite picked by onTouch. It keeps pointing at that object even if the sprite is later
	 * removed from the list or released.
	 */
	private Sprite fActiveSprite = null;

	/**
	 * Name reported through the readable interface; starts as the log prefix.
	 */
	private String fName = LOG_PREFIX;

	/**
	 * Readable index of the scene itself; only setIndex changes it.
	 */
	private int fIndex = 0;

	/**
	 * -1 until the first successful pick. It is the list position at pick time and is not shifted
	 * when sprites are removed or added before it.
	 */
	private int fActiveSpriteIndex = -1;

	/**
	 * Raised only around GraphicsUtility.Capture in the getScreenShoot methods; draw reads it to
	 * skip the ImageView's own drawing and dispatchDraw, leaving sprites and the debug overlay.
	 */
	private boolean fIsCapturing = false;

	/**
	 * When false, onTouch still returns true, so events are consumed without any sprite being
	 * picked or the listener being called.
	 */
	private boolean fIsEnableSpriteTouchListener = true;

	/**
	 * All three constructors mirror the standard View constructors and finish with ctor, which
	 * registers the scene as its own touch listener.
	 */
	public Scene(Context context) {
		super(context);

		this.ctor();
	}

	public Scene(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.ctor();
	}

	public Scene(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		this.ctor();
	}

	/**
	 * Activates the topmost sprite whose opaque pixel lies under the touch
	 * point when the finger is lifted.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		int action = event.getAction();
		// Coordinates are truncated to whole pixels before the hit test, so a touch at 10.9 tests
		// column 10.
		int x = (int) event.getX();
		int y = (int) event.getY();

		// Returning true here consumes the event, so while sprite touch is off nothing further
		// handles it either.
		if (fIsEnableSpriteTouchListener == false) {
			Utility.Log
					.Debug("Scene.onTouch(), while SPrite disable receive touch listener.");
			return true;
		} else {
			Utility.Log
					.Debug("Scene.onTouch(), while Sprite enable receive touch listener.");
		}

		// Searches from the last sprite to the first, matching draw order in reverse. Example:
		// with sprites 0, 1 and 2 all covering the point, sprite 2 is tested first and wins if its
		// pixel is opaque.
		for (int i = fSpriteList.size() - 1; i >= 0; i--) {
			Sprite sprite = (Sprite) fSpriteList.get(i);
			Bitmap bitmap = sprite.getBitmap();

			// A sprite without a bitmap cannot be hit and is passed over, letting sprites beneath
			// it be tested.
			if (bitmap == null) {
				continue;
			}

			if (sprite.rect.isIntersectWith(x, y)) {
				// Converts the touch to bitmap-local coordinates by subtracting the sprite's
				// top-left. Example: a touch at (120, 80) on a sprite at (100, 50) reads bitmap
				// pixel (20, 30).
				int pointX = x - (int) sprite.rect.x();
				int pointY = y - (int) sprite.rect.y();

				Utility.Log.Verbose(LOG_PREFIX + sprite.getBitmapString()
						+ ".onTouch(" + String.valueOf(x) + ", "
						+ String.valueOf(y));

				// getPixel throws for coordinates outside the bitmap, and the rect and the bitmap
				// can differ in size, for example after scale or rotate replace the bitmap without
				// resizing the rect.
				if (pointX >= 0 && pointY >= 0 && pointX < bitmap.getWidth()
						&& pointY < bitmap.getHeight()) {
					int color = bitmap.getPixel(pointX, pointY);

					// Only fully opaque pixels count. A pixel with any transparency leaves the
					// loop running, so a sprite with a hole lets the touch reach the sprite drawn
					// beneath it.
					if (Color.alpha(color) == 0xFF) {
						// Down and move events run the same search but change nothing; only the
						// lift selects a sprite and calls the listener.
						if (action == MotionEvent.ACTION_UP) {
							fActiveSpriteIndex = i;
							fActiveSprite = sprite;

							Utility.Log.Verbose(LOG_PREFIX
									+ sprite.getBitmapString() + ".onTouch("
									+ String.valueOf(x) + ", "
									+ String.valueOf(y) + ")=r:"
									+ String.valueOf(Color.red(color)) + " g:"
									+ String.valueOf(Color.green(color))
									+ " b:" + String.valueOf(Color.blue(color))
									+ " a:"
									+ String.valueOf(Color.alpha(color)));

							// The active sprite and index are stored before the listener runs, so
							// the listener can read them back through getActiveSprite and
							// getActiveSpriteIndex.
							if (fSpriteOnTouchListner != null) {
								fSpriteOnTouchListner.onSpriteTouch(
										fActiveSprite, event);
							}

							// Stops at the first hit, so at most one sprite is picked per lift.
							break;
						}
					}
				}
			}
		}

		// The event is consumed in every case, including when no sprite was hit.
		return true;
	}

	/**
	 * 設定連線Render 時間，如果值相當，則不動作。
	 * 
	 * @param millisecond
	 *            interval in ms
	 */
	public void setContinuesRenderingTime(final int millisecond) {
		// A call with the current interval does nothing at all, not even restarting a stopped
		// scheduler; enableContinuesRendering covers that case with its own check.
		if (fRenderScheduledTime != millisecond) {
			fRenderScheduledTime = millisecond;

			// The listener is empty but must be non-null: RenderScheduled.start and stop refuse to
			// run without one, and Task.run skips the invalidation while it is null.
			if (fRenderScheduled == null) {
				fRenderScheduled = new RenderScheduled(this, millisecond);

				fRenderScheduled
						.setListener(new RenderScheduled.Task.ITaskListener() {
							@Override
							public void onStop() {
							}

							@Override
							public void onStart() {
							}
						});
			} else {
				// setInterval already stops and restarts the timer for a new value; the start call
				// below then replaces that schedule with a fresh timer and task, leaving one
				// schedule running.
				fRenderScheduled.setInterval(millisecond);
			}

			// Reached for both a new and an existing scheduler, so every accepted interval change
			// leaves the scheduler running.
			fRenderScheduled.start();
		}
	}

	/**
	 * 取得連續Render 時間，單位(ms)。如果回傳 0 ,則代表沒有建立 RenderScheduler。。
	 * 
	 * @return Interval of ms.
	 */
	public int getContinuesRenderingTime() {
		return fRenderScheduledTime;
	}

	public void enableContinuesRendering() {
		// A stored interval of 0 or less falls back to 70 ms. Example: the first call ever uses
		// 70; after setContinuesRenderingTime(30) it reuses 30.
		int delay = (fRenderScheduledTime <= 0) ? 70 : fRenderScheduledTime;

		// With an unchanged interval this call does nothing, which is why the running state is
		// checked again below.
		setContinuesRenderingTime(delay);

		// fRenderScheduled is non-null here: delay is never 0, and any change of the stored
		// interval away from its initial 0 creates the scheduler.
		if (fRenderScheduled.isStarting() == false) {
			fRenderScheduled.start();
		}
	}

	public void disableContinuesRendering() {
		// Keeps the stored interval, so a later enableContinuesRendering resumes at the same
		// period.
		if (fRenderScheduled != null)
			fRenderScheduled.stop();
	}

	public void disableSpriteTouchListener() {
		fIsEnableSpriteTouchListener = false;
	}

	public void enableSpriteTouchListener() {
		fIsEnableSpriteTouchListener = true;
	}

	/**
	 * 
	 * @param outputPath
	 *            fullFileName
	 */
	@Deprecated
	public boolean saveToDisk(String outputPath) {
		// Null and empty paths are rejected before any capture. Unlike getScreenShoot,
		// fIsCapturing is not raised here, so a draw during this capture includes the ImageView's
		// own content.
		if (outputPath == null) {
			Utility.Log.Warning(LOG_PREFIX + "saveToDisk(outputPath=null)");
			return false;
		} else if (outputPath.isEmpty()) {
			Utility.Log.Warning(LOG_PREFIX + "saveToDisk(outputPath=empty)");
			return false;
		}

		Utility.Log.Debug(LOG_PREFIX + "saveToDisk(ouputPath=\"" + outputPath
				+ "\")");

		// Success means Capture returned a non-null string; the string itself is not used.
		return (GraphicsUtility.Capture(this, outputPath) != null);
	}

	/**
	 * @param outputPath
	 *            fullFileName
	 * @return null when operate fail.
	 */
	public File getScreenShoot(String outputPath) {
		// The flag is lowered right after Capture returns. If Capture throws, the assignment below
		// is never reached and later draws keep skipping the view's own content.
		fIsCapturing = true;

		String result = GraphicsUtility.Capture(this, outputPath);

		fIsCapturing = false;

		if (result == null) {
			Utility.Log.Debug(LOG_PREFIX + "getScreenShoot(outputPath=\""
					+ outputPath + "\"), return=null), operation Fail!.");
			return null;
		} else {
			Utility.Log.Debug(LOG_PREFIX + "getScreenShoot(outputPath=\""
					+ outputPath + "\"), return=\"" + result + "\"");
			// The File is built from the string Capture returned rather than from outputPath.
			return new File(result);
		}
	}

	public Bitmap getScreenShoot() {
		fIsCapturing = true;

		// Same capture mode as the path variant, but the bitmap is returned to the caller instead
		// of being written to a file; null signals failure.
		Bitmap bitmap = GraphicsUtility.Capture(this);

		fIsCapturing = false;

		Utility.Log.Debug(LOG_PREFIX + "getScreenShoot(), return bitmap="
				+ ((bitmap == null) ? "" : "not ") + "null");

		return bitmap;
	}

	public Bitmap getScreenShootThumb(int width) {

		// A width of 0 or less returns null before any capture is attempted.
		if (width <= 0) {
			Utility.Log.Warning(LOG_PREFIX + "getScreenShootThumb(width="
					+ String.valueOf(width) + ")");

			return null;
		}

		float scaledWidth, scaledHeight;
		float ratio;
		int height;

		Bitmap bitmapCapture = this.getScreenShoot();

		if (bitmapCapture == null) {
			return null;
		}

		// Horizontal scale is the target width over the captured width. Example: an 800x600
		// capture with width 200 gives 0.25.
		scaledWidth = (float) width / bitmapCapture.getWidth();

		// ratio is the inverse scale and derives the target height, truncated to an int. Example:
		// 800 / 200 = 4, so height = 600 / 4 = 150.
		ratio = (float) bitmapCapture.getWidth() / width;
		height = (int) ((float) bitmapCapture.getHeight() / ratio);

		// The vertical factor is recomputed from the truncated height, so the thumb height lands
		// on a whole pixel count; 150 / 600 = 0.25 in the example.
		scaledHeight = (float) height / bitmapCapture.getHeight();

		Matrix matrix = new Matrix();

		// Scaling from identity works about the origin, so the filtered createBitmap below yields
		// about width by height pixels; 800x600 with width 200 gives 200x150.
		matrix.postScale(scaledWidth, scaledHeight);

		Utility.Log.Debug(LOG_PREFIX + "getThumb(width=" + String.valueOf(width)
				+ "), bitmapCapture=" + ((bitmapCapture == null) ? "" : "not ")
				+ "null" + ", scaledWidth=" + String.valueOf(scaledWidth)
				+ ", scaledHeight=" + String.valueOf(scaledHeight)
				+ ", ratio=" + String.valueOf(ratio));

		// create a bitmap object
		Bitmap newBitmap = Bitmap.createBitmap(bitmapCapture, 0, 0,
				bitmapCapture.getWidth(), bitmapCapture.getHeight(), matrix,
				true);

		return newBitmap;
	}

	/**
	 * The index can be stale: it is not updated when sprites are removed or inserted, and stays -1
	 * until a sprite has been picked.
	 */
	public final int getActiveSpriteIndex() {

		Utility.Log.Debug(LOG_PREFIX + "getActiveIndex() return "
				+ String.valueOf(fActiveSpriteIndex));

		return fActiveSpriteIndex;
	}

	/**
	 * When no sprite is active the log shows index 0 and the method returns null.
	 */
	public final Sprite getActiveSprite() {
		Utility.Log.Debug(LOG_PREFIX + "getActiveSpirte() return Sprite"
				+ " (index:"
				+ String.valueOf((fActiveSprite != null) ? fActiveSprite
						.getIndex() : 0) + ", bitmap:"
				+ ((fActiveSprite == null) ? "null" : fActiveSprite
						.getBitmapString()));

		return this.fActiveSprite;
	}

	/**
	 * Entry i holds sprite i's resource id, so the array lines up with the path and string lists
	 * below.
	 */
	public int[] getSpriteBitmapIdList() {
		int[] ids = new int[fSpriteList.size()];
		for (int i = 0; i < fSpriteList.size(); i++) {
			Sprite sprite = (Sprite) fSpriteList.get(i);
			ids[i] = sprite.getBitmapId();
		}
		return ids;
	}

	/**
	 * Same order as getSpriteBitmapIdList, so the arrays can be matched by index.
	 */
	public String[] getSpriteBitmapPathList()
	{
		String[] ids = new String[fSpriteList.size()];
		for (int i = 0; i < fSpriteList.size(); i++) {
			Sprite sprite = (Sprite)fSpriteList.get(i);
			ids[i] = sprite.getBitmapPath();
		}
		return ids;
	}

	/**
	 * Each entry comes from getBitmapString, which looks the id up in the sprite's Resources when
	 * the sprite has an id but an empty path.
	 */
	public String[] getSpriteBitmapStringList() {
		String[] strings = new String[fSpriteList.size()];
		for (int i = 0; i < fSpriteList.size(); i++) {
			Sprite sprite = (Sprite) fSpriteList.get(i);
			strings[i] = sprite.getBitmapString();
		}
		return strings;
	}

	/**
	 * @param ids
	 *            Drawable res. id array
	 * @param visibilities
	 *            visibilities array, can be null.
	 */
	public boolean assignSpriteBitmapIdList(final int[] ids,
			final ViewUtility.Visibility.State[] visibilities) {
		// Nothing changes unless every check passes: ids must be non-null and match the sprite
		// count, and visibilities, when given, must match too.
		if (ids == null) {
			Utility.Log.Warning(LOG_PREFIX
					+ "assignSpriteBitmapID(ids="
					+ ((ids == null) ? "null" : "not null")
					+ ", visibilities="
					+ ((visibilities == null) ? "null" : "not null")
					+ ")");

			return false;
		} else {
			Utility.Log.Debug(LOG_PREFIX
					+ "assignSpriteBitmapID(ids, visibilities)");
		}

		final int len = fSpriteList.size();

		if (len != ids.length) {
			Utility.Log.Warning(LOG_PREFIX
					+ "assignSpriteBitmapID(ids, visibilities), while fSpriteList.size("
					+ String.valueOf(len) + ") != " + "ids.length("
					+ String.valueOf(ids.length) + ")");

			return false;
		}

		if (visibilities != null) {
			if (visibilities.length != len) {
				Utility.Log.Warning(LOG_PREFIX
						+ "assignSpriteBitmapID(ids, visibilities), while "
						+ " ids.length(" + String.valueOf(ids.length)
						+ ") != " + "visibilities.length("
						+ String.valueOf(visibilities.length) + ")");

				return false;
			}
		}

		Sprite sprite;

		// Runs on the caller's thread, unlike the stack-based assign methods, so every sprite is
		// updated by the time this returns true. No redraw is requested here.
		if (visibilities != null) {
			for (int i = 0; i < len; i++) {
				sprite = fSpriteList.get(i);
				// The id overload decodes synchronously inside the sprite.
				sprite.setBitmap(ids[i]);
				// setVisibility on a sprite also runs its exclusive-visibility handling, so
				// showing one sprite here can affect others.
				sprite.setVisibility(visibilities[i]);
			}
		} else {
			for (int i = 0; i < len; i++) {
				sprite = fSpriteList.get(i);
				sprite.setBitmap(ids[i]);
			}
		}

		return true;
	}

	/**
	 * Assigns bitmaps, visibilities and layers of the stack at the given index
	 * to the sprites on a background thread.
	 */
	public boolean assignSpriteFromStackAt(int index) {
		// An empty list and an out-of-range index both return false with nothing changed.
		if (fStackList.isEmpty()) {
			Utility.Log
					.Warning(LOG_PREFIX
							+ "assignSpriteFromStackAt(index="
							+ String.valueOf(index)
							+ "), while fStackList is Empty.");

			return false;
		} else if (index < 0 || index >= fStackList.size()) {
			Utility.Log
					.Warning(LOG_PREFIX
							+ "assignSpriteFromStackAt(index="
							+ String.valueOf(index)
							+ "), while index is out of range");

			return false;
		}

		// The worker thread below reads this stack's arrays, so the stack must not be released,
		// through deleteStackAt or clearStack, until that thread has finished.
		final StackSprites stackSprite = (StackSprites) fStackList.get(index);

		final int len = fSpriteList.size();

		// Sizes must match exactly; this method never adds or removes sprites. Example: a
		// three-sprite stack against a four-sprite scene returns false.
		if (stackSprite.length() != len) {
			Utility.Log
					.Warning(LOG_PREFIX
							+ "assignSpriteFromStackAt(index="
							+ String.valueOf(index)
							+ "), while fStackList.get("
							+ String.valueOf(index)
							+ ").length("
							+ String.valueOf(stackSprite.length())
							+ ") != fSpriteList.size("
							+ String.valueOf(fSpriteList.size()) + ")");

			return false;
		}

		// True only means the checks passed. The bitmaps load on a new thread, may still be
		// loading when the caller continues, and no redraw is requested when they finish.
		new Thread(new Runnable() {

			@Override
			public void run() {

				Sprite sprite;
				int id;
				String path;
				String base64;

				for (int i = 0; i < len; i++) {

					sprite = fSpriteList.get(i);

					id = stackSprite.Id[i];
					path = stackSprite.Path[i];
					base64 = stackSprite.Base64_2[i];

					// Source priority per sprite is a positive resource id, then a non-empty path,
					// then the Base64 string. The Base64 string is used even when it is null.
					if (id > 0) {
						sprite.setBitmap(id);
					} else if (path != null && !path.equals("")) {
						sprite.setBitmap(path, false);
					} else {
						sprite.setBitmap(base64, true);
					}

					// Visibility is applied right after the bitmap and before the layers are
					// rebuilt.
					sprite.setVisibility(stackSprite.VisibilityState[i]);

					Utility.Log.Debug("Scene.assignSpriteFromStackAt(int)\n"
							+ "id=\"" + String.valueOf(sprite.getBitmapId())
							+ "\", " + "path=\"" + sprite.getBitmapPath()
							+ "\", " + "base64=\"" + sprite.getBitmapBase64()
							+ "\"");

					// Existing layers are dropped first, so the sprite ends with exactly the
					// stack's layers for this slot.
					sprite.getLayerList().clear();

					// Layers[i] must be non-null here; StackSprites.ctor leaves each entry null
					// until setNew, setLayerList or loading from settings fills it.
					for (int j = 0; j < stackSprite.Layers[i].size(); j++) {
						StackSprites.InnerLayer innerLayer = stackSprite.Layers[i]
								.getLayerAt(j);
						if (innerLayer == null)
							continue;

						Sprite.Layer layer = new Sprite.Layer();
						// Layer sources follow the sprite order of id, then path, then Base64,
						// except that a layer's path is used whenever it is non-null.
						if (innerLayer.getId() > 0) {
							layer.setBitmap(innerLayer.getId(),
									innerLayer.getDelay(), getResources());
						} else if (innerLayer.getPath() != null) {
							layer.setBitmap(new File(innerLayer.getPath()),
									innerLayer.getDelay());
						} else {
							layer.setBitmap(innerLayer.getBase64(),
									innerLayer.getDelay());
						}
						sprite.getLayerList().add(layer);

						Utility.Log.Debug("Scene.assignSpriteFromStackAt(int)"
								+ " : Layer[" + String.valueOf(j) + " of  "
								+ stackSprite.Layers[i].toString() + "]"
								+ "id=\"" + String.valueOf(layer.getBitmapId())
								+ "\", " + "path=\"" + layer.getBitmapPath()
								+ "\", " + "base64=\"" + layer.getBitmapBase64()
								+ "\", " + "delay=\""
								+ String.valueOf(layer.getDelay()) + "\"");
					}

				}

			}
		}).start();

		return true;
	}

	/**
	 * Same checks and threading as assignSpriteFromStackAt, but it takes the stack object
	 * directly, keeps each sprite's current layers and appends the stack's layers after them, and
	 * leaves positions alone.
	 */
	public boolean assignSpriteBitmapFromStack(final StackSprites stackSprite) {

		if (stackSprite == null) {
			Utility.Log
					.Warning(LOG_PREFIX
							+ "assignSpriteBitmapFromStack(StackSprite=null)");

			return false;
		}

		final int lenStack = stackSprite.length();
		final int lenSprites = fSpriteList.size();

		if (lenSprites != lenStack) {
			Utility.Log
					.Warning(LOG_PREFIX
							+ "assignSpriteBitmapFromStack(StackSprite), while scene.length("
							+ String.valueOf(lenStack) + ") != "
							+ "fSpriteList.size(" + String.valueOf(lenSprites)
							+ ")");

			return false;
		}

		new Thread(new Runnable() {

			@Override
			public void run() {

				Sprite sprite;
				int id;
				String path, base64;

				for (int index = 0; index < lenSprites; index++) {

					sprite = fSpriteList.get(index);
					// A null entry can only come from addSprite(Sprite) being passed null; it is
					// logged and skipped.
					if (sprite == null) {
						Utility.Log
								.Warning(LOG_PREFIX
										+ "assignSpriteBitmapFromStack(StackSprite), while fSpriteList.get("
										+ String.valueOf(index) + ") = null");
						continue;
					}

					id = stackSprite.Id[index];
					path = stackSprite.Path[index];
					base64 = stackSprite.Base64_2[index];

					if (id > 0) {
						sprite.setBitmap(id);
					} else if (path != null && !path.equals("")) {
						sprite.setBitmap(path, false);
					} else {
						sprite.setBitmap(base64, true);
					}

					sprite.setVisibility(stackSprite.VisibilityState[index]);

					Utility.Log.Debug("Scene.assignSpriteBitmapFromStack(StackSprite) ["
							+ String.valueOf(index)
							+ "]: "
							+ "id=\""
							+ String.valueOf(id)
							+ "\", "
							+ "path=\""
							+ path
							+ "\", "
							+ "base64=\""
							+ base64
							+ "\", "
							+ "visible=\""
							+ ((stackSprite.VisibilityState[index] == ViewUtility.Visibility.State.VISIBLE) ? "Visible"
									: ((stackSprite.VisibilityState[index] == ViewUtility.Visibility.State.INVISIBLE) ? "Invisible"
											: "Gone")) + "\"");

					// Layers are appended to the sprite's existing list, so the sprite's layers
					// after this call are its old ones followed by the stack's.
					for (int i = 0; i < stackSprite.Layers[index].size(); i++) {
						StackSprites.InnerLayer innerLayer = stackSprite.Layers[index]
								.getLayerAt(i);

						Sprite.Layer layer = new Sprite.Layer();
						if (innerLayer.getId() > 0) {
							layer.setBitmap(innerLayer.getId(),
									innerLayer.getDelay(), getResources());
						} else if (innerLayer.getPath() != null) {
							layer.setBitmap(new File(innerLayer.getPath()),
									innerLayer.getDelay());
						} else {
							layer.setBitmap(innerLayer.getBase64(),
									innerLayer.getDelay());
						}
						sprite.getLayerList().add(layer);

						Utility.Log.Debug("Scene.assignSpriteBitmapFromStack(StackSprite) "
								+ "Layers["
								+ String.valueOf(i)
								+ " of "
								+ String.valueOf(stackSprite.Layers[index]
										.size())
								+ "]"
								+ "id=\""
								+ String.valueOf(innerLayer.getId())
								+ "\", "
								+ "path=\""
								+ innerLayer.getPath()
								+ "\", "
								+ "base64=\""
								+ innerLayer.getBase64()
								+ "', "
								+ "delay=\""
								+ String.valueOf(innerLayer.getDelay()) + "\"");
					}
				}
			}
		}).start();

		return true;
	}

	/**
	 * Like assignSpriteBitmapFromStack, layers are appended on a new thread, but each sprite's
	 * visibility and position are restored as well, after its layers.
	 */
	public boolean assignSpriteFromStack(final StackSprites stackSprite) {
		if (stackSprite == null) {
			Utility.Log.Warning(LOG_PREFIX
					+ "assignSpriteFromStack(StackSprite=null)");

			return false;
		}

		final int lenStack = stackSprite.length();
		final int lenSprites = fSpriteList.size();

		if (lenSprites != lenStack) {
			Utility.Log.Warning(LOG_PREFIX
					+ "assignSpriteFromStack(StackSprite), while scene.length("
					+ String.valueOf(lenStack) + ") != " + "fSpriteList.size("
					+ String.valueOf(lenSprites) + ")");

			return false;
		}

		new Thread(new Runnable() {

			@Override
			public void run() {

				Sprite sprite;
				int id;
				String path;
				String base64;

				for (int index = 0; index < lenSprites; index++) {

					sprite = fSpriteList.get(index);
					if (sprite == null) {
						Utility.Log
								.Warning(LOG_PREFIX
										+ "assignSpriteFromStack(StackSprite), while fSpriteList.get("
										+ String.valueOf(index) + ") = null");
						continue;
					}

					id = stackSprite.Id[index];
					path = stackSprite.Path[index];
					base64 = stackSprite.Base64_2[index];

					if (id > 0) {
						sprite.setBitmap(id);
					} else if (path != null && !path.equals("")) {
						sprite.setBitmap(path, false);
					} else {
						sprite.setBitmap(base64, true);
					}

					for (int i = 0; i < stackSprite.Layers[index].size(); i++) {
						StackSprites.InnerLayer innerLayer = stackSprite.Layers[index]
								.getLayerAt(i);

						Sprite.Layer layer = new Sprite.Layer();
						if (innerLayer.getId() > 0) {
							layer.setBitmap(innerLayer.getId(),
									innerLayer.getDelay(), getResources());
						} else if (innerLayer.getPath() != null) {
							layer.setBitmap(new File(innerLayer.getPath()),
									innerLayer.getDelay());
						} else {
							layer.setBitmap(innerLayer.getBase64(),
									innerLayer.getDelay());
						}
						sprite.getLayerList().add(layer);

						Utility.Log.Debug("Scene.assignSpriteFromStack(StackSprite) "
								+ "Layers["
								+ String.valueOf(i)
								+ " of "
								+ String.valueOf(stackSprite.Layers[index]
										.size())
								+ "]"
								+ "id=\""
								+ String.valueOf(innerLayer.getId())
								+ "\", "
								+ "path=\""
								+ innerLayer.getPath()
								+ "\", "
								+ "base64=\""
								+ innerLayer.getBase64()
								+ "', "
								+ "delay=\""
								+ String.valueOf(innerLayer.getDelay()) + "\"");
					}

					sprite.setVisibility(stackSprite.VisibilityState[index]);

					// Only the top-left is taken from the stack; the rect's size is left alone
					// here.
					sprite.rect.setX(stackSprite.X[index]);
					sprite.rect.setY(stackSprite.Y[index]);
				}
			}
		}).start();

		return true;
	}



    public boolean assignSpriteFromScene(Scene scene, boolean sizeMustBeSame) {
        if (scene == null) {
            Utility.Log.Warning("Scene.assignSpriteFromScene(scene=null)");
            return false;
        }

        Utility.Log.Debug("Scene.assignSpriteFromScene(scene, sizeMustBeSame=" + String.valueOf(sizeMustBeSame) + ")");

        final int sourceSpriteNum = scene.getSpriteCount();
        final int destinatonSpriteNum = fSpriteList.size();
        // When the counts already match, no sprites are added. The existing destination sprites
        // are reused and overwritten below.
        if (destinatonSpriteNum != sourceSpriteNum) {
            // With sizeMustBeSame, a count mismatch returns false and this scene is left
            // untouched.
            if (sizeMustBeSame) {
                Utility.Log.Warning("Scene.assignSpriteFromScene(scene, sizeMustBeSame=" + String.valueOf(sizeMustBeSame) + "), while fSpriteList.size(" + String.valueOf(fSpriteList.size()) + ") != scene.size(" + String.valueOf(scene.getSpriteCount()) + ")");
                return false;
            }

            // Existing sprites are removed first, when there are any.
            if (destinatonSpriteNum != 0) {
                Utility.Log.Debug("Scene.assignSpriteFromScene(), destination num=" + String.valueOf(destinatonSpriteNum) + ", try to remove all sprite");
                // removeAllSprite releases every old sprite, nulling their rects and paints,
                // before new sprites are created.
                removeAllSprite();
            }

            // New sprites get only the source position here. Their bitmaps and layers are filled
            // in below.
            for (int i = 0; i < sourceSpriteNum; ++i) {
                // Each new sprite is appended, so after the loop the counts match and index i
                // pairs with source sprite i.
                Sprite sprite = addSprite();
                sprite.rect.set(scene.getSprite(i).rect.x(), scene.getSprite(i).rect.y());
            }

        }

        // Bitmaps, layers, paint, visibility, index and rect are copied before this returns. Paint
        // and rect are copies, so changing this scene's sprites leaves the source alone.
        new Runnable() {
            @Override
            public void run() {
                // This scene's count equals the source's by now, so getSprite always receives a
                // valid index in this loop.
                for (int index = 0; index < fSpriteList.size(); ++index) {
                    Sprite source = scene.getSprite(index);
                    Sprite destination = fSpriteList.get(index);

                    int id = source.getBitmapId();
                    String path = source.getBitmapPath();
                    String base64 = source.getBitmapBase64();

                    if (id > 0) destination.setBitmap(id);
                    else if (path != null && path != "") destination.setBitmap(path, false);
                    else destination.setBitmap(base64, true);

                    Utility.Log.Debug("Scene.assignSpriteFromScene(Scene, boolean) Layers[" + String.valueOf(index) + " of " + String.valueOf(scene.getSpriteCount()) + "]" + "id=\"" + String.valueOf(destination.getBitmapId()) + "\", path=\"" + destination.getBitmapPath() + "\", base64=\"" + destination.getBitmapBase64() + "\"");

                    // Layers are rebuilt from each source layer's id, path or Base64 string, so
                    // every destination layer decodes its own bitmap instead of sharing the
                    // source's object.
                    destination.getLayerList().clear();

                    for (int i = 0; i < source.getLayerList().size(); ++i) {
                        Sprite.Layer layerSource = source.getLayerList().get(i);
                        Sprite.Layer layerDestination = new Sprite.Layer();

                        if (layerSource.getBitmapId() > 0)
                            layerDestination.setBitmap(layerSource.getBitmapId(), layerSource.getDelay(), getResources());
                        else if (layerSource.getBitmapPath() != null && layerSource.getBitmapPath() != "")
                            layerDestination.setBitmap(new File(layerSource.getBitmapPath()), layerSource.getDelay());
                        else
                            layerDestination.setBitmap(layerSource.getBitmapBase64(), layerSource.getDelay());

                        destination.getLayerList().add(layerDestination);

                        Utility.Log.Debug("Scene.assignSpriteFromScene(Scene, boolean) Layers[" + String.valueOf(i) + " of " + String.valueOf(scene.getSpriteCount()) + "]" + "id=\"" + String.valueOf(layerDestination.getBitmapId()) + "\", path=\"" + layerDestination.getBitmapPath() + "\", base64=\"" + layerDestination.getBitmapBase64() + "', delay=\"" + String.valueOf(layerDestination.getDelay()) + "\"");
                    }

                    // A null source paint passes through as null, which loadPaint logs as an
                    // error; draw then uses default paint settings.
                    destination.loadPaint(source.getPaint() == null ? null : new Paint(source.getPaint()));
                    destination.setVisibility(source.getVisibilityState());
                    // The readable index is copied too, so both sprites report the same getIndex
                    // value afterwards.
                    destination.setIndex(source.getIndex());
                    destination.rect = new RectF(source.rect);
                }
            }
        }.run();

        return true;
    }

    /**
     * An empty scene logs a warning and returns an empty array, not null.
     */
    public ViewUtility.Visibility.State[] getSpriteVisibilityList() {
        int len = fSpriteList.size();
        if (len == 0) Utility.Log.Warning("Scene.getSpriteVisiibilities(), while sprite count is empty");
        ViewUtility.Visibility.State[] result = new ViewUtility.Visibility.State[len];
        for (int index = 0; index < len; ++index) {
            result[index] = fSpriteList.get(index).getVisibilityState();
        }
        return result;
    }

    /**
     * Checks run on the caller's thread, but the changes run on a new thread, so they may not be
     * applied when this returns true, and no redraw is requested.
     */
    public boolean setSpriteVisibilityStateList(ViewUtility.Visibility.State[] visibilities) {
        if (visibilities == null) {
            Utility.Log.Warning("Scene.setSpriteVisibility(visibilities=null)");
            return false;
        }

        final int len = fSpriteList.size();
        if (visibilities.length != len) {
            Utility.Log.Warning("Scene.setSpriteVisibility(visibility), while fSpriteList.size(" + String.valueOf(len) + " != visibilities.length(" + String.valueOf(visibilities.length) + "))");
            return false;
        }

        final ViewUtility.Visibility.State[] localVisibilities = visibilities;
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int index = 0; index < len; ++index) {
                    fSpriteList.get(index).setVisibility(localVisibilities[index]);
                }
            }
        }).start();

        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        // During capture the ImageView's own drawing is skipped, so the capture holds the sprites
        // and, in debug mode, the overlay.
        if (!fIsCapturing) super.draw(canvas);

        // Debug mode adds a translucent yellow wash over the view, a size label near the bottom,
        // and for each sprite with a bitmap its name, bounds and a translucent cyan box.
        if (Utility.DEBUG_MODE) {
            // 背景を黄色にする
            Paint dtPaint = new Paint();
            dtPaint.setStyle(Paint.Style.FILL);
            dtPaint.setColor(Color.YELLOW);
            dtPaint.setAlpha(25);
            canvas.drawRect(0, 0, getWidth(), getHeight(), dtPaint);

            dtPaint.setColor(Color.BLUE);
            dtPaint.setTextSize(15);
            dtPaint.setAntiAlias(true);
            // The label reads CAPTURE MODE during capture, otherwise the view size, such as
            // (720,1280).
            canvas.drawText(fIsCapturing ? "CAPTURE MODE" : "(" + String.valueOf(getWidth()) + "," + String.valueOf(getHeight()) + ")", 0, getHeight() - 20, dtPaint);

            for (int i = 0; i < fSpriteList.size(); ++i) {
                Sprite sprite = fSpriteList.get(i);

                // draw(Canvas, int) returns true whenever the sprite has a bitmap, even if hidden,
                // so hidden sprites still get labels and boxes in debug mode.
                if (sprite == null) Utility.Log.Error("Scene.draw() fSpriteList[" + String.valueOf(i) + "]=null");
                else if (sprite.draw(canvas, i)) {
                    Paint dtTextPaint = new Paint();
                    dtTextPaint.setColor(Color.WHITE);
                    dtTextPaint.setStyle(Paint.Style.FILL);
                    dtTextPaint.setTextSize(11);
                    dtTextPaint.setAntiAlias(true);
                    canvas.drawText(sprite.getBitmapString(), sprite.rect.x(), sprite.rect.y() + 20, dtTextPaint);
                    canvas.drawText(String.valueOf(i) + ") " + sprite.rect.printLeftTopRightBottomI(), sprite.rect.x(), sprite.rect.y() + 10, dtTextPaint);

                    Paint dtRectPaint = new Paint();
                    dtRectPaint.setColor(Color.CYAN);
                    dtRectPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                    dtRectPaint.setStrokeWidth(1);
                    dtRectPaint.setAlpha(25);
                    dtRectPaint.setAntiAlias(true);
                    canvas.drawRect(sprite.rect.left(), sprite.rect.top(), sprite.rect.right(), sprite.rect.bottom(), dtRectPaint);
                }
            }
        } else {
            // Release builds draw in list order through draw(Canvas), so later sprites cover
            // earlier ones.
            for (Sprite sprite : fSpriteList) {
                sprite.draw(canvas);
            }
        }

        // dispatchDraw runs last and is likewise skipped while capturing.
        if (!fIsCapturing) super.dispatchDraw(canvas);
    }

    /**
     * Stacks are released on a worker thread but sprites synchronously, so getStackSize may still
     * report old stacks right after this returns while getSpriteCount is already 0.
     */
    public void release() {
        clearStack();
        removeAllSprite();
    }

    /**
     * The source scene can be this scene itself. The new stack is appended to this scene's list
     * and also returned.
     */
    public StackSprites addSpriteListToStack(Scene scene, String name, int thumbWidth) {
        if (scene == null) {
            Utility.Log.Warning("Scene.addSpriteListToStack(scene=null, thumbWidth=" + String.valueOf(thumbWidth) + ")");
            return null;
        }
        Utility.Log.Debug("Scene.addSpriteListToStack(scene, thumbWidth=" + String.valueOf(thumbWidth) + "), start add " + String.valueOf(scene.getSpriteCount()) + " sprite to a Stack at index " + String.valueOf(fStackList.size()));

        final int len = scene.getSpriteCount();
        StackSprites stack = new StackSprites(len);

        // The thumb is captured from the source scene. A failed capture or encoding returns null
        // here and nothing is added to the list.
        stack.Thumb = StackSprites.encode(scene.getScreenShootThumb(thumbWidth));
        if (stack.Thumb == null || stack.Thumb == "") {
            Utility.Log.Warning("Scene.addSpriteListToStack(scene, thumbWidth=" + String.valueOf(thumbWidth) + "), fail generate StackSprite.thumb");
            return null;
        }
        stack.Name = name;
        Utility.Log.Warning("Scene.addSpriteListToStack(scene, Name=" + name + ")");

        for (int index = 0; index < len; ++index) {
            Sprite source = scene.getSprite(index);
            // setNew copies id, path, Base64, visibility, position, tint and layers of source
            // sprite index into the same slot; it has no bounds check, but index stays below len.
            stack.setNew(index, source);
        }

        Utility.Log.Debug("Scene.addSpriteListToStack(scene, thumbWidth=" + String.valueOf(thumbWidth) + "), name=\"" + name + "\", previous size = " + String.valueOf(fStackList.size()));

        // Appended last, so the new stack's index is the list size before this call.
        fStackList.add(stack);

        Utility.Log.Debug("Scene.addSpriteListToStack(scene, thumbWidth=" + String.valueOf(thumbWidth) + "), name=\"" + name + "\", current size = " + String.valueOf(fStackList.size()));

        return stack;
    }

    /**
     * Removes first, then releases, so the list never holds a released stack. Later stacks shift
     * down by one index.
     */
    public void deleteStackAt(int index) {
        if (fStackList.isEmpty()) {
            Utility.Log.Warning("Scene.deleteStackAt(index=" + String.valueOf(index) + "), while stack is Empty");
            return;
        }

        if (index < 0 || index >= fStackList.size()) {
            Utility.Log.Warning("Scene.deleteStackAt(index=" + String.valueOf(index) + "), index is out of range");
            return;
        }

        StackSprites sprite = fStackList.get(index);
        fStackList.remove(index);
        // release nulls the stack's arrays, so a reference obtained earlier through getStackAt can
        // no longer be read.
        sprite.release();
    }

    /**
     * Release and clear run on a new thread, so getStackSize can still report the old count right
     * after this returns; a stack added before the thread clears is dropped too.
     */
    public void clearStack() {
        if (fStackList.isEmpty()) return;

        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int index = 0; index < fStackList.size(); ++index) {
                    StackSprites sprite = fStackList.get(index);

                    if (sprite == null) Utility.Log.Error("Scene.clearStack(), while fStackList[" + String.valueOf(index) + "]=null");
                    else sprite.release();
                }
                fStackList.clear();
            }
        }).start();
    }

    /**
     * Overwrites one slot of one stack in place. The layer list is stored by reference, so later
     * edits to that list show in the stack; PaintColor and the thumb are untouched.
     */
    @Deprecated
    public void editStackAt(int index, int indexSprite, int id, String path, String base64, StackSprites.InnerLayerList layers, ViewUtility.Visibility.State visible, float x, float y) {
        if (fStackList.isEmpty()) {
            Utility.Log.Warning("Scene.editStackAt(index=" + String.valueOf(index) + "), while stack is Empty");
            return;
        }

        if (index < 0 || index >= fStackList.size()) {
            Utility.Log.Warning("Scene.editStackAt(index=" + String.valueOf(index) + "), index is out of range (" + String.valueOf(fStackList.size()) + ").");
            return;
        }

        StackSprites sprite = fStackList.get(index);
        int len = sprite.length();

        if (indexSprite < 0 || indexSprite >= len) {
            Utility.Log.Error("Scene.editStackAt(index=" + String.valueOf(index) + ", indexSprite=" + String.valueOf(indexSprite) + "), indexSprite is out of range (" + String.valueOf(fSpriteList.size()) + ").");
            return;
        }

        sprite.Id[indexSprite] = id;
        sprite.Path[indexSprite] = path;
        sprite.Base64_2[indexSprite] = base64;
        sprite.Layers[indexSprite] = layers;
        sprite.VisibilityState[indexSprite] = visible;
        sprite.X[indexSprite] = x;
        sprite.Y[indexSprite] = y;
    }

    /**
     * Rewrites an existing stack from a scene with the same sprite count, refreshing its thumb;
     * PaintColor is not updated, unlike addSpriteListToStack.
     */
    @Deprecated
    public boolean editStackAt(int index, Scene scene, int thumbWidth) {
        if (scene == null) {
            Utility.Log.Warning("Scene.editStackAt(index=" + String.valueOf(index) + ", scene=null)");
            return false;
        }

        if (fStackList.isEmpty()) {
            Utility.Log.Warning("Scene.editStackAt(index=" + String.valueOf(index) + ", scene), while stack is empty");
            return false;
        }

        int len = fStackList.size();
        if (index < 0 || index >= len) return false;

        StackSprites stackSprite = fStackList.get(index);
        int stackSpriteLen = stackSprite.length();
        int sceneSpriteLen = scene.getSpriteCount();
        if (stackSpriteLen != sceneSpriteLen) {
            Utility.Log.Warning("Scene.editSackAt(index=" + String.valueOf(index) + ", scene), while fStackList.get(" + String.valueOf(index) + ").length(" + String.valueOf(stackSpriteLen) + ") != scene.getSpriteCount(" + String.valueOf(sceneSpriteLen) + ")");
            return false;
        }

        // A failed capture stores null in Thumb here, and the edit still continues, unlike
        // addSpriteListToStack which aborts.
        stackSprite.Thumb = StackSprites.encode(scene.getScreenShootThumb(thumbWidth));

        for (int i = 0; i < stackSpriteLen; ++i) {
            Sprite sceneSprite = scene.getSprite(i);
            if (sceneSprite == null) {
                Utility.Log.Warning("Scene.editStackAt(index=" + String.valueOf(index) + ", scene), while scene.getSprite(" + String.valueOf(i) + ")=null");
                continue;
            }
            stackSprite.Id[i] = sceneSprite.getBitmapId();
            stackSprite.Path[i] = sceneSprite.getBitmapPath();
            stackSprite.Base64_2[i] = sceneSprite.getBitmapBase64();
            stackSprite.VisibilityState[i] = sceneSprite.getVisibilityState();
            stackSprite.X[i] = sceneSprite.rect.x();
            stackSprite.Y[i] = sceneSprite.rect.y();

            Utility.Log.Debug("Scene.editStackAt(index=" + String.valueOf(index) + ", int) StackSprite[" + String.valueOf(i) + " of  " + String.valueOf(stackSpriteLen) + "]: " + " id=\"" + String.valueOf(stackSprite.Id[i]) + "\", path=\"" + stackSprite.Path[i] + "\", base64=\"" + stackSprite.Base64_2[i] + "\"");

            // Clears the slot's existing layer list in place, so that list must already exist.
            stackSprite.Layers[i].clear();

            for (int y = 0; y < sceneSprite.getLayerList().size(); ++y) {
                Sprite.Layer spriteLayer = sceneSprite.getLayerList().get(y);
                // Each scene layer is reduced to a record of id, path, Base64 and delay; the
                // decoded bitmaps are not kept in the stack.
                StackSprites.InnerLayer layer = new StackSprites.InnerLayer();
                layer.setId(spriteLayer.getBitmapId());
                layer.setPath(spriteLayer.getBitmapPath());
                layer.setBase64(spriteLayer.getBitmapBase64());
                layer.setDelay(spriteLayer.getDelay());
                stackSprite.Layers[i].addLayer(layer);

                Utility.Log.Debug("Scene.editStackAt(index=" + String.valueOf(index) + ", int) StackSprite[" + String.valueOf(i) + " of  " + String.valueOf(stackSpriteLen) + "]: " + "Layer[" + String.valueOf(y) + " of " + String.valueOf(sceneSprite.getLayerList().size()) + "] id=\"" + String.valueOf(layer.getId()) + "\", path=\"" + layer.getPath() + "\", base64=\"" + layer.getBase64() + "\", delay=\"" + String.valueOf(layer.getDelay()) + "\"");
            }
        }

        return true;
    }

    /**
     * Returns the live stack, not a copy, so changes through it affect this scene's list. An empty
     * list or bad index gives null.
     */
    public StackSprites getStackAt(int index) {
        StackSprites sprites;

        if (fStackList.isEmpty()) {
            Utility.Log.Debug("Scene.getStackAt(index=" + String.valueOf(index) + "), while fStackList is empty");
            sprites = null;
        } else if (index < 0 || index >= fStackList.size()) {
            Utility.Log.Debug("Scene.getStackAt(index=" + String.valueOf(index) + "), while index is out of range");
            sprites = null;
        } else sprites = fStackList.get(index);

        return sprites;
    }

    /**
     * A bad stack or sprite index gives -1; a valid slot that was never filled holds 0.
     */
    @Deprecated
    public int getStackSpriteIdAt(int index, int indexSprite) {
        if (fStackList.isEmpty()) {
            Utility.Log.Debug("Scene.getStackSpriteIdAt(index=" + String.valueOf(index) + ", indexSprite=" + String.valueOf(indexSprite) + "), while fStackList is empty");
            return -1;
        }

        if (index < 0 || index >= fStackList.size()) {
            Utility.Log.Debug("Scene.getStackSpriteIdAt(index=" + String.valueOf(index) + ", indexSprite=" + String.valueOf(indexSprite) + "), while index is out of range");
            return -1;
        }

        StackSprites sprite = fStackList.get(index);

        if (indexSprite < 0 || indexSprite >= sprite.length()) {
            Utility.Log.Debug("Scene.getStackSpriteIdAt(index=" + String.valueOf(index) + ", indexSprite=" + String.valueOf(indexSprite) + "), while indexSprite is out of range");
            return -1;
        }

        return sprite.Id[indexSprite];
    }

    /**
     * Bad indices give an empty string, while a valid slot can also hold null.
     */
    @Deprecated
    public String getStackSpritePathAt(int index, int indexSprite) {
        if (fStackList.isEmpty()) {
            Utility.Log.Debug("Scene.getStackSpritePathAt(index=" + String.valueOf(index) + ", indexSprite=" + String.valueOf(indexSprite) + "), while fStackList is empty");
            return "";
        }

        if (index < 0 || index >= fStackList.size()) {
            Utility.Log.Debug("Scene.getStackSpritePathAt(index=" + String.valueOf(index) + ", indexSprite=" + String.valueOf(indexSprite) + "), while index is out of range");
            return "";
        }

        StackSprites sprite = fStackList.get(index);

        if (indexSprite < 0 || indexSprite >= sprite.length()) {
            Utility.Log.Debug("Scene.getStackSpritePathAt(index=" + String.valueOf(index) + ", indexSprite=" + String.valueOf(indexSprite) + "), while indexSprite is out of range");
            return "";
        }

        return sprite.Path[indexSprite];
    }

    /**
     * Bad indices report GONE, the same value a slot stored as gone would give.
     */
    @Deprecated
    public ViewUtility.Visibility.State getStackSpriteVisibilityAt(int index, int indexSprite) {
        if (fStackList.isEmpty()) {
            Utility.Log.Debug("Scene.getStackSpriteVisibilityAt(index=" + String.valueOf(index) + ", indexSprite=" + String.valueOf(indexSprite) + "), while fStackList is empty");
            return ViewUtility.Visibility.State.GONE;
        }

        if (index < 0 || index >= fStackList.size()) {
            Utility.Log.Debug("Scene.getStackSpriteVisibilityAt(index=" + String.valueOf(index) + ", indexSprite=" + String.valueOf(indexSprite) + "), while index is out of range");
            return ViewUtility.Visibility.State.GONE;
        }

        StackSprites sprite = fStackList.get(index);

        if (indexSprite < 0 || indexSprite >= sprite.length()) {
            Utility.Log.Debug("Scene.getStackSpriteVisibilityAt(index=" + String.valueOf(index) + ", indexSprite=" + String.valueOf(indexSprite) + "), while indexSprite is out of range");
            return ViewUtility.Visibility.State.GONE;
        }

        return sprite.VisibilityState[indexSprite];
    }

    /**
     * Bad indices give 0, which is also a valid coordinate.
     */
    @Deprecated
    public float getStackSpriteXAt(int index, int indexSprite) {
        if (fStackList.isEmpty()) {
            Utility.Log.Debug("Scene.getStackSpriteXAt(index=" + String.valueOf(index) + ", indexSprite=" + String.valueOf(indexSprite) + "), while fStackList is empty");
            return 0;
        }

        if (index < 0 || index >= fStackList.size()) {
            Utility.Log.Debug("Scene.getStackSpriteXAt(index=" + String.valueOf(index) + ", indexSprite=" + String.valueOf(indexSprite) + "), while index is out of range");
            return 0;
        }

        StackSprites sprite = fStackList.get(index);

        if (indexSprite < 0 || indexSprite >= sprite.length()) {
            Utility.Log.Debug("Scene.getStackSpriteXAt(index=" + String.valueOf(index) + ", indexSprite=" + String.valueOf(indexSprite) + "), while indexSprite is out of range");
            return 0;
        }

        return sprite.X[indexSprite];
    }

    /**
     * Same fallback as getStackSpriteXAt: 0 for bad indices.
     */
    @Deprecated
    public float getStackSpriteYAt(int index, int indexSprite) {
        if (fStackList.isEmpty()) {
            Utility.Log.Debug("Scene.getStackSpriteYAt(index=" + String.valueOf(index) + ", indexSprite=" + String.valueOf(indexSprite) + "), while fStackList is empty");
            return 0;
        }

        if (index < 0 || index >= fStackList.size()) {
            Utility.Log.Debug("Scene.getStackSpriteYAt(index=" + String.valueOf(index) + ", indexSprite=" + String.valueOf(indexSprite) + "), while index is out of range");
            return 0;
        }

        StackSprites sprite = fStackList.get(index);

        if (indexSprite < 0 || indexSprite >= sprite.length()) {
            Utility.Log.Debug("Scene.getStackSpriteYAt(index=" + String.valueOf(index) + ", indexSprite=" + String.valueOf(indexSprite) + "), while indexSprite is out of range");
            return 0;
        }

        return sprite.Y[indexSprite];
    }


	

	/**
	 * Returns the decoded thumbnail of the stack at "index", or null if there is none.
	 * 
	 * @param index
	 */
	@Deprecated
	public Bitmap getStackThumbAt(int index) {
		Bitmap myBitmap = null;
		if (fStackList.isEmpty()) {
			Utility.Log.Debug("Scene.getStackThumbAt(index=" + String.valueOf(index)
					+ "), while fStackList is empty");
		} else {
			if (index < 0 || index >= fStackList.size()) {
				Utility.Log.Debug("Scene.getStackThumbAt(index=" + String.valueOf(index)
						+ "), while index is out of range");
			}else {
				// The Base64 thumb is decoded again on every call; nothing is cached.
				String base64_string = fStackList.get(index).Thumb;
				myBitmap = StackSprites.decode(base64_string);
			}
		}
		return myBitmap;
	}

	public boolean loadFromStack(int index) {
		// Unlike the assign methods this runs on the caller's thread, grows the scene to fit the
		// stack and requests a redraw; it returns true whenever the stack exists.
		boolean r = false;
		if (fStackList.isEmpty()) {
			Utility.Log.Warning("Scene.loadFromStack(index=" + String.valueOf(index)
					+ "), while fStackList is empty");
		} else {
			
			if (index < 0 || index >= fStackList.size()) {
				Utility.Log.Warning("Scene.loadFromStack(index=" + String.valueOf(index)
						+ "), while index is out of range!");
			} else {
				Utility.Log.Debug("Scene.loadFromStack(index=" + String.valueOf(index)
						+ ")");
				StackSprites s = fStackList.get(index);
				if (s != null) {
					int stackLen = s.length();
					// Missing sprites are appended so the scene never has fewer sprites than the
					// stack. Example: a two-sprite scene and a five-sprite stack add three
					// sprites; a larger scene keeps its extra sprites untouched.
					if(fSpriteList.size()<stackLen)
					{
						for(int k=fSpriteList.size();k<stackLen;++k)
						{
							addSprite();
						}
					}
					int sceneLen = fSpriteList.size();
					// After growing, a mismatch can only mean the scene has more sprites; the
					// warning is logged and loading continues.
					if (stackLen != sceneLen) {
						Utility.Log.Warning("Scene.loadFromStack(index="
								+ String.valueOf(index)
								+ "), while fStackList.get("
								+ String.valueOf(index) + ".length("
								+ String.valueOf(stackLen)
								+ ") != fSpriteList.size("
								+ String.valueOf(sceneLen) + "))");
					}
					// Runs to the smaller count, which after growing is always the stack length.
					for (int i = 0; i < sceneLen && i < stackLen; ++i) {
						Sprite ss = fSpriteList.get(i);
						if (ss == null) {
							Utility.Log.Warning("Scene.loadFromStack(index="
									+ String.valueOf(index)
									+ "), while fSpriteList.get("
									+ String.valueOf(i)
									+ ") == null, attempting to create new one :D");
							ss = new Sprite(this,getResources());
						}
						
						
						if (s.Id[i] > 0) // check by id first
							ss.setBitmap(s.Id[i]);
						else if (s.Path[i] != null && !s.Path[i].equals("")) // at lack of id, check by
													// path second
							ss.setBitmap(s.Path[i], false);
						else
							// at lack of both id and path, attemp to decode
							// bitmap from base64_string
							ss.setBitmap(s.Base64_2[i], true);
						// The tint follows the bitmap, whose loading from a path drops the paint.
						//test color
						int tmp=s.PaintColor[i];
						Log.d("x", "the color="+tmp+"red = "+Color.red(tmp)+"green = "+Color.green(tmp)+"blue = "+Color.blue(tmp));
						// A saved tint of 0 means none; any other value becomes a lighting filter
						// through testColor. Example: 0xFFFF0000 gives multiplier (255, 0, 0),
						// keeping red and removing green and blue.
						if(tmp!=0)
						ss.testColor(Color.red(tmp), Color.green(tmp), Color.blue(tmp));

						ss.setVisibility(s.VisibilityState[i]);
						ss.rect.setX(s.X[i]);
						ss.rect.setY(s.Y[i]);
						Utility.Log.Debug("Scene.loadFromStack(index="
								+ String.valueOf(index) + ")"
								+ "  SceneSprite[" + String.valueOf(i) + "of"
								+ String.valueOf(sceneLen) +"]: Id="
								+ String.valueOf(ss.getBitmapId()) +", Path="
								+ ss.getBitmapPath() +", Base64="
								+ ss.getBitmapBase64() + ", VisibilityState="
								+ ss.getVisibilityState() + ", rect="
								+ ss.rect.print());
						
						//the layers
						if(s.Layers[i] != null)
						{
							// A null layer list leaves the sprite's current layers in place;
							// otherwise they are replaced by the stack's.
							ss.getLayerList().clear();
							for(int k=0;k<s.Layers[i].size();++k)
							{
								StackSprites.InnerLayer stackTmp = s.Layers[i].getLayerAt(k);
								Sprite.Layer sceneTmp = new Sprite.Layer();
								// Same per-layer priority as the assign methods: positive id, then
								// any non-null path, then Base64.
								if(stackTmp.getId() >0)
									sceneTmp.setBitmap(stackTmp.getId(), stackTmp.getDelay(), getResources());
								else if(stackTmp.getPath()!=null)
									sceneTmp.setBitmap(new File(stackTmp.getPath()), stackTmp.getDelay());
								else
									sceneTmp.setBitmap(stackTmp.getBase64(), stackTmp.getDelay());
								ss.getLayerList().add(sceneTmp);
								
								Utility.Log.Debug("Scene.loadFromStack(index="
										+ String.valueOf(index) + ")"
										+ "  SceneSprite[" + String.valueOf(i) + "of"
										+ String.valueOf(sceneLen) +"]"+":  Layer["+String.valueOf(k)+
										"of"+s.Layers[i]+"] Id="
										+ String.valueOf(sceneTmp.getBitmapId())+ ", Path="
										+ sceneTmp.getBitmapPath() +", base64="
										+ sceneTmp.getBitmapBase64()+", delay="
										+ String.valueOf(sceneTmp.getDelay())
										);
								
							}
							
						}

					}
					// postInvalidate allows calls from any thread; the redraw happens later on the
					// UI thread.
					this.postInvalidate();
					r = true;
				} else {
					Utility.Log.Warning("Scene.loadFromStack(index="
							+ String.valueOf(index)
							+ "), while fStackList.get(index) ==null");
				}
			}
		}
		return r;
	}

	/**
	 * Same removal as deleteStackAt but reports the outcome: an empty list logs and gives false, a
	 * bad index gives false silently.
	 */
	public boolean removeStackSpriteAt(int index) {
		if (fStackList.isEmpty()) {
			Utility.Log.Warning("Scene.removeStackAt(index=" + String.valueOf(index)
					+ "), while fStackList is empty");
			return false;
		} else {
			if (index < 0 || index >= fStackList.size())
					return false;
			StackSprites s = fStackList.get(index);
			fStackList.remove(index);
			s.release();
			return true;
		}
	}

	/**
	 * Same work as clearStack: release and clear happen on a worker thread, after this returns.
	 */
	public void removeAllStackSprite() {
		if(!fStackList.isEmpty())
		{
			new Thread(new Runnable(){
				public void run(){
					for(int i=0;i<fStackList.size();++i){
						StackSprites s = fStackList.get(i);
						s.release();
					}
					fStackList.clear();
				}
			}).start();
		}
	}

	public int getStackSize() {
		return fStackList.size();
	}

	/**
	 * Key prefix for persisted stacks, e.g. package org.sample gives org.sample.Scene.Stack. The
	 * bare key holds a save timestamp and marks that stacks were saved.
	 */
	private String generateDefaultStackSettingSignature() {
		return getContext().getPackageName() + ".Scene.Stack";
	}

	
	public void loadStacksFromSetting(SharedPreferences setting) {
		String s = generateDefaultStackSettingSignature();
		// The bare signature key is only tested for presence; its timestamp value is never parsed.
		String tmpstr = setting.getString(s, null);
		if (tmpstr != null) {
			Utility.Log.Debug("Scene.loadStacksFromSetting(setting)"
					+ " ,signature: " + s);

			int i = 0;
			// Stack i's length lives under the signature followed by i, e.g. ...Scene.Stack0,
			// ...Scene.Stack1. Loading stops at the first index whose length is missing or 0, so a
			// gap ends the list.
			String tmpname = s + String.valueOf(i);
			int stackLen = setting.getInt(tmpname, 0);
			while (stackLen > 0) {
				Utility.Log.Debug("Scene.\t" + tmpname + " length is \""
						+ String.valueOf(stackLen) + "\":");

				if (stackLen > 0) {
					StackSprites tmp = new StackSprites(stackLen);
					// Thumb and name keys append the stack index again, e.g. ...Stack1.thumb1,
					// while per-sprite keys append only the sprite index, e.g. ...Stack1.id0.
					tmp.Thumb = setting.getString(tmpname + ".thumb"
							+ String.valueOf(i), null);
					Utility.Log.Debug("Scene.\t" + tmpname + ".thumb"
							+ String.valueOf(i) + "=\"" + tmp.Thumb + "\"");
					tmp.Name = setting.getString(tmpname + ".name"
							+ String.valueOf(i), "untitled");
					Utility.Log.Debug("Scene.\t" + tmpname + ".name"
							+ String.valueOf(i) + "=\"" + tmp.Name + "\"");

					for (int j = 0; j < stackLen; ++j) {
						tmp.Id[j] = setting.getInt( tmpname + ".id"
								+ String.valueOf(j), 0);
						tmp.Path[j] = setting.getString(tmpname + ".path"
								+ String.valueOf(j), null);
						tmp.Base64_2[j] = setting.getString(tmpname + ".base64"
								+ String.valueOf(j), null); 
						// A missing visibility defaults to 8, the value of View.GONE, before
						// conversion to the enum.
						tmp.VisibilityState[j] = ViewUtility.Visibility.IntegerToState(setting
								.getInt(tmpname + ".visible" + String.valueOf(j),
										8));
						tmp.X[j] = setting.getFloat(tmpname + ".x" + String.valueOf(j),
								0.0f);
						tmp.Y[j] = setting.getFloat(tmpname + ".y" + String.valueOf(j),
								0.0f);
						// A tint of 0 here makes loadFromStack skip testColor for this sprite.
						tmp.PaintColor[j]=setting.getInt(tmpname + ".paintcolor"
								+ String.valueOf(j), 0);
						
						//layer
						int len = setting.getInt(tmpname + ".layer"
								+ String.valueOf(j), 0);
						tmp.Layers[j] = new StackSprites.InnerLayerList();
						for(int k=0;k<len;++k)
						{
							StackSprites.InnerLayer tmpLayer = new StackSprites.InnerLayer();
							// Only id, path and Base64 are read for each layer, so restored layers
							// keep the InnerLayer default delay of 0.
							tmpLayer.setId(setting.getInt(tmpname + ".layer" + ".id"+String.valueOf(j)+ String.valueOf(k), 0));
							tmpLayer.setPath(setting.getString(tmpname + ".layer" + ".path"+String.valueOf(j)+ String.valueOf(k), null));
							tmpLayer.setBase64(setting.getString(tmpname + ".layer" + ".base64"+String.valueOf(j)+ String.valueOf(k), null));
							tmp.Layers[j].addLayer(tmpLayer);
						}
						
						

						Utility.Log.Debug("Scene.\tSprite["
								+ String.valueOf(j)
								+ "]:"
								+ "\n\t\t"
								+ tmpname
								+ ".id"
								+ String.valueOf(j)
								+ "=\""
								+ (tmp.Id[j] == 0 ? "Null" : getResources()
										.getString(tmp.Id[j])) + "\"" + ", "
								+ tmpname + ".path" + String.valueOf(j)
								+ "=\""
								+ (tmp.Path[j] == "" ? "Null" : tmp.Path[j])
								+ "\"" + ", " + tmpname + ".visible"
								+ String.valueOf(j) + "=\""
								+ tmp.VisibilityState[j] + "\""
								+ ", Position=" + "\"(" + tmpname + ".x"
								+ String.valueOf(j) + "=\"" + tmp.X[j] + "\", "
								+ tmpname + ".y" + String.valueOf(j) + "=\""
								+ tmp.Y[j] + "\")" + "\"");
					}

					// Appended after any stacks already in memory; fStackList is not cleared
					// first, so loading twice holds each saved stack twice.
					fStackList.add(tmp);
					Utility.Log.Debug("Scene.\tadd stack to fStackList["
							+ String.valueOf((fStackList.size() - 1)) + "]");
				} else {
					Utility.Log.Warning("Scene.loadStacksFromSetting(setting)"
							+ ", at segment[" + String.valueOf(i) + "].length="
							+ String.valueOf(0));
				}

				// Moves to the next stack's length key; the loop ends when it reads 0.
				tmpname = s + String.valueOf((++i));
				stackLen = setting.getInt(tmpname, 0);
			}

			Utility.Log.Debug("Scene.\tfStack.size() is "
					+ String.valueOf(fStackList.size()));
		} else {
			Utility.Log.Debug("Scene.loadStacksFromSetting(setting),"
					+ " while no signature detected on setting");
		}
	}

	/**
	 * With an empty list only the signature is removed, so no stack saved earlier is loaded back.
	 */
	public void saveStacksToSetting(SharedPreferences.Editor editor) {
		if (fStackList.isEmpty()) {
			Utility.Log.Warning("Scene.saveStacksToSetting(editor),"
					+ " while fStackList is empty!");
			editor.remove(generateDefaultStackSettingSignature());
		} else {
			String s = generateDefaultStackSettingSignature();
			// The timestamp only has to be non-null; the load side checks that the key exists and
			// ignores its value.
			Calendar cal = Calendar.getInstance();
			SimpleDateFormat sdf = new SimpleDateFormat(
					"MMM/dd/yyyy HH:mm:ss");
			String tmpstr = sdf.format(cal.getTime());
			editor.putString(s, tmpstr);

			Utility.Log.Debug("Scene.saveStacksToSetting(editor), "
					+ "Start writing setting with signature \"" + s + "\"="
					+ tmpstr);

			// Stacks are written in list order under the signature plus i, mirroring the keys
			// loadStacksFromSetting reads.
			for (int i = 0; i < fStackList.size(); ++i) {
				StackSprites tmp = fStackList.get(i);
				tmpstr = s + String.valueOf(i);
				// A stack of length 0 writes 0 here; the loader stops at the first 0, so stacks
				// after it would not be read back.
				editor.putInt(tmpstr, tmp.length());
				Utility.Log.Debug("Scene.\t" + tmpstr + " length is \""
						+ String.valueOf(tmp.length()) + "\"");

				// The thumb and name keys repeat the stack index, as the loader expects.
				editor.putString(tmpstr + ".thumb" + String.valueOf(i),
						tmp.Thumb);
				Utility.Log.Debug("Scene.\t" + tmpstr + ".thumb"
						+ String.valueOf(i) + "=\"" + tmp.Thumb + "\"");
				editor.putString(tmpstr + ".name" + String.valueOf(i), tmp.Name);

				// Per-sprite key names must match the loader one to one; changing one side alone
				// breaks restoring.
				for (int j = 0; j < tmp.length(); ++j) {
					editor.putInt(tmpstr + ".id" + String.valueOf(j), tmp.Id[j]);
					editor.putString(tmpstr + ".path" + String.valueOf(j),
							tmp.Path[j]);
					editor.putString(tmpstr + ".base64" + String.valueOf(j),
							tmp.Base64_2[j]);
					editor.putInt(tmpstr + ".visible" + String.valueOf(j),
							ViewUtility.Visibility.StateToInteger(tmp.VisibilityState[j]));
					editor.putFloat(tmpstr + ".x" + String.valueOf(j),
							tmp.X[j]);
					editor.putFloat(tmpstr + ".y" + String.valueOf(j),
							tmp.Y[j]);
					editor.putInt(tmpstr + ".paintcolor"+ String.valueOf(j),
							tmp.PaintColor[j]);
					// A null layer list writes no layer keys for this sprite.
					if(tmp.Layers[j] !=null)
					{
						//put the length to editor
						editor.putInt(tmpstr + ".layer" + String.valueOf(j), tmp.Layers[j].size());
						
						for(int k=0; k<tmp.Layers[j].size(); ++k)
						{
							StackSprites.InnerLayer l=tmp.Layers[j].getLayerAt(k);
							editor.putInt(tmpstr + ".layer"+".id" + String.valueOf(j)+String.valueOf(k),l.getId());
							editor.putString(tmpstr + ".layer"+".path" + String.valueOf(j)+String.valueOf(k), l.getPath());
							editor.putString(tmpstr + ".layer"+".base64" + String.valueOf(j)+String.valueOf(k), l.getBase64());
						}
					}

					Utility.Log.Debug("Scene.\tSprite["
							+ String.valueOf(j)
							+ "]:"
							+ "\n\t\t"
							+ tmpstr
							+ ".id"
							+ String.valueOf(j)
							+ "=\""
							+ (tmp.Id[j] == 0 ? "Null" : getResources()
									.getString(tmp.Id[j])) + "\"" + ", "
							+ tmpstr + ".path" + String.valueOf(j) + "=\""
							+ (tmp.Path[j] == "" ? "Null" : tmp.Path[j])
							+ "\"" + ", " + tmpstr + ".visible"
							+ String.valueOf(j) + "=\""
							+ tmp.VisibilityState[j] + "\"" + ", Position="
							+ "\"(" + tmpstr + ".x" + String.valueOf(j)
							+ "=\"" + tmp.X[j] + "\", " + tmpstr + ".y"
							+ String.valueOf(j) + "=\"" + tmp.Y[j] + "\")"
							+ "\"");
				}

				Utility.Log.Debug("Scene.\tWrite fStackList["
						+ String.valueOf(i) + "] to setting");
			}
			// Removes the length key one past the last stack so a longer earlier save cannot
			// extend the list on the next load. Example: saving 2 stacks after 4 were saved
			// removes Stack2, so loading stops at 2.
			editor.remove(s + String.valueOf(fStackList.size()));
		}
	}


	public void resetSpriteToNull() {
		if (fSpriteList.isEmpty()) {
			Utility.Log.Warning("ViewresetsToNull()" + ", while fSpriteList is empty");
		} else {
			// clearBitmap also drops each sprite's paint, tint, id and path, not only the bitmap.
			for (Sprite i : fSpriteList) {
				i.clearBitmap();
			}
			// invalidate must run on the UI thread, so this method is meant to be called there.
			this.invalidate();
		}
	}

	public boolean setDefaultSpriteImage(final int spriteIndicesSrc[],
			final int spriteBitmapIdSrc[]) {
		int[] spriteIndices = spriteIndicesSrc;
		int[] spriteBitmapId = spriteBitmapIdSrc;
		if (spriteIndices != null && spriteBitmapId != null) {
			final int spriteIndicesLength = spriteIndices.length;
			final int bitmapIdLen = spriteBitmapId.length;
			int spriteListSize = fSpriteList.size();
			// Needs equal array lengths and no more pairs than sprites. Example: 3 indices and 3
			// ids on 5 sprites pass; 6 pairs on 5 sprites fail before anything changes.
			if ((bitmapIdLen) == (spriteIndicesLength) && (spriteIndicesLength) <= spriteListSize) {
				for (int i = 0; i < spriteIndicesLength; ++i) {
					int sid = spriteIndices[i];
					// An out-of-range index is logged and skipped; the method still returns true.
					if ((sid < 0) || (sid >= spriteListSize)) {
						Utility.Log.Debug("Scene.setDefaultSpriteImage(spriteIndices.length["
										+ String.valueOf(spriteIndicesLength)
										+ "], spriteBitmapId.length["
										+ String.valueOf(bitmapIdLen)
										+ "]), Trying to access invalid sprite index, spriteIndices["
										+ String.valueOf(i)
										+ "]=\""
										+ String.valueOf(sid)
										+ "\" and fSpriteList.size("
										+ String.valueOf(spriteListSize) + ")");
					} else {
						Sprite s = fSpriteList.get(sid);
						// loadBitmap decodes on the caller's thread; no redraw is requested here.
						s.loadBitmap(spriteBitmapId[i]);
						Utility.Log.Info("Scene.setDefaultSpriteImage(spriteIndices.length["
										+ String.valueOf(spriteIndicesLength)
										+ "], spriteBitmapId.length["
										+ String.valueOf(bitmapIdLen) + "]), "
										+ String.valueOf(i)
										+ ".) set Default fSpriteList["
										+ String.valueOf(sid)
										+ "] bitmap to \""
										+ getResources().getString(
												spriteBitmapId[i]) + "\"");
					}
				}
				return true;
			}
			Utility.Log.Warning("Scene.setDefaultSpriteImage(spriteIndices.length["
							+ String.valueOf(spriteIndicesLength)
							+ "], spriteBitmapId.length["
							+ String.valueOf(bitmapIdLen)
							+ "]), while fSpriteList.length["
							+ String.valueOf(spriteListSize) + "]");
		} else {
			Utility.Log.Warning("Scene.setDefaultSpriteImage(spriteIndices"
					+ ((spriteIndices == null) ? "=null" : "")
					+ ", spriteBitmapId"
					+ ((spriteBitmapId == null) ? "=null" : "") + ")");
		}
		return false;
	}

	/**
	 * New sprites go to the end of the list, so they draw on top of existing ones and take the
	 * next index.
	 */
	public Sprite addSprite() {
		Sprite s = new Sprite(this,getContext().getResources());
		fSpriteList.add(s);
		return s;
	}
	/**
	 * Adds the given object as is, even null or an object already in the list; its owning scene
	 * field is not changed.
	 */
	public Sprite addSprite(Sprite s) {
		fSpriteList.add(s);
		return s;
	}

	public Sprite addSprite(float x, float y) {
		Sprite s = addSprite();
		// addSprite() always returns a new object, so this check and the matching ones below
		// always pass.
		if (s != null)
			s.rect.setPosition(x, y);
		return s;
	}

	public Sprite addSprite(int ResourceIdForBitmap) {
		Sprite s = addSprite();
		if (s != null)
			s.loadBitmap(ResourceIdForBitmap);
		return s;
	}

	public Sprite addSprite(int ResourceIdForBitmap, float x, float y) {
		Sprite s = addSprite();
		if (s != null)
			s.loadBitmap(ResourceIdForBitmap, x, y);
		return s;
	}

	public Sprite addSprite(int ResourceIdForBitmap, PointF position) {
		// A null position is logged and replaced by (0, 0).
		if (position == null) {
			Utility.Log.Error("Scene.add(" + String.valueOf(ResourceIdForBitmap)
					+ ", position=null I chnange position to 0,0");
			return addSprite(ResourceIdForBitmap, 0.0f, 0.0f);
		} else {
			return addSprite(ResourceIdForBitmap, position.x(), position.y());
		}
	}

	
	/**
	 * Sprites are added later on the UI thread, so true only means the array was non-null. The sprites
	 * may not exist yet when this method returns.
	 */
	public boolean addSprite(final int ResourceIdForBitmap[]) {
		int[] local = ResourceIdForBitmap;
		if (local == null) {
			Utility.Log.Error("Scene.add(int[]=null)");
			return false;
		} else {
			post(new Runnable() {
				public void run() {
					int counter = 0;
					for (int i : local) {
						// addSprite(int) always returns a sprite, so the loop adds one sprite per
						// id in array order.
						if (addSprite(i) == null) {
							Utility.Log.Error("Scene.add(int[" + String.valueOf(counter)
									+ "]=" + String.valueOf(local[counter])
									+ ") retrun null");
							break;
						}
						++counter;
					}
				}
			});
			return true;
		}
	}

    // An optional array of length 1 applies its single value to every added sprite.
    public boolean addSprite(int[] arrayResID, PointF[] positionsOptional, ViewUtility.Visibility.State[] visibilityOptional) {
        if (arrayResID == null) {
            Utility.Log.Error("Scene.add(int[]=null, PointF[], boolean[])");
            return false;
        }
        // Lengths must match unless the optional array has exactly one element. Example: 4 ids
        // with 1 position put all four sprites at that point; 4 ids with 2 positions fail before
        // any sprite is added.
        if (positionsOptional != null) {
            if (positionsOptional.length != 1) {
                if (arrayResID.length != positionsOptional.length) {
                    Utility.Log.Error("Scene.add(int[" + String.valueOf(arrayResID.length) + "], PointF[" + String.valueOf(positionsOptional.length) + "], boolean[]), length not equal!");
                    return false;
                }
            }
        }
        if (visibilityOptional != null) {
            if (visibilityOptional.length != 1) {
                if (arrayResID.length != visibilityOptional.length) {
                    Utility.Log.Error("Scene.add(int[" + String.valueOf(arrayResID.length) + "], PointF[], boolean[" + String.valueOf(visibilityOptional.length) + "]), length not equal!");
                    return false;
                }
            }
        }
        int counter = 0;
        for (int i:arrayResID) {
            // Runs on the caller's thread, unlike addSprite(int[]), so the sprites exist when this
            // returns true.
            Scene.Sprite sprite = addSprite(i);
            if (sprite != null) {
                if (positionsOptional != null)
                    sprite.rect.setPosition(positionsOptional[positionsOptional.length == 1 ? 0 : counter]);
                if (visibilityOptional != null)
                    sprite.setVisibility(visibilityOptional[visibilityOptional.length == 1 ? 0 : counter]);
            } else {
                Utility.Log.Warning("Scene.add(int[" + String.valueOf(counter) + "]=" + String.valueOf(arrayResID[counter]) + ") retrun null");
                return false;
            }
            counter++;
        }
        return true;
    }
    /**
     * The string is a file path or Base64 data depending on isBase64, and it is decoded before
     * this returns.
     */
    public Scene.Sprite addSprite(String resPath, boolean isBase64) {
        Scene.Sprite s = addSprite();
        if (s != null)
            s.loadBitmap(resPath, isBase64);
        return s;
    }
    public Scene.Sprite addSprite(String resPath, boolean isBase64, float x, float y) {
        Scene.Sprite s = addSprite();
        if (s != null)
            s.loadBitmap(resPath, isBase64, x ,y);
        return s;
    }
    public Scene.Sprite addSprite(String resPath, boolean isbase64, PointF position) {
        if (position == null) {
            Utility.Log.Error("Scene.add(" + resPath + ", position=null I chnange position to 0,0");
            return addSprite(resPath, isbase64, 0.0f, 0.0f);
        } else
            return addSprite(resPath, isbase64, position.x(), position.y());
    }
    /**
     * An out-of-range index, including any index on an empty list, logs an error and returns null.
     */
    public Scene.Sprite getSprite(int index) {
        if (fSpriteList.isEmpty() || (index < 0) || (index >= fSpriteList.size())) {
            Utility.Log.Error("Scene.get(index=" + String.valueOf(index) + "), index is INVALID");
            return null;
        }
        return fSpriteList.get(index);
    }
    /**
     * Sprite defines no equals, so indexOf matches by identity; -1 for null or a sprite from
     * another scene.
     */
    public int getSpriteIndex(Scene.Sprite s) {
        if (s == null) {
            Utility.Log.Error("Scene.getIndex(), =null");
            return -1;
        }
        return fSpriteList.indexOf(s);
    }
    /**
     * Applies immediately on the caller's thread. An empty list is silently ignored, while a bad
     * index on a non-empty list is logged.
     */
    public void setSpriteVisiblity(int index, ViewUtility.Visibility.State visible) {
        if (!fSpriteList.isEmpty())
            if ((index >= 0) && (index < fSpriteList.size())) {
                if (Utility.DEBUG_MODE)
                    if (fSpriteList.get(index).getVisibilityState() != visible)
                        Utility.Log.Info("Scene.setSpriteVisibility(index=" + String.valueOf(index) + ", visible=" + String.valueOf(visible) + "), while previous visibility is \"" + ViewUtility.Visibility.StateToString(fSpriteList.get(index).getVisibilityState()) + "\"");
                fSpriteList.get(index).setVisibility(visible);
            } else
                Utility.Log.Warning("Scene.setSpriteVisibility(index=" + String.valueOf(index) + ", visible=" + String.valueOf(visible) + "), while index is out of range");
    }
    public void hideSpriteAt(int index) {
        if (!fSpriteList.isEmpty())
            if ((index >= 0) && (index < fSpriteList.size()))
                fSpriteList.get(index).hide();
            else
                Utility.Log.Warning("Scene.hideSpriteAt(index=" + String.valueOf(index) + "), while index is out of range");
    }
    public void showSpriteAt(int index) {
        if (!fSpriteList.isEmpty())
            if ((index >= 0) && (index < fSpriteList.size()))
                fSpriteList.get(index).show();
            else
                Utility.Log.Warning("Scene.showSpriteAt(index=" + String.valueOf(index) + "), while index is out of range");
    }
    /**
     * Sprite.toggle sets the field directly and skips the exclusive-visibility handling that show
     * and hide run.
     */
    public void toggleSpriteVisibilityAt(int index) {
        if (!fSpriteList.isEmpty())
            if ((index >= 0) && (index < fSpriteList.size())) {
                ViewUtility.Visibility.State result = fSpriteList.get(index).toggle();
                Utility.Log.Info("Scene.toggleSPriteVisibilityAt(index=" + String.valueOf(index) + "), from " + ViewUtility.Visibility.StateToString(ViewUtility.Visibility.Negation(result)) + " --> " + ViewUtility.Visibility.StateToString(result));
            } else
                Utility.Log.Warning("Scene.toggleSpriteVisibilityAt(index=" + String.valueOf(index) + "), while index is out of range");
    }
    /**
     * Applies one state to several indices on a worker thread. More indices than sprites are
     * rejected outright even when valid, e.g. [0, 0, 0] on two sprites, while single bad indices
     * are only logged.
     */
    public void setSpriteVisibility(int[] indice, final ViewUtility.Visibility.State visible) {
        if (fSpriteList.isEmpty()  || (indice == null))
            return;
        final int[] localIndice = indice;
        final int lenIndice = localIndice.length;
        final int lenSprite = fSpriteList.size();
        if (lenIndice > lenSprite) {
            Utility.Log.Warning("Scene.setSpriteVisibility(indice.length=" + String.valueOf(lenIndice) + ", visible=" + String.valueOf(visible) + "), while fSpriteList.size() is only " + String.valueOf(lenSprite));
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < lenIndice; i++) {
                    int index = localIndice[i];
                    if ((index >= 0) && (index < lenSprite))
                        fSpriteList.get(index).setVisibility(visible);
                    else
                        Utility.Log.Warning("Scene.setSpriteVisibility(indice.length=" + String.valueOf(lenIndice) + ", visible=" + String.valueOf(visible) + "), while indice[" + String.valueOf(i) + "]=" + String.valueOf(index) + ", and that value is out of range.");
                }
            }
        }).start();

    }

    /**
     * Pairs indices with states by position; the arrays must have equal length no greater than the
     * sprite count before a worker thread applies them.
     */
    public void setSpriteVisibility(int[] indice, ViewUtility.Visibility.State[] visibilities) {
        if (!fSpriteList.isEmpty() && (indice != null) && (visibilities != null)) {
            final int[] localIndice = indice;
            final ViewUtility.Visibility.State[] localVisibility = visibilities;
            final int lenIndices = localIndice.length;
            final int lenVisibilities = localVisibility.length;
            final int lenSprite = fSpriteList.size();
            if (lenIndices != lenVisibilities) {
                Utility.Log.Warning("Scene.setSpriteVisibility(indices.length=" + String.valueOf(lenIndices) + ", visibilities.length=" + String.valueOf(lenVisibilities) + "), see thats not equal!");
                return;
            }
            if (lenIndices > lenSprite) {
                Utility.Log.Warning("Scene.setSpriteVisibilities(int[], boolean[]), while indices.length(" + String.valueOf(lenIndices) + ") > lenSprite(" + String.valueOf(lenSprite) + ")");
                return;
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < lenIndices; i++) {
                        int index = localIndice[i];
                        ViewUtility.Visibility.State visible = localVisibility[i];
                        if ((index >= 0) && (index < lenSprite)) {
                            if (Utility.DEBUG_MODE)
                                Utility.Log.Info("Scene.setSpriteVisiblity(int[], boolean[]), Sprite[" + String.valueOf(index) + "]=" + ViewUtility.Visibility.StateToString(fSpriteList.get(index).getVisibilityState()) + "-->" + visible);
                            fSpriteList.get(index).setVisibility(visible);
                        } else
                            Utility.Log.Warning("Scene.setSpriteVisibilities(int[], boolean[]), while indice[" + String.valueOf(i) + "]=" + String.valueOf(index) + ", while index is out of range (" + String.valueOf(lenSprite) + ")");
                    }
                }
            }).start();
        } else {
            Utility.Log.Warning("Scene.setSpriteVisibility(int[]" + (indice == null ? "=null" : "") + ", boolean[" + (visibilities == null ? "=null" : "") + "])" + (fSpriteList.isEmpty() ? ", fSpriteList.isEMpty()" : ""));
        }
    }
    /**
     * Later sprites shift down by one. fActiveSprite and fActiveSpriteIndex are not adjusted, so
     * they can refer to the removed sprite afterwards.
     */
    public boolean removeSpriteAt(int index) {
        if ((index < 0) || (index >= fSpriteList.size()) || (fSpriteList.isEmpty()))
            return false;
        Scene.Sprite s = fSpriteList.get(index);
        if (s != null) {
            fSpriteList.remove(index);
            s.release();
            return true;
        } else
            return false;
    }
    /**
     * Removes by identity. A sprite not in this scene is left unreleased and false is returned.
     */
    public boolean removeSprite(Scene.Sprite sprite) {
        if ((sprite != null) && !fSpriteList.isEmpty()) {
            if (fSpriteList.indexOf(sprite) >= 0) {
                fSpriteList.remove(sprite);
                sprite.release();
                return true;
            } else
                return false;
        } else
            return false;
    }
    /**
     * Releases every sprite, then clears the list, before it returns: getSpriteCount is 0 right
     * after this call.
     */
    public void removeAllSprite() {
                int counter = 0;
                // Null entries are logged and skipped; clear below then drops them with the rest.
                for (Scene.Sprite sprite:fSpriteList) {
                    if (sprite != null)
                        sprite.release();
                    else
                        Utility.Log.Error("Scene.release(), fSpriteList[" + String.valueOf(counter) + "]=null");
                    counter++;
                }
                fSpriteList.clear();
    }
    /**
     * Both this and clearSprite below simply delegate to removeAllSprite.
     */
    public void removeSprite() {
        removeAllSprite();
    }
    public void clearSprite() {
        removeAllSprite();
    }
    public int getSpriteCount() {
        return fSpriteList.size();
    }
    /**
     * Returns the live template paint; edits to it affect later assignPaint calls, not sprites
     * already assigned.
     */
    public Paint getPaint() {
        return fPaint;
    }
    /**
     * Copies the template paint into sprites fromIndex up to but not including toIndex, on a
     * worker thread. Indices are checked one by one, so 2..10 on five sprites updates 2, 3 and 4
     * only.
     */
    public void assignPaintToAlls(final int fromIndex, final int toIndex) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = fromIndex; i < toIndex; i++)
                    assignPaintToSprite(i, true);
                postInvalidate();
            }
        }).start();
    }
    /**
     * Each sprite gets its own copy of the template paint; a sprite whose paint was null receives
     * a new Paint built from it.
     */
    public void assignPaintToAllSprite() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int counter = 0;
                for (Scene.Sprite sprite:fSpriteList) {
                    if (sprite != null)
                        sprite.copyPaint(fPaint);
                    else
                        Utility.Log.Error("Scene.assignPaintToAllSprite(), sprite[" + String.valueOf(counter) + "]=null");
                    counter++;
                }
                postInvalidate();
            }
        }).start();
    }
    public void assignPaintToSprite(int index) {
        assignPaintToSprite(index, true);
    }
    /**
     * With validateIndex false the index is not checked; both callers here pass true.
     */
    private void assignPaintToSprite(int index, boolean validateIndex) {
        Utility.Log.Debug("Scene.assignPaintToSprite(index=" + String.valueOf(index) + ", validateIndex=" + String.valueOf(validateIndex).toUpperCase() + ")");
        if (!validateIndex)
            fSpriteList.get(index).copyPaint(fPaint);
        else if ((index >= 0) && (index < fSpriteList.size())) {
            fSpriteList.get(index).copyPaint(fPaint);
            postInvalidate();
        }
    }
    /**
     * Posted to the UI thread. An index outside the list hides every sprite, since the counter
     * never matches.
     */
    public void hideAllOtherSpriteExcept(final int index) {
        Utility.Log.Debug("Scene.hideAllOtherSpriteExcept(index=" + String.valueOf(index) + ")");
        post(new Runnable() {
            @Override
            public void run() {
                int counter = 0;
                for (Scene.Sprite sprite : fSpriteList) {
                    // show and hide go through setVisibility, so each sprite's
                    // exclusive-visibility handling runs as it changes.
                    if (counter == index)
                        sprite.show();
                    else
                        sprite.hide();
                    counter++;
                }
                postInvalidate();
            }
        });
    }
    /**
     * Shows every sprite on a worker thread and then requests a redraw.
     */
    public void showAllSprite() {
        Utility.Log.Debug("Scene.showAlls()");
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (Scene.Sprite sprite : fSpriteList)
                    sprite.show();
                postInvalidate();
            }
        }).start();
    }
    /**
     * Inverse of hideAllOtherSpriteExcept(int) but on a worker thread; an out-of-range index shows
     * every sprite.
     */
    public void showAllOtherSpriteExcept(final int index) {
        Utility.Log.Debug("Scene.showAllOtherSpriteExcept(index=" + String.valueOf(index) + ")");
        new Thread(new Runnable() {
            @Override
            public void run() {
                int counter = 0;
                for (Scene.Sprite sprite : fSpriteList) {
                    if (counter == index)
                        sprite.hide();
                    else
                        sprite.show();
                    counter++;
                }
                postInvalidate();
            }
        }).start();

    }
    /**
     * Hides everything, then shows the listed indices on a worker thread. Bad indices are skipped
     * silently and no redraw is requested.
     */
    public void hideAllOtherSpriteExcept(final int[] indices) {
        final int[] local = indices;
        if (local == null) {
            Utility.Log.Warning("Scene.hideALlOthersExcept(indices=null)");
        } else if (fSpriteList.isEmpty()) {
            Utility.Log.Debug("Scene.hideAllOthersExcept(indices.length=" + String.valueOf(local.length) + "), while fSpriteList is empty");
        } else {
            Utility.Log.Debug("Scene.hideAllOthersExcept(index.length=" + String.valueOf(local.length) + ")");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (Scene.Sprite sprite : fSpriteList) {
                        sprite.hide();
                    }
                    for (int i = 0; i < local.length; i++) {
                        int index = local[i];
                        if ((index >= 0) && (index < fSpriteList.size()))
                            fSpriteList.get(index).show();
                    }
                }
            }).start();
        }

    }
    /**
     * Same as the index version but matches by identity; array entries that are not in this scene
     * are ignored.
     */
    public void hideAllOtherSpriteExcept(final Scene.Sprite[] sprites) {
        final Scene.Sprite[] local = sprites;
        if (local == null)
            Utility.Log.Warning("Scene.hideALlOtherSpriteExcept(sprites=null)");
        else if (fSpriteList.isEmpty())
            Utility.Log.Debug("Scene.hideALlOtherSpriteExcept(sprites.length=" + String.valueOf(local.length) + "), while fSpriteList is empty");
        else {
            Utility.Log.Debug("Scene.hideAllotherSpriteExcepts(sprites.length=" + String.valueOf(local.length) + ")");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (Scene.Sprite sprite : fSpriteList) {
                        sprite.hide();
                    }
                    for (int i = 0; i < local.length; i++) {

                        for (Scene.Sprite sprite : fSpriteList)
                            if (sprite == local[i]) {
                                sprite.show();
                            }
                    }
                }
            }).start();
        }
    }
    /**
     * aSprite must be non-null: its index is read for the log before the thread starts.
     */
    public void hideAllOtherSpriteExcept(final Scene.Sprite aSprite) {
        Utility.Log.Debug("Scene.hideAllOtherSpriteExcept(aSprite.index=" + String.valueOf(aSprite.getIndex()) + ")");
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (Scene.Sprite sprite : fSpriteList) {
                    if (sprite == aSprite)
                        sprite.show();
                    else
                        sprite.hide();
                }
            }
        }).start();
    }
    /**
     * aSprite must be non-null for the same reason; no redraw is requested.
     */
    public void showAllOtherSpriteExcept(final Scene.Sprite aSprite) {
        Utility.Log.Debug("Scene.shoeAllOtherSpriteExcept(aSprite.index=" + String.valueOf(aSprite.getIndex()) + ")");
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (Scene.Sprite sprite : fSpriteList) {
                    if (sprite == aSprite)
                        sprite.hide();
                    else
                        sprite.show();
                }
            }
        }).start();
    }
    /**
     * Shows all, then hides the listed indices on a worker thread; bad indices are logged and no
     * redraw is requested.
     */
    public void showAllOtherSpriteExcept(final int[] indices) {
        final int[] local = indices;
        if (local == null)
            Utility.Log.Warning("Scene.showALlOtherSpriteExcept(indices=null)");
        else if (fSpriteList.isEmpty())
            Utility.Log.Debug("Scene.showAllOtherSpriteExcept(indices.length=" + String.valueOf(local.length) + "), while fSpriteList is empty");
        else {
            Utility.Log.Debug("Scene.showAllOtherSpriteExcept(indices.length=" + String.valueOf(local.length) + ")");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (Scene.Sprite sprite : fSpriteList) {
                        sprite.show();
                    }
                    for (int i = 0; i < local.length; i++) {
                        int index = local[i];
                        if ((index >= 0) && (index < fSpriteList.size()))
                            fSpriteList.get(index).hide();
                        else
                            Utility.Log.Debug("Scene.showAllOtherSpriteExcept(indices.length[" + String.valueOf(local.length) + "]), while indices[" + String.valueOf(i) + "]=" + String.valueOf(index) + " that index is out of range");
                    }
                }
            }).start();
        }
    }
    public void showAllOtherSpriteExcept(final Scene.Sprite[] sprites) {
        final Scene.Sprite[] local = sprites;
        if (local == null) {
            Utility.Log.Warning("Scene.showALlOtherSpriteExcept(s=null)");
        } else if (fSpriteList.isEmpty()) {
            Utility.Log.Debug("Scene.showAllOtherSpriteExcept(s.length=" + String.valueOf(local.length) + "), while fSpriteList is empty");
        } else {
            Utility.Log.Debug("Scene.showAllOtherSpriteExcept(.length=" + String.valueOf(local.length) + ")");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (Scene.Sprite sprite : fSpriteList) {
                        sprite.show();
                    }
                    for (int i = 0; i < local.length; i++) {
                        for (Scene.Sprite sprite : fSpriteList)
                            if (sprite == local[i]) {
                                sprite.hide();
                            }
                    }
                }
            }).start();
        }
    }
    /**
     * Contract for sprites: bitmap loading, paint, geometric transforms, drawing and runtime tint,
     * plus visibility and naming from the two parent interfaces.
     */
    public static interface ISprite extends ViewUtility.Visibility.IVisibility, Utility.Readable.IReadable {
        void clearBitmap();
        Bitmap copyBitmap();
        Bitmap resetBitmap();
        String getBitmapPath();
        Bitmap getBitmap();
        String getBitmapString();
        int getBitmapId();
        Paint getPaint();
        @Deprecated
        Paint resetPaint();
        Bitmap loadBitmap(String resPath, boolean isBase64);
        Bitmap loadBitmap(String resPath, boolean isBase64, float x, float y);
        Bitmap loadBitmap(String resPath, boolean isBase64, PointF position);
        Bitmap loadBitmap(int resID);
        Bitmap loadBitmap(int resID, float x, float y);
        Bitmap loadBitmap(int resID, PointF position);
        void loadPaint(Paint paint);
        SizeI scale(float scaleX, float scaleY, boolean keepRatio);
        boolean translate(float dx, float dy);
        boolean rotate(float degrees);
        boolean rotate(float degrees, float pivotX, float pivotY);
        boolean skew(float skewX, float skewY);
        boolean skew(float skewX, float skewY, float pivotX, float pivotY);
        void manipulate(float dx, float dy, float scaleX, float scaleY, float skewX, float skewY, float degrees, float pivotX, float pivotY, float alpha, float zoom);
        Bitmap createTranslate(float dx, float dy);
        Bitmap createRotate(float degrees);
        Bitmap createRotate(float degrees, float pivotX, float pivotY);
        Bitmap createSkew(float skewX, float skewY);
        Bitmap createSkew(float skewX, float skewY, float pivotX, float pivotY);
        boolean draw(Canvas canvas);
        boolean draw(Canvas canvas, int onDrawId);
        void setRuntimeColor(Color color);
        void setRuntimeColorInt(int color, int alpha);
        void setRuntimeColorInt(int argb);
        Color getRuntimeColor();
        int getRuntimeColorInt();
    }
    /**
     * Routes touches to onTouch. A later setOnTouchListener call on this view replaces it and
     * turns sprite picking off.
     */
    protected void ctor() {
        setOnTouchListener(this);
        fSpriteOnTouchListner = null;
    }

    @Override
    public String getName() {
        return fName;
    }

    @Override
    public void setName(String name) {
        fName = name;
    }

    @Override
    public int getIndex() {
        return fIndex;
    }

    @Override
    public void setIndex(int index) {
        fIndex = index;
    }

    @Override
    public String getIndexString() {
        return String.valueOf(fIndex);
    }

    @Override
    public ViewUtility.Visibility.State getVisibilityState() {
        // Converts the platform visibility integer, so it also reflects View.setVisibility calls
        // made outside this class.
        return ViewUtility.Visibility.IntegerToState(this.getVisibility());
    }

    /**
     * Enum overload; it converts the state and calls the platform setVisibility(int).
     */
    public void setVisibility(ViewUtility.Visibility.State visibility) {
        setVisibility(ViewUtility.Visibility.StateToInteger(visibility));
    }

    @Override
    public void gone() {
        setVisibility(View.GONE);
    }

    @Override
    public void invisible() {
        setVisibility(View.INVISIBLE);
    }

    @Override
    public void visible() {
        setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isGone() {
        return getVisibility() == View.GONE;
    }

    @Override
    public boolean isInvisible() {
        return getVisibility() == View.INVISIBLE;
    }

    @Override
    public boolean isVisible() {
        return getVisibility() == View.VISIBLE;
    }

    /**
     * hide maps to INVISIBLE rather than GONE, so the view keeps its layout space.
     */
    @Override
    public void hide() {
        setVisibility(View.INVISIBLE);
    }

    @Override
    public void show() {
        setVisibility(View.VISIBLE);
    }

    @Override
    public void setVisibilityState(ViewUtility.Visibility.State visibility) {
        setVisibility(ViewUtility.Visibility.StateToInteger(visibility));
    }

    /**
     * A GONE view counts as not visible, so toggling it makes it VISIBLE.
     */
    @Override
    public ViewUtility.Visibility.State toggle() {
        if (isVisible())
            hide();
        else
            show();
        return getVisibilityState();
    }


    /**
     * Drives continuous rendering: a Timer runs a Task that calls postInvalidate on one scene.
     * fIsRunning tracks whether a schedule is active, and start and stop both refuse to work until
     * a listener is set.
     */
    static class RenderScheduled {
        /*** static fields ***/
        protected static final String LOG_PREFIX_INTERNAL = "Scene.RenderScheduled.";
        /*** fields ***/
        private boolean fIsRunning; // true while a schedule is active
        private int fMillisecond; // interval time in millisecond, 0 or less means run once
        private Timer fTimer; // for scheduling
        private Task fTask; // for running task, every schedule of time

        /*** ctor ***/
        public RenderScheduled(Scene scene, int millisecond) {
            fMillisecond = millisecond;
            fIsRunning = false;
            fTimer = new Timer();
            fTask = new Task(scene);
        }

        /**
         * All fields are nulled, so this object cannot be used after release.
         */
        public void release() {
            if (fIsRunning) {
                stop();
            }
            fTimer = null;
            fTask = null;
        }

        /*** methods ***/
        /** will stop & start if interval != fMillisecond **/
        public void setInterval(int millisecond) {
            // Only a changed value acts, and it starts the scheduler even if it was stopped, not
            // just reschedules it.
            if (fMillisecond != millisecond) {
                fMillisecond = millisecond;
                if (fIsRunning) {
                    stop();
                }
                start();
            }
        }
        /** only assign fTask.fListener, no interval millisecond set **/
        public void setListener(Task.ITaskListener listener) {
            // Sets the listener on the current task; start copies it onto each replacement task.
            fTask.setListner(listener);
        }

        /**
         * will stop and start (again) schedule
         * 
         * @return false if no ITaskListener was set via setListener method
         * */
        public boolean start() {
            // Without a listener nothing is scheduled and false is returned.
            if (fTask.getListner() == null) {
                Utility.Log.Warning(LOG_PREFIX_INTERNAL +
                        "start(), while task listner is still null");
                return false;
            } else {
                // Reschedule. If has already scheduled timer.
                if (fIsRunning) {
                    Utility.Log.Info(LOG_PREFIX_INTERNAL +
                                     "start(), rescheduling, which means stop previous schedule time, but not the task if is still running!");
                    fTimer.purge(); // remove all canceled tasks from the task queue
                    fTimer.cancel(); // terminates the timer, discarding scheduled tasks
                }
                // A cancelled Timer or an already scheduled task cannot be scheduled again, so
                // each start uses fresh ones.
                fTimer.cancel();
                fTimer = new Timer();
                Task.ITaskListener listener = fTask.getListner();
                // The replacement task keeps the old task's scene and listener, so setListener
                // needs calling only once.
                fTask = new Task(fTask.getScene());
                fTask.setListner(listener);

                /** start the schedule **/
                if (fMillisecond > 0) {
                    // The first run is immediate, then it repeats with a fixed delay of
                    // fMillisecond between runs. Example: 70 gives about 14 redraw requests per
                    // second.
                    fTimer.schedule(fTask, 0, fMillisecond);
                    Utility.Log.Info(LOG_PREFIX_INTERNAL +
                                     "start(), scheduled for running every \"" +
                                     String.valueOf(fMillisecond) +
                                     "\" millisecond.");
                } else {
                    // A non-positive interval runs the task once; fIsRunning still becomes true.
                    fTimer.schedule(fTask, 0);
                    Utility.Log.Info(LOG_PREFIX_INTERNAL + "start(), scheduled for running once.");
                }
                fIsRunning = true;
                return true;
            }
        }

        /**
         * True from start until stop, even for a one-shot schedule that has already run.
         */
        public boolean isStarting() {
            return fIsRunning;
        }

        /**
         * will cancel schedule
         * 
         * @return false, with a warning, if no ITaskListener was set via setListener method
         * */
        public boolean stop() {
            if (fTask.getListner() == null) {
                Utility.Log.Warning(LOG_PREFIX_INTERNAL +
                        "stop(), while task listener is still null");
                return false;
            } else {
                // fTask.cancel is the Task override below, which calls the listener's onStop
                // before cancelling.
                if (fIsRunning) {
                    fTimer.cancel(); // terminates the timer, discarding scheduled tasks
                    fTimer.purge(); // remove all canceled tasks from the task queue
                    fTask.cancel(); // cancels the task and notifies the listener
                    Utility.Log.Info(LOG_PREFIX_INTERNAL + "stop()");
                }
                fIsRunning = false;
                return true;
            }
        }

        /*** class Task ***/
        static class Task extends TimerTask {
           /*** static fields ***/
           private static final String LOG_PREFIX_INTERNAL_INTERNAL = "Scene.RenderScheduled.Task.";

           /**
            * onStart runs after each redraw request; onStop runs when the task is cancelled.
            */
           interface ITaskListener {
                public void onStart();
                public void onStop();
            }
            /*** fields ***/
            private Scene fScene;
            private ITaskListener fListener;

            /*** ctor ***/
            public Task(Scene scene) {
                // A null scene is only logged, not rejected.
                if(scene == null)
                    Utility.Log.Error(LOG_PREFIX_INTERNAL_INTERNAL +
                            "Task(scene=null), Argument cannot be null.");
                fScene = scene;
                fListener = null;
            }

            /*** methods ***/
            public void setListner(ITaskListener listener) {
                fListener = listener;
                Utility.Log.Info(LOG_PREFIX_INTERNAL +
                                 "setListener(listener=" +
                                 (listener == null
                                  ? "null"
                                  : "not null") +
                                 ")");
            }

            public ITaskListener getListner() {
                return fListener;
            }
            public Scene getScene() {
                return fScene;
            }

            @Override
            public void run() {
                // Redraw requests are skipped while there is no listener, which is why
                // setContinuesRenderingTime installs an empty one.
                if(fListener != null){
                    // postInvalidate is used because TimerTask runs on the Timer's background
                    // thread, not the UI thread.
                    fScene.postInvalidate();
                    fListener.onStart();
                }else{
                    Utility.Log.Warning(LOG_PREFIX_INTERNAL_INTERNAL +
                                        "run()" +
                                        ", while listener is null");
                }
            }

            /**
             * will not cancel when listener is null
             * */
            @Override
            public boolean cancel() {
                if (fListener != null) {
                    Utility.Log.Info(LOG_PREFIX_INTERNAL_INTERNAL +
                                     "cancel()");
                    fListener.onStop();
                    // super.cancel returns true only if it prevented a scheduled run.
                    return super.cancel();
                } else {
                    Utility.Log.Warning(LOG_PREFIX_INTERNAL_INTERNAL +
                                        "cancel(), while listener is null");
                }
                return false;
            }
        }
    }

	/**
	 * A bitmap drawn on the scene, optionally animated through a list of layers.
	 */
	public static class Sprite implements ISprite {
	    /*** static fields ***/
        protected static final String LOG_PREFIX_INTERNAL = "Scene.Sprite.";
        /*** fields ***/
        ViewUtility.Visibility.State fVisibility;
	    /**
	     * The bitmap draw paints. The active layer's bitmap replaces it at every draw, and crop,
	     * zoom and the transform methods replace it with new bitmaps.
	     */
	    public Bitmap fcurrentBitmap;
	    /**
	     * Untinted source kept by setRuntimeColorInt, so repeated tints start from the original
	     * rather than compounding.
	     */
	    private Bitmap fOriginalBitmap;
	    /**
	     * Paint used by drawBitmap; it can be null after clearBitmap, release or copyPaint(null).
	     */
	    Paint fSpritePaint;
	    /**
	     * Its top-left is where draw places the bitmap; crop, zoom and copyBitmap keep its size in
	     * step with the bitmap. release sets it to null.
	     */
	    public RectF rect;
	    /**
	     * Base64 source of the current bitmap, read back when snapshotting into a stack or copying
	     * to another scene.
	     */
	    String fcurrentBitmapBase64;
	    int fcurrentBitmapID; // bitmap resource id
	    String fcurrentBitmapPath; // bitmap file path

	    /*** zoom & crop state used by draw ***/
	    public int srcHeight, srcWidth ;
	    /**
	     * Crop origin in the 1150 by 1110 image that draw scales to before cutting, set by crop.
	     */
	    public int srcX,srcY;
	    /**
	     * Pending-action flags. draw checks isCrop, isZoomIn and isZoomScale in that order,
	     * performs each set action once and clears its flag.
	     */
	    public boolean isZoomOut = false , isZoomIn = false ,isZoomScale =false, isZoomOutI = false , isZoomInI = false , isCrop = false;
	    /**
	     * Integer factor for zoomIn. Example: 3 turns a 100x50 source into 300x150.
	     */
	    public int zoomControl = 1;
	    /**
	     * Target size in pixels for zoomScale, not a factor.
	     */
	    public int zoomControlW = 1;
	    public int zoomControlH = 1;
	    /**
	     * True until the first zoom stores the unscaled source in fDefaultBitmap. Later zooms
	     * scale that source, so factors do not compound: zoomIn(2) then zoomIn(3) on 100 px gives
	     * 300, not 600.
	     */
	    public boolean isDefaultBitmap = true;
	    private Bitmap fDefaultBitmap;

	    /**
	     * -1 from ctor; Scene's addSprite leaves it there, and only setIndex changes it.
	     */
	    private int fIndex;
	    private String fName;
	    /**
	     * Animation frames. LayerTimerTask holds this same list object, so it must be changed in
	     * place and never replaced.
	     */
	    private ArrayList<Layer> fLayerList;
	    /**
	     * Layer whose bitmap draw copies into fcurrentBitmap each time; addLayer makes the first
	     * layer added active.
	     */
	    private Layer fActiveLayer;
	    /**
	     * Created once per sprite in ctor; its Timer starts a background thread when it is built.
	     */
	    private LayerTimerTask fLayerTimerTask;

        /**
         * Used to decode resource ids and to name bitmaps; null for sprites built with the
         * no-argument constructor.
         */
        Resources fResource;
        /**
         * Owning scene, invalidated when the animation switches layers; null for the no-argument
         * constructor.
         */
        Scene fScene;

	    private Color fColor;
	    /**
	     * Last value given to setRuntimeColorInt; an equal value skips the tint work.
	     */
	    private int fColorInt;

	    /**
	     * RGB tint set by testColor and saved into stacks as PaintColor; 0 means no tint.
	     */
	    private int thecolor;

	    /*** SpriteView Relation Data ***/
	    ArrayList<ExclusiveVisibility> fVisibilityIsExclusiveFrom; // what Sprite hide from this visible?
	    ArrayList<Sprite> fSpriteChildList;

	    interface ISpriteTouchListener {
            abstract void onTouch(MotionEvent event);
        }

	    private ISpriteTouchListener fTouchListener=null;

	    void addChid(Sprite sprite) {
	        fSpriteChildList.add(sprite);
	    }
	    Sprite getChild(int index) {
	        if (!fSpriteChildList.isEmpty()
                    && (index >= 0 && index < fSpriteChildList.size())) {
	            return fSpriteChildList.get(index);
	        }else{
	            return null;
	        }
	    }
	    void removeAllChilds() {
	        fSpriteChildList.clear();
	    }

	    public void setTouchListener(ISpriteTouchListener listener){
	        fTouchListener=listener;
	    }

	    public ISpriteTouchListener getTouchLlistener(){
	        return fTouchListener;
	    }

	    /**
	     * True once a listener has been set.
	     */
	    public boolean isReceiveTouchEvent() {
	        if (fTouchListener!=null) {
	            return true;
	        }
	        return false;
	    }

	    @Override
	    public void setRuntimeColor(Color color) {
	        // Compares object references, not color values.
	        boolean changed = fColor != color;
	        fColor = color;
	        if (changed) {
	            Utility.Log.Info("setRuntimeColor(color), while method not implemented yet");
	        }
	    }

	    @Override
	    public Color getRuntimeColor() {
	        return fColor;
	    }

	    @Override
	    public void setRuntimeColorInt(int color, int id) {
	        boolean changed = color != fColorInt;
	        fColorInt = color;
	        
	        // The second argument is compared with the current bitmap id: a match drops the stored
	        // original, so the current bitmap becomes the source for this tint.
	        fOriginalBitmap = fcurrentBitmapID == id ? null : fOriginalBitmap;
	        Bitmap srcbmp = fOriginalBitmap==null ? // use the original bitmap when one is kept
	        		fcurrentBitmap : fOriginalBitmap;
	        
	        // Nothing is tinted when the color equals the last one, even if the id differs.
	        if (changed) {
	            if(srcbmp!=null){
                    /*** 1st - copy src bitmap
                     *    2nd - apply color changes
                     ***/

                    Bitmap copybmpFinal;
                    // A bitmap with no config is copied as ARGB_8888. The copy is mutable, so
                    // setPixel works on it.
                    if (srcbmp.getConfig() != null) {
                        copybmpFinal = srcbmp.copy(srcbmp.getConfig(), true);
                    }else{
                        copybmpFinal = srcbmp.copy(Bitmap.Config.ARGB_8888, true);
                    }
                    // Each divisor is the tint channel plus one, so never 0; each pixel channel
                    // loses itself divided by that. Example for red 200: tint 0 gives 0, tint 99
                    // gives 198, tint 255 gives 200.
                    int colorR = Color.red(fColorInt) + 1;
                    int colorG = Color.green(fColorInt) + 1;
                    int colorB = Color.blue(fColorInt) + 1;
                    for (int x = 0; x < srcbmp.getWidth(); x++) {
                        for (int y = 0; y < srcbmp.getHeight(); y++) {
                            int currPixelColor = srcbmp.getPixel(x, y);
                            int alphaColor = Color.alpha(currPixelColor);
                            // fully transparent pixels stay unchanged
                            if (alphaColor != 0) {
                                int r = Color.red(currPixelColor);
                                int g = Color.green(currPixelColor);
                                int b = Color.blue(currPixelColor);
                                int newR = r - (r / colorR);
                                int newG = g - (g / colorG);
                                int newB = b - (b / colorB);
                                int newColor =
                                    Color.argb(alphaColor, newR, newG, newB);
                                copybmpFinal.setPixel(x, y, newColor);
                            }
                        }
                    }

	        	    // The first tint keeps the untinted bitmap; later tints leave it in place and
	        	    // start again from it.
	        	    if (fOriginalBitmap == null) {
                        fOriginalBitmap = fcurrentBitmap;
	        	    }
                    fcurrentBitmap=copybmpFinal;
	            }
	            Utility.Log.Info("setRuntimeColorInt(color), while method not implemented yet");
	        }
	    }

	    /**
	     * test Alter Color
	     */
	    public void testColor(int r, int g, int b) {
	        // Replaces the sprite's paint with a fresh one whose filter multiplies RGB by this
	        // color and adds the integer 1, raising only blue by one step. Example: (255, 128, 0)
	        // keeps red and about halves green.
	        thecolor = android.graphics.Color.rgb(r, g, b);
	        Paint p = new Paint();
	        p.setColor(thecolor);
	        ColorFilter filter = new LightingColorFilter(thecolor, 1);
	        p.setColorFilter(filter);
	        this.loadPaint(p);
	    }
	    /**
	     * Forgets the saved tint so the next snapshot stores 0, but leaves the paint and its
	     * filter in place.
	     */
	    public void resetTheColor() {
	        thecolor = 0;
	    }
	    public int getTheColor() {
	        return thecolor;
	    }
	    /**
	     * Replaces the paint with a default one, dropping the filter and every other paint
	     * setting; thecolor is kept.
	     */
	    public void resetColor() {
	        Paint p = new Paint();
	        p.setColorFilter(null);
	        this.loadPaint(p);
	    }

	    @Override
	    public int getRuntimeColorInt() {
	        return fColorInt;
	    }
	    /**
	     * The bitmap must be mutable, since eraseColor throws on immutable bitmaps; every pixel is
	     * filled with the color.
	     */
	    public void setBitmapColor(int color) {
	        if (fcurrentBitmap != null) {
	            fcurrentBitmap.eraseColor(color);
	        }
	    }

	    public void replaceBitmapColor() {
	        if(fcurrentBitmap!=null){
	            /** reads the bitmap pixels into an int array buffer **/
	            int[] aBuffer = null;
	            try {
	                fcurrentBitmap.getPixels(aBuffer, 0, 0, 0, 0, rect.widthI(), rect.heightI());
	            } catch (IllegalArgumentException e) {
	                e.printStackTrace();
	                Utility.Log.Error(LOG_PREFIX_INTERNAL +
	                                  "setBitmapColor(), throw illegalArgument: if x, y, "
	                        + "width, height exceed the bounds of the bitmap, or if abs(stride) "
	                        + "< width.",
	                        e);
	            } catch (ArrayIndexOutOfBoundsException e) {
	                e.printStackTrace();
	                Utility.Log.Error(LOG_PREFIX_INTERNAL +
	                                  "setBitmapColor(), throw arrayIndexOutOfVounds: if the pixels"
	                        + " array is too small to receive the specified number of pixels.",
	                        e);
	            }
	        }
	    }

	    public Layer getActiveLayer() {
	        return fActiveLayer;
	    }
	    /**
	     * Accepts only a layer already in the list, compared by identity; otherwise the active
	     * layer is unchanged.
	     */
	    public void setActiveLayer(Layer layer) {
	        boolean isFound = false;
	        for (Layer item : fLayerList) {
	            if (item == layer) {
	                isFound = true;
	                break;
	            }
	        }
	        if (isFound) {
	            fActiveLayer = layer;
	        }else {
	            Utility.Log.Warning(LOG_PREFIX_INTERNAL +
	                                "setActiveLayer(layer), ERROR! while "
	                                + "argument not registered on fLayerList");
	        }
	    }
	    /**
	     * A bad index or empty list only logs; the active layer is unchanged.
	     */
	    public void setActiveLayerIndex(int index){
	        if(!fLayerList.isEmpty()){
	            if (index >= 0 && index < fLayerList.size()){
	                fActiveLayer = fLayerList.get(index);
	            }else{
	                Utility.Log.Error(LOG_PREFIX_INTERNAL +
	                                  "setActiveLayerIndex(index=" +
	                                  String.valueOf(index) +
	                                  "), ERROR! while index is out of range "
	                        + "\"0\"..\"" + String.valueOf(fLayerList.size()) + "\"");
	            }
	        }else{
	            Utility.Log.Error(LOG_PREFIX_INTERNAL +
	                              "setActiveLayerIndex(index=" +
	                              String.valueOf(index) +
	                              "), ERROR! while fLayerList is EMPTY!");
	        }
	    }
	    /**
	     * Shows layer "index": makes it the active layer, then redraws the owning scene.
	     */
	    public void setDrawImageCurrentLayer(int index) {
	        setActiveLayerIndex(index);
	        // Called from the animation timer thread, hence postInvalidate rather than invalidate.
	        if (fScene != null) {
	            fScene.postInvalidate();
	        }
	    }

	    /**
         * shared initialization for all constructors
         */
        protected void ctor() {
	        // Resets every field, so a sprite starts visible, without a bitmap, with an empty rect
	        // and a fresh Paint.
	        fVisibility = ViewUtility.Visibility.State.VISIBLE;
	        fcurrentBitmap = null;
	        fOriginalBitmap = null;
	        fSpritePaint = new Paint();
	        rect = new RectF();
            fIndex = -1;
            // Built from the index -1, so the name reads Scene.-1.
            fName = "Scene." + String.valueOf(fIndex);
	        fcurrentBitmapID = 0;
	        // The empty string is what getBitmapString treats as no path.
	        fcurrentBitmapPath="";
	        fVisibilityIsExclusiveFrom=new ArrayList<>();
	        fSpriteChildList=new ArrayList<>();

	        fColor = null;
	        fColorInt = 0;
	        thecolor = 0;
	        fLayerList = new ArrayList<>();
	        fActiveLayer = null;
	        // Must come after fLayerList is created, because LayerTimerTask keeps a reference to
	        // that list.
	        fLayerTimerTask = new LayerTimerTask(this);
        }

        public Sprite() {
            ctor();
        }

        /** Constructor given scene and resources **/
        public Sprite(Scene scene, Resources resource) {
            // Resources and scene are stored before ctor, which does not touch them.
            fResource = resource;
            fScene = scene;
            ctor();
        }

        /**
         * Plays with a 10 ms tick; repeat number and restart mode keep their previous values.
         */
        public void play(){
	        Utility.Log.Info(LOG_PREFIX_INTERNAL +
                    "play(), fLayerList.size()=\"" +
                    String.valueOf(fLayerList.size()) + "\"");
	        fLayerTimerTask.start(10L);
        }
        public void play(long slice) {
            Utility.Log.Info(LOG_PREFIX_INTERNAL +
                                         "play(), fLayerList.size()=\"" +
                                         String.valueOf(fLayerList.size()) + "\"");
            fLayerTimerTask.start(slice); 
        }
        public void play(long slice, int repeatNumber) {
            Utility.Log.Info(LOG_PREFIX_INTERNAL +
                                         "play(), fLayerList.size()=\"" +
                                         String.valueOf(fLayerList.size()) + "\"");
            fLayerTimerTask.setRepeatNumber(repeatNumber);
            fLayerTimerTask.start(slice);
        }
        /**
         * reverseAfterFinish is stored as restart-at-beginning: true jumps back to the first layer
         * after the last, false reverses direction and walks back.
         */
        public void play(long slice, int repeatNumber, boolean reverseAfterFinish) {
            Utility.Log.Info(LOG_PREFIX_INTERNAL +
                                         "play(), fLayerList.size()=\"" +
                                         String.valueOf(fLayerList.size()) + "\"");
            fLayerTimerTask.setIsRestartAtBegining(reverseAfterFinish);
            fLayerTimerTask.setRepeatNumber(repeatNumber);
            fLayerTimerTask.start(slice);
        }
        /**
         * Cancels the task and its Timer; since LayerTimerTask.start ignores calls once it has
         * started, play does nothing on this sprite afterwards.
         */
        public void stop(){
            fLayerTimerTask.stop();
        }

        /**
         * @info auto remove previously visibility exclusive sprite.
         */
        public void setVisibilityIsExclusiveFrom(Sprite sprite) {
            // Existing entries are cleared through removeVisibilityIsExclusiveFromAll before the
            // new one is added.
            if (!fVisibilityIsExclusiveFrom.isEmpty()) {
                removeVisibilityIsExclusiveFromAll();
            }
            // The entry records the target's visibility at this moment, and restoreSprite later
            // returns it to that state.
            fVisibilityIsExclusiveFrom.add(new ExclusiveVisibility(sprite));
        }
        /**
         * @info auto remove previously visibility exclusive sprite.
         */
        public void setVisibilityIsExclusiveFrom(final Sprite[] sprites) {
            if (!fVisibilityIsExclusiveFrom.isEmpty()) {
                removeVisibilityIsExclusiveFromAll();
            }
            // Null leaves the list empty.
            if (sprites == null) {
                fVisibilityIsExclusiveFrom.clear();
            } else {
                new SetExclusiveFromArray(this, sprites).run();
            }
        }
        /**
         * @info auto remove previously visibility exclusive sprite.
         */
        public void setVisibilityIsExclusiveFrom(final ArrayList<Sprite> list) {
            // Null clears the list. Otherwise the list is cleared and then refilled.
            if (list == null) {
                fVisibilityIsExclusiveFrom.clear();
            } else {
                removeVisibilityIsExclusiveFromAll();
                new SetExclusiveFromList(this, list).run();
            }
        }
        /**
         * Adds without clearing or checking, so the same sprite can be registered twice.
         */
        public void addVisibilityIsExclusiveFrom(Sprite sprite) {
            fVisibilityIsExclusiveFrom.add(new ExclusiveVisibility(sprite));
        }
        public void addVisibilityIsExclusiveFrom(final Sprite[] sprites) {
            if (sprites == null) {
                Utility.Log.Warning(LOG_PREFIX_INTERNAL +
                                    "addVisibilityIsExclusiveFrom(" +
                                    "sprites=null)");
            } else {
                // Entries are added in array order.
                new AddExclusiveFromArray(this, sprites).run();
            }
        }
        public void addVisibilityIsExclusiveFrom(final ArrayList<Sprite> list) {
            if (list == null) {
                Utility.Log.Warning(LOG_PREFIX_INTERNAL +
                                    "addVisibilityIsExclusiveFrom(" +
                                    "list=null)");
            } else {
                new AddExclusiveFromList(this, list).run();
            }
        }
        public void removeVisibilityIsExclusiveFrom(final Sprite sprite) {
            new RemoveExclusiveTarget(this, sprite).run();
        }
        public void removeVisibilityIsExclusiveFrom(final Sprite[] sprites) {
            if (sprites == null) {
                Utility.Log.Warning(LOG_PREFIX_INTERNAL +
                                    "removeVisibilityIsExclusiveFrom(" +
                                    "sprites=null)");
            } else {
                new RemoveExclusiveFromArray(this, sprites).run();
            }
        }
        public void removeVisibilityIsExclusiveFrom(final ArrayList<Sprite> list) {
            if (list == null) {
                Utility.Log.Warning(LOG_PREFIX_INTERNAL +
                                    "removeVisibilityIsExclusiveFrom(" +
                                    "list=null)");
            } else {
                new RemoveExclusiveFromList(this, list).run();
            }
        }
        public void removeVisibilityIsExclusiveFromAll() {
            // The sprites hidden by this one are shown again before the list is cleared.
            new RestoreAndClearExclusiveSprites(this).run();
            Utility.Log.Info(LOG_PREFIX_INTERNAL +
                             "removeVisibilityIsExclusiveFromAll()");
        }

        @Override
        public String getName() {
            return fName;
        }

        @Override
        public void setName(String name) {
            fName = name;
        }

        @Override
        public void setIndex(int index) {
            fIndex = index;
        }

        @Override
        public int getIndex() {
            return fIndex;
        }

        @Override
        public String getIndexString() {
            return String.valueOf(fIndex);
        }

        @Override
        public String getBitmapPath() {
            return fcurrentBitmapPath;
        }

        public String getBitmapBase64() {
            return fcurrentBitmapBase64;
        }

        @Override
        public int getBitmapId() {
            return fcurrentBitmapID;
        }

        /** the bitmap path, else the resource string of the bitmap id, else "EMPTY" **/
        @Override
        public String getBitmapString() {
            if ("".equals(fcurrentBitmapPath)) {
                return fcurrentBitmapID == 0 ? "EMPTY" : fResource.getString(fcurrentBitmapID);
            }
            return fcurrentBitmapPath;
        }

        @Override
        public boolean draw(Canvas canvas, int indexDrawOrder) {
            // Outside debug mode this variant only warns; it still draws.
            if (!Utility.DEBUG_MODE) {
                Utility.Log.Warning(LOG_PREFIX_INTERNAL +
                        "draw(indexDrawOrder=" + String.valueOf(indexDrawOrder) + ").visible="
                        + ViewUtility.Visibility.StateToString(fVisibility)
                        + " -- You should use draw(Canvas)! for Release Build not the draw(Canvas, int).");
            }
            // The active layer's bitmap replaces fcurrentBitmap before every draw.
            if (fActiveLayer != null) {
                fcurrentBitmap = fActiveLayer.getBitmap();
            }
            // Returns false only without a bitmap; a hidden sprite with a bitmap returns true.
            if (fcurrentBitmap == null) {
                return false;
            }
            if (isVisible()) {
                Utility.Log.Debug(LOG_PREFIX_INTERNAL +
                        "draw(Canvas, index=" + String.valueOf(indexDrawOrder) + ") , fSpritePaint="
                        + (fSpritePaint == null ? "NULL" : "OK"));
                // Crop scales the zoom source, or the current bitmap before any zoom, to a fixed
                // size, then cuts srcWidth by srcHeight pixels starting at (srcX, srcY). The cut
                // must lie within the scaled bitmap.
                if (isCrop) {
                    Log.i("I", "CROP");
                    fcurrentBitmap = Bitmap.createScaledBitmap(fDefaultBitmap != null ? fDefaultBitmap : fcurrentBitmap, 1150, 1110, true);
                    // The rect follows the bitmap size after each step, so the rect matches what
                    // is drawn.
                    rect.setHeight(fcurrentBitmap.getHeight());
                    rect.setWidth(fcurrentBitmap.getWidth());
                    Log.i("I", "W : " + fcurrentBitmap.getWidth() + " H : " + fcurrentBitmap.getHeight());
                    // Example: crop(100, 50, 400, 300) keeps columns 100 to 499 and rows 50 to 349
                    // of the 1150 by 1110 image.
                    fcurrentBitmap = Bitmap.createBitmap(fcurrentBitmap, srcX, srcY, srcWidth,
                            srcHeight);
                    rect.setHeight(fcurrentBitmap.getHeight());
                    rect.setWidth(fcurrentBitmap.getWidth());
                    Log.i("I", "W 2: " + fcurrentBitmap.getWidth() + " H 2: " + fcurrentBitmap.getHeight());
                    isCrop = false;
                }
                if (isZoomIn) {
                    // keep the unscaled bitmap as source for every zoom
                    if (isDefaultBitmap) {
                        fDefaultBitmap = fcurrentBitmap;
                        isDefaultBitmap = false;
                    }
                    // Example: zoomIn(2) on a 120x80 source gives 240x160.
                    fcurrentBitmap = Bitmap.createScaledBitmap(fDefaultBitmap,
                            fDefaultBitmap.getWidth() * zoomControl, fDefaultBitmap.getHeight() * zoomControl, true);
                    rect.setHeight(fcurrentBitmap.getHeight());
                    rect.setWidth(fcurrentBitmap.getWidth());
                    Log.i("I", "W : " + fcurrentBitmap.getWidth() / 2 + " H : " + fcurrentBitmap.getHeight() / 2);
                    isZoomIn = false;
                }
                // Scales the stored source to exactly zoomControlW by zoomControlH, ignoring
                // aspect ratio. Example: zoomScale(300, 300) on 600x200 gives 300x300.
                if (isZoomScale) {
                    if (isDefaultBitmap) {
                        fDefaultBitmap = fcurrentBitmap;
                        isDefaultBitmap = false;
                    }
                    fcurrentBitmap = Bitmap.createScaledBitmap(fDefaultBitmap, zoomControlW, zoomControlH, true);
                    rect.setHeight(fcurrentBitmap.getHeight());
                    rect.setWidth(fcurrentBitmap.getWidth());
                    isZoomScale = false;
                }
                // Draws at the rect's top-left; a null paint draws with default settings.
                canvas.drawBitmap(fcurrentBitmap, rect.x(), rect.y(), fSpritePaint);
            }
            return true;
        }
		
		/**
		 * Variant used by Scene.draw outside debug mode: same steps, but it returns true only when
		 * something was drawn, so a hidden sprite returns false.
		 */
		public boolean draw(Canvas canvas) {
			boolean ret = false;

			if (this.fActiveLayer != null) {
				this.fcurrentBitmap = this.fActiveLayer.getBitmap();
			}

			if (this.fcurrentBitmap != null && this.isVisible()) {
				Utility.Log.Debug("Scene.Sprite.draw(Canvas) , fSpritePaint="+(fSpritePaint == null ? "NULL" : "OK"));
				
				// Crop works from fDefaultBitmap once a zoom stored it, otherwise from the current
				// bitmap, and keeps srcWidth by srcHeight pixels from (srcX, srcY).
				if(isCrop){
					Log.i("I","CROP");
					fcurrentBitmap = Bitmap.createScaledBitmap(fDefaultBitmap != null ? fDefaultBitmap : fcurrentBitmap,1150,1110,true);
					rect.setHeight(fcurrentBitmap.getHeight());
					rect.setWidth(fcurrentBitmap.getWidth());
					Log.i("I","W : "+fcurrentBitmap.getWidth()+" H : "+fcurrentBitmap.getHeight());
					fcurrentBitmap = Bitmap.createBitmap(fcurrentBitmap, srcX, srcY, srcWidth,srcHeight);
					rect.setHeight(fcurrentBitmap.getHeight());
					rect.setWidth(fcurrentBitmap.getWidth());
					Log.i("I","W 2: "+fcurrentBitmap.getWidth()+" H 2: "+fcurrentBitmap.getHeight());
					isCrop = false;
				}
				if(isZoomIn){
					if(isDefaultBitmap){
						fDefaultBitmap = fcurrentBitmap;
						isDefaultBitmap = false;
					}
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
		
		public void zoomOut(int zoomC){
			isZoomOut = true;
			zoomControl = zoomC;
		}
		public void zoomScale(int zoomW,int zoomH){
			isZoomScale = true;
			zoomControlW = zoomW;
			zoomControlH = zoomH;
		}
		/**
		 * Only records the factor; the zoom happens on the next draw, which this call does not
		 * request.
		 */
		public void zoomIn(int zoomC){
			isZoomIn = true;
			zoomControl = zoomC;
		}
		/**
		 * Coordinates refer to the 1150 by 1110 image that draw scales to first, not to the
		 * original bitmap, and take effect on the next draw.
		 */
		public void crop(int x,int y,int width, int height){
			isCrop = true;
			srcX = x;
			srcY = y;
			srcWidth =width;
			srcHeight = height; 
		}
		/**
		 * Stores the paint object itself, so later changes to it show in this sprite; null is
		 * logged but still stored.
		 */
		public void loadPaint(Paint paint) {
			if(paint == null)
				Utility.Log.Error("Scene.Sprite.setPaint(paint == null) at index " + String.valueOf(this.getIndex()));
			
			this.fSpritePaint = paint;
		}

		public Paint getPaint() {
			return this.fSpritePaint;
		}
		
		/**
		 * Copies settings, unlike loadPaint, so the sprite does not share the caller's paint; null
		 * clears the sprite's paint.
		 */
		public void copyPaint(Paint paint) {
			if(paint == null) {
				Utility.Log.Error("Scene.Sprite.copyPaint(paint == null) at index " + String.valueOf(this.getIndex()));
				fSpritePaint = null;
			} else if (fSpritePaint == null)
				fSpritePaint = new Paint(paint);
			else
				fSpritePaint.set(paint);
		}
		
		
		public Bitmap loadBitmap(int resID) {
			return this.setBitmap(resID);
		}

		/**
		 * The position is set first, then the bitmap is decoded and sets the size.
		 */
		public Bitmap loadBitmap(int resID, float x, float y) {
			this.rect.setPosition(x, y);
			return this.setBitmap(resID);
		}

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
		 * A null bitmap clears the sprite through clearBitmap, dropping paint, id, path and tint
		 * too.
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
		 * Besides the bitmap, this drops the paint and its tint and resets the id, path and rect
		 * size.
		 */
		public void clearBitmap() {
			// The old bitmap is recycled on a new thread, so any other holder of it, such as a
			// layer, must not draw it afterwards.
			final Bitmap previous = this.fcurrentBitmap;
			if (previous != null) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						previous.recycle();
					}
				}).start();
			}
			this.fSpritePaint = null;
			this.fcurrentBitmap = null;
			this.rect.clearSize();
			fcurrentBitmapID = 0;
			fcurrentBitmapPath = "";
			thecolor = 0;
		}

		/**
		 * Cancels the layer animation timer and nulls bitmap, paint and rect, so the sprite cannot
		 * be drawn or hit-tested afterwards; Scene drops released sprites from its list.
		 */
		public void release() {
			this.fLayerTimerTask.fTimer.cancel();
			for(Layer layer : this.fLayerList) {
				if(layer == null)
					Utility.Log.Error("Scene.Sprite.release(), while layer is null");
			}
			this.fcurrentBitmap = null;
			
			this.fSpritePaint = null;
			
			this.rect = null;
		}
		

		/**
		 * Recycles the bitmap but keeps the reference, so the returned bitmap is recycled and must
		 * not be drawn.
		 */
		public final Bitmap resetBitmap() {
			if(this.fcurrentBitmap != null)
				this.fcurrentBitmap.recycle();

			return this.fcurrentBitmap;
		}

		/**
		 * Resets the existing paint to defaults in place; anything else holding this paint sees
		 * the reset.
		 */
		public final Paint resetPaint() {
			if(this.fSpritePaint != null)
				this.fSpritePaint.reset();
			return this.fSpritePaint;
		}
		
		// Decodes on the caller's thread and returns the loaded bitmap.
		private Bitmap setBitmap(final String resPath, final boolean isBase64) {
			new SetBitmapFromPath(this, resPath, isBase64).run();
			return this.fcurrentBitmap;
		}
		
		/**
		 * Same synchronous pattern for resource ids: the bitmap is loaded before this returns.
		 */
		private Bitmap setBitmap(final int resID) {
			new SetBitmapFromResource(this, resID).run();
			return this.fcurrentBitmap;
		}
		
		/**
		 * Raises the shared static maxima and never lowers them. Example: 200x100 then 150x300
		 * leaves 200 and 300.
		 */
		final void internalUpdateMaxBitmapSize(int bitmapWidth, int bitmapHeight) {
			if(Scene.MIN_BITMAP_WIDTH < bitmapWidth)
				Scene.MIN_BITMAP_WIDTH = bitmapWidth;
			
			if(Scene.MIN_BITMAP_HEIGHT < bitmapHeight)
				Scene.MIN_BITMAP_HEIGHT = bitmapHeight;
		}
		
		public Bitmap copyBitmap() {
			return this.fcurrentBitmap == null ? null : Bitmap.createBitmap(fcurrentBitmap);
		}

		public boolean saveToDisk(String filePath) {
			return fcurrentBitmap != null;
		}
		
		/**
		 * Here the arguments are target width, height and useMatrix. With the matrix, the factors
		 * divide the target by the rect size. Example: rect 100x50, target 200x100: factors 2 and
		 * 2.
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
					
					buff = Bitmap.createBitmap(this.fcurrentBitmap, 0, 0, this.fcurrentBitmap.getWidth(), this.fcurrentBitmap.getHeight(), matrix, true);
				} else {
					// Without the matrix the size is truncated to whole pixels and scaled without
					// filtering.
					buff = Bitmap.createScaledBitmap(this.fcurrentBitmap, (int)width, (int)height, false);
				}
				
				// The rect size is not updated here, unlike crop and zoom.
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
		 * Returns a new bitmap and leaves the sprite's own bitmap and rect unchanged.
		 */
		public Bitmap createScale(int width, int height, boolean useMatrix) {
			Bitmap ret = null;
			
			if(this.fcurrentBitmap == null)
				Utility.Log.Warning("Scene.Sprite.createScale(width=" + String.valueOf(width) + ", height=" + String.valueOf(height) + "), while bitmap is null.");
			else {
				if(useMatrix) {
					Matrix matrix = new Matrix();
					matrix.postScale(width / rect.size().width(), height / rect.size().height());
					
					ret = Bitmap.createBitmap(this.fcurrentBitmap, 0, 0, this.fcurrentBitmap.getWidth(), this.fcurrentBitmap.getHeight(), matrix, true);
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
				// createBitmap sizes the result to the rotated bounds. Example: a 100x100 bitmap
				// at 45 degrees becomes about 141x141.
				Matrix matrix = new Matrix();
				matrix.postRotate(degrees);
				
				// The whole bitmap is rotated, and the result replaces the current bitmap.
				Bitmap buff = Bitmap.createBitmap(this.fcurrentBitmap, 0, 0, this.fcurrentBitmap.getWidth(), this.fcurrentBitmap.getHeight(), matrix, true);
				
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
				
				Bitmap buff = Bitmap.createBitmap(this.fcurrentBitmap, 0, 0, this.fcurrentBitmap.getWidth(), this.fcurrentBitmap.getHeight(), matrix, true);
				
				this.fcurrentBitmap = buff;
				ret = this.fcurrentBitmap != null;
			}
			
			return ret;
		}

		/**
		 * Same as rotate but returns the new bitmap and leaves the sprite alone.
		 */
		public Bitmap createRotate(float degrees) {
			Bitmap ret = null;
			
			if(this.fcurrentBitmap == null)
				Utility.Log.Warning("Scene.Sprite.createRotate(degrees=" + String.valueOf(degrees) + "), while bitmap is null");
			else {
				Matrix matrix = new Matrix();
				matrix.postRotate(degrees);
				
				ret = Bitmap.createBitmap(this.fcurrentBitmap, 0, 0, this.fcurrentBitmap.getWidth(), this.fcurrentBitmap.getHeight(), matrix, true);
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
				
				ret = Bitmap.createBitmap(this.fcurrentBitmap, 0, 0, this.fcurrentBitmap.getWidth(), this.fcurrentBitmap.getHeight(), matrix, true);
			}
			
			return ret;
		}
	
		/**
		 * Replaces the current bitmap with a skewed copy; the rect size is left as it was.
		 */
		public boolean skew(float kx, float ky) {
			boolean ret = false;

			if(this.fcurrentBitmap == null)
				Utility.Log.Warning("Scene.Sprite.skew(kx, ky), while fcurrentBitmap is null");
			else {
				Matrix matrix = new Matrix();
				matrix.postSkew(kx, ky);
				
				this.fcurrentBitmap = Bitmap.createBitmap(this.fcurrentBitmap, 0, 0, this.fcurrentBitmap.getWidth(), this.fcurrentBitmap.getHeight(), matrix, true);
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
				
				this.fcurrentBitmap = Bitmap.createBitmap(this.fcurrentBitmap, 0, 0, this.fcurrentBitmap.getWidth(), this.fcurrentBitmap.getHeight(), matrix, true);
				ret = this.fcurrentBitmap != null;
			}
			
			return ret;
		}
	
		/**
		 * Returns a skewed copy; the sprite keeps its bitmap.
		 */
		public Bitmap createSkew(float kx, float ky) {
			Bitmap ret = null;

			if(this.fcurrentBitmap == null)
				Utility.Log.Warning("Scene.Sprite.skew(kx, ky), while fcurrentBitmap is null");
			else {
				Matrix matrix = new Matrix();
				matrix.postSkew(kx, ky);
				
				ret = Bitmap.createBitmap(this.fcurrentBitmap, 0, 0, this.fcurrentBitmap.getWidth(), this.fcurrentBitmap.getHeight(), matrix, true);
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
				
				ret = Bitmap.createBitmap(this.fcurrentBitmap, 0, 0, this.fcurrentBitmap.getWidth(), this.fcurrentBitmap.getHeight(), matrix, true);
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
				
				this.fcurrentBitmap = Bitmap.createBitmap(this.fcurrentBitmap, 0, 0, this.fcurrentBitmap.getWidth(), this.fcurrentBitmap.getHeight(), matrix, true);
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
				
				ret = Bitmap.createBitmap(this.fcurrentBitmap, 0, 0, this.fcurrentBitmap.getWidth(), this.fcurrentBitmap.getHeight(), matrix, true);
			}

			return ret;
		}
		
		/**
		 * Builds one matrix from the steps whose inputs pass a positive-sum test, in the order
		 * translate, scale, rotate, skew, and replaces the bitmap once.
		 */
		public void manipulate(float deltaX, float deltaY,
				float scaleWidth, float scaleHeight,
				float rotateDegrees, float rotatePivotX, float rotatePivotY,
				float skewKx, float skewKy, float skewPx, float skewPy) {
			

			String debugMessage = Utility.DEBUG_MODE ? "manipulate(deltaX" + String.valueOf(deltaX) + ", deltaY=" + String.valueOf(deltaY) + ", scaleWidth=" + String.valueOf(scaleWidth) + ", scaleHeight=" + String.valueOf(scaleHeight)
					+ ", rotateDegree=" + String.valueOf(rotateDegrees) + ", rotatePivotX=" + String.valueOf(rotatePivotX) + ", rotatePivotY=" + String.valueOf(rotatePivotY) 
					+ ", skewKx=" + String.valueOf(skewKx) + ", skewKy=" + String.valueOf(skewKy) + ", skewPx=" + String.valueOf(skewPx) + ", skewPy=" + String.valueOf(skewPy) + ")" : "";

		
			if(this.fcurrentBitmap == null)
				Utility.Log.Info("Scene.Sprite." + debugMessage + ", while fcurrentBitmap is null");
			else {
				Matrix matrix = new Matrix();

				
				// The test is on the sum, so (5, -5) skips translation while (-1, 3) applies it.
				if((deltaX + deltaY) > 0) // delta
					matrix.postTranslate(deltaX, deltaY);
								
				// Scale applies only when the factors sum above 2. Example: (2, 1) applies, while
				// (1, 1) and (0.5, 0.5) are skipped.
				if((scaleWidth + scaleHeight) > 2 ) // scale
					matrix.postScale(scaleWidth, scaleHeight);

				// Only positive angles rotate; the pivot is used when its coordinates sum above 0.
				if(rotateDegrees > 0) {  // rotate
					if(rotatePivotX + rotatePivotY > 0)
						matrix.postRotate(rotateDegrees, rotatePivotX, rotatePivotY);
					else
						matrix.postRotate(rotateDegrees);
				}
				
				// Skew follows the same positive-sum rule for factors and pivot.
				if(skewKx + skewKy > 0) { // skew
					if(skewPx + skewPy > 0)
						matrix.postSkew(skewKx, skewKy, skewPx, skewPy);
					else
						matrix.postSkew(skewKx, skewKy);
				}
				
				this.fcurrentBitmap = Bitmap.createBitmap(this.fcurrentBitmap, 0, 0, this.fcurrentBitmap.getWidth(), this.fcurrentBitmap.getHeight(), matrix, true);
			}
		}
		
		public int getRowBytes() {
			return this.fcurrentBitmap == null ? 0 : this.fcurrentBitmap.getRowBytes();
		}
		
		//animation
		//From resource
		public Layer createLayer(int resID, long delay) { 	return new Layer(resID, delay, fResource);	}
		
		//From Base64
		public Layer createLayer(String base64, long delay) {
			// Creates a layer but does not add it; pass it to addLayer to include it in the
			// animation.
			return new Layer(base64, delay);
		}

		//From File
		public Layer createLayer(File file, long delay) {
			return new Layer(file, delay);
		}

		public Layer createLayer(Bitmap bitmap, long delay) {
			return new Layer(bitmap, delay);
		}
		
		/**
		 * Adds directly to the list; the first layer ever added becomes active.
		 */
		public void insertLayer(Bitmap bitmap, long delay) {
			this.addLayer(new Layer(bitmap, delay));
		}


		/**
		 * Every id gets the same delay and is decoded through this sprite's Resources.
		 */
		public void insertLayers(int[] ids, long delays) {
			
			for(int i = 0; i < ids.length; i++) {
				this.addLayer(new Layer(ids[i], delays, this.fResource));
			}
		}
		
		public void insertLayers(Bitmap[] bitmaps, long[] delays) {
			// Stops at the shorter array. Example: 4 bitmaps and 3 delays add 3 layers.
			for(int i = 0; i < bitmaps.length && i < delays.length; i++) {
				this.addLayer(new Layer(bitmaps[i], delays[i]));
			}
		}
		
		public void addLayer(Layer layer) {
			if(this.fLayerList == null)
				Utility.Log.Error("Scene.Sprite.addLayer(layer) ERROR! fLayerList still null");
			else {
				this.fLayerList.add(layer);

				// Only the first layer becomes active automatically; later ones wait for the
				// animation or setActiveLayerIndex.
				if(this.fLayerList.size() == 1)
					this.fActiveLayer = layer; 
			}
		}
		
		/**
		 * Null for an empty list or an out-of-range index, instead of an exception.
		 */
		public Layer getLayer(int which) {
			return !this.fLayerList.isEmpty() && (which >= 0 && which < this.fLayerList.size()) ? this.fLayerList.get(which) : null;
		}

		/**
		 * ArrayList.remove throws for a bad index; the active layer stays set even if it was the
		 * one removed.
		 */
		public void removeLayer(int which) {
			if(this.fLayerList != null)
				this.fLayerList.remove(which);
		}
		
		public void removeAllLayers() {
			if(this.fLayerList != null)
				this.fLayerList.clear();
		}

		/**
		 * Returns the live list; the Scene assign methods add to and clear it directly, and the
		 * animation reads the same list.
		 */
		public ArrayList<Layer> getLayerList() {
			return this.fLayerList;
		}

		/***** Visible *****/

		public void setVisibility(ViewUtility.Visibility.State visibility) {
			// The field is set before the exclusive handling below runs.
			this.fVisibility = visibility;
			// A new thread is started on every call just for this debug log.
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					Utility.Log.Debug("Scene.Sprite.setVisibility(" + String.valueOf(fVisibility) + ")");
				}
			}).start();
			// Shown, it hides the sprites exclusive from it; hidden, it gives them back.
			if (visibility == ViewUtility.Visibility.State.VISIBLE)
				new HideExclusiveWhenVisible(this).run();
			else
				new RestoreExclusiveSprites(this).run();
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

		/**
		 * Sets the field only, skipping the exclusive handling that setVisibility performs.
		 */
		@Override
		public void setVisibilityState(ViewUtility.Visibility.State visibility) {
			this.fVisibility = visibility;
			
		}

        // endregion

        // region NESTED TABLES

        class ExclusiveVisibility
        {
            // start-region PRIVATE CONSTANTS

            private static final String LOG_PREFIX_INTERNAL_INTERNAL = "Scene.Sprite.ExclusiveVisibility.";

            // end-region

            // region PRIVATE AGGREGATES

            private Sprite fSprite;
            /**
             * Target's state when the entry was created; restoreSprite puts it back.
             */
            private ViewUtility.Visibility.State fPreviousVisibility;

            // endregion

            // start-region CONSTRUCTOR

            public ExclusiveVisibility(Sprite sprite)
            {
                fSprite = sprite;
                // sprite must be non-null, since its visibility is read immediately.
                fPreviousVisibility = fSprite.getVisibilityState();
            }

            // end-region

            // region PUBLIC ACCESSORS

            public Sprite getSprite()
            {
                return fSprite;
            }

            public ViewUtility.Visibility.State getPreviousVisibility()
            {
                return fPreviousVisibility;
            }

            // end-region

            // region PUBLIC METHODS

            public void restoreSprite()
            {
                // start-region LOG
                Utility.Log.Info(LOG_PREFIX_INTERNAL_INTERNAL + "ExclusiveVisibility.restoreSprite(), Sprite{" +
                        "name=" + fSprite.getName() +
                        "; index=" + String.valueOf(fSprite.getBitmapId()) +
                        "; bitmap=" + fSprite.getBitmapString() +
                        "; previousVisibility=" + fPreviousVisibility + "}");
                // end-region

                fSprite.setVisibilityState(getPreviousVisibility());
            }

            /**
             * The saved state is not updated here, so hiding and then restoring brings back the
             * state from construction time. Like restoreSprite, it sets the state without running
             * the sprite's own exclusive rules, so two sprites exclusive from each other don't
             * hand the change back and forth.
             */
            public void hideSprite()
            {
                // start-region LOG
                Utility.Log.Info(LOG_PREFIX_INTERNAL_INTERNAL + "ExclusiveVisibility.hideSprite(), Sprite{" +
                        "name=" + fSprite.getName() +
                        "; index=" + String.valueOf(fSprite.getBitmapId()) +
                        "; bitmap=" + fSprite.getBitmapString() +
                        "; previousVisibility=" + fPreviousVisibility + "}");
                // end-region

                fSprite.setVisibilityState(ViewUtility.Visibility.State.INVISIBLE);
            }

            // endregion
        }


        // endregion

        // start-region NESTED CLASS

        public static class Layer implements Utility.Readable.IReadable
        {
            // region Layer materials

            private String fName;
            private int fIndex;
            private int fBitmapId;
            private String fBitmapPath;
            private String fBitmapBase64;
            /**
             * Bitmap handed to the sprite's draw; reset puts fBitmapOriginal back into it.
             */
            private Bitmap fBitmap;
            /**
             * Compared against the running total in appendElapsed; the layer animation timer uses
             * its own tick and does not read it.
             */
            private long fDelay;

            /**
             * Same object as fBitmap after a file or resource load, kept for reset; Base64 and
             * Bitmap loads leave it null.
             */
            private Bitmap fBitmapOriginal;

            /**
             * Running total for appendElapsed; it returns to 0 when it reaches fDelay.
             */
            private long fElapsed;
            private DelayElapsedListner fDelayElapsedListener;

            // endregion

            // start-region CONSTUCTORS

            public Layer()
            {
                ctor();
            }

            public Layer(Bitmap bitmap, long delay)
            {
                ctor();

                setBitmap(bitmap, delay);
            }

            public Layer(File pathBitmap, long delay)
            {
                ctor();

                setBitmap(pathBitmap, delay);
            }

            public Layer(String base64, long delay)
            {
                ctor();

                setBitmap(base64, delay);
            }

            public Layer(int bitmapId, long delay, Resources resources)
            {
                ctor();

                setBitmap(bitmapId, delay, resources);
            }

            // end-region

            // start-region CONSTRUCTOR HELPER

            private void ctor()
            {
                fBitmap = null;
                fBitmapOriginal = null;
                fBitmapId = 0;
                fDelay = 0;
                fBitmapPath = null;
                fBitmapBase64 = null;
                fIndex = 0;
                fName = "Layer";

                fElapsed = 0;
                fDelayElapsedListener = null;
            }

            // end-region

            // region PRIVATE ROUTINES

            private void clearBitmap()
            {
                // Clears bitmap, original, id and path, but not fBitmapBase64 or fDelay.
                fBitmap = null;
                fBitmapOriginal = null;
                fBitmapId = 0;
                fBitmapPath = null;
            }

            // endregion

            // region PUBLIC METHODS

            public void setBitmap(String streamOfBase64, long delay)
            {
                clearBitmap();

                fBitmap = Utility.Base64.Base64ToBitmap(streamOfBase64);
                fBitmapBase64 = streamOfBase64;
                fDelay = delay;
            }

            public void setBitmap(Bitmap bitmap, long delay)
            {
                clearBitmap();

                fBitmap = bitmap;
                fDelay = delay;
            }

            public void setBitmap(File bitmapPath, long delay)
            {
                clearBitmap();

                // The path is stored in absolute form, so a relative name comes back with the
                // working directory in front.
                fBitmapPath = bitmapPath.getAbsolutePath();
                fDelay = delay;

                // decodeFile returns null for a missing or unreadable file; the path is kept
                // either way.
                fBitmap = BitmapFactory.decodeFile(fBitmapPath);

                // keep the original copy
                if (fBitmap != null)
                    fBitmapOriginal = fBitmap;
            }

            public void setBitmap(int bitmapId, long delay, Resources resources)
            {
                clearBitmap();

                fBitmapId = bitmapId;
                fDelay = delay;

                // A failed decode leaves fBitmap null, while the id is kept.
                fBitmap = BitmapFactory.decodeResource(resources, bitmapId);

                // keep the original copy
                if (fBitmap != null)
                    fBitmapOriginal = fBitmap;
            }

            public void release()
            {
                if (fBitmapOriginal != null)
                {
                    fBitmapOriginal = null;
                }

                fBitmapPath = null;
                fBitmapId = 0;

                fBitmap = null;
            }

            interface DelayElapsedListner
            {
                void onDelayVanish();
            }

            // endregion

            // region PUBLIC ACCESSORS

            public Bitmap getBitmap()
            {
                return fBitmap;
            }

            public int getBitmapId()
            {
                return fBitmapId;
            }

            public String getBitmapPath()
            {
                return fBitmapPath;
            }

            public String getBitmapBase64()
            {
                return fBitmapBase64;
            }

            /**
             * Only layers loaded from a file or resource have an original; for others this sets
             * fBitmap to null.
             */
            public void reset()
            {
                fBitmap = fBitmapOriginal;
            }

            /**
             * getString throws for id 0 or a non-string id, so this expects a layer loaded from a
             * string resource.
             */
            public String printInfo(Resources res)
            {
                return fName +
                        ", index=\"" + String.valueOf(fIndex) + "\"" +
                        "Bitmap=\"" + (fBitmap == null ? "null" : "not null") + "\"" +
                        ", Path=\"" + (fBitmapPath == null ? "null" : fBitmapPath) + "\"" +
                        ", Id=\"" + res.getString(fBitmapId) + "\"" +
                        ", Delay=\"" + String.valueOf(fDelay) + "\"";
            }

            // endregion

            // region INTERFACE IMPLEMENTATION REQUIRED

            @Override
            public String getName()
            {
                return fName;
            }

            @Override
            public void setName(String strName)
            {
                fName = strName;
            }

            @Override
            public String getIndexString()
            {
                return String.valueOf(fIndex);
            }

            @Override
            public int getIndex()
            {
                return fIndex;
            }

            @Override
            public void setIndex(int nValue) {
                fIndex = nValue;
            }

            // endregion

            // region ACCESSORS

            public void setDelay(long delay)
            {
                fDelay = delay;
            }

            public long getDelay()
            {
                return fDelay;
            }

            public long getElapsed()
            {
                return fElapsed;
            }

            public void setElapsed(long newElapse)
            {
                fElapsed = newElapse;
            }

            /**
             * Adds time and fires the listener once the total reaches the delay, then restarts
             * from 0, dropping any overshoot. Example: delay 100, elapsed 90, add 30: total 120
             * fires and returns 0.
             */
            public long appendElapsed(long newElapse)
            {
                fElapsed += newElapse;

                if (fElapsed >= fDelay)
                {
                    if (fDelayElapsedListener != null)
                        fDelayElapsedListener.onDelayVanish();

                    fElapsed = 0;
                }

                return fElapsed;
            }

            // endregion

        }   // endclass

        // endregion

        // region TIMER

        static class LayerTimerTask
        {
            // start-region PRIVATE CONSTANTS

            private static final String LOG_PREFIX_INTERNAL_INTERNAL = "Scene.Sprite.LayerTimerTask.";

            /**
             * Default tick in milliseconds, also used when start receives a negative slice.
             */
            private static final long MINIMUM_SLICE_TIMER = 10;

            // end-region

            // region PRIVATE AGGREGATES

            Sprite fSprite;
            /**
             * Same list object as the sprite's fLayerList, read from the timer thread.
             */
            ArrayList<Layer> fSpriteLayerList;

            /**
             * Completed passes through the list. The animation stops when a pass ends and the
             * counter is not below fRepeatNumber, so 0 and 1 both give one pass and a negative
             * value repeats forever.
             */
            int fRepeatCounter;
            int fRepeatNumber;

            /**
             * true: after the last layer, jump back to the first; false: reverse direction and
             * walk back.
             */
            boolean fIsRestartAtBegining;
            boolean fIsDirectionForward;

            long fSlice;

            /**
             * Created once here along with its background thread.
             */
            Timer fTimer;
            TimerTask fTask;

            // end-region

            // start-region CONSTRUCTOR

            public LayerTimerTask(Sprite sprite)
            {
                fSprite = sprite;
                fSpriteLayerList = sprite.getLayerList();

                fRepeatCounter = 0;
                fRepeatNumber = 0;

                fIsRestartAtBegining = true;
                fIsDirectionForward = true;

                fSlice = MINIMUM_SLICE_TIMER;

                fTimer = new Timer();

                // The only task ever scheduled on fTimer.
                fTask = new TimerTask() {

                    // start-region PRIVATE MATERIALS

                    private int currentLayerIndex = 0;

                    // With MAX_LIMIT at 0, appendValue / MAX_LIMIT is positive infinity and the
                    // cast gives Integer.MAX_VALUE, so THRESHOLD passes MAXIMUM_INDEX on every
                    // tick and the layer advances once per slice; the first, immediate tick
                    // already moves to layer 1.
                    private long MAX_LIMIT = 0;

                    private int MINIMUM_INDEX = 0;
                    private int MAXIMUM_INDEX = 99;
                    private int THRESHOLD = MINIMUM_INDEX;

                    private long appendValue = MINIMUM_SLICE_TIMER;

                    // end-region

                    @Override
                    public void run()
                    {
                        // Increase the threshold for indexing to another layer
                        THRESHOLD += (int)
                                ((double) (MAXIMUM_INDEX - MINIMUM_INDEX) *
                                        ((double) appendValue / (double) MAX_LIMIT));

                        // Current layer's delay reached
                        if (THRESHOLD >= MAXIMUM_INDEX)
                        {
                            // Reset to default
                            THRESHOLD = MINIMUM_INDEX;

                            // *** Advance to next layer ***
                            // Normal sequence, A.K.A. "forward"
                            if (fIsDirectionForward) {

                                ++currentLayerIndex;

                                // Now the index exceeds the limit
                                if (currentLayerIndex >= fSpriteLayerList.size())
                                {
                                    // Keep the counter of repetition
                                    ++fRepeatCounter;

                                    // Perpetually!
                                    if (fRepeatCounter < fRepeatNumber || fRepeatNumber < 0)
                                    {
                                        // In ping-pong mode the index is left one past the end, so
                                        // this tick shows nothing new and the next step back shows
                                        // the last layer again. With 3 layers: 1, 2, hold, 2, 1,
                                        // 0, hold, 0, 1.
                                        if (fIsRestartAtBegining == false)
                                        {
                                            if (fIsDirectionForward)
                                                fIsDirectionForward = false;
                                            else
                                                fIsDirectionForward = true;
                                        }
                                        else
                                            currentLayerIndex = 0;
                                    }
                                    else
                                    {
                                        // Out of repeats: the timer stops and layer 0 is shown.
                                        stop();

                                        fSprite.setDrawImageCurrentLayer(0);

                                        fRepeatCounter = 0;

                                        // do not hit again
                                        return;
                                    }
                                }
                            }
                            // Reverse sequence, A.K.A. "backward"
                            else
                            {
                                // Backward step; dropping below 0 completes a pass in this
                                // direction too.
                                --currentLayerIndex;

                                if (currentLayerIndex <= -1)
                                {
                                    ++fRepeatCounter;

                                    // Perpectually
                                    if (fRepeatCounter < fRepeatNumber || fRepeatNumber < 0)
                                    {
                                        if (fIsRestartAtBegining == false)
                                        {
                                            if (fIsDirectionForward)
                                                fIsDirectionForward = false;
                                            else
                                                fIsDirectionForward = true;
                                        }
                                        else
                                            currentLayerIndex = fSpriteLayerList.size() - 1;
                                    }
                                    else
                                    {
                                        // Ending a backward pass leaves the last layer shown.
                                        stop();
                                        fSprite.setDrawImageCurrentLayer(fSpriteLayerList.size() - 1);

                                        fRepeatCounter = 0;

                                        // do not hit again
                                        return;
                                    }
                                }
                            }
                        }

                        // Only in-range indices change the active layer and request a redraw.
                        if (currentLayerIndex >= 0 && currentLayerIndex < fSpriteLayerList.size())
                            fSprite.setDrawImageCurrentLayer(currentLayerIndex);
                    }
                };
            }

            // end-region

            public void setRepeatNumber(int number)
            {
                fRepeatNumber = number;
            }

            public int getRepeatNumber()
            {
                return fRepeatNumber;
            }

            public int getRepeatCounter()
            {
                return fRepeatCounter;
            }

            public void setIsRestartAtBegining(boolean isIt)
            {
                fIsRestartAtBegining = isIt;
            }

            public boolean getIsRestartAtBegining()
            {
                return fIsRestartAtBegining;
            }

            private boolean fIsStarted;

            /**
             * fIsStarted is never reset, so only the first call ever schedules the task, even
             * after stop.
             */
            public void start(long sliceTimer)
            {
                if (fIsStarted == true)
                    return;

                // start-region TRACE
                Utility.Log.Info(LOG_PREFIX_INTERNAL_INTERNAL + "start(slice=" + String.valueOf(sliceTimer) + ")");
                // end-region

                fSlice = sliceTimer;

                if (fSprite == null)
                {
                    Utility.Log.Warning(LOG_PREFIX_INTERNAL_INTERNAL + "start(), WARNING! fSprite still NULL");
                    return;
                }
                if (fSpriteLayerList == null)
                {
                    Utility.Log.Warning(LOG_PREFIX_INTERNAL_INTERNAL + "start(), WARNING! fSpriteLayerList is still EMPTY!");
                    return;
                }

                // Only negative slices are replaced; 0 reaches Timer.schedule, which throws for a
                // non-positive period.
                if (fSlice < 0)
                    fSlice = MINIMUM_SLICE_TIMER;

                // The first tick runs immediately on the Timer thread.
                fTimer.schedule(fTask, 0, fSlice);

                fIsStarted = true;
            }

            public void stop()
            {
                // start-region TRACE
                Utility.Log.Info(LOG_PREFIX_INTERNAL_INTERNAL + "stop()");
                // end-region

                if (!fIsStarted)
                    return;

                // Cancelling both stops future ticks; a tick already running finishes.
                fTask.cancel();
                fTimer.cancel();
            }
        }

        // endregion

        // region INTERFACE IMPLEMENTATION REQUIRED

        @Override
        public void setRuntimeColorInt(int color)
        {

        }

        // endregion

        // region INTERFACE ViewUtility.Visibility.IVisibility IMPLEMENTATION REQUIRED

        @Override
        public boolean isVisible()
        {
            return (fVisibility == ViewUtility.Visibility.State.VISIBLE);
        }

        @Override
        public boolean isInvisible()
        {
            return (fVisibility == ViewUtility.Visibility.State.INVISIBLE);
        }

        @Override
        public void show()
        {
            // show and hide go through setVisibility and so run the exclusive handling; toggle
            // below sets the field directly.
            setVisibility(ViewUtility.Visibility.State.VISIBLE);
        }

        @Override
        public void hide()
        {
            setVisibility(ViewUtility.Visibility.State.INVISIBLE);
        }

        @Override
        public ViewUtility.Visibility.State toggle()
        {
            // GONE counts as not visible, so it toggles to VISIBLE.
            fVisibility = isVisible() ? ViewUtility.Visibility.State.INVISIBLE : ViewUtility.Visibility.State.VISIBLE;
            return fVisibility;
        }

        // endregion

	}

    // end-region

    // start-region Tray inner-class

    public static class StackSprites
    {
        // region USER MATERIALS

        protected static final String LOG_PREFIX_INTERNAL = "Scene.StackSprite.";

        /**
         * Key suffixes matching the strings that loadStacksFromSetting and saveStacksToSetting
         * write inline.
         */
        public static final String NAME = ".name";
        public static final String X_STRING = ".x";
        public static final String Y_STRING = ".y";
        public static final String PATH_STRING = ".path";
        public static final String PATH_BASE64 = ".base64";
        public static final String ID_STRING = ".id";
        public static final String VISIBLE_STRING = ".visible";
        public static final String PAINT_COLOR = ".paintcolor";
        public static final String LAYER_STRING = ".layer";
        public static final String THUMB_STRING = ".thumb";

        /**
         * The arrays below are parallel, one slot per sprite, all of length fLength; slot i
         * describes sprite i of the scene it came from.
         */
        public String Name;
        public float[] X;
        public float[] Y;
        public int[] Id;
        public String[] Path;
        public String[] Base64_2;
        public ViewUtility.Visibility.State[] VisibilityState;
        /**
         * RGB tint per sprite as saved from getTheColor; 0 means no tint.
         */
        public int[] PaintColor;
        /**
         * Entries start null and are filled by setNew, setLayerList or loading from settings.
         */
        public InnerLayerList[] Layers;
        /**
         * Base64 thumbnail of the scene at snapshot time; null when never set.
         */
        public String Thumb;

        // endregion

        // region INTERNAL MATERIALS

        int fLength;

        // endregion

        // region NESTED TABLES

        public static class InnerLayerList
        {

            private ArrayList<InnerLayer> fInnerLayerList = new ArrayList<>();

            public void addLayer(InnerLayer layer)
            {
                fInnerLayerList.add(layer);
            }

            /**
             * Null for an empty list or bad index rather than an exception.
             */
            public InnerLayer getLayerAt(int index)
            {
                if ( !(!fInnerLayerList.isEmpty() && index >= 0 && index < fInnerLayerList.size()) )
                    return null;

                InnerLayer innerLayer = fInnerLayerList.get(index);
                return innerLayer;
            }

            public void removeAt(int index)
            {
                if (!fInnerLayerList.isEmpty() && index >= 0 && index < fInnerLayerList.size()) {
                    fInnerLayerList.remove(index);
                }
            }

            public void clear()
            {
                fInnerLayerList.clear();
            }

            public int size()
            {
                return fInnerLayerList.size();
            }

        }   // endclass

        /**
         * Plain record of a layer's source; it holds no bitmap.
         */
        public static class InnerLayer
        {

            // We will store the id, delay, path, and or base64 of the layer bitmap here
            private int fId;
            private long fDelay;
            private String fPath;
            private String fBase64;

            public InnerLayer()
            {
                // Path and Base64 start as empty strings, not null.
                fId = 0;
                fPath = "";
                fBase64 = "";
                fDelay = 0;
            }

            /**
             * Delay is not part of set; setNew calls setDelay separately.
             */
            public void set(int id, String path, String base64)
            {
                setId(id);
                setPath(path);
                setBase64(base64);
            }

            public void setId(int Id)
            {
                fId = Id;
            }

            public int getId()
            {
                return fId;
            }

            public void setDelay(long delay)
            {
                fDelay = delay;
            }

            public long getDelay()
            {
                return fDelay;
            }

            public void setPath(String path)
            {
                fPath = path;
            }

            public String getPath()
            {
                return fPath;
            }

            public void setBase64(String base64)
            {
                fBase64 = base64;
            }

            public String getBase64()
            {
                return fBase64;
            }

        }   // endclass

        // endregion

        // region CONSTRUCTORS

        public StackSprites(Scene scene)
        {
            // Only sizes the arrays from the scene's sprite count; no sprite data is copied.
            int nStars = scene.getSpriteCount();
            ctor(nStars);
        }

        public StackSprites(int numberOfTray)
        {
            ctor(numberOfTray);
        }

        // endregion

        // region CONSTRUCTOR HELPER

        protected void ctor(int numberOfSprites)
        {
            // Name defaults to the log prefix until a caller sets it.
            Name = LOG_PREFIX_INTERNAL;
            fLength = numberOfSprites;
            Id = new int[fLength];
            Path = new String[fLength];
            Base64_2 = new String[fLength];
            VisibilityState = new ViewUtility.Visibility.State[fLength];
            X = new float[fLength];
            Y = new float[fLength];
            this.PaintColor = new int[fLength];
            this.Layers = new InnerLayerList[fLength];
            Thumb = null;
        }

        // endregion

        // region PUBLIC ROUTINES

        public void release()
        {
            // Arrays become null and the stack cannot be read afterwards; PaintColor, Name, Thumb
            // and the length are kept.
            Id = null;
            Path = null;
            Base64_2 = null;
            VisibilityState = null;
            X = null;
            Y = null;
            this.Layers = null;
        }

        /**
         * Bounds-checked; Base64, tint and layers of the slot are left as they were.
         */
        public boolean set(int index, int bitmapId, String path, ViewUtility.Visibility.State visibility, float x, float y)
        {
            if (index < 0 || index >= fLength)
            {
                // start-region LOG
                Utility.Log.Warning(LOG_PREFIX_INTERNAL + "set(index=" + String.valueOf(index) +
                        "Id=" + String.valueOf(bitmapId) +
                        "Path=" + path +
                        "VisibilityState=" + visibility +
                        "X=" + String.valueOf(x) +
                        "Y=" + String.valueOf(y) + "), while index is out of range (" + String.valueOf(fLength) + ").");
                // end-region

                return false;
            }

            Id[index] = bitmapId;
            Path[index] = path;
            VisibilityState[index] = visibility;
            X[index] = x;
            Y[index] = y;

            return true;
        }

        /**
         * No bounds check: index must be below length(), or the array write throws.
         */
        public boolean setNew(int index, Sprite sprite)
        {
            Id[index] = sprite.getBitmapId();
            Path[index] = sprite.getBitmapPath();
            Base64_2[index] = sprite.getBitmapBase64();
            VisibilityState[index] = sprite.getVisibilityState();
            X[index] = sprite.rect.x();
            Y[index] = sprite.rect.y();
            PaintColor[index] = sprite.getTheColor();

            ArrayList<Sprite.Layer> spriteLayerList = sprite.getLayerList();

            // A null layer list leaves this slot's Layers entry unchanged.
            if (spriteLayerList != null)
            {
                InnerLayerList trayLayerList = new InnerLayerList();

                for (int i = 0; i < spriteLayerList.size(); ++i)
                {
                    Sprite.Layer spriteLayer = spriteLayerList.get(i);

                    InnerLayer trayLayer = new InnerLayer();
                    trayLayer.set(
                            spriteLayer.getBitmapId(),
                            spriteLayer.getBitmapPath(),
                            spriteLayer.getBitmapBase64());
                    trayLayer.setDelay(spriteLayer.getDelay());

                    trayLayerList.addLayer(trayLayer);
                }

                this.Layers[index] = trayLayerList;
            }
            else
                return true;

            return true;
        }

        public boolean setPaintColor(int index, int value)
        {
            if (index < 0 || index >= fLength)
                return false;

            PaintColor[index] = value;

            return true;
        }

        /**
         * 0 for a bad index, the same value as no tint.
         */
        public int getPaintColor(int index)
        {
            if (index < 0 || index >= fLength)
                return 0;

            return PaintColor[index];
        }

        public boolean setId(int index, int value)
        {
            if (index < 0 || index >= fLength)
            {
                // start-region LOG
                Utility.Log.Warning(LOG_PREFIX_INTERNAL + "setId(index=" + String.valueOf(index) + ", value=" + String.valueOf(value) + "), while index is out of range (" + String.valueOf(fLength) + ").");
                // end-region

                return false;
            }

            Id[index] = value;

            return true;
        }

        /**
         * -1 marks a bad index, distinct from the 0 of an empty slot.
         */
        public int getId(int index)
        {
            if (index < 0 || index >= fLength)
            {
                // start-region LOG
                Utility.Log.Warning(LOG_PREFIX_INTERNAL + "getId(index=" + String.valueOf(index) + "), while index is out of range (" + String.valueOf(fLength) + ").");
                // end-region

                return -1;  // so, treat it as a null
            }

            return Id[index];
        }

        public boolean setPath(int index, String value)
        {
            if (index < 0 || index >= fLength)
            {
                // start-region LOG
                Utility.Log.Warning(LOG_PREFIX_INTERNAL + "setPath(index=" + String.valueOf(index) + ", value=" + value + "), while index is out of range (" + String.valueOf(fLength) + ").");
                // end-region

                return false;
            }

            Path[index] = value;

            return true;
        }

        public boolean setBase64(int index, String value)
        {
            if (index < 0 || index >= fLength)
            {
                // start-region LOG
                Utility.Log.Warning(LOG_PREFIX_INTERNAL + "setBase64(index=" + String.valueOf(index) + ", value=" + value + "), while index is out of range (" + String.valueOf(fLength) + ").");
                // end-region

                return false;
            }

            Base64_2[index] = value;

            return true;
        }

        /**
         * null for a bad index, and also for a slot that was never filled.
         */
        public String getPath(int index)
        {
            if (index < 0 || index >= fLength)
            {
                // start-region LOG
                Utility.Log.Warning(LOG_PREFIX_INTERNAL + "getPath(index=" + String.valueOf(index) + "), while index is out of range (" + String.valueOf(fLength) + ").");
                // end-region

                return null;
            }

            return Path[index];
        }

        public String getBase64(int index)
        {
            if (index < 0 || index >= fLength)
            {
                // start-region LOG
                Utility.Log.Warning(LOG_PREFIX_INTERNAL + "getBase64(index=" + String.valueOf(index) + "), while index is out of range (" + String.valueOf(fLength) + ").");
                // end-region

                return null;
            }

            return Base64_2[index];
        }

        public boolean setLayerList(int index, InnerLayerList value)
        {
            if (index < 0 || index >= fLength)
            {
                // start-region LOG
                Utility.Log.Warning(LOG_PREFIX_INTERNAL + "setLayerList(index=" + String.valueOf(index) + ", value=" + value + "), while index is out of range (" + String.valueOf(fLength) + ").");
                // end-region

                return false;
            }

            this.Layers[index] = value;

            return true;
        }

        public InnerLayerList getLayerList(int index)
        {
            if (index < 0 || index >= fLength)
            {
                // start-region LOG
                Utility.Log.Warning(LOG_PREFIX_INTERNAL + "getLayerList(index=" + String.valueOf(index) + "), while index is out of range (" + String.valueOf(fLength) + ").");
                // end-region

                return null;
            }

            return this.Layers[index];
        }

        public boolean setVisibilityState(int index, ViewUtility.Visibility.State value)
        {
            if (index < 0 || index >= fLength)
            {
                // start-region LOG
                Utility.Log.Warning(LOG_PREFIX_INTERNAL + "setVisibilityState(index=" + String.valueOf(index) + ", value=" + value + "), while index is out of range (" + String.valueOf(fLength) + ").");
                // end-region

                return false;
            }

            VisibilityState[index] = value;

            return true;
        }

        /**
         * GONE for a bad index.
         */
        public ViewUtility.Visibility.State getVisibilityState(int index)
        {
            if (index < 0 || index >= fLength)
            {
                // start-region LOG
                Utility.Log.Warning(LOG_PREFIX_INTERNAL + "getId(index=" + String.valueOf(index) + "), while index is out of range (" + String.valueOf(fLength) + ").");
                // end-region

                return ViewUtility.Visibility.State.GONE;
            }

            return VisibilityState[index];
        }

        public boolean setX(int index, float value)
        {
            if (index < 0 || index >= fLength)
            {
                // start-region LOG
                Utility.Log.Warning(LOG_PREFIX_INTERNAL + "setX(index=" + String.valueOf(index) + ", value=" + String.valueOf(value) + "), while index is out of range (" + String.valueOf(fLength) + ").");
                // end-region

                return false;
            }

            X[index] = value;

            return true;
        }

        /**
         * -1 for a bad index, which is also a valid coordinate.
         */
        public float getX(int index)
        {
            if (index < 0 || index >= fLength)
            {
                // start-region LOG
                Utility.Log.Warning(LOG_PREFIX_INTERNAL + "getX(index=" + String.valueOf(index) + "), while index is out of range (" + String.valueOf(fLength) + ").");
                // end-region

                return -1;  // so, treat it as null;
            }

            return X[index];
        }

        public boolean setY(int index, float value)
        {
            if (index < 0 || index >= fLength)
            {
                // start-region LOG
                Utility.Log.Warning(LOG_PREFIX_INTERNAL + "setY(index=" + String.valueOf(index) + ", value=" + String.valueOf(value) + "), while index is out of range.");
                // end-region

                return false;
            }

            Y[index] = value;

            return true;
        }

        public float getY(int index)
        {
            if (index < 0 || index >= fLength)
            {
                // start-region LOG
                Utility.Log.Warning(LOG_PREFIX_INTERNAL + "getY(index=" + String.valueOf(index) + "), while index is out of range (" + String.valueOf(fLength) + ").");
                // end-region

                return -1;  // so, treat it as null;
            }

            return Y[index];
        }

        /**
         * Returns a new point on each call; changing it does not change the stack.
         */
        public PointF getAxisAt(int index)
        {
            if (index < 0 || index >= fLength)
            {
                // start-region LOG
                Utility.Log.Warning(LOG_PREFIX_INTERNAL + "getAxisAt(index=" + String.valueOf(index) + "), while index is out of range (" + String.valueOf(fLength) + ").");
                // end-region

                return null;
            }

            return new PointF(X[index], Y[index]);
        }

        public boolean setAxisAt(int index, float x, float y)
        {
            if (index < 0 || index >= fLength)
            {
                // start-region LOG
                Utility.Log.Warning(LOG_PREFIX_INTERNAL + "setAxisAt(index=" + String.valueOf(index) + ", x=" + String.valueOf(x) + ", y=" + String.valueOf(y) + "), while index is out of range (" + String.valueOf(fLength) + ").");
                // end-region

                return false;
            }

            X[index] = x;
            Y[index] = y;

            return true;

        }

        /**
         * Clears id, path, visibility and position only; Base64, tint and layers stay.
         */
        public void clearAt(int index)
        {
            if (index < 0 || index >= fLength)
            {
                // start-region LOG
                Utility.Log.Warning(LOG_PREFIX_INTERNAL + "clearAt(index=" + String.valueOf(index) + "), while index is out of range (" + String.valueOf(fLength) + ").");
                // end-region

                return;
            }

            Id[index] = 0;
            Path[index] = null;
            VisibilityState[index] = ViewUtility.Visibility.State.GONE;
            X[index] = 0;
            Y[index] = 0;
        }

        public void clear()
        {
            // Id, path, visibility and position go back to their empty values. Base64, paint
            // color and layers are not touched.
            new ResetStackSprites(this).run();
        }

        public boolean setThumb(Bitmap bmp)
        {
            if (bmp == null)
            {
                Utility.Log.Warning(LOG_PREFIX_INTERNAL + "setThumb(bitmap=null), Thumb now null");

                Thumb = null;

                return false;
            }

            // A null bitmap clears Thumb and returns false.
            new EncodeStackThumb(this, bmp).run();

            return true;
        }

        /**
         * Decodes the Base64 string on each call.
         */
        public Bitmap getThumb()
        {
            if (Thumb == null)
            {
                // start-region LOG
                Utility.Log.Warning(LOG_PREFIX_INTERNAL + "getThumb(), while Thumb is null");
                // end-region

                return null;
            }

            return decode(Thumb);
        }

        // endregion

        // region HELPER ROUTINES

        public static String encode(Bitmap bitmap)
        {
            return Utility.Base64.BitmapToBase64(bitmap);
        }

        public static Bitmap decode(String base64)
        {
            return Utility.Base64.Base64ToBitmap(base64);
        }

        /**
         * Fixed at construction; release does not change it.
         */
        public int length()
        {
            return fLength;
        }

        // endregion

    }   // endclass

    // endregion

}   // endclass
