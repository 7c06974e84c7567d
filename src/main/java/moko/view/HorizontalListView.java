/*
 * An abstract strip of SceneButton items that scrolls sideways. ctor builds one horizontal
 * FormLinear container, and the add methods put each item both there and in fItemList, in the same
 * order, with each item's index set to its list position. Clicks come through onClick or an item's
 * clicked override. Either path moves the active index to the clicked item, keeps the previous
 * one, and hands both to the subclass's onItemClicked. Shared item settings (switch animation,
 * sound pool, and layout params built from gravity and margins) are held in fields and read when
 * an item is added. Of these, only the switch animation is also pushed to items already present.
 */
package moko.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.SoundPool;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import moko.Utility;
import moko.widget.FormLinear;

/**
 * Covers the deprecated setBackgroundDrawable and BitmapDrawable(Bitmap) calls used below.
 */
@SuppressWarnings("deprecation")
public abstract class HorizontalListView extends HorizontalScrollView implements View.OnClickListener, ViewUtility.Visibility.IVisibility
{

	private static final String LOG_PREFIX = "HorizontalListView.";

	/**
	 * The clicked item; reset to null when it is removed or the items are cleared.
	 */
	private SceneButton		fActiveItem = null;
	/**
	 * The active index just before the latest click; it is -1 until two clicks have happened, and
	 * removeItem does not shift it.
	 */
	private int						fLastActiveItemIndex = -1;
	/**
	 * The active item's index, or -1 when none is active. setActiveItemIndex can change it without
	 * touching fActiveItem.
	 */
	private int						fActiveItemIndex = -1;

	/**
	 * Added by ctor as the scroll view's single child; it holds the item views.
	 */
	private FormLinear			fContentContainer;		// content
	/**
	 * Kept in step with the container: each add and removal changes both, so a list position
	 * matches the item's stored index.
	 */
	private ArrayList<SceneButton> 			fItemList;					// list of items in the contents

	// 所有项目的切换动画
	private SceneButton.SwitchAnim									fItemsSwitchAnimation;
	// 所有项目的按钮声音
	private int													fItemsSoundID = 0;
	/**
	 * When non-null, addItem gives each new item this pool and fItemsSoundID; items already added
	 * are not changed.
	 */
	private SoundPool										fItemsSoundPool = null;
	// 所有item的布局参数
	private LinearLayout.LayoutParams 	fItemsLayoutParams = null;
	/**
	 * Gravity and the four margins are read only when fItemsLayoutParams is null, to build new
	 * shared params.
	 */
	private int													fItemsGravity = Gravity.BOTTOM;
	private int													fItemsMarginLeft = 0;
	private int													fItemsMarginTop = 0;
	private int													fItemsMarginBottom = 0;
	private int													fItemsMarginRight = 0;


