package moko.view;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import moko.Utility;
import moko.graphics.coordinates.PointF;

public class Scene extends ImageView implements View.OnTouchListener, ViewUtility.Visibility.IVisibility, Utility.Readable.IReadable
{
    // region Sprite inner-class

    public static class Sprite implements ISprite
    {
        // region Sprite material

        ViewUtility.Visibility.State fVisibility;

        // endregion

        // region NESTED TABLES

        class ExclusiveVisibility
        {
            // start-region PRIVATE CONSTANTS

            private static final String LOG_PREFIX_INTERNAL_INTERNAL = "Scene.Sprite.ExclusiveVisibility.";

            // end-region

            // region PRIVATE AGGREGATES

            private Sprite fSprite;
            private ViewUtility.Visibility.State fPreviousVisibility;

            // endregion

            // start-region CONSTRUCTOR

            public ExclusiveVisibility(Sprite sprite)
            {
                fSprite = sprite;
                // The state is captured once, here. restoreSprite() returns to it even if the
                // sprite's visibility changed after construction.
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

                fSprite.setVisibility(getPreviousVisibility());
            }

            /**
             * The saved state is not updated here, so hiding and then restoring brings back the
             * state from construction time.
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

                fSprite.hide();
            }

            // endregion
        }

        interface ISpriteTouchListener
        {
            void onTouch(MotionEvent event);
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
            private Bitmap fBitmap;
            private long fDelay;

            /**
             * Only the File and resource setters fill this. After setBitmap(Bitmap) or
             * setBitmap(String) it stays null, and reset() then sets fBitmap to null.
             */
            private Bitmap fBitmapOriginal;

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
            }

            public Layer(int bitmapId, long delay, Resources resources)
            {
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
                fBitmap = null;
                fBitmapOriginal = null;
                fBitmapId = 0;
                fBitmapPath = null;
            }

            // endregion

            // region PUBLIC METHODS

            public void setBitmap(String streamOfBase64, long delay)
            {
                // clearBitmap drops the previous bitmap, original, id and path, so an old source
                // is not reported next to the new one.
                clearBitmap();

                fBitmap = Utility.Base64.Base64ToBitmap(streamOfBase64);
                fBitmapBase64 = streamOfBase64;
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

                fBitmapPath = bitmapPath.getAbsolutePath();
                fDelay = delay;

                // decodeFile returns null when the file is missing or cannot be decoded. fBitmap
                // then stays null and no original is kept.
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

                // decodeResource likewise returns null for data it cannot decode, and no original
                // is kept then.
                fBitmap = BitmapFactory.decodeResource(resources, bitmapId);

                // keep the original copy
                if (fBitmap != null)
                    fBitmapOriginal = fBitmap;
            }

            /**
             * Drops the references to the bitmaps, the path and the id. The base64 text, name,
             * index and delay are kept.
             */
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

            public void reset()
            {
                // Restores the bitmap kept in fBitmapOriginal. The result is null when no original
                // was kept, which includes every case after release().
                fBitmap = fBitmapOriginal;
            }

