/*
 * A two-state image button that draws one of four bitmaps, picked by its ON/OFF state and by
 * whether a touch is held down. Each image can be set by file path or by resource id and is loaded
 * through Utility.BitmapCache. Changes to the non-pressed images are reported to whichever of the
 * two listener interfaces is set. The view registers its own click, long-click and touch wrappers
 * with the base View and keeps the caller's listeners in fields to forward to. The click wrapper
 * flips the state, the touch wrapper tracks the pressed status, and both request a redraw so
 * onDraw shows the matching bitmap.
 */
package moko.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import moko.Utility;

@SuppressWarnings("unused")
public class ListViewItem extends ImageButton {

	/**
	 * Flipped by every click handled by InternalOnClickListener; it selects which pair of bitmaps
	 * onDraw chooses from.
	 */
	public enum ListViewItemState {
		ON, OFF
	}

	/**
	 * PRESSED holds only while the most recent touch event was ACTION_DOWN; any other action
	 * resets it to NONE.
	 */
	public enum ListViewItemStatus {
		NONE, PRESSED
	}

    /**
     * Receives no old or new values. When set, it takes precedence: the setters then skip
     * IListViewItemListenerEx entirely.
     */
    public interface IListViewItemListener {
		void onOffImagePathChanged();
		void onOnImagePathChanged();
		void onOnImageResIdChanged();
		void onOffImageResIdChanged();
		void onClick();
	}

    /**
     * Receives old and new values, but only when no IListViewItemListener is set. The
     * pressed-image setters notify neither interface.
     */
    public interface IListViewItemListenerEx {
        void onOffImagePathChanged(String oldPath, String newPath);
        void onOnImagePathChanged(String oldPath, String newPath);
        void onOnImageResIdChanged(int oldId, int newId);
        void onOffImageResIdChanged(int oldId, int newId);
    }

	private IListViewItemListener fListener;
    private IListViewItemListenerEx fListenerEx;
	private String fOnImagePath;
	private String fOnImagePressedPath;
	private String fOffImagePath;
	private String fOffImagePressedPath;
    private int fOnImageResId;
    private int fOnImagePressedResId;
	private int fOffImageResId;
    private int fOffImagePressedResId;
	private Bitmap fOnImageBitmap;
	private Bitmap fOnImagePressedBitmap;
	private Bitmap fOffImageBitmap;
	private Bitmap fOffImagePressedBitmap;
    private Paint fOnImagePaint;
    private Paint fOnImagePressedPaint;
    private Paint fOffImagePaint;
    private Paint fOffImagePressedPaint;
	private ListViewItemState fState;
	private ListViewItemStatus fStatus;

    /**
     * Created on the first setOnClickListener call and reused afterwards, so the base View keeps
     * the same wrapper instance however often the listener is replaced.
     */
    private InternalOnClickListener fInternalClickListener;