	/**
	 * The three framework constructors give the container gravity 0 and no margins.
	 */
	public HorizontalListView(Context context) {
		super(context);
		ctor(0, 0, 0, 0, 0);
	}

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		ctor(0, 0, 0, 0, 0);
	}

	public HorizontalListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		ctor(0, 0, 0, 0, 0);
	}

	public HorizontalListView(Context context, int containerGravity) {
		super(context);
		ctor(containerGravity, 0, 0, 0, 0);
	}

	/**
	 * The horizontal margin becomes the left margin and the vertical margin the top; right and
	 * bottom stay 0.
	 */
	public HorizontalListView(Context context, int containerGravity, int AHorizontalMargin, int AVerticalMargin) {
		super(context);
		ctor(containerGravity, AHorizontalMargin, AVerticalMargin, 0, 0);
	}

	public HorizontalListView(Context context, int containerGravity,
			int containerMarginLeft, int containerMarginTop,
			int containerMarginRight, int containerMarginBottom) {
		super(context);
		ctor(containerGravity, containerMarginLeft, containerMarginTop, containerMarginRight, containerMarginBottom);
	}


	/**
	 * Handles clicks for which this view is the listener. Only a SceneButton found in fItemList
	 * moves the indices. For example, active 2 and a click on item 5 leaves last 2 and active 5,
	 * and later calls onItemClicked(item 5, 2).
	 */
	public void onClick(View view) {
		if(view == null) {
			Utility.Log.Error(LOG_PREFIX + "onClick(view=null)");
		}
		else {
			if(view instanceof SceneButton) {
				SceneButton currItem = (SceneButton) view;
				fActiveItem = currItem;
				if(fItemList.indexOf(fActiveItem) != -1) {
					fLastActiveItemIndex = fActiveItemIndex;
					fActiveItemIndex = fActiveItem.getIndex();
					fActiveItem.onClick(currItem);
					// Posting defers onItemClicked until after the item's own onClick has
					// returned, with the item and previous index captured when it is posted.
					final SceneButton clickedItem = fActiveItem;
					final int lastActiveItemIndex = fLastActiveItemIndex;
					post(new Runnable() {public void run() {onItemClicked(clickedItem, lastActiveItemIndex);} });
				}
			}
		}
	}

	/**
	 * Subclass hook for a click. lastActiveItemIndex is -1 on the first click after construction
	 * or after clearing.
	 */
	abstract public void onItemClicked(SceneButton activeItem, int lastActiveItemIndex);

	/**
	 * Counts the items that getItemAt reaches. The container's children also hold its Scene.
	 */
	public final int getItemsCount() {return fItemList.size(); }

	public final int getActiveItemIndex() { return fActiveItemIndex; }

	public void setActiveItemIndex(int index) { fActiveItemIndex = index; }

	/**
	 * Returns null instead of throwing for a bad index; with 3 items, index 3 or -1 gives null.
	 */
	public final SceneButton getItemAt(int index) {
		if(fItemList.isEmpty() || (index < 0) || (index >= fItemList.size())) {
			return null;
		}
		else {
			return fItemList.get(index);
		}
	}

	/**
	 * Returns false and changes nothing when the list is empty or the index is outside 0..size-1.
	 * On success it swaps the item's background for the bitmap.
	 */
	public boolean setItemBitmapAt(int index, Bitmap bitmap) {
		boolean result = true;

		if(fItemList.isEmpty()) {
			result = false;
			Utility.Log.Warning(LOG_PREFIX + "setItemBitmapAt(index=" + String.valueOf(index) + "), while fItemList is empty");
		}
		else if((index < 0) || (index >= fItemList.size())) {
			result = false;
			Utility.Log.Warning(LOG_PREFIX + "setItemBitmapAt(index=" + String.valueOf(index) + "), while index is out of range" );
		}
		else {
			SceneButton item = fItemList.get(index);
			item.setBackgroundDrawable(new BitmapDrawable(bitmap));
			Utility.Log.Warning(LOG_PREFIX + "setItemBitmapAt(index=" + String.valueOf(index) + "), size(" + String.valueOf(bitmap.getWidth()) + "," + String.valueOf(bitmap.getHeight()) + ")" );
		}

		return result;
	}

	/**
	 * Forwards the pause to every item in list order.
	 */
	public void onPause() {
		for(SceneButton item : fItemList) {
			item.onPause();
		}
	}

	public void onResume() {
		for(SceneButton item : fItemList) {
			item.onResume();
		}
	}

	/**
	 * Removes one item and keeps indices consistent. With items 0..4 and item 3 active, removing 1
	 * renumbers items 2,3,4 to 1,2,3 and moves the active index from 3 to 2. Removing the active
	 * item itself clears the selection to -1. A bad index only logs.
	 */
	public void removeItem(int index) {
		if(fItemList.isEmpty()) {
			Utility.Log.Warning(LOG_PREFIX + "removeItem(index=" + String.valueOf(index) + "), while fItemList.isEmpty()");
		}
		else if((index < 0) || (index >= fItemList.size())) {
			Utility.Log.Warning(LOG_PREFIX + "removeItem(index=" + String.valueOf(index) + "), while index is out of range");
		}
		else {
			SceneButton item = fItemList.get(index);
			if(item == null) {
				Utility.Log.Warning(LOG_PREFIX + "removeItem(index=" + String.valueOf(index) + "), while fItemList.get(" + String.valueOf(index) + ")=null");
			}
			else {
				// The list entry is removed before the renumbering loop, so position index already
				// holds the item that followed.
				fItemList.remove(index);
				fContentContainer.removeView(item);
				item.release();
				// The items that followed move up one place, so their indices follow.
				for(int i = index; i < fItemList.size(); i++) {
					fItemList.get(i).setIndex(i);
				}
				if(item == fActiveItem) {
					fActiveItem = null;
					fActiveItemIndex = -1;
				}
				else if(fActiveItemIndex > index) {
					fActiveItemIndex--;
				}
				// postInvalidate asks for a redraw and can be called off the UI thread.
				postInvalidate();
			}
		}
	}

	/**
	 * Releases every item, then empties the container and the list. The selection is reset even
	 * when the list was already empty.
	 */
	public void removeAllItem() {
		if(!fItemList.isEmpty()) {
			for(int i = 0; i < fItemList.size(); i++) {
				SceneButton item = fItemList.get(i);
				item.release();
			}
			fContentContainer.removeAllViews();
			fItemList.clear();
			fContentContainer.invalidate();
		}
		fActiveItem = null;
		fActiveItemIndex = fLastActiveItemIndex = -1;
	}

	/**
	 * A null shared animation turns animation off on every item. Otherwise it is enabled only on
	 * items whose current animation is a different object. This reaches every item whatever its
	 * style, while addItem enables it only for SWITCH items.
	 */
	private void updateItemsSwitchAnimation() {
		if(!fItemList.isEmpty()) {
			for(SceneButton item : fItemList) {
				if(fItemsSwitchAnimation == null) {
					item.disableSwitchAnimation();
				}
				else if(item.getSwitchAnim() != fItemsSwitchAnimation) {
					item.enableSwitchAnimation(fItemsSwitchAnimation);
				}
			}
		}
	}

	public void setItemsSwitchAnimation(SceneButton.SwitchAnim switchAnimation) {
		fItemsSwitchAnimation = switchAnimation;
		updateItemsSwitchAnimation();
	}

	public SceneButton.SwitchAnim getItemsSwitchAnimation() {
		return fItemsSwitchAnimation;
	}

	/**
	 * A new Bounce object is built on each call, so every item differs by reference and is
	 * re-enabled with it.
	 */
	protected void setItemsSwitchAnimToBounce(int bounceMode) {
		SceneButton.SwitchAnim.Bounce switchAnimation = new SceneButton.SwitchAnim.Bounce(bounceMode);
		setItemsSwitchAnimation(switchAnimation);
	}

	protected void setItemsSwitchAnimToScale(float fromScale, float toScale) {
		SceneButton.SwitchAnim.Scale switchAnimation = new SceneButton.SwitchAnim.Scale(fromScale, toScale);
		setItemsSwitchAnimation(switchAnimation);
	}

	public void setItemsSwitchAnimToNull() {
		setItemsSwitchAnimation(null);
	}

	/**
	 * Returns null and adds nothing when imageResID is 0 or negative. Otherwise the item gets
	 * index = current size, so the first item is 0.
	 */
	public final SceneButton addItem(
			int imageResID,
			int onSoundID,
			int offSoundID,
			SceneButton.Style.Enum style,
			int imageResIDStateOn,
			int imageResIDStateOff,
			SceneButton.State.Enum initialState) {
		SceneButton item = null;

		if(imageResID <= 0) {
			Utility.Log.Warning(LOG_PREFIX + "addItem(resId=" + String.valueOf(imageResID) + ")");
		}
		else {
			// create item
			item = new SceneButton(getContext()) {
				// Does the same index update as onClick, but calls onItemClicked at once instead
				// of posting it.
				public void clicked(SceneButton item) {
					fLastActiveItemIndex = fActiveItemIndex;
					fActiveItem = item;
					fActiveItemIndex = fActiveItem.getIndex();
					onItemClicked(fActiveItem, fLastActiveItemIndex);
				}
			};
			// The index is the list position; removeItem renumbers the items that follow.
			item.setIndex(fItemList.size());
			item.setBackgroundResource(imageResID);
			item.setOnImage(imageResIDStateOn);
			item.setOffImage(imageResIDStateOff);
			item.setSound(onSoundID, offSoundID);
			item.setState(initialState);
			item.setStyle(style);

			// 动画与方向要对应起来
			if(style == SceneButton.Style.Enum.SWITCH) {
				item.enableSwitchAnimation(fItemsSwitchAnimation);
			}

			// 如果全局设置了声音
			if(fItemsSoundPool != null) {
				item.setSoundPool(fItemsSoundPool);
				item.setSound(fItemsSoundID);
			}

			// 如果未设置全局布局参数，则按重力和边距创建
			if(fItemsLayoutParams == null) {
				// The params object is built once and shared by this and later items until a
				// gravity or margin setter clears it. Items already added keep the object they
				// hold.
				fItemsLayoutParams = ViewUtility.LayoutParams.Linear.ParamsWrapped(fItemsGravity, fItemsMarginLeft, fItemsMarginTop, fItemsMarginRight, fItemsMarginBottom);
				item.setLayoutParams(fItemsLayoutParams);
			}
			else {
				item.setLayoutParams(fItemsLayoutParams);
			}

			// add item
			fItemList.add(item);
			fContentContainer.addView(item);
		} // if(imageResID > 0) else

		return item;
	}

	public final SceneButton addItem(int imageResID) {
		return addItem(imageResID, 0, 0, SceneButton.Style.Enum.NORMAL, 0, 0, SceneButton.State.Enum.OFF);
	}

	/**
	 * Returns false only for a null array. Entries of 0 or below are skipped because addItem
	 * returns null, and they are logged only in DEBUG_MODE.
	 */
	public boolean addItems(int[] imageResIDArray) {
		boolean success = true;

		if(imageResIDArray == null) {
			Utility.Log.Error(LOG_PREFIX + "addItems(arrayResID=null)");
			success = false;
		}
		else {
			int length = imageResIDArray.length;
			for(int i = 0; i < length; i++) {
				SceneButton item = addItem(imageResIDArray[i]);

				if(item == null) {
					if(Utility.DEBUG_MODE) {
						Utility.Log.Error(LOG_PREFIX + "addItems(arrayResID.length=" + String.valueOf(length) + "), element["+String.valueOf(i)+"]=null");
					}
				}
			}
		}

		return success;
	}

	public SceneButton addItem(Bitmap bitmap) {
		return addItem(bitmap, 0, 0, SceneButton.State.Enum.OFF);
	}

	/**
	 * Unlike the resource version, this sets no style or switch animation, and its on and off
	 * images are 0.
	 */
	public SceneButton addItem(
			Bitmap bitmap,
			int onSoundID,
			int offSoundID,
			SceneButton.State.Enum initialState) {
		SceneButton item = null;

		if(bitmap == null) {
			Utility.Log.Warning(LOG_PREFIX + "addItem(bitmap=null)");
		}
		else {
			// create item
			item = new SceneButton(getContext()) {
				public void clicked(SceneButton item) {
					fLastActiveItemIndex = fActiveItemIndex;
					fActiveItem = item;
					fActiveItemIndex = fActiveItem.getIndex();
					onItemClicked(fActiveItem, fLastActiveItemIndex);
				}
			};
			item.setIndex(fItemList.size());
			item.setBackgroundDrawable(new BitmapDrawable(bitmap));
			item.setOnImage(0);
			item.setOffImage(0);
			item.setSound(onSoundID, offSoundID);
			item.setState(initialState);

			// 如果全局设置了声音
			if(fItemsSoundPool != null) {
				item.setSoundPool(fItemsSoundPool);
				item.setSound(fItemsSoundID);
			}

			// 如果未设置全局布局参数，则按重力和边距创建
			if(fItemsLayoutParams == null) {
				fItemsLayoutParams = ViewUtility.LayoutParams.Linear.ParamsWrapped(fItemsGravity, fItemsMarginLeft, fItemsMarginTop, fItemsMarginRight, fItemsMarginBottom);
				item.setLayoutParams(fItemsLayoutParams);
			}
			else {
				item.setLayoutParams(fItemsLayoutParams);
			}

			// add item
			fItemList.add(item);
			fContentContainer.addView(item);
		}

		return item;
	}

	/**
	 * Null bitmaps are skipped with a warning and do not make the result false; only a null array
	 * does.
	 */
	public boolean addItems(Bitmap[] bitmaps) {
		boolean result = true;

		if(bitmaps == null) {
			result = false;
			Utility.Log.Warning(LOG_PREFIX + "addItems(bitmaps=null)");
		}
		else {
			final int length = bitmaps.length;
			Utility.Log.Debug(LOG_PREFIX + "addItems(bitmaps.length=" + String.valueOf(length) + ")");
			for(int i = 0; i < length; i++) {
				Bitmap bitmap = bitmaps[i];
				if(bitmap == null) {
					Utility.Log.Warning(LOG_PREFIX + "addItems(bitmaps.length=" + String.valueOf(length) + "), bitmaps[" + String.valueOf(i) + "]=null");
				}
				else {
					addItem(bitmap);
				}
			}
		}

		return result;
	}

	/**
	 * Needs exactly one bitmap per item. With 4 items and 3 bitmaps it returns false and changes
	 * nothing. Null entries leave that item as it was, and the result stays true.
	 */
	public boolean setItemsBitmap(Bitmap[] bitmaps) {
		boolean result = true;

		if(bitmaps == null) {
			result = false;
			Utility.Log.Warning(LOG_PREFIX + "setItemsBitmap(bitmaps=null)");
		}
		else {
			final int length = bitmaps.length;
			final int size = fItemList.size();
			if(length != size) {
				result = false;
				Utility.Log.Warning(LOG_PREFIX + "setItemsBitmap(bitmap), while bitmap.length(" + length + ") != fItemList.size(" + size + ")");
			}
			else {
				for(int i = 0; i < size; i++) {
					Bitmap bitmap = bitmaps[i];
					if(bitmap == null) {
						Utility.Log.Warning(LOG_PREFIX + "setItemsBitmap(bitmaps.length=" + String.valueOf(length) + "), while bitmaps[" + String.valueOf(i) + "]=null");
					}
					else {
						SceneButton item = fItemList.get(i);
						// Clears any resource background before the bitmap drawable is installed.
						item.setBackgroundResource(0);
						item.setBackgroundDrawable(new BitmapDrawable(bitmap));
						item.invalidate();
					}
				}
			}
		}

		return result;
	}


	//
	// View LayoutParams properties
	//
	public void setItemsMarginLeft(int marginLeft) { fItemsMarginLeft = marginLeft; fItemsLayoutParams = null; }
	public void setItemsMarginTop(int marginTop) { fItemsMarginTop = marginTop; fItemsLayoutParams = null; }
	public void setItemsMarginRight(int marginRight) { fItemsMarginRight = marginRight; fItemsLayoutParams = null; }
	public void setItemsMarginBottom(int marginBottom) { fItemsMarginBottom = marginBottom; fItemsLayoutParams = null; }
	/**
	 * Sets all four margins and drops the cached params, so the next addItem rebuilds them. Items
	 * already present keep their old params.
	 */
	public void setItemsMargins(int marginLeft, int marginTop, int marginRight, int marginBottom) {
		fItemsLayoutParams = null;
		fItemsMarginTop = marginTop;
		fItemsMarginLeft = marginLeft;
		fItemsMarginRight = marginRight;
		fItemsMarginBottom = marginBottom;
	}

	public void setItemsGravity(int gravity) { fItemsGravity = gravity; fItemsLayoutParams = null; }

	/**
	 * Installs the caller's params object as the shared one for later adds. It stays until a
	 * gravity or margin setter clears it.
	 */
	public void setItemsParams(LinearLayout.LayoutParams params) { fItemsLayoutParams = params; }


	//
	// View settings
	//

	public void setItemsSound(SoundPool soundPool, int soundID) {
		// The pool is always stored. A null pool with a positive soundID logs an error and leaves
		// the old ID in place. Any other pair stores the ID, so a null pool with 0 stores 0.
		fItemsSoundPool = soundPool;

		if((fItemsSoundPool == null) && (soundID > 0)) {
			Utility.Log.Error(LOG_PREFIX + "setItemsSound(soundPool=" + ((soundPool == null) ? "null" : ("not null, soundID=" + String.valueOf(soundID))) + "), soundPool is null while soundID not null");
		}
		else {
			fItemsSoundID = soundID;
		}
	}


	//
	// view data, operation functions
	//

	public void clearItems() {
		// Resets items and selection like removeAllItem. It runs on an empty list too and requests
		// no invalidate.
		for(SceneButton item : fItemList) {
			item.release();
		}
		fItemList.clear();
		fContentContainer.removeAllViews();
		fActiveItem = null;
		fActiveItemIndex = fLastActiveItemIndex = -1;
	}


	//
	// Container properties get
	//

	protected final FormLinear  getContentContainer() { return fContentContainer; }

	//
	// Container properties set
	//

	public void setContainerGravity(int gravity) { fContentContainer.setGravity(gravity); }

	/**
	 * Pads the container, which shifts every item inside the scrolling area.
	 */
	public void setContainerPadding(int left, int top, int right, int bottom) {
		fContentContainer.setPadding(left, top, right, bottom);
	}

	/**
	 * Replaces the container's LinearLayout params from ctor with plain ViewGroup params, so the
	 * gravity and margins given at construction no longer apply.
	 */
	public void setContainerSize(int width, int height) {
		fContentContainer.setLayoutParams(new ViewGroup.LayoutParams(width, height));
	}

	//
	// Create Component
	//

	// the following functions are used to create default parameter for container view
	public LinearLayout.LayoutParams generateContainerDefaultParams() {
		// Returns new params with left gravity and changes neither the container nor any item.
		return ViewUtility.LayoutParams.Linear.ParamsWrapped(Gravity.LEFT);
	}

	public LinearLayout.LayoutParams generateContainerDefaultParams(
			int marginLeft, int marginTop, int marginRight, int marginBottom) {
		return ViewUtility.LayoutParams.Linear.ParamsWrapped(Gravity.LEFT,
				marginLeft, marginTop, marginRight, marginBottom);
	}

	// creates the horizontal content container that holds the items
	protected void ctor(
			int containerGravity,
			int containerMarginLeft,
			int containerMarginTop,
			int containerMarginRight,
			int containerMarginBottom) {

		// The container is created, given wrap params and horizontal orientation, and attached
		// before fItemList exists. Nothing in these steps reads the list.
		fContentContainer = new FormLinear(getContext());
		LinearLayout.LayoutParams param = ViewUtility.LayoutParams.Linear.ParamsWrapped(
				containerGravity,
				containerMarginLeft,
				containerMarginTop,
				containerMarginRight,
				containerMarginBottom);
		fContentContainer.setLayoutParams(param);
		fContentContainer.setOrientation(LinearLayout.HORIZONTAL);
		addView(fContentContainer);

		fItemList = new ArrayList<SceneButton>();
	}

	//
	// interface IVisibility
	//

	public ViewUtility.Visibility.State getVisibilityState() { return ViewUtility.Visibility.IntegerToState(this.getVisibility()); }

	/**
	 * Converts the state through ViewUtility into a View visibility constant.
	 */
	public void setVisibilityState(ViewUtility.Visibility.State visibilityState) { setVisibility(ViewUtility.Visibility.StateToInteger(visibilityState)); }

	/**
	 * Visible becomes INVISIBLE through hide. INVISIBLE or GONE becomes VISIBLE, so GONE then
	 * toggle gives VISIBLE. Returns the state after the change.
	 */
	public ViewUtility.Visibility.State toggle() {
		if(isVisible()) {
			hide();
		}
		else {
			show();
		}

		return getVisibilityState();
	}

	public void gone() {
		setVisibility(View.GONE);
	}

	public void invisible() {
		setVisibility(View.INVISIBLE);
	}

	public void visible() {
		setVisibility(View.VISIBLE);
	}

	public boolean isGone() {
		return getVisibility() == View.GONE;
	}

	public boolean isInvisible() {
		return getVisibility() == View.INVISIBLE;
	}

	public boolean isVisible() {
		return getVisibility() == View.VISIBLE;
	}

	/**
	 * INVISIBLE keeps the strip's layout space, unlike gone, which gives it up.
	 */
	public void hide() {
		setVisibility(View.INVISIBLE);
	}

	public void show() {
		setVisibility(View.VISIBLE);
	}
}
