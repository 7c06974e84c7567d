/*
 * A FrameLayout form that by default stacks a Scene as its first child, filling the frame, and
 * implements IForm on itself: a name, an index starting at -1, a rotation flag and visibility
 * helpers. Only the constructor taking useScene can leave the Scene out, and then Scene() returns
 * null. The rotation flag is static and shared by every FormFrame. Extra addView overloads build
 * frame parameters with gravity and margins through ViewUtility.
 */
package moko.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import moko.view.Scene;
import moko.view.ViewUtility;

public class FormFrame extends FrameLayout implements IForm
{
	/**
	 * Parameters typed to this form; the copy constructor keeps gravity as well as size and
	 * margins.
	 */
	public static class LayoutParams extends FrameLayout.LayoutParams
	{
		public LayoutParams(Context c, AttributeSet attrs) {
			super(c, attrs);
		}

		/**
		 * Recommended to insert a value from {@link moko.view.ViewUtility.LayoutParams.Frame}
		 * @param width
		 * @param height
		 * @param gravity
		 */
		public LayoutParams(int width, int height, int gravity) {
			super(width, height, gravity);
		}

		public LayoutParams(int width, int height) {
			super(width, height);
		}

		public LayoutParams(FormFrame.LayoutParams source) {
			// The MarginLayoutParams constructor copies size and margins but not gravity, so
			// gravity is copied separately afterwards.
			super((ViewGroup.MarginLayoutParams) source);
			this.gravity = source.gravity;
		}

		public LayoutParams(ViewGroup.MarginLayoutParams source) {
			super(source);
		}
	}

	// =========================================================================

	protected static final String LOG_PREFIX = "FormFrame.";

	private Scene fScene;

	private String fName;
	/**
	 * Static, so setRotated, setRotateYet or toggleRotated on one FormFrame changes what isRotated
	 * reports on all of them.
	 */
	private static boolean fIsRotated = false;
	private int fIndex;

	/**
	 * @param context
	 * @param useScene
	 *            whether a {@link moko.view.Scene} is added as the first child
	 */
	public FormFrame(Context context, boolean useScene) {
		super(context);
		fName = "FormFrame";
		fIndex = -1;

		ctor(useScene);
	}

	public FormFrame(Context context) {
		super(context);
		fName = "FormFrame";
		fIndex = -1;

		ctor(true);
	}

	public FormFrame(Context context, AttributeSet attrs) {
		super(context, attrs);
		fName = "FormFrame";
		fIndex = -1;

		ctor(true);
	}

	public FormFrame(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		fName = "FormFrame";
		fIndex = -1;

		ctor(true);
	}

	/**
	 * Children added here sit within the frame by gravity and are drawn over the Scene, since a
	 * frame draws its children in the order they were added.
	 */
	public void addView(
			View child
			, int width
			, int height
			, int gravity
			, int marginLeft
			, int marginTop
			, int marginRight
			, int marginBottom) {
		this.addView(child, ViewUtility.LayoutParams.Frame.Params(width, height, gravity, marginLeft, marginTop, marginRight, marginBottom));
	}

	public void addView(
			View child
			, int width
			, int height
			, int gravity) {
		this.addView(child, ViewUtility.LayoutParams.Frame.Params(width, height, gravity));
	}

	/**
	 * Adds the ad view with ViewUtility's wrapped parameters at the given gravity, above any
	 * earlier children.
	 */
	public void addAdView(View adView, int gravity) {
		this.addView(adView, ViewUtility.LayoutParams.Frame.ParamsWrapped(gravity));
	}

	@Override
	public boolean isInEditMode() {
		return super.isInEditMode();
	}

	/**
	 * Initialisation.
	 */
	protected void ctor(boolean useScene)
	{
		// Without the Scene, the frame starts empty and fScene stays null.
		if(useScene) {
			fScene = new Scene(this.getContext());
			fScene.setAdjustViewBounds(false);
			fScene.setLayoutParams(ViewUtility.LayoutParams.Frame.ParamsMatched());
			this.addView(fScene);
		}
	}

	// =========================================================================

	@Override
	public Scene Scene() {
		return fScene;
	}

	// =========================================================================

	@Override
	public String getName() {
		return fName;
	}

	@Override
	public void setName(String name) {
		fName = name;
	}

	// =========================================================================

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

	// =========================================================================

	@Override
	public boolean isRotated() {
		return fIsRotated;
	}

	@Override
	public void setRotateYet() {
		fIsRotated = false;
	}

	@Override
	public void setRotated() {
		fIsRotated = true;
	}

	/**
	 * Flips the shared flag and returns its new value.
	 */
	@Override
	public boolean toggleRotated() {
		fIsRotated = !fIsRotated;
		return fIsRotated;
	}

	// =========================================================================

	@Override
	public void gone() {
		this.setVisibility(View.GONE);
	}

	@Override
	public void invisible() {
		this.setVisibility(View.INVISIBLE);
	}

	@Override
	public void visible() {
		this.setVisibility(View.VISIBLE);
	}

	/**
	 * Matches invisible, not gone, so the frame keeps its space in the layout.
	 */
	@Override
	public void hide() {
		this.setVisibility(View.INVISIBLE);
	}

	@Override
	public void show() {
		this.setVisibility(View.VISIBLE);
	}

	// =========================================================================

	@Override
	public boolean isGone() {
		return this.getVisibility() == View.GONE;
	}

	@Override
	public boolean isInvisible() {
		return this.getVisibility() == View.INVISIBLE;
	}

	@Override
	public boolean isVisible() {
		return this.getVisibility() == View.VISIBLE;
	}

	// =========================================================================

	@Override
	public ViewUtility.Visibility.State getVisibilityState() {
		return ViewUtility.Visibility.IntegerToState(this.getVisibility());
	}

	public void setVisibility(ViewUtility.Visibility.State visibility) {
		this.setVisibility(ViewUtility.Visibility.StateToInteger(visibility));
	}

	@Override
	public void setVisibilityState(ViewUtility.Visibility.State visibility) {
		this.setVisibility(ViewUtility.Visibility.StateToInteger(visibility));
	}

	/**
	 * A visible frame becomes INVISIBLE, and an INVISIBLE or GONE one becomes VISIBLE. Returns the
	 * state read back after the change.
	 */
	@Override
	public ViewUtility.Visibility.State toggle() {
		if(this.isVisible())
		{
			this.hide();
		} else {
			this.show();
		}

		return this.getVisibilityState();
	}
}