    protected class InternalOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View clickedView) {
            // Toggles on each click, e.g. OFF becomes ON and the next click makes it OFF again.
            if (fState == ListViewItemState.OFF) {
                fState = ListViewItemState.ON;
            } else {
                fState = ListViewItemState.OFF;
            }

            postInvalidate();

            // The caller's listener runs after the toggle and the redraw request have both
            // happened.
            if (fExternalClickListener != null) {
				fExternalClickListener.onClick(clickedView);
            }
        }
    }

    private View.OnClickListener fExternalClickListener;

    private InternalOnFocusChangeListener fInternalFocusChangeListener;

    protected class InternalOnFocusChangeListener implements View.OnFocusChangeListener {
        @Override
        public void onFocusChange(View clickedView, boolean hasFocus) {
            if (fExternalFocusChangeListener != null) {
                fExternalFocusChangeListener.onFocusChange(clickedView, hasFocus);
            }
        }
    }

    private View.OnFocusChangeListener fExternalFocusChangeListener;

    private InternalOnLongClickListener fInternalLongClickListener;

    protected class InternalOnLongClickListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View clickedView) {
            // Returns true only when an external listener exists. Android then treats the long
            // press as handled, so no click follows it and the state is not toggled.
            boolean result = false;

            if (fExternalLongClickListener != null) {
                fExternalLongClickListener.onLongClick(clickedView);
                result = true;
            }

            return result;
        }
    }

    private View.OnLongClickListener fExternalLongClickListener;

    private InternalOnTouchListener fInternalTouchListener;

    protected class InternalOnTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View touchedView, MotionEvent motionEvent) {
            // Any action other than ACTION_DOWN clears the pressed look, including ACTION_MOVE, so
            // dragging a finger across the view already drops the pressed image.
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                fStatus = ListViewItemStatus.PRESSED;
            } else {
                fStatus = ListViewItemStatus.NONE;
            }

            postInvalidate();

            boolean result = false;

            // Returning true consumes the event, so the base View's onTouchEvent is skipped. With
            // an external touch listener set, no click is generated and the ON/OFF state never
            // toggles.
            if (fExternalTouchListener != null) {
                fExternalTouchListener.onTouch(touchedView, motionEvent);
                result = true;
            }

            return result;
        }
    }

    private View.OnTouchListener fExternalTouchListener;

	public ListViewItem(Context context) {
		super(context);
		ctor();
	}

	public ListViewItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		ctor();
	}

	public ListViewItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		ctor();
	}

	/**
	 * Shared setup for all three constructors: start OFF and not pressed, with no images and no
	 * listeners.
	 */
	protected void ctor() {
		fOnImagePath = null;
        fOnImageResId = 0;
		fOffImagePath = null;
        fOffImageResId = 0;

		fListener = null;
        fListenerEx = null;
		fOnImageBitmap = null;
		fOffImageBitmap = null;
		fState = ListViewItemState.OFF;
		fStatus = ListViewItemStatus.NONE;

        // Cleared first so that the setter calls below create the wrapper instances.
        fInternalClickListener = null;
        fInternalFocusChangeListener = null;
        fInternalLongClickListener = null;
        fInternalTouchListener = null;

        // Passing null installs the internal click, long-click and touch wrappers with no external
        // listener, so toggling and pressed tracking work from the start. The base View's click
        // and long-click setters also make the view clickable and long-clickable.
        setOnClickListener(null);
        setOnFocusChangeListener(null);
        setOnTouchListener(null);
        setOnLongClickListener(null);
	}

	public void setListener(IListViewItemListener value) {
		fListener = value;
	}

    public void setListenerEx(IListViewItemListenerEx value) {
        fListenerEx = value;
    }

	public IListViewItemListener getListener() {
		return fListener;
	}

    public IListViewItemListenerEx getListenerEx() { return fListenerEx; }

    /**
     * Loads the new bitmap before notifying, so a listener reading getOnImageBitmap already sees
     * the new image. Nothing happens when the same path reference is passed again.
     */
    public void setOnImageByPath(String value) {
        String oldValue = fOnImagePath;
        fOnImagePath = value;

        if (oldValue != fOnImagePath) {
            fOnImageBitmap = Utility.BitmapCache.getBitmapByPath(fOnImagePath);

            if (fListener != null) {
                fListener.onOnImagePathChanged();
            }
            else if (fListenerEx != null) {
                fListenerEx.onOnImagePathChanged(oldValue, fOnImagePath);
            }
        }
	}

    /**
     * Pressed variants only swap the bitmap and do not notify any listener.
     */
    public void setOnImagePressedByPath(String value) {
        String oldValue = fOnImagePressedPath;
        fOnImagePressedPath = value;

        if (oldValue != fOnImagePressedPath) {
            fOnImagePressedBitmap = Utility.BitmapCache.getBitmapByPath(fOnImagePressedPath);
        }
    }

    public void setOnImageByResId(int value) {
        int oldValue = fOnImageResId;
        fOnImageResId = value;

        if (oldValue != fOnImageResId) {
            fOnImageBitmap = Utility.BitmapCache.getBitmapByResId(getResources(), fOnImageResId);

            if (fListener != null) {
                fListener.onOnImageResIdChanged();
            }
            else if (fListenerEx != null) {
                fListenerEx.onOnImageResIdChanged(oldValue, fOnImageResId);
            }
        }
    }

    public void setOnImagePressedByResId(int value) {
        int oldValue = fOnImagePressedResId;
        fOnImagePressedResId = value;

        if (oldValue != fOnImagePressedResId) {
            fOnImagePressedBitmap = Utility.BitmapCache.getBitmapByResId(getResources(), fOnImagePressedResId);
        }
    }

	/**
	 * Unlike the On setters, this notifies before loading, so a listener calling getOffImageBitmap
	 * still gets the previous bitmap.
	 */
	public void setOffImageByPath(String value) {
        String oldValue = fOffImagePath;
		fOffImagePath = value;

        if (oldValue != fOffImagePath) {
            if (fListener != null) {
                fListener.onOffImagePathChanged();
            }
            else if (fListenerEx != null) {
                fListenerEx.onOffImagePathChanged(oldValue, fOffImagePath);
            }

            fOffImageBitmap = Utility.BitmapCache.getBitmapByPath(fOffImagePath);
        }
	}

    public void setOffImagePressedByPath(String value) {
        String oldValue = fOffImagePressedPath;
        fOffImagePressedPath = value;

        if (oldValue != fOffImagePressedPath) {
            fOffImagePressedBitmap = Utility.BitmapCache.getBitmapByPath(fOffImagePressedPath);
        }
    }

    public void setOffImageByResId(int value) {
        int oldValue = fOffImageResId;
        fOffImageResId = value;

        if (oldValue != fOffImageResId) {
            if (fListener != null) {
                fListener.onOffImageResIdChanged();
            }
            else if (fListenerEx != null) {
                fListenerEx.onOffImageResIdChanged(oldValue, fOffImageResId);
            }

            fOffImageBitmap = Utility.BitmapCache.getBitmapByResId(getResources(), fOffImageResId);
        }
    }

    public void setOffImagePressedByResId(int value) {
        int oldValue = fOffImagePressedResId;
        fOffImagePressedResId = value;

        if (oldValue != fOffImagePressedResId) {
            fOffImagePressedBitmap = Utility.BitmapCache.getBitmapByResId(getResources(), fOffImagePressedResId);
        }
    }

	public String getOnImageByPath() {
		return fOnImagePath;
	}

	public String getOnImagePressedPath() {
		return fOnImagePressedPath;
	}

    public int getOnImageResId() {
        return fOnImageResId;
    }

    public int getOnImageResIdPressed() {
        return fOnImagePressedResId;
    }

	public String getOffImagePath() {
		return fOffImagePath;
	}

	public String getOffImagePressedPath() {
		return fOffImagePressedPath;
	}

    public int getOffImageResId() {
        return fOffImageResId;
    }

    public int getOffImagePressedResId() { return fOffImagePressedResId; }

	public final Bitmap getOnImageBitmap() {
		return fOnImageBitmap;
	}

	public final Bitmap getOnImagePressedBitmap() {
		return fOnImagePressedBitmap;
	}

	public final Bitmap getOffImageBitmap() {
		return fOffImageBitmap;
	}

	public final Bitmap getOffImagePressedBitmap() {
		return fOffImagePressedBitmap;
	}

	/**
	 * Larger of the ON and OFF bitmap widths, ignoring the pressed bitmaps; a missing bitmap
	 * counts as 0. For example, ON 48 wide and OFF 64 wide gives 64.
	 */
	public int getImageWidth() {
		int result1 = fOnImageBitmap != null ? fOnImageBitmap.getWidth() : 0;
		int result2 = fOffImageBitmap != null ? fOffImageBitmap.getWidth() : 0;
		return result1 > result2 ? result1 : result2;
	}

	public int getImageHeight() {
		int result1 = fOnImageBitmap != null ? fOnImageBitmap.getHeight() : 0;
		int result2 = fOffImageBitmap != null ? fOffImageBitmap.getHeight() : 0;
		return result1 > result2 ? result1 : result2;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The ImageButton's own drawing comes first, then the selected bitmap is drawn over it at
		// the top-left corner.
		super.onDraw(canvas);

		Bitmap aBitmap;
        Paint aPaint;

		// The state picks ON or OFF and the status picks the plain or pressed image. For example,
		// ON with PRESSED draws fOnImagePressedBitmap.
		if (fState == ListViewItemState.OFF) {
            if (fStatus == ListViewItemStatus.NONE) {
				aBitmap = fOffImageBitmap;
                aPaint = fOffImagePaint;
            } else {
				aBitmap = fOffImagePressedBitmap;
                aPaint = fOffImagePressedPaint;
            }
		} else {
            if (fStatus == ListViewItemStatus.NONE) {
				aBitmap = fOnImageBitmap;
                aPaint = fOnImagePaint;
            } else {
				aBitmap = fOnImagePressedBitmap;
                aPaint = fOnImagePressedPaint;
            }
		}

		// If the chosen bitmap is not set, only the superclass drawing is shown.
		if (aBitmap != null) {
			canvas.drawBitmap(aBitmap, 0.0f, 0.0f, aPaint);
		}
	}

    /**
     * Only the caller's listener is stored. The base View always receives the internal wrapper,
     * which toggles the state before forwarding.
     */
    @Override
    public void setOnClickListener(View.OnClickListener value) {
        fExternalClickListener = value;

        if (fInternalClickListener == null) {
            fInternalClickListener = new InternalOnClickListener();
        }

        super.setOnClickListener(fInternalClickListener);
    }

    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener value) {
        fExternalFocusChangeListener = value;

        if (fInternalFocusChangeListener == null) {
            fInternalFocusChangeListener = new InternalOnFocusChangeListener();
        }

        // Unlike the other three overrides, this one registers the caller's listener directly with
        // the base View.
        super.setOnFocusChangeListener(value);
    }

    @Override
    public void setOnLongClickListener(View.OnLongClickListener value) {
        fExternalLongClickListener = value;

        if (fInternalLongClickListener == null) {
            fInternalLongClickListener = new InternalOnLongClickListener();
        }

        super.setOnLongClickListener(fInternalLongClickListener);
    }

    /**
     * The wrapper goes to the base View, so pressed tracking keeps working whatever listener the
     * caller supplies.
     */
    @Override
    public void setOnTouchListener(View.OnTouchListener value) {
        fExternalTouchListener = value;

        if (fInternalTouchListener == null) {
            fInternalTouchListener = new InternalOnTouchListener();
        }

        super.setOnTouchListener(fInternalTouchListener);
    }
}
