/*
 * An AbsoluteLayout form that adds a Scene as its first child when created and implements the
 * IForm name, index, rotation and visibility calls on itself. The rotation flag is static, so all
 * FormAbsolute instances share one value, separate from the flags of the other form classes.
 */
package moko.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsoluteLayout;

import moko.view.HorizontalListView;
import moko.view.Scene;
import moko.view.VerticalListView;
import moko.view.ViewUtility;

/**
 * The main aim of this class is to ensure that the child view suppose to be instance of {@link moko.view.Scene}.
 * <p>
 */
@Deprecated
public class FormAbsolute extends AbsoluteLayout implements IForm
{
	/**
	 * Thin subclass with the same constructors, letting callers build parameters typed to this
	 * form.
	 */
	public static class LayoutParams extends AbsoluteLayout.LayoutParams
	{
		public LayoutParams(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		/**
		 * Recommended to insert a value from {@link moko.view.ViewUtility.LayoutParams}
		 * @param width
		 * @param height
		 * @param x
		 * @param y
		 */
		public LayoutParams(int width, int height, int x, int y) {
			super(width, height, x, y);
		}

		public LayoutParams(FormAbsolute.LayoutParams source) {
			super(source);
		}
	}

	// =========================================================================

	protected static final String LOG_PREFIX = "FormAbsolute.";
	
	private Scene fScene;
	private String fName;
	/**
	 * Static, so setting or toggling it on one instance changes what isRotated reports on every
	 * FormAbsolute.
	 */
	private static boolean fIsRotated = false;
	/**
	 * Set to -1 by each constructor until setIndex assigns a value.
	 */
	private int fIndex;


	public FormAbsolute(Context context) {
		super(context);
		fName = "FormAbsolute";
		fIndex = -1;

		ctor();
	}

	public FormAbsolute(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		fName = "FormAbsolute";
		fIndex = -1;

		ctor();
	}

	public FormAbsolute(Context context, AttributeSet attrs) {
		super(context, attrs);
		fName = "FormAbsolute";
		fIndex = -1;

		ctor();
	}

	public void addView(View child, int width, int height, int x, int y) {
		this.addView(child, ViewUtility.LayoutParams.Absolute.Params(width, height, x, y));
	}

	public void addAdView(View adView, int gravity) {
		this.addView(adView);
	}

	public VerticalListView addLeftVerticalListView() {
		return null;
	}

	public VerticalListView addRightVerticalListView() {
		return null;
	}

	public HorizontalListView addTopHorizontalListView() {
		return null;
	}

	public HorizontalListView addBottomHorizontalListView() {
		return null;
	}

	/**
	 * Runs from every constructor after the name and index are set. The Scene, placed with
	 * ViewUtility's matched parameters at 0, 0, is the first child, so later children draw over
	 * it.
	 */
	protected void ctor()
	{
		fScene = new Scene(this.getContext());
		fScene.setLayoutParams(ViewUtility.LayoutParams.Absolute.ParamsMatched(0, 0));
		this.addView(fScene);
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
	public Scene Scene() {
		return fScene;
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
	public boolean isRotated() {
		return fIsRotated;
	}

	/**
	 * Clears the shared rotation flag for every FormAbsolute instance.
	 */
	@Override
	public void setRotateYet() {
		fIsRotated = false;
	}

	@Override
	public void setRotated() {
		fIsRotated = true;
	}

	/**
	 * Flips the shared flag and returns its new value, so two calls from any instances restore it.
	 */
	@Override
	public boolean toggleRotated() {
		fIsRotated = !fIsRotated;
		return fIsRotated;
	}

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
	 * Same as invisible: the form keeps its space in the parent.
	 */
	@Override
	public void hide() {
		this.setVisibility(View.INVISIBLE);
	}

	@Override
	public void show() {
		this.setVisibility(View.VISIBLE);
	}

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

	@Override
	public ViewUtility.Visibility.State getVisibilityState() {
		return ViewUtility.Visibility.IntegerToState(this.getVisibility());
	}

	/**
	 * Overload taking a ViewUtility state; it converts the state to the platform constant, just as
	 * setVisibilityState does.
	 */
	public void setVisibility(ViewUtility.Visibility.State visibility) {
		this.setVisibility(ViewUtility.Visibility.StateToInteger(visibility));
	}

	@Override
	public void setVisibilityState(ViewUtility.Visibility.State visibility) {
		this.setVisibility(ViewUtility.Visibility.StateToInteger(visibility));
	}

	/**
	 * A visible form becomes INVISIBLE, and an INVISIBLE or GONE one becomes VISIBLE. Returns the
	 * resulting state, read back after the change.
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
