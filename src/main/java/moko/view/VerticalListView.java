/*
 * A scrolling vertical list of SceneButton items, laid out top to bottom in a FormLinear container
 * that is the ScrollView's only child. Every constructor calls ctor, which builds the container,
 * the item list and two scale animations, so ctor must run before any item method. Items come from
 * the addItem overloads (resource id or Bitmap). Each item takes the list size as its index and
 * gets the shared layout params, sound pool and switch animation that are current when it is
 * added. A click on an item, either through the item's own clicked override or through this view's
 * onClick, records the previous and new active index and reaches the subclass's onItemClicked.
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
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

import moko.Utility;
import moko.Utility.Log;
import moko.widget.FormLinear;

public abstract
class VerticalListView
    extends ScrollView
    implements View.OnClickListener, ViewUtility.Visibility.IVisibility, Utility.Readable.IReadable
{
    /**
     * Serves as the default value of fName; the log messages below spell out the same prefix
     * inline.
     */
    private static final String         LOG_PREFIX = "VerticalListView.";

    /**
     * Created in ctor and never replaced, so every item added later goes into this one container.
     */
    private FormLinear                  fContentContainer = null;

    /**
     * Shared body of all six constructors. Field initializers run after super(...) and before this
     * call, so the assignments here are not overwritten by the field declarations further down.
     */
    protected void ctor(
                        int containerGravity,
                        int containerMarginLeft,
                        int containerMarginTop,
                        int containerMarginRight,
                        int containerMarginBottom
            )
    {
        // The container is vertical and wraps its content, and it is added as the ScrollView's
        // only child, so the list scrolls once its items are taller than this view.
        fContentContainer = new FormLinear(getContext());
        LinearLayout.LayoutParams param =
                ViewUtility.LayoutParams.Linear.ParamsWrapped(
                        containerGravity,
                        containerMarginLeft,
                        containerMarginTop,
                        containerMarginRight,
                        containerMarginBottom
                );
        fContentContainer.setLayoutParams(param);
        fContentContainer.setOrientation(LinearLayout.VERTICAL);
        addView(fContentContainer);

        fItemList = new ArrayList<SceneButton>();

        // Four-argument ScaleAnimation pivots at the top-left corner: with factor 1.08 a 100 px
        // wide item grows to 108 px over 300 ms, and fillAfter keeps it at that scale when the
        // animation ends.
        fActiveAnimationScale =
                new ScaleAnimation(1.0f, SCALE_ANIMATION_FACTOR, 1.0f, SCALE_ANIMATION_FACTOR);
        fActiveAnimationScale.setFillAfter(true);
        fActiveAnimationScale.setDuration(SCALE_ANIMATION_DURATION);
        fActiveAnimationScale.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation)
            {
            }

            public void onAnimationRepeat(Animation animation)
            {
            }

            public void onAnimationEnd(Animation animation)
            {
                // fInactiveAnimationOwner is static, so this listener reads an owner shared by
                // every VerticalListView instance.
                if (fInactiveAnimationOwner != null) fInactiveAnimationOwner.setAnimation(null);
            }
        });

        // The reverse of the active animation, shrinking from 1.08 back to 1.0 with the same
        // duration and fill behaviour.
        fInactiveAnimationScale =
                new ScaleAnimation(SCALE_ANIMATION_FACTOR, 1.0f, SCALE_ANIMATION_FACTOR, 1.0f);
        fInactiveAnimationScale.setFillAfter(true);
        fInactiveAnimationScale.setDuration(SCALE_ANIMATION_DURATION);
        fInactiveAnimationScale.setAnimationListener(new Animation.AnimationListener()
        {
            public void onAnimationStart(Animation animation)
            {
            }

            public void onAnimationRepeat(Animation animation)
            {
            }

            public void onAnimationEnd(Animation animation)
            {
            }
        });
    }

    ////////////////////////////////////////
    /// Constructors
    public VerticalListView(Context context)
    {
        super(context);
        // Gravity 0 and zero margins, so the container gets no gravity and sits flush against the
        // ScrollView's edges.
        ctor(0, 0, 0, 0, 0);
    }

    public VerticalListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        ctor(0, 0, 0, 0, 0);
    }

    public VerticalListView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        ctor(0, 0, 0, 0, 0);
    }

    public VerticalListView(Context context, int containerGravity)
    {
        super(context);

        ctor(containerGravity, 0, 0, 0, 0);
    }

    public VerticalListView(
            Context context,
            int containerGravity,
            int containerMarginLeft,
            int containerMarginTop,
            int containerMarginRight,
            int containerMarginBottom
    )
    {
        super(context);

        ctor(containerGravity, containerMarginLeft, containerMarginTop, containerMarginRight,
                containerMarginBottom
        );
    }

    /**
     * Only the top and bottom margins are set here; the left and right margins are 0.
     */
    public VerticalListView(Context pcContext, int containerGravity, int containerMarginTop, int containerMarginBottom)
    {
        super(pcContext);

        ctor(containerGravity, 0, containerMarginTop, 0, containerMarginBottom);
    }

    /// Animation
    protected static int SCALE_ANIMATION_DURATION = 300;
    protected static float SCALE_ANIMATION_FACTOR = 1.08f;
    private ScaleAnimation fActiveAnimationScale;
    private ScaleAnimation fInactiveAnimationScale;

    /**
     * Builds a new animation on every call, so each view can own its own instance rather than
     * share fInactiveAnimationScale.
     */
    public ScaleAnimation createAnimationScaleInactive()
    {
        ScaleAnimation pcAnim =
                new ScaleAnimation(VerticalListView.SCALE_ANIMATION_FACTOR, 1.0f, VerticalListView.SCALE_ANIMATION_FACTOR, 1.0f);
        pcAnim.setFillAfter(true);
        pcAnim.setDuration(VerticalListView.SCALE_ANIMATION_DURATION);

        return pcAnim;
    }

    /**
     * Same as createAnimationScaleInactive but growing from 1.0 to SCALE_ANIMATION_FACTOR, built
     * fresh on each call.
     */
    public ScaleAnimation createAnimationScaleActive()
    {
        ScaleAnimation pcAnim =
                new ScaleAnimation(1.0f, VerticalListView.SCALE_ANIMATION_FACTOR, 1.0f, VerticalListView.SCALE_ANIMATION_FACTOR);
        pcAnim.setFillAfter(true);
        pcAnim.setDuration(VerticalListView.SCALE_ANIMATION_DURATION);

        return pcAnim;
    }

    /// Items: content, access
    private SceneButton fActiveItem = null;
    /**
     * Holds the active index from before the latest click; it is -1 until the second click and
     * again after clearItems.
     */
    private int fLastActiveItemIndex = -1;
    /**
     * These two are static, so they are shared across all instances of this class and its
     * subclasses.
     */
    private static SceneButton fActiveAnimationOwner = null;
    private static SceneButton fInactiveAnimationOwner = null;
    private int fActiveItemIndex = -1;
    /**
     * Has no initializer, so it stays the list that ctor created; item indexes are positions in
     * this list.
     */
    private ArrayList<SceneButton> fItemList;

    public final int getItemsCount()
    {
        // Counts the items that getItemAt reaches. The container's children also hold its Scene.
        return fItemList.size();
    }

    /**
     * Returns -1 before the first click and after clearItems.
     */
    public final int getActiveItemIndex()
    {
        return fActiveItemIndex;
    }

    public void setActiveItemIndex(int activeItemIndex)
    {
        // Changes only the index. getActiveItem still returns the last clicked item.
        fActiveItemIndex = activeItemIndex;
    }

    /**
     * Out-of-range indexes give null rather than throwing; with three items, index 3 or -1 returns
     * null.
     */
    public final SceneButton getItemAt(int iIndex)
    {
        return fItemList.isEmpty() || iIndex < 0 || iIndex >= fItemList.size()  ?  null  :  fItemList.get(iIndex);
    }

    /**
     * Returns false, with a warning, when the list is empty or the index is out of range. On
     * success the item's background is replaced, and image must not be null because its width and
     * height are read for the log line.
     */
    public boolean setItemBitmapAt(int index, Bitmap image)
    {
        boolean bResult = true;
        if (fItemList.isEmpty())
        {
            bResult = false;
            Log.Warning("VerticalListView.setItemBitmapAt(index=" + String.valueOf(index) +
                    "), while fItemList is empty"
            );
        }
        else if (index < 0 || index >= fItemList.size())
        {
            Log.Warning("VerticalListView.setItemBitmapAt(index=" + String.valueOf(index) +
                    "), while index is out of range"
            );
            bResult = false;
        }
        else
        {
            SceneButton item = fItemList.get(index);
            item.setBackgroundDrawable(new BitmapDrawable(image));
            Log.Warning("VerticalListView.setItemBitmapAt(index=" + String.valueOf(index) +
                    "), size(" + String.valueOf(image.getWidth()) + "," + String.valueOf(image.getHeight()) + ")");
        }

        return bResult;
    }

    /**
     * Gives subclasses the container. Views they add to it directly are not entered in fItemList,
     * so getItemAt, onPause and clearItems do not reach them.
     */
    protected final FormLinear getContentContainer()
    {
        return fContentContainer;
    }

    /**
     * Returns the current active item
     */
    public final SceneButton getActiveItem()
    {
        return fActiveItem;
    }

    /**
     * Callbacks
     */
    public abstract void onItemClicked(final SceneButton item, final int indexlastActiveItem);

    /**
     * System events
     */
    public void onPause()
    {
        for (SceneButton item : fItemList)
        {
            item.onPause();
        }
    }

    public void onResume()
    {
        for (SceneButton item : fItemList)
        {
            item.onResume();
        }
    }

    /// Animation
    private void updateItemsSwitchAnimation()
    {
        if (!fItemList.isEmpty())
        {
            for (SceneButton item : fItemList)
            {
                if (fItemsSwitchAnimation == null)
                {
                    item.disableSwitchAnimation();
                }
                else if (item.getSwitchAnim() != fItemsSwitchAnimation)
                {
                    item.enableSwitchAnimation(fItemsSwitchAnimation);
                }
            }
        }
    }

    /**
     * Applies to all existing items whatever their style, while addItem enables the animation only
     * for items added with the SWITCH style.
     */
    public void setItemsSwitchAnimation(SceneButton.SwitchAnim itemsSwitchAnim)
    {
        fItemsSwitchAnimation = itemsSwitchAnim;

        updateItemsSwitchAnimation();
    }

    public SceneButton.SwitchAnim getItemsSwitchAnimation()
    {
        return fItemsSwitchAnimation;
    }

    /**
     * Builds a new Bounce object on each call, so the reference check in
     * updateItemsSwitchAnimation differs and every item is re-enabled.
     */
    protected void setItemsSwitchAnimToBounce(int relationType)
    {
        SceneButton.SwitchAnim.Bounce switchAnimBounce =
                        new SceneButton.SwitchAnim.Bounce(relationType);
        setItemsSwitchAnimation(switchAnimBounce);
    }

    protected void setItemsSwitchAnimToScale(float startScale, float endScale)
    {
        SceneButton.SwitchAnim.Scale switchAnimScale = new SceneButton.SwitchAnim.Scale(startScale, endScale);
        setItemsSwitchAnimation(switchAnimScale);
    }

    public void setItemsSwitchAnimToNull()
    {
        setItemsSwitchAnimation(null);
    }

    private SceneButton.SwitchAnim fItemsSwitchAnimation;

    /// Items: Sound
    private int                         fItemsSoundID = 0;
    private SoundPool                   fItemsSoundPool = null;

    /**
     * View layout params
     */
    private LinearLayout.LayoutParams   fItemsLayoutParams = null;
    private int                         fItemsGravity = Gravity.LEFT,
                                        fItemsMarginLeft = 0,
                                        fItemsMarginTop = 0,
                                        fItemsMarginBottom = 0,
                                        fItemsMarginRight = 0;


    /**
     * Returns null and adds nothing when resId is 0 or negative. The item's index is the list size
     * before the add, so with two items already present the new one gets index 2.
     */
    public final SceneButton addItem(int resId,
                      SceneButton.Style.Enum style,
                      int imageOnStateResId,
                      int imageOffStateResId,
                      SceneButton.State.Enum stateOverride
                    )
    {
        SceneButton result = null;
        if (resId <= 0)
        {
            Log.Error("VerticalListView.addItem(resId=" + String.valueOf(resId) + ")");
        }
        else
        {
            result =
                    new SceneButton(getContext())
                    {
                        // The previous index is saved before fActiveIndex is overwritten, so
                        // onItemClicked gets both the new item and the old position.
                        public void clicked(SceneButton item)
                        {
                            fLastActiveItemIndex = fActiveItemIndex;

                            fActiveItem = item;
                            fActiveItemIndex = fActiveItem.getIndex();

                            onItemClicked(fActiveItem, fLastActiveItemIndex);
                        }
                    };

            result.setIndex(fItemList.size());

            result.setBackgroundResource(resId);
            result.setOnImage(imageOnStateResId);
            result.setOffImage(imageOffStateResId);

            result.setState(stateOverride);
            result.setStyle(style);

            // Only SWITCH-style items get the switch animation here; it is passed even when it is
            // null.
            if (style == SceneButton.Style.Enum.SWITCH)
            {
                result.enableSwitchAnimation(fItemsSwitchAnimation);
            }

            if (fItemsSoundPool != null)
            {
                result.setSoundPool(fItemsSoundPool);
                result.setSound(fItemsSoundID);
            }

            if (fItemsLayoutParams == null)
            {
                // One LayoutParams object is built on the first add and then shared by every later
                // item, until new margins or gravity make the next add build it again.
                fItemsLayoutParams =
                        ViewUtility.LayoutParams.Linear.ParamsWrapped(
                                        fItemsGravity,
                                        fItemsMarginLeft,
                                        fItemsMarginTop,
                                        fItemsMarginRight,
                                        fItemsMarginBottom
                        );
                result.setLayoutParams(fItemsLayoutParams);
            }
            else
            {
                result.setLayoutParams(fItemsLayoutParams);
            }

            fItemList.add(result);
            fContentContainer.addView(result);
        }

        return result;
    }

    /**
     * Adds a NORMAL-style item with no on or off image that starts in the OFF state.
     */
    public final SceneButton addItem(int resId)
    {
        return addItem(resId, SceneButton.Style.Enum.NORMAL, 0, 0, SceneButton.State.Enum.OFF);
    }

    /**
     * Keeps going past entries that addItem rejects and logs their array position, so the method
     * returns true for any non-null array even when some items were not added.
     */
    public boolean addItems(int [] listResId)
    {
        boolean bResult = false;
        if (listResId == null)
        {
            Log.Error("VerticalListView.addItems(arrayResID=null)");
        }
        else
        {
            int counter = 0;
            for (int iResId : listResId)
            {
                SceneButton item = addItem(iResId);
                if (item == null)
                {
                    Log.Error("VerticalListView.addItems(arrayResID.length=" + String.valueOf(listResId.length) +
                            "), element[" + String.valueOf(counter) + "]=null");
                }

                counter++;
            }
            bResult = true;
        }

        return bResult;
    }

    /**
     * Adds from the last element to the first. For {a, b, c}, c gets index 0 and appears on top,
     * and a gets index 2 at the bottom.
     */
    public boolean addItemsReverse(int [] listResId)
    {
        boolean bResult = false;
        if (listResId == null)
        {
            Log.Error("VerticalListView.addItems(arrayResID=null)");
        }
        else
        {
            for (int counter = listResId.length - 1; counter >= 0; counter--)
            {
                SceneButton item = addItem(listResId[counter]);
                if (item == null)
                {
                    Log.Error("VerticalListView.addItems(arrayResID.length=" + String.valueOf(listResId.length) +
                            "), element[" + String.valueOf(counter) + "]=null");
                }
            }
            bResult = true;
        }

        return bResult;
    }
                                   
    public SceneButton addItem(Bitmap bitmap)
    {
        return addItem(bitmap, 0, 0, SceneButton.State.Enum.OFF);
    }

    /**
     * Null entries are skipped with a warning, so the indexes of later items close up: {bmp, null,
     * bmp} gives items 0 and 1.
     */
    public boolean addItems(Bitmap [] bitmaps)
    {
        boolean       bResult = false;

        if (bitmaps == null)
        {
            Log.Warning("VerticalListView.addItems(bitmaps=null)");
            bResult = false;
        }
        else
        {
            // debugging
            Log.Debug("VerticalListView.addItems(bitmaps.length=" + String.valueOf(bitmaps.length) + ")");

            for (int i = 0; i < bitmaps.length; i++)
            {
                final Bitmap bitmap = bitmaps[i];
                if (bitmap == null)
                {
                    Log.Warning("VerticalListView.addItems(bitmaps.length=" + String.valueOf(bitmaps.length) +
                            "), bitmaps[" + String.valueOf(i) + "]=null");
                }
                else
                {
                    addItem(bitmap);
                }
            }

            bResult = true;
        }

        return bResult;
    }

    /**
     * Unlike the resource-id overload, no style is set and no switch animation is enabled. Returns
     * null and adds nothing for a null bitmap.
     */
    public SceneButton addItem(Bitmap bitmap,
                                int overrideSoundResId,
                                int overrideSoundLoop,
                                SceneButton.State.Enum initialStateOverride)
    {
        SceneButton result = null;

        if (bitmap == null)
        {
            Log.Warning("VerticalListView.addItem(bitmap=null)");
        }
        else
        {
            result =
                    new SceneButton(getContext())
                    {
                        public void clicked(SceneButton item)
                        {
                            fLastActiveItemIndex = fActiveItemIndex;

                            fActiveItem = item;
                            fActiveItemIndex = fActiveItem.getIndex();

                            onItemClicked(fActiveItem, fLastActiveItemIndex);
                        }
                    };

            result.setIndex(fItemList.size());

            result.setBackgroundDrawable(new BitmapDrawable(bitmap));
            result.setOnImage(0);
            result.setOffImage(0);
            // When a sound pool is configured, setSound is called again below with fItemsSoundID
            // after this override has been applied.
            result.setSound(overrideSoundResId, overrideSoundLoop);

            result.setState(initialStateOverride);

            if (fItemsSoundPool != null)
            {
                result.setSoundPool(fItemsSoundPool);
                result.setSound(fItemsSoundID);
            }

            if (fItemsLayoutParams == null)
            {
                fItemsLayoutParams =
                        ViewUtility.LayoutParams.Linear.ParamsWrapped(
                                fItemsGravity,
                                fItemsMarginLeft,
                                fItemsMarginTop,
                                fItemsMarginRight,
                                fItemsMarginBottom
                        );
                result.setLayoutParams(fItemsLayoutParams);
            }
            else
            {
                result.setLayoutParams(fItemsLayoutParams);
            }

            fItemList.add(result);
            fContentContainer.addView(result);
        }

        return result;
    }

    /**
     * Each margin or gravity setter clears the cached params, so only items added afterwards use
     * the new value; items already added keep the params object they were given.
     */
    public void setItemsMarginLeft(int itemsMarginLeft)
    {
        this.fItemsMarginLeft = itemsMarginLeft;
        fItemsLayoutParams = null;
    }

    public void setItemsMarginTop(int itemsMarginTop)
    {
        this.fItemsMarginTop = itemsMarginTop;
        fItemsLayoutParams = null;
    }

    public void setItemsMarginRight(int itemsMarginRight)
    {
        this.fItemsMarginRight = itemsMarginRight;
        fItemsLayoutParams = null;
    }

    public void setItemsMarginBottom(int itemsMarginBottom)
    {
        this.fItemsMarginBottom = itemsMarginBottom;
        fItemsLayoutParams = null;
    }

    public void setItemsMargins(final int itemsMarginLeft, final int itemsMarginTop, final int itemsMarginRight, final int itemsMarginBottom)
    {
        fItemsLayoutParams = null;
        this.fItemsMarginTop = itemsMarginTop;
        this.fItemsMarginLeft = itemsMarginLeft;
        this.fItemsMarginRight = itemsMarginRight;
        this.fItemsMarginBottom = itemsMarginBottom;
    }

    public void setItemsGravity(int itemsGravity)
    {
        this.fItemsGravity = itemsGravity;
        fItemsLayoutParams = null;
    }

    /**
     * The given object is shared by every later add until a margin or gravity setter clears it.
     * Passing null makes the next add build params from the fields.
     */
    public void setItemsParams(LinearLayout.LayoutParams params)
    {
        fItemsLayoutParams = params;
    }

    /**
     * When the pool is null and soundResId is positive, an error is logged and the previous sound
     * id is kept, though the pool is still set to null. With a null pool, later adds skip the
     * sound step entirely.
     */
    public void setItemsSound(SoundPool soundPool, int soundResId)
    {
        fItemsSoundPool = soundPool;

        if (fItemsSoundPool == null  &&  soundResId > 0)
        {
            Log.Error("VerticalListView.setItemsSound(soundPool=" +
                            (soundPool == null  ?  "null"  :  "not null, soundID=" + String.valueOf(soundResId)) +
                            "), soundPool is null while soundID not null"
            );
        }
        else
        {
            fItemsSoundID = soundResId;
        }
    }

    /**
     * Removes and releases only the items in fItemList, resets the active item and both indexes to
     * their initial values, and keeps the layout, sound and animation settings for the next adds.
     */
    public void clearItems()
    {
        // The list is cleared after the loop, because removing entries while iterating with
        // for-each throws ConcurrentModificationException.
        for (SceneButton item : fItemList)
        {
            fContentContainer.removeView(item);
            item.release();
        }
        fItemList.clear();
        fActiveItem = null;
        fActiveItemIndex = fLastActiveItemIndex = -1;
    }

    public void setContainerGravity(int gravity)
    {
        fContentContainer.setGravity(gravity);
    }

    /**
     * Plain ViewGroup params replace the LinearLayout params set in ctor, so the container's ctor
     * margins and gravity no longer apply.
     */
    public void setContainerSize(int width, int height)
    {
        fContentContainer.setLayoutParams(new ViewGroup.LayoutParams(width, height));
    }

    public void setContainerPadding(int left, int top, int right, int bottom)
    {
        fContentContainer.setPadding(left, top, right, bottom);
    }

    /**
     * Returns new left-aligned params and applies them to nothing; the caller decides where they
     * go.
     */
    public LinearLayout.LayoutParams generateContainerDefaultParams()
    {
        return
                ViewUtility.LayoutParams.Linear.ParamsWrapped(Gravity.LEFT);
    }

    public LinearLayout.LayoutParams generateContainerDefaultParams(int marginLeft, int marginTop, int marginRight, int marginBottom)
    {
        return
                ViewUtility.LayoutParams.Linear.ParamsWrapped(Gravity.LEFT, marginLeft, marginTop, marginRight, marginBottom);
    }

    /**
     * Handles clicks routed to this view as listener. fActiveItem is assigned before the
     * membership check, so a SceneButton that is not in this list still becomes the active item,
     * while the indexes and the callback stay unchanged.
     */
    public void onClick(View pcView)
    {
        if (pcView == null)
        {
            Log.Error("VerticalListView.onClick(view=null)");
        }
        else if (pcView instanceof SceneButton)
        {
            SceneButton item = (SceneButton)pcView;
            fActiveItem = item;

            if (fItemList.indexOf(fActiveItem) != -1)
            {
                // The previous index is saved first, then the item handles its own click before
                // its index is read as the new active index.
                fLastActiveItemIndex = fActiveItemIndex;
                fActiveItem.onClick(item);
                fActiveItemIndex = fActiveItem.getIndex();

                // onItemClicked runs later from the view's message queue, with the item and
                // previous index captured when it is posted.
                final SceneButton clickedItem = fActiveItem;
                final int lastActiveItemIndex = fLastActiveItemIndex;
                post(new Runnable()
                {
                    public void run()
                    {
                        onItemClicked(clickedItem, lastActiveItemIndex);
                    }
                });
            }
        }
    }

    public ViewUtility.Visibility.State getVisibilityState()
    {
        return ViewUtility.Visibility.IntegerToState(getVisibility());
    }

    public void setVisibilityState(ViewUtility.Visibility.State visibilityState)
    {
        setVisibility(ViewUtility.Visibility.StateToInteger(visibilityState));
    }

    /**
     * Hiding uses INVISIBLE, so the view keeps its layout space; a GONE view does not count as
     * visible, so toggle shows it. Returns the state after the change.
     */
    public ViewUtility.Visibility.State toggle()
    {
        if (isVisible())
        {
            hide();
        }
        else
        {
            show();
        }

        return getVisibilityState();
    }

    public void gone()
    {
        setVisibility(View.GONE);
    }

    public void invisible()
    {
        setVisibility(View.INVISIBLE);
    }

    public void visible()
    {
        setVisibility(View.VISIBLE);
    }

    public boolean isGone()
    {
        return getVisibility() == View.GONE;
    }

    public boolean isInvisible()
    {
        return getVisibility() == View.INVISIBLE;
    }

    public boolean isVisible()
    {
        return getVisibility() == View.VISIBLE;
    }

    public void hide()
    {
        setVisibility(View.INVISIBLE);
    }

    public void show()
    {
        setVisibility(View.VISIBLE);
    }

    /**
     * This list's own position, set by the caller and 0 by default; it is separate from the item
     * indexes in fItemList.
     */
    private int fIndex = 0;

    public int getIndex()
    {
        return fIndex;
    }

    public void setIndex(int index)
    {
        this.fIndex = index;
    }

    public String getIndexString()
    {
        return String.valueOf(fIndex);
    }

    /**
     * Defaults to "VerticalListView." until setName replaces it.
     */
    private String fName = LOG_PREFIX;

    public String getName()
    {
        return fName;
    }

    public void setName(String name)
    {
        fName = name;
    }
}
