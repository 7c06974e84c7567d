package moko.view;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;

import moko.Utility;

//-----------------------------------------------------------------------------------
//-- Scene : 個々の Sprite と Stack で構成される画面を扱うViewクラス
//-----------------------------------------------------------------------------------
public class Scene extends ImageView implements View.OnTouchListener, ViewUtility.Visibility.IVisibility, Utility.Readable.IReadable {

    /**
     * Saved snapshots of sprite lists. Each entry is read back by index.
     */
    private ArrayList<StackSprites> fStackList = new ArrayList<>();
    /**
     * Sprites drawn in list order. Indices here match those used by visibility arrays and stack
     * snapshots.
     */
    private ArrayList<Sprite> fSpriteList = new ArrayList<>();
    /**
     * While true, draw() leaves out the ImageView's own content.
     */
    private boolean fIsCapturing = false;

    /**
     * Copies the sprites of another scene into this one, matched by index. It returns false for a
     * null scene, or for a count mismatch when sizeMustBeSame is set, and changes nothing in
     * either case.
     */
    public boolean assignSpriteFromScene(Scene scene, boolean sizeMustBeSame) {
        if (scene == null) {
            Utility.Log.Warning("Scene.assignSpriteFromScene(scene=null)");
            return false;
        }

        Utility.Log.Debug("Scene.assignSpriteFromScene(scene, sizeMustBeSame=" + String.valueOf(sizeMustBeSame) + ")");

        final int sourceSpriteNum = scene.getSpriteCount();
        final int destinatonSpriteNum = fSpriteList.size();
        // When the counts already match, no sprites are added. The existing destination sprites
        // are reused and overwritten by the thread below.
        if (destinatonSpriteNum != sourceSpriteNum) {
            if (sizeMustBeSame) {
                Utility.Log.Warning("Scene.assignSpriteFromScene(scene, sizeMustBeSame=" + String.valueOf(sizeMustBeSame) + "), while fSpriteList.size(" + String.valueOf(fSpriteList.size()) + ") != scene.size(" + String.valueOf(scene.getSpriteCount()) + ")");
                return false;
            }

            // Existing sprites are removed first only in DEBUG_MODE, and only when there are any.
            if (Utility.DEBUG_MODE && destinatonSpriteNum != 0) {
                Utility.Log.Debug("Scene.assignSpriteFromScene(), destination num=" + String.valueOf(destinatonSpriteNum) + ", try to remove all sprite");
                removeAllSprite();
            }

            // New sprites get only the source position here. Their bitmaps and layers are filled
            // in by the thread below.
            for (int i = 0; i < sourceSpriteNum; ++i) {
                Sprite sprite = addSprite();
                sprite.rect.set(scene.getSprite(i).rect.x(), scene.getSprite(i).rect.y());
            }

        }

        // The copy of bitmaps, layers, paint, visibility, index and rect runs on a new thread, so
        // this method returns true before that work is done. On return only the sprite count and
        // positions are settled; bitmaps and layers may still be unassigned.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int index = 0; index < fSpriteList.size(); ++index) {
                    Sprite source = scene.getSprite(index);
                    Sprite destination = fSpriteList.get(index);

                    int id = source.getBitmapId();
                    String path = source.getBitmapPath();
                    String base64 = source.getBitmapBase64();

                    // Bitmap sources are tried in a fixed order: a resource id above 0 wins, then
                    // a non-empty path, and base64 is the fallback. The same order is used for
                    // each layer below.
                    if (id > 0) destination.setBitmap(id);
                    else if (path != null && path != "") destination.setBitmap(path, false);
                    else destination.setBitmap(base64, true);

                    Utility.Log.Debug("Scene.assignSpriteFromScene(Scene, boolean) Layers[" + String.valueOf(index) + " of " + String.valueOf(scene.getSpriteCount()) + "]" + "id=\"" + String.valueOf(destination.getBitmapId()) + "\", path=\"" + destination.getBitmapPath() + "\", base64=\"" + destination.getBitmapBase64() + "\"");

                    // The destination's layers are emptied first, so it ends up with exactly the
                    // source's layers in source order rather than old ones plus copies.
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

                    destination.loadPaint(source.getPaint());
                    destination.setVisibility(source.getVisibilityState());
                    destination.setIndex(source.getIndex());
                    destination.rect = source.rect;
                }
            }
        }).start();

        return true;
    }

    /**
     * The states come back in fSpriteList order. An empty scene gives an empty array, never null,
     * after a warning is logged.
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
     * The array length must equal the sprite count. Otherwise the method returns false and no
     * sprite changes.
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

        // The anonymous Runnable needs a final reference. The array is not copied, so later writes
        // by the caller to the same array can still reach the sprites before the thread reads
        // them.
        final ViewUtility.Visibility.State[] localVisibilities = visibilities;
        // Visibility is applied on a background thread, so a true result means the request was
        // accepted, not that it has been applied yet.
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

    /**
     * Sprites are drawn after the ImageView's own content, so they appear above it, and in list
     * order, so later sprites cover earlier ones. While capturing, the ImageView's own drawing and
     * dispatchDraw are both skipped, so the canvas receives the sprites only.
     */
    @Override
    public void draw(Canvas canvas) {
        if (!fIsCapturing) super.draw(canvas);

        if (Utility.DEBUG_MODE) {
            // 背景を黄色にする
            Paint dtPaint = new Paint();
            dtPaint.setStyle(Paint.Style.FILL);
            dtPaint.setColor(Color.YELLOW);
            dtPaint.setAlpha(25);
            // An alpha of 25 out of 255 is about 10% opacity. This tints the whole view in debug
            // mode without hiding the sprites.
            canvas.drawRect(0, 0, getWidth(), getHeight(), dtPaint);

            dtPaint.setColor(Color.BLUE);
            dtPaint.setTextSize(15);
            dtPaint.setAntiAlias(true);
            // The label sits 20 px above the bottom edge. It shows the view size, or the capture
            // marker while capturing.
            canvas.drawText(fIsCapturing ? "CAPTURE MODE" : "(" + String.valueOf(getWidth()) + "," + String.valueOf(getHeight()) + ")", 0, getHeight() - 20, dtPaint);

            for (int i = 0; i < fSpriteList.size(); ++i) {
                Sprite sprite = fSpriteList.get(i);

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
            for (Sprite sprite : fSpriteList) {
                sprite.draw(canvas);
            }
        }

        if (!fIsCapturing) super.dispatchDraw(canvas);
    }

    /**
     * Stacks are cleared first and sprites removed second. Stack clearing may still be running
     * when this returns.
     */
    public void release() {
        clearStack();
        removeAllSprite();
    }

    /**
     * Stores a snapshot of the scene's sprites, with an encoded thumbnail, as a new stack at the
     * end of the list. It returns null, and adds nothing, when the scene is null or the thumbnail
     * encodes to null or empty.
     */
    public StackSprites addSpriteListToStack(Scene scene, String name, int thumbWidth) {
        if (scene == null) {
            Utility.Log.Warning("Scene.addSpriteListToStack(scene=null, thumbWidth=" + String.valueOf(thumbWidth) + ")");
            return null;
        }
        Utility.Log.Debug("Scene.addSpriteListToStack(scene, thumbWidth=" + String.valueOf(thumbWidth) + "), start add " + String.valueOf(scene.getSpriteCount()) + " sprite to a Stack at index " + String.valueOf(fStackList.size()));

        final int len = scene.getSpriteCount();
        StackSprites stack = new StackSprites(len);

        // The thumbnail is built before any sprite is copied, so a failed capture returns before
        // the stack is filled or added.
        stack.Thumb = StackSprites.encode(scene.getScreenShootThumb(thumbWidth));
        if (stack.Thumb == null || stack.Thumb == "") {
            Utility.Log.Warning("Scene.addSpriteListToStack(scene, thumbWidth=" + String.valueOf(thumbWidth) + "), fail generate StackSprite.thumb");
            return null;
        }
        stack.Name = name;
        Utility.Log.Warning("Scene.addSpriteListToStack(scene, Name=" + name + ")");

        for (int index = 0; index < len; ++index) {
            Sprite source = scene.getSprite(index);
            stack.setNew(index, source);
        }

        Utility.Log.Debug("Scene.addSpriteListToStack(scene, thumbWidth=" + String.valueOf(thumbWidth) + "), name=\"" + name + "\", previous size = " + String.valueOf(fStackList.size()));

        fStackList.add(stack);

        Utility.Log.Debug("Scene.addSpriteListToStack(scene, thumbWidth=" + String.valueOf(thumbWidth) + "), name=\"" + name + "\", current size = " + String.valueOf(fStackList.size()));

        return stack;
    }

    public void deleteStackAt(int index) {
        if (fStackList.isEmpty()) {
            Utility.Log.Warning("Scene.deleteStackAt(index=" + String.valueOf(index) + "), while stack is Empty");
            return;
        }

        if (index < 0 || index >= fStackList.size()) {
            Utility.Log.Warning("Scene.deleteStackAt(index=" + String.valueOf(index) + "), index is out of range");
            return;
        }

        // The stack is taken out of the list before release() is called, so the list never holds a
        // stack that has been released.
        StackSprites sprite = fStackList.get(index);
        fStackList.remove(index);
        sprite.release();
    }

    /**
     * Release and clear happen on a background thread. Until it finishes, the list still holds the
     * old stacks. An empty list returns at once without starting a thread.
     */
    public void clearStack() {
        if (fStackList.isEmpty()) return;

        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int index = 0; index < fStackList.size(); ++index) {
                    StackSprites sprite = fStackList.get(index);

                    // Null entries are logged and skipped so that the stacks after them are still
                    // released.
                    if (sprite == null) Utility.Log.Error("Scene.clearStack(), while fStackList[" + String.valueOf(index) + "]=null");
                    else sprite.release();
                }
                fStackList.clear();
            }
        }).start();
    }

    /**
     * Writes one sprite's fields straight into the stack's parallel arrays at indexSprite. The
     * layers object is stored as given, not copied.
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
        if (index < 0 || index >= len) return true;

        StackSprites stackSprite = fStackList.get(index);
        int stackSpriteLen = stackSprite.length();
        int sceneSpriteLen = scene.getSpriteCount();
        // Sprite counts must match, because the stack's arrays are indexed by the scene's sprite
        // index.
        if (stackSpriteLen != sceneSpriteLen) {
            Utility.Log.Warning("Scene.editSackAt(index=" + String.valueOf(index) + ", scene), while fStackList.get(" + String.valueOf(index) + ").length(" + String.valueOf(stackSpriteLen) + ") != scene.getSpriteCount(" + String.valueOf(sceneSpriteLen) + ")");
            return false;
        }

        // The thumbnail is replaced before any sprite field. A null scene sprite is skipped and
        // keeps its earlier values in the stack.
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

            // The stored layers are emptied and rebuilt, so their count always matches the scene
            // sprite's layer count.
            stackSprite.Layers[i].clear();

            for (int y = 0; y < sceneSprite.getLayerList().size(); ++y) {
                Sprite.Layer spriteLayer = sceneSprite.getLayerList().get(y);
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
     * Returns null when the list is empty or the index is out of range. Callers must check for
     * null.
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
     * Returns -1 when either index is out of range or the list is empty.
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
     * Returns an empty string when either index is out of range or the list is empty.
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
     * Returns GONE when either index is out of range or the list is empty.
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
     * Returns 0 when either index is out of range or the list is empty. That cannot be told apart
     * from a real x of 0.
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
     * Returns 0 when either index is out of range or the list is empty. That cannot be told apart
     * from a real y of 0.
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

}
