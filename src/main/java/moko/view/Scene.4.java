package moko.view;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import java.util.ArrayList;

import moko.Utility;
import moko.graphics.coordinates.PointF;
import moko.graphics.coordinates.SizeI;

/**
 * An ImageView that keeps an ordered list of sprites. A sprite's position in that list is the
 * index every index-based method here uses. Removing a sprite shifts all later ones down by one:
 * after removing index 1 of four, the old index 3 becomes 2.
 */
public class Scene extends ImageView implements View.OnTouchListener, ViewUtility.Visibility.IVisibility, Utility.Readable.IReadable {
    private ISpriteOnTuchListener fSpriteOnTouchListner;
    private ArrayList<Sprite> fSpriteList = new ArrayList<>();
    private Paint fPaint = new Paint();
    /**
     * The default name of the scene, returned by getName until setName changes it.
     */
    private String fName = "Scene.";
    private int fIndex = 0;

    // An optional array of length 1 applies its single value to every added sprite.
    public boolean addSprite(int[] arrayResID, PointF[] positionsOptional, ViewUtility.Visibility.State[] visibilityOptional) {
        if (arrayResID == null) {
            Utility.Log.Error("Scene.add(int[]=null, PointF[], boolean[])");
            return false;
        }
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
            Scene.Sprite sprite = addSprite(i);
            if (sprite != null) {
                if (positionsOptional != null)
                    sprite.rect.setPosition(positionsOptional[positionsOptional.length == 1 ? 0 : counter]);
                if (visibilityOptional != null)
                    sprite.setVisibility(visibilityOptional[visibilityOptional.length == 1 ? 0 : counter]);
            } else {
                // Stops at the first id that gives no sprite. Sprites already added by earlier ids
                // stay in the list, so a false result does not mean nothing was added.
                Utility.Log.Warning("Scene.add(int[" + String.valueOf(counter) + "]=" + String.valueOf(arrayResID[counter]) + ") retrun null");
                return false;
            }
            counter++;
        }
        return true;
    }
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
     * Returns null, and logs an error, for an empty list or an out-of-range index instead of
     * throwing.
     */
    public Scene.Sprite getSprite(int index) {
        if (fSpriteList.isEmpty() || (index < 0) || (index >= fSpriteList.size())) {
            Utility.Log.Error("Scene.get(index=" + String.valueOf(index) + "), index is INVALID");
            return null;
        }
        return fSpriteList.get(index);
    }
    /**
     * Returns -1 for null and for a sprite that is not in this scene.
     */
    public int getSpriteIndex(Scene.Sprite s) {
        if (s == null) {
            Utility.Log.Error("Scene.getIndex(), =null");
            return -1;
        }
        return fSpriteList.indexOf(s);
    }
    /**
     * Applies the change immediately on the calling thread, unlike the array overloads. With an
     * empty list it does nothing and logs nothing.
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
    /**
     * With an empty list it returns silently. A warning is logged only when the list has sprites
     * and the index is out of range.
     */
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
    public void toggleSpriteVisibilityAt(int index) {
        if (!fSpriteList.isEmpty())
            if ((index >= 0) && (index < fSpriteList.size())) {
                ViewUtility.Visibility.State result = fSpriteList.get(index).toggle();
                Utility.Log.Info("Scene.toggleSPriteVisibilityAt(index=" + String.valueOf(index) + "), from " + ViewUtility.Visibility.StateToString(ViewUtility.Visibility.Negation(result)) + " --> " + ViewUtility.Visibility.StateToString(result));
            } else
                Utility.Log.Warning("Scene.toggleSpriteVisibilityAt(index=" + String.valueOf(index) + "), while index is out of range");
    }
    /**
     * Runs on a new thread, so the call returns before any visibility has changed. It rejects the
     * call when there are more indices than sprites, even if every index is valid. For example, 4
     * indices on 3 sprites are rejected, although indices 0,0,1,2 would each be in range.
     */
    public void setSpriteVisibility(int[] indice, final ViewUtility.Visibility.State visible) {
        if (fSpriteList.isEmpty()  || (indice == null))
            return;
        final int[] localIndice = indice;
        final int lenIndice = localIndice.length;
        // Indices are checked against the size taken here on the calling thread, not the size when
        // the thread runs.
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
     * Pairs indice[i] with visibilities[i]. Both arrays must have the same length, and that length
     * must not exceed the sprite count. Empty or null input only logs a warning.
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
     * Returns false on an out-of-range index instead of throwing. The sprite is taken out of the
     * list before it is released.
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
     * The indexOf check means a sprite that is not in this scene is neither removed nor released,
     * and the call returns false.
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
     * Releases every sprite, then clears the list, on a new thread. The caller returns while the
     * sprites are still listed, so getSpriteCount may still report the old size right after this
     * call.
     */
    public void removeAllSprite() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int counter = 0;
                for (Scene.Sprite sprite:fSpriteList) {
                    if (sprite != null)
                        sprite.release();
                    else
                        Utility.Log.Error("Scene.release(), fSpriteList[" + String.valueOf(counter) + "]=null");
                    counter++;
                }
                fSpriteList.clear();
            }
        }).start();
    }
    /**
     * Same as removeAllSprite.
     */
    public void removeSprite() {
        removeAllSprite();
    }
    /**
     * Same as removeAllSprite.
     */
    public void clearSprite() {
        removeAllSprite();
    }
    public int getSpriteCount() {
        return fSpriteList.size();
    }
    /**
     * Returns the scene's own Paint. The assignPaint methods copy from this object, so changes
     * made to it show up in later assignments.
     */
    public Paint getPaint() {
        return fPaint;
    }
    /**
     * fromIndex is inclusive and toIndex is exclusive. For example, (2, 5) assigns the paint to
     * sprites 2, 3 and 4. Each index is range-checked, so indices past the end are skipped. One
     * redraw is posted per assigned sprite, plus one at the end.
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
     * When validateIndex is false there is no bounds check, so the caller must pass an index that
     * is known to be in range.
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
     * The index is compared with each sprite's list position. An index outside the list therefore
     * hides every sprite.
     */
    public void hideAllOtherSpriteExcept(final int index) {
        Utility.Log.Debug("Scene.hideAllOtherSpriteExcept(index=" + String.valueOf(index) + ")");
        new Thread(new Runnable() {
            @Override
            public void run() {
                int counter = 0;
                for (Scene.Sprite sprite : fSpriteList) {
                    if (counter == index)
                        sprite.show();
                    else
                        sprite.hide();
                    counter++;
                }
                postInvalidate();
            }
        }).start();
    }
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
     * This is the mirror of hideAllOtherSpriteExcept(int). An index outside the list shows every
     * sprite.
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
     * Hides every sprite first and then shows the listed ones. The order matters: showing first
     * and hiding after would leave the listed sprites hidden too. Duplicate or out-of-range
     * indices have no further effect.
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
     * Matches by reference (==), so sprites that are not in this scene are ignored. The work grows
     * with sprites.length times the sprite count.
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
     * Matches by reference. Only the sprite that is this exact object stays shown.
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
     * Shows everything first and then hides the listed indices. Out-of-range entries are logged at
     * debug level and skipped.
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
    /**
     * Shows everything first and then hides each listed sprite that is found by reference in this
     * scene.
     */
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
     * The operations a sprite held by a Scene exposes: bitmap loading, paint, transforms, drawing
     * and runtime colour.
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
     * Makes the scene receive its own touch events and starts with no sprite touch listener set.
     */
    protected void ctor() {
        setOnTouchListener(this);
        fSpriteOnTouchListner = null;
    }
    /**
     * Receives the sprite and the MotionEvent for a touch on that sprite.
     */
    public static interface ISpriteOnTuchListener {
        void onSpriteTouch(Scene.Sprite sprite, MotionEvent motionEvent);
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

    /**
     * Maps the View visibility constant to a Visibility.State.
     */
    @Override
    public ViewUtility.Visibility.State getVisibilityState() {
        return ViewUtility.Visibility.IntegerToState(this.getVisibility());
    }

    /**
     * Converts the State to the matching View constant before passing it to View.setVisibility.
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
     * Uses INVISIBLE rather than GONE, so the scene keeps its place in the layout while hidden.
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
     * A visible scene becomes invisible. A scene that is invisible or gone becomes visible.
     */
    @Override
    public ViewUtility.Visibility.State toggle() {
        if (isVisible())
            hide();
        else
            show();
        return null;
    }

}
