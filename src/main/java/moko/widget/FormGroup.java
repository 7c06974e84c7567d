/*
 * A bare ViewGroup form that adds a Scene as its first child and stacks every child at its
 * top-left corner, each sized from its LayoutParams against the group's own size. Apart from
 * layout, it offers the same IForm name, index, shared static rotation flag and visibility helpers
 * as the other form classes.
 */
package moko.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import moko.view.Scene;
import moko.view.ViewUtility;

public class FormGroup extends ViewGroup implements IForm
{
	public static class LayoutParams extends ViewGroup.LayoutParams
	{
		public LayoutParams(Context content, AttributeSet attrs) {
			super(content, attrs);
		}

		public LayoutParams(int width, int height) {
			super(width, height);
		}

		public LayoutParams(FormGroup.LayoutParams source) {
			super(source);
		}
	}

	// =========================================================================

	private Scene fScene;

	/**
	 * Name and index belong to each FormGroup. Rotation is static, so it is shared by every
	 * FormGroup.
	 */
	private String fName = "FormGroup";
	private int fIndex = -1;
	private static boolean fIsRotated = false;

	/**
	 * Fixed, so later setName calls do not change it.
	 */
	protected static final String LOG_PREFIX = "FormGroup.";

	/**
	 * Places each child at the top-left, with the size that its LayoutParams give.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Measures inside onLayout with an exact spec of the group's size and no padding. A
		// MATCH_PARENT child gets the full size, a WRAP_CONTENT child at most that size, and a
		// fixed size exactly that size. For a 480 by 800 group, a child of 100 by WRAP_CONTENT
		// gets width 100 and height up to 800. Children overlap, and each later one is drawn over
		// the earlier ones.
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			ViewGroup.LayoutParams params = child.getLayoutParams();
			child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(r - l, MeasureSpec.EXACTLY), 0, params.width),
					getChildMeasureSpec(MeasureSpec.makeMeasureSpec(b - t, MeasureSpec.EXACTLY), 0, params.height));
			child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
		}
	}

	public FormGroup(Context context){
		super(context);
		ctor();
	}

	public FormGroup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		ctor();
	}

	public FormGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		ctor();
	}

	/**
	 * Recommended to insert a value from {@link moko.view.ViewUtility.LayoutParams}
	 * @param child
	 * @param width
	 * @param height
	 */
	public void addView(View child, int width, int height) {
		// The sizes pass through ViewUtility's group parameters, and the child still lands at 0,
		// 0.
		this.addView(child, ViewUtility.LayoutParams.Group.Params(width, height));
	}

	/**
	 * Runs from every constructor after the field initialisers have set the name and index. The
	 * Scene, with matched parameters, is therefore always the first child and lies beneath later
	 * ones.
	 */
	protected void ctor()
	{
		fScene = new Scene(this.getContext());
		fScene.setLayoutParams(ViewUtility.LayoutParams.Group.ParamsMatched());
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

	/**
	 * Sets the index reported by this FormGroup.
	 */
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


	@Override
	public void setRotateYet() {
		fIsRotated = false;
	}

	@Override
	public void setRotated() {
		fIsRotated = true;
	}

	/**
	 * Flips the flag shared by all FormGroup instances and returns its new value.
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

	@Override
	public void hide() {
		// Uses INVISIBLE, as invisible does, so the group keeps its space.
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

	public void setVisibility(ViewUtility.Visibility.State visibility) {
		this.setVisibility(ViewUtility.Visibility.StateToInteger(visibility));
	}

	@Override
	public void setVisibilityState(ViewUtility.Visibility.State visibility) {
		this.setVisibility(ViewUtility.Visibility.StateToInteger(visibility));
	}

	/**
	 * A visible group becomes INVISIBLE, and an INVISIBLE or GONE one becomes VISIBLE. The
	 * returned state is read back after the change.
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
