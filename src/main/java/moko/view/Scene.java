package moko.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;

import moko.Utility;
import moko.graphics.GraphicsUtility;

/**
 * View that hosts sprites, handles their touch input, continuous rendering,
 * screenshots and bulk assignment of bitmaps from stacks.
 */
public class Scene extends ImageView implements View.OnTouchListener,
		ViewUtility.Visibility.IVisibility, Utility.Readable.IReadable {

	protected final static String LOG_PREFIX = "Scene.";

	private static int MIN_BITMAP_WIDTH = 0;
	private static int MIN_BITMAP_HEIGHT = 0;

	/**
	 * Sprite 點選中所觸發的動作。
	 */
	public interface ISpriteOnTuchListener {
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

	private int fRenderScheduledTime = 0;
	private RenderScheduled fRenderScheduled = null;

	private ArrayList<StackSprites> fStackList = new ArrayList<StackSprites>();
	private ArrayList<Sprite> fSpriteList = new ArrayList<Scene.Sprite>();
	private Paint fPaint = new Paint();
	private Sprite fActiveSprite = null;

	private String fName = LOG_PREFIX;

	private int fIndex = 0;

	/**
	 * Stays -1 until the first ACTION_UP lands on an opaque pixel. It is not reset by later
	 * misses.
	 */
	private int fActiveSpriteIndex = -1;

	private boolean fIsCapturing = false;

	private boolean fIsEnableSpriteTouchListener = true;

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
		// Later entries in fSpriteList are treated as drawn on top, so the scan runs from the last
		// index down and the first opaque hit wins.
		int action = event.getAction();
		int x = (int) event.getX();
		int y = (int) event.getY();

		if (fIsEnableSpriteTouchListener == false) {
			Utility.Log
					.Debug("Scene.onTouch(), while SPrite disable receive touch listener.");
			return true;
		} else {
			Utility.Log
					.Debug("Scene.onTouch(), while Sprite enable receive touch listener.");
		}

		for (int i = fSpriteList.size() - 1; i >= 0; i--) {
			Sprite sprite = (Sprite) fSpriteList.get(i);
			Bitmap bitmap = sprite.getBitmap();

			if (bitmap == null) {
				continue;
			}

			if (sprite.rect.isIntersectWith(x, y)) {
				int pointX = x - (int) sprite.rect.x();
				int pointY = y - (int) sprite.rect.y();

				Utility.Log.Verbose(LOG_PREFIX + sprite.getBitmapString()
						+ ".onTouch(" + String.valueOf(x) + ", "
						+ String.valueOf(y));

				// The sprite rect can be larger than its bitmap. getPixel throws for coordinates
				// outside the bitmap, so points in that margin are ignored.
				if (pointX >= 0 && pointY >= 0 && pointX < bitmap.getWidth()
						&& pointY < bitmap.getHeight()) {
					int color = bitmap.getPixel(pointX, pointY);

					// Only fully opaque pixels count as a hit. A pixel with any transparency lets
					// the touch fall through to the sprite below.
					if (Color.alpha(color) == 0xFF) {
						// Every action is scanned, but only ACTION_UP changes the active sprite
						// and fires the listener. A lift over empty or transparent area leaves the
						// previous active sprite in place.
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

							if (fSpriteOnTouchListner != null) {
								fSpriteOnTouchListner.onSpriteTouch(
										fActiveSprite, event);
							}

							break;
						}
					}
				}
			}
		}

		// Always consumes the event, even when sprite touch is disabled, so this view keeps
		// receiving the gesture through to ACTION_UP.
		return true;
	}

	/**
	 * 設定連線Render 時間，如果值相當，則不動作。
	 * 
	 * @param millisecond
	 *            interval in ms
	 */
	public void setContinuesRenderingTime(final int millisecond) {
		// An unchanged interval does nothing, not even a restart, so a stopped scheduler stays
		// stopped when given its current value.
		if (fRenderScheduledTime != millisecond) {
			fRenderScheduledTime = millisecond;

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
				fRenderScheduled.setInterval(millisecond);
			}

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
		// Falls back to 70 ms when no interval was set or it is not positive. The explicit start
		// below covers the case where setContinuesRenderingTime returned early because the
		// interval was unchanged.
		int delay = (fRenderScheduledTime <= 0) ? 70 : fRenderScheduledTime;

		setContinuesRenderingTime(delay);

		if (fRenderScheduled.isStarting() == false) {
			fRenderScheduled.start();
		}
	}

	public void disableContinuesRendering() {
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
		// Null and empty paths are rejected before capturing. The result only reports whether the
		// capture returned a path.
		if (outputPath == null) {
			Utility.Log.Warning(LOG_PREFIX + "saveToDisk(outputPath=null)");
			return false;
		} else if (outputPath.isEmpty()) {
			Utility.Log.Warning(LOG_PREFIX + "saveToDisk(outputPath=empty)");
			return false;
		}

		Utility.Log.Debug(LOG_PREFIX + "saveToDisk(ouputPath=\"" + outputPath
				+ "\")");

		return (GraphicsUtility.Capture(this, outputPath) != null);
	}

	/**
	 * @param outputPath
	 *            fullFileName
	 * @return null when operate fail.
	 */
	public File getScreenShoot(String outputPath) {
		// The flag is true only for the duration of the capture call, so other code can tell a
		// screenshot render from a normal one.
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
			return new File(result);
		}
	}

	public Bitmap getScreenShoot() {
		fIsCapturing = true;

		Bitmap bitmap = GraphicsUtility.Capture(this);

		fIsCapturing = false;

		Utility.Log.Debug(LOG_PREFIX + "getScreenShoot(), return bitmap="
				+ ((bitmap == null) ? "" : "not ") + "null");

		return bitmap;
	}

	public Bitmap getScreenShootThumb(int width) {

		if (width <= 0) {
			Utility.Log.Warning(LOG_PREFIX + "getScreenShootThumb(width="
					+ String.valueOf(width) + ")");

			return null;
		}

		float scaledWidth, scaledHeight;
		float ratio;
		int height;

		Bitmap bitmapCapture = this.getScreenShoot();

		// Width and height are scaled so the aspect ratio is kept. For example, a 1080x1920
		// capture at width 270 gives ratio 4, height 480, and both scales 0.25.
		scaledWidth = (float) width / bitmapCapture.getWidth();

		ratio = (float) bitmapCapture.getWidth() / width;
		// The int cast truncates, so the height scale can be slightly below the width scale. For
		// example, 1000x1001 at width 300 gives height 300 and a height scale of about 0.2997.
		height = (int) ((float) bitmapCapture.getHeight() / ratio);

		scaledHeight = (float) height / bitmapCapture.getHeight();

		Matrix matrix = new Matrix();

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

	public final int getActiveSpriteIndex() {

		Utility.Log.Debug(LOG_PREFIX + "getActiveIndex() return "
				+ String.valueOf(fActiveSpriteIndex));

		return fActiveSpriteIndex;
	}

	public final Sprite getActiveSprite() {
		Utility.Log.Debug(LOG_PREFIX + "getActiveSpirte() return Sprite"
				+ " (index:"
				+ String.valueOf((fActiveSprite != null) ? fActiveSprite
						.getIndex() : 0) + ", bitmap:"
				+ ((fActiveSprite == null) ? "null" : fActiveSprite
						.getBitmapString()));

		return this.fActiveSprite;
	}

	public int[] getSpriteBitmapIdList() {
		int[] ids = new int[fSpriteList.size()];
		for (int i = 0; i < fSpriteList.size(); i++) {
			Sprite sprite = (Sprite) fSpriteList.get(i);
			ids[i] = sprite.getBitmapId();
		}
		return ids;
	}

	public String[] getSpriteBitmapPathList()
	{
		String[] ids = new String[fSpriteList.size()];
		for (int i = 0; i < fSpriteList.size(); i++) {
			Sprite sprite = (Sprite)fSpriteList.get(i);
			ids[i] = sprite.getBitmapPath();
		}
		return ids;
	}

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

		// Every length is checked before any sprite is touched. A false return therefore leaves
		// all sprites unchanged.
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

		// With null visibilities, only bitmaps are replaced and each sprite keeps its current
		// visibility.
		if (visibilities != null) {
			for (int i = 0; i < len; i++) {
				sprite = fSpriteList.get(i);
				sprite.setBitmap(ids[i]);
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

		// Index and emptiness were checked above. The stack's length must also equal the sprite
		// count, because arrays are read by sprite index.
		final StackSprites stackSprite = (StackSprites) fStackList.get(index);

		final int len = fSpriteList.size();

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

		// Returns true as soon as the thread is started, before any sprite is updated. Sprites are
		// changed off the UI thread, and callers cannot observe completion from here.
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

					// Source priority per sprite is a positive resource id, then a non-null path,
					// then the Base64 string. The Base64 string is used even when it is null.
					if (id > 0) {
						sprite.setBitmap(id);
					} else if (path != null) {
						sprite.setBitmap(path, false);
					} else {
						sprite.setBitmap(base64, true);
					}

					sprite.setVisibility(stackSprite.VisibilityState[i]);

					Utility.Log.Debug("Scene.assignSpriteFromStackAt(int)\n"
							+ "id=\"" + String.valueOf(sprite.getBitmapId())
							+ "\", " + "path=\"" + sprite.getBitmapPath()
							+ "\", " + "base64=\"" + sprite.getBitmapBase64()
							+ "\"");

					// Existing layers are dropped, so the sprite ends up with exactly the stack's
					// layers. Null layer entries are skipped.
					sprite.getLayerList().clear();

					for (int j = 0; j < stackSprite.Layers[i].size(); j++) {
						StackSprites.InnerLayer innerLayer = stackSprite.Layers[i]
								.getLayerAt(j);
						if (innerLayer == null)
							continue;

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

		// Returns true once the thread starts. Bitmaps, visibility and layers are applied
		// asynchronously, and sprite positions are left as they are.
		new Thread(new Runnable() {

			@Override
			public void run() {

				Sprite sprite;
				int id;
				String path, base64;

				for (int index = 0; index < lenSprites; index++) {

					sprite = fSpriteList.get(index);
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
					} else if (path != null) {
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

					// Layers are appended to the sprite's current list without clearing it first,
					// so repeated calls accumulate layers. A null layer entry is not skipped here.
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

		// Returns true once the thread starts. Unlike the other stack methods, this one also moves
		// each sprite to the stack's X and Y.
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
					} else if (path != null) {
						sprite.setBitmap(path, false);
					} else {
						sprite.setBitmap(base64, true);
					}

					// Layers are appended without clearing the sprite's existing list. Visibility
					// and position are applied only after all layers are added.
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

					sprite.rect.setX(stackSprite.X[index]);
					sprite.rect.setY(stackSprite.Y[index]);
				}
			}
		}).start();

		return true;
	}

}