            public String printInfo(Resources res)
            {
                // res.getString throws Resources.NotFoundException for id 0, which every setter
                // except the resource one leaves. Call this only on a layer that holds a resource
                // id.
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
             * Adds time toward fDelay. On reaching it, the listener fires if one is set and the
             * count restarts at 0, dropping any overshoot. With delay 100 and steps of 40 the
             * results are 40, 80, then 120, which fires and returns 0. A delay of 0 fires on every
             * call.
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
             * Default tick period in milliseconds. start() also falls back to it for a negative
             * slice, and the task uses it as appendValue.
             */
            private static final long MINIMUM_SLICE_TIMER = 10;

            // end-region

            // region PRIVATE AGGREGATES

            Sprite fSprite;
            ArrayList<Layer> fSpriteLayerList;

            int fRepeatCounter;
            int fRepeatNumber;

            boolean fIsRestartAtBegining;
            boolean fIsDirectionForward;

            long fSlice;

            Timer fTimer;
            TimerTask fTask;

            // end-region

            // start-region CONSTRUCTOR

            public LayerTimerTask(Sprite sprite)
            {
                fSprite = sprite;
                // The layer list is read once, here. If it is null, start() logs and refuses to
                // run.
                fSpriteLayerList = sprite.getLayerList();

                fRepeatCounter = 0;
                fRepeatNumber = 0;

                // By default playback runs forward and jumps back to the first layer at each end.
                // fRepeatNumber 0 means a single pass.
                fIsRestartAtBegining = true;
                fIsDirectionForward = true;

                fSlice = MINIMUM_SLICE_TIMER;

                fTimer = new Timer();

                // The task body runs on the Timer's own background thread, not the UI thread. It
                // runs once per fSlice milliseconds, starting at once. currentLayerIndex and
                // THRESHOLD live inside the task, so they persist between ticks.
                fTask = new TimerTask() {

                    // start-region PRIVATE MATERIALS

                    private int currentLayerIndex = 0;

                    // MAX_LIMIT stays 0, so appendValue / MAX_LIMIT is a double division that
                    // gives positive infinity. The cast to int clamps that to Integer.MAX_VALUE,
                    // so THRESHOLD passes MAXIMUM_INDEX on every tick and each tick moves exactly
                    // one layer. A positive limit would spread one layer over several ticks: with
                    // MAX_LIMIT 100 and appendValue 10, each tick adds (int)(99 * 0.1) = 9, so
                    // eleven ticks reach 99.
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

                                // Each end reached counts as one pass. A negative fRepeatNumber
                                // repeats forever, while 0 and 1 both stop after the first pass.
                                // With ping-pong, 3 plays forward, backward, then forward and
                                // stops.
                                ++currentLayerIndex;

                                // Now the index exceeds the limit
                                if (currentLayerIndex >= fSpriteLayerList.size())
                                {
                                    // Keep the counter of repetition
                                    ++fRepeatCounter;

                                    // Perpetually!
                                    if (fRepeatCounter < fRepeatNumber || fRepeatNumber < 0)
                                    {
                                        // With restart off, reaching an end reverses the direction
                                        // instead of jumping back, which gives a ping-pong
                                        // sequence. The index is not moved here; the next tick
                                        // moves it.
                                        if (fIsRestartAtBegining == false)
                                        {
                                            // Inside the forward branch the direction is always
                                            // true, so this always switches to backward.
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
                                        // After the last pass the timer is cancelled, the first
                                        // layer is left on screen and the counter is reset for a
                                        // later read. Returning ends this tick.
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
                                --currentLayerIndex;

                                if (currentLayerIndex <= -1)
                                {
                                    ++fRepeatCounter;

                                    // Perpectually
                                    if (fRepeatCounter < fRepeatNumber || fRepeatNumber < 0)
                                    {
                                        if (fIsRestartAtBegining == false)
                                        {
                                            // Inside the backward branch the direction is always
                                            // false, so this always switches to forward.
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
                                        // Finishing while running backward leaves the last layer
                                        // on screen instead of the first.
                                        stop();
                                        fSprite.setDrawImageCurrentLayer(fSpriteLayerList.size() - 1);

                                        fRepeatCounter = 0;

                                        // do not hit again
                                        return;
                                    }
                                }
                            }
                        }

                        // When the direction flips at an end, the index is left one step outside
                        // the list: size going forward, -1 going backward. This guard skips
                        // drawing on that tick. The next tick steps back inside, so the end layer
                        // stays on screen for two ticks. The guard also means an empty layer list
                        // is never drawn here.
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

                if (fSlice < 0)
                    fSlice = MINIMUM_SLICE_TIMER;

                // Timer.schedule needs a positive period. A slice of 0 passes the check above and
                // then throws IllegalArgumentException, so callers must pass at least 1. This is
                // fixed-delay scheduling, so each tick starts fSlice ms after the previous one.
                fTimer.schedule(fTask, 0, fSlice);

                // fIsStarted is never cleared, so after stop() a later start() returns at once. A
                // cancelled Timer cannot be scheduled again, so replaying needs a new
                // LayerTimerTask.
                fIsStarted = true;
            }

            public void stop()
            {
                // start-region TRACE
                Utility.Log.Info(LOG_PREFIX_INTERNAL_INTERNAL + "stop()");
                // end-region

                if (!fIsStarted)
                    return;

                // Cancelling from inside run() lets the current tick finish and stops all further
                // runs. Cancelling the Timer also ends its thread.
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
            // A GONE or unset (null) state makes both isVisible() and isInvisible() return false.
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
            // Writes fVisibility directly and returns the new state, while show() and hide() go
            // through setVisibility.
            fVisibility = isVisible() ? ViewUtility.Visibility.State.INVISIBLE : ViewUtility.Visibility.State.VISIBLE;
            return fVisibility;
        }

        // endregion

    }   // endclass

    // end-region

    // start-region Tray inner-class

    public static class StackSprites
    {
        // region USER MATERIALS

        protected static final String LOG_PREFIX_INTERNAL = "Scene.StackSprite.";

        /**
         * Suffix strings, one for each per-sprite field. The arrays below are parallel, so entry i
         * of each describes the same sprite. Their length is fixed in ctor().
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

        public String Name;
        public float[] X;
        public float[] Y;
        public int[] Id;
        public String[] Path;
        public String[] Base64_2;
        public ViewUtility.Visibility.State[] VisibilityState;
        public int[] PaintColor;
        public InnerLayerList[] Layers;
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

            public InnerLayer getLayerAt(int index)
            {
                // Returns null for an empty list or an out-of-range index.
                if ( !(!fInnerLayerList.isEmpty() && index >= 0 && index < fInnerLayerList.size()) )
                    return null;

                InnerLayer innerLayer = fInnerLayerList.get(index);
                return innerLayer;
            }

            /**
             * Out-of-range indexes are ignored without a log.
             */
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

        public static class InnerLayer
        {

            // We will store the id, delay, path, and or base64 of the layer bitmap here
            private int fId;
            private long fDelay;
            private String fPath;
            private String fBase64;

            /**
             * Defaults are empty strings, but set() stores what it is given, including the null
             * path or base64 that setNew passes for a layer without one.
             */
            public InnerLayer()
            {
                fId = 0;
                fPath = "";
                fBase64 = "";
                fDelay = 0;
            }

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
            // The count is taken once, so sprites added to the scene later have no slot.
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
            // Name starts as the log prefix until a caller replaces it.
            Name = LOG_PREFIX_INTERNAL;
            // fLength bounds every index check. A negative count makes the array allocation throw
            // NegativeArraySizeException.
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
            // fLength is left unchanged. After release an in-range index still passes the checks
            // and then throws NullPointerException on the nulled array.
            Id = null;
            Path = null;
            Base64_2 = null;
            VisibilityState = null;
            X = null;
            Y = null;
            this.Layers = null;
        }

        /**
         * Fills Id, Path, visibility and position only. The base64, paint color and layers for
         * that slot keep their values.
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
         * There is no range check here, so an index outside 0..fLength-1 throws
         * ArrayIndexOutOfBoundsException. A sprite without a layer list leaves Layers[index]
         * unchanged, and every path returns true. Each layer's values go into a new InnerLayer, so
         * later changes to the sprite's layer list are not seen.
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

        public int getPaintColor(int index)
        {
            // Out of range returns 0 without logging, which looks the same as a stored color of 0.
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

        public int getId(int index)
        {
            // -1 marks an out-of-range index.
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

        public ViewUtility.Visibility.State getVisibilityState(int index)
        {
            // Out of range reports GONE, the same state clearAt() stores.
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

        public float getX(int index)
        {
            // -1 is also a valid stored coordinate, so check the index against length() to tell
            // the two apart.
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

        public PointF getAxisAt(int index)
        {
            // Returns a new PointF on each call, or null for out of range.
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

        public void clearAt(int index)
        {
            if (index < 0 || index >= fLength)
            {
                // start-region LOG
                Utility.Log.Warning(LOG_PREFIX_INTERNAL + "clearAt(index=" + String.valueOf(index) + "), while index is out of range (" + String.valueOf(fLength) + ").");
                // end-region

                return;
            }

            // Resets Id, Path, visibility and position only. Base64, paint color and layers
            // remain.
            Id[index] = 0;
            Path[index] = null;
            VisibilityState[index] = ViewUtility.Visibility.State.GONE;
            X[index] = 0;
            Y[index] = 0;
        }

        public void clear()
        {
            // The reset runs on a new thread and clear() returns before it finishes, so reads made
            // right after may still see old values. Base64, paint color and layers are not
            // touched.
            new Thread(new Runnable()
            {
                @Override
                public void run()
                {
                    for (int i = 0; i < StackSprites.this.fLength; ++i)
                    {
                        StackSprites.this.Id[i] = 0;
                        StackSprites.this.Path[i] = null;
                        StackSprites.this.VisibilityState[i] = ViewUtility.Visibility.State.GONE;
                        StackSprites.this.X[i] = 0;
                        StackSprites.this.Y[i] = 0;
                    }
                }
            }).start();
        }

        public boolean setThumb(Bitmap bmp)
        {
            if (bmp == null)
            {
                Utility.Log.Warning(LOG_PREFIX_INTERNAL + "setThumb(bitmap=null), Thumb now null");

                Thumb = null;

                return false;
            }

            // Encoding runs on a new thread and true is returned before Thumb is assigned.
            // getThumb() called right after can still see null or the previous thumbnail. A null
            // bitmap clears Thumb at once and returns false.
            new Thread(new Runnable() {
                @Override
                public void run()
                {
                    Thumb = encode(bmp);
                }
            }).start();

            return true;
        }

        public Bitmap getThumb()
        {
            if (Thumb == null)
            {
                // start-region LOG
                Utility.Log.Warning(LOG_PREFIX_INTERNAL + "getThumb(), while Thumb is null");
                // end-region

                return null;
            }

            // Decodes the stored base64 text on every call.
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

        public int length()
        {
            return fLength;
        }

        // endregion

    }   // endclass

    // endregion

}   // endclass
