package moko.view;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import moko.Utility;
import moko.graphics.coordinates.RectF;

/**
 * An ImageView that also handles touch, visibility state and readable naming. Sprites carry their
 * own bitmap, zoom and crop state, and draw themselves onto a canvas.
 */
public class Scene extends ImageView implements 
		View.OnTouchListener,
        ViewUtility.Visibility.IVisibility,
        Utility.Readable.IReadable {
	private String fName = "Scene.";
	private int fIndex = 0;

    static class RenderScheduled {
        /*** static fields ***/
        protected static final String LOG_PREFIX_INTERNAL = "Scene.RenderScheduled.";
        /*** fields ***/
        private boolean fIsRunning; // true while a schedule is active
        /**
         * Zero or less runs the task once.
         */
        private int fMillisecond; // interval time in millisecond, 0 or less means run once
        private Timer fTimer; // for scheduling
        private Task fTask; // for running task, every schedule of time

        /*** ctor ***/
        public RenderScheduled(Scene scene, int millisecond) {
            fMillisecond = millisecond;
            fIsRunning = false;
            fTimer = new Timer();
            fTask = new Task(scene);
        }

        /**
         * Stops an active schedule, then drops the timer and the task. No other method may be
         * called after this.
         */
        public void release() {
            if (fIsRunning) {
                stop();
            }
            fTimer = null;
            fTask = null;
        }

        /*** methods ***/
        /** will stop & start if interval != fMillisecond **/
        public void setInterval(int millisecond) {
            // The schedule only changes when the interval changes. It then starts even if it was
            // stopped before.
            if (fMillisecond != millisecond) {
                fMillisecond = millisecond;
                if (fIsRunning) {
                    stop();
                }
                start();
            }
        }
        /** only assign fTask.fListener, no interval millisecond set **/
        public void setListener(Task.ITaskListener listener) {
            fTask.setListner(listener);
        }

        /**
         * will stop and start (again) schedule
         * 
         * @return false if no ITaskListener was set via setListener method
         * */
        public boolean start() {
            // Without a listener nothing is scheduled, and the running state stays as it was.
            if (fTask.getListner() == null) {
                Utility.Log.Warning(LOG_PREFIX_INTERNAL +
                        "start(), while task listner is still null");
                return false;
            } else {
                // Reschedule. If has already scheduled timer.
                if (fIsRunning) {
                    Utility.Log.Info(LOG_PREFIX_INTERNAL +
                                     "start(), rescheduling, which means stop previous schedule time, but not the task if is still running!");
                    fTimer.purge(); // remove all canceled tasks from the task queue
                    fTimer.cancel(); // terminates the timer, discarding scheduled tasks
                }

                /** start the schedule **/
                if (fMillisecond > 0) {
                    // A positive interval repeats the task with no initial delay. Zero or less
                    // runs it once, immediately.
                    fTimer.schedule(fTask, 0, fMillisecond);
                    Utility.Log.Info(LOG_PREFIX_INTERNAL +
                                     "start(), scheduled for running every \"" +
                                     String.valueOf(fMillisecond) +
                                     "\" millisecond.");
                } else {
                    fTimer.schedule(fTask, 0);
                    Utility.Log.Info(LOG_PREFIX_INTERNAL + "start(), scheduled for running once.");
                }
                fIsRunning = true;
                return true;
            }
        }

        public boolean isStarting() {
            return fIsRunning;
        }

        /**
         * will cancel schedule
         * 
         * @return false, with a warning, if no ITaskListener was set via setListener method
         * */
        public boolean stop() {
            // Without a listener nothing is cancelled and the running state is left untouched.
            if (fTask.getListner() == null) {
                Utility.Log.Warning(LOG_PREFIX_INTERNAL +
                        "stop(), while task listener is still null");
                return false;
            } else {
                if (fIsRunning) {
                    fTimer.cancel(); // terminates the timer, discarding scheduled tasks
                    fTimer.purge(); // remove all canceled tasks from the task queue
                    // Calls the listener's onStop before the task itself is cancelled.
                    fTask.cancel(); // cancels the task and notifies the listener
                    Utility.Log.Info(LOG_PREFIX_INTERNAL + "stop()");
                }
                // Reset even when no schedule was active, so calling stop twice is harmless.
                fIsRunning = false;
                return true;
            }
        }

        /*** class Task ***/
        static class Task extends TimerTask {
           /*** static fields ***/
           private static final String LOG_PREFIX_INTERNAL_INTERNAL = "Scene.RenderScheduled.Task.";

           interface ITaskListener {
                public void onStart();
                public void onStop();
            }
            /*** fields ***/
            private Scene fScene;
            private ITaskListener fListener;

            /*** ctor ***/
            public Task(Scene scene) {
                // A null scene is only logged and is still stored.
                if(scene == null)
                    Utility.Log.Error(LOG_PREFIX_INTERNAL_INTERNAL +
                            "Task(scene=null), Argument cannot be null.");
                fScene = scene;
                fListener = null;
            }

            /*** methods ***/
            public void setListner(ITaskListener listener) {
                fListener = listener;
                Utility.Log.Info(LOG_PREFIX_INTERNAL +
                                 "setListener(listener=" +
                                 (listener == null
                                  ? "null"
                                  : "not null") +
                                 ")");
            }

            public ITaskListener getListner() {
                return fListener;
            }
            public Scene getScene() {
                return fScene;
            }

            @Override
            public void run() {
                if(fListener != null){
                    // This runs on the Timer thread, so the redraw has to be requested with
                    // postInvalidate rather than invalidate. The redraw is requested before
                    // onStart is called.
                    fScene.postInvalidate();
                    fListener.onStart();
                }else{
                    Utility.Log.Warning(LOG_PREFIX_INTERNAL_INTERNAL +
                                        "run()" +
                                        ", while listener is null");
                }
            }

            /**
             * will not cancel when listener is null
             * */
            @Override
            public boolean cancel() {
                // With no listener, onStop is not called and the task stays scheduled; false is
                // returned.
                if (fListener != null) {
                    Utility.Log.Info(LOG_PREFIX_INTERNAL_INTERNAL +
                                     "cancel()");
                    // onStop is called before the task is cancelled.
                    fListener.onStop();
                    return super.cancel();
                } else {
                    Utility.Log.Warning(LOG_PREFIX_INTERNAL_INTERNAL +
                                        "cancel(), while listener is null");
                }
                return false;
            }
        }
    }

	public static class Sprite implements ISprite {
	    /*** static fields ***/
        protected static final String LOG_PREFIX_INTERNAL = "Scene.Sprite.";
        /*** fields ***/
        ViewUtility.Visibility.State fVisibility;
	    public Bitmap fcurrentBitmap;
	    private Bitmap fOriginalBitmap;
	    Paint fSpritePaint;
	    public RectF rect;
	    String fcurrentBitmapBase64;
	    int fcurrentBitmapID; // bitmap resource id
	    String fcurrentBitmapPath; // bitmap file path

	    /*** zoom & crop state used by draw ***/
	    public int srcHeight, srcWidth ;
	    public int srcX,srcY;
	    public boolean isZoomOut = false , isZoomIn = false ,isZoomScale =false, isZoomOutI = false , isZoomInI = false , isCrop = false;
	    public int zoomControl = 1;
	    public int zoomControlW = 1;
	    public int zoomControlH = 1;
	    public boolean isDefaultBitmap = true;
	    private Bitmap fDefaultBitmap;

	    private int fIndex;
	    private String fName;
	    private ArrayList<Layer> fLayerList;
	    private Layer fActiveLayer;
	    private LayerTimerTask fLayerTimerTask;

        Resources fResource;
        Scene fScene;

	    private Color fColor;
	    private int fColorInt;

	    private int thecolor;

	    /*** SpriteView Relation Data ***/
	    ArrayList<ExclusiveVisibility> fVisibilityIsExclusiveFrom; // what Sprite hide from this visible?
	    ArrayList<Sprite> fSpriteChildList;

	    interface ISpriteTouchListener {
            abstract void onTouch(MotionEvent event);
        }

	    private ISpriteTouchListener fTouchListener=null;

	    void addChid(Sprite sprite) {
	        fSpriteChildList.add(sprite);
	    }
	    Sprite getChild(int index) {
	        // Returns null for an index outside 0 to size - 1.
	        if (!fSpriteChildList.isEmpty()
                    && (index >= 0 && index < fSpriteChildList.size())) {
	            return fSpriteChildList.get(index);
	        }else{
	            return null;
	        }
	    }
	    void removeAllChilds() {
	        fSpriteChildList.clear();
	    }

	    public void setTouchListener(ISpriteTouchListener listener){
	        fTouchListener=listener;
	    }

	    public ISpriteTouchListener getTouchLlistener(){
	        return fTouchListener;
	    }

	    public boolean isReceiveTouchEvent() {
	        // Only a sprite with a touch listener receives touch events.
	        if (fTouchListener!=null) {
	            return true;
	        }
	        return false;
	    }

	    @Override
	    public void setRuntimeColor(Color color) {
	        // Compared by reference. The color is stored, but the sprite's drawing is not changed.
	        boolean changed = fColor != color;
	        fColor = color;
	        if (changed) {
	            Utility.Log.Info("setRuntimeColor(color), while method not implemented yet");
	        }
	    }

	    @Override
	    public Color getRuntimeColor() {
	        return fColor;
	    }

	    @Override
	    public void setRuntimeColorInt(int color, int id) {
	        boolean changed = color != fColorInt;
	        fColorInt = color;
	        
	        // Passing the id of the current bitmap drops the kept original, so the current bitmap
	        // becomes the new source. Any other id keeps tinting from the kept original, so
	        // repeated tints don't stack.
	        fOriginalBitmap = fcurrentBitmapID == id ? null : fOriginalBitmap;
	        // Reads come from the source and writes go to a separate copy, so pixels already
	        // changed in this pass are never read again.
	        Bitmap srcbmp = fOriginalBitmap==null ? // use the original bitmap when one is kept
	        		fcurrentBitmap : fOriginalBitmap;
	        
	        // No work is done when the color equals the last one, even if the id matched and the
	        // original was dropped above.
	        if (changed) {
	            if(srcbmp!=null){
                    /*** 1st - copy src bitmap
                     *    2nd - apply color changes
                     ***/

                    Bitmap copybmpFinal;
                    // The copy must be mutable for setPixel. When the source reports no config,
                    // ARGB_8888 is used instead.
                    if (srcbmp.getConfig() != null) {
                        copybmpFinal = srcbmp.copy(srcbmp.getConfig(), true);
                    }else{
                        copybmpFinal = srcbmp.copy(Bitmap.Config.ARGB_8888, true);
                    }
                    // Each channel is reduced by its own value divided by (tint channel + 1); the
                    // +1 keeps a zero tint channel from dividing by zero. With r = 200: tint 255
                    // gives 200 - 200/256 = 200, tint 99 gives 200 - 2 = 198, and tint 0 gives 200
                    // - 200 = 0.
                    int colorR = Color.red(fColorInt) + 1;
                    int colorG = Color.green(fColorInt) + 1;
                    int colorB = Color.blue(fColorInt) + 1;
                    for (int x = 0; x < srcbmp.getWidth(); x++) {
                        for (int y = 0; y < srcbmp.getHeight(); y++) {
                            int currPixelColor = srcbmp.getPixel(x, y);
                            int alphaColor = Color.alpha(currPixelColor);
                            // fully transparent pixels stay unchanged
                            if (alphaColor != 0) {
                                int r = Color.red(currPixelColor);
                                int g = Color.green(currPixelColor);
                                int b = Color.blue(currPixelColor);
                                int newR = r - (r / colorR);
                                int newG = g - (g / colorG);
                                int newB = b - (b / colorB);
                                int newColor =
                                    Color.argb(alphaColor, newR, newG, newB);
                                copybmpFinal.setPixel(x, y, newColor);
                            }
                        }
                    }

	        	    // The untouched bitmap is stored only once, so later color changes still start
	        	    // from it.
	        	    if (fOriginalBitmap == null) {
                        fOriginalBitmap = fcurrentBitmap;
	        	    }
                    fcurrentBitmap=copybmpFinal;
	            }
	            Utility.Log.Info("setRuntimeColorInt(color), while method not implemented yet");
	        }
	    }

	    /**
	     * test Alter Color
	     */
	    public void testColor(int r, int g, int b) {
	        thecolor = android.graphics.Color.rgb(r, g, b);
	        Paint p = new Paint(thecolor);
	        // The filter multiplies each channel by the matching component of this color divided
	        // by 255. The add value 1 raises blue by one step.
	        ColorFilter filter = new LightingColorFilter(thecolor, 1);
	        p.setColorFilter(filter);
	        this.loadPaint(p);
	    }
	    public void resetTheColor() {
	        // Clears only the stored value; the paint set by testColor stays in place.
	        thecolor = 0;
	    }
	    public int getTheColor() {
	        return thecolor;
	    }
	    public void resetColor() {
	        // A fresh paint with no color filter. The value kept by testColor is not cleared.
	        Paint p = new Paint();
	        p.setColorFilter(null);
	        this.loadPaint(p);
	    }

	    @Override
	    public int getRuntimeColorInt() {
	        return fColorInt;
	    }
	    public void setBitmapColor(int color) {
	        if (fcurrentBitmap != null) {
	            // Fills every pixel with the color. eraseColor needs a mutable bitmap.
	            fcurrentBitmap.eraseColor(color);
	        }
	    }

	    public void replaceBitmapColor() {
	        if(fcurrentBitmap!=null){
	            /** reads the bitmap pixels into an int array buffer **/
	            int[] aBuffer = null;
	            try {
	                fcurrentBitmap.getPixels(aBuffer, 0, 0, 0, 0, rect.widthI(), rect.heightI());
	            } catch (IllegalArgumentException e) {
	                e.printStackTrace();
	                Utility.Log.Error(LOG_PREFIX_INTERNAL +
	                                  "setBitmapColor(), throw illegalArgument: if x, y, "
	                        + "width, height exceed the bounds of the bitmap, or if abs(stride) "
	                        + "< width.",
	                        e);
	            } catch (ArrayIndexOutOfBoundsException e) {
	                e.printStackTrace();
	                Utility.Log.Error(LOG_PREFIX_INTERNAL +
	                                  "setBitmapColor(), throw arrayIndexOutOfVounds: if the pixels"
	                        + " array is too small to receive the specified number of pixels.",
	                        e);
	            }
	        }
	    }

	    public Layer getActiveLayer() {
	        return fActiveLayer;
	    }
	    public void setActiveLayer(Layer layer) {
	        boolean isFound = false;
	        for (Layer item : fLayerList) {
	            // Matching is by identity, not equals. An unregistered layer leaves the active
	            // layer unchanged.
	            if (item == layer) {
	                isFound = true;
	                break;
	            }
	        }
	        if (isFound) {
	            fActiveLayer = layer;
	        }else {
	            Utility.Log.Warning(LOG_PREFIX_INTERNAL +
	                                "setActiveLayer(layer), ERROR! while "
	                                + "argument not registered on fLayerList");
	        }
	    }
	    public void setActiveLayerIndex(int index){
	        if(!fLayerList.isEmpty()){
	            // Valid indexes are 0 to size - 1. When the list is empty or the index is out of
	            // range, the active layer is left unchanged.
	            if (index >= 0 && index < fLayerList.size()){
	                fActiveLayer = fLayerList.get(index);
	            }else{
	                Utility.Log.Error(LOG_PREFIX_INTERNAL +
	                                  "setActiveLayerIndex(index=" +
	                                  String.valueOf(index) +
	                                  "), ERROR! while index is out of range "
	                        + "\"0\"..\"" + String.valueOf(fLayerList.size()) + "\"");
	            }
	        }else{
	            Utility.Log.Error(LOG_PREFIX_INTERNAL +
	                              "setActiveLayerIndex(index=" +
	                              String.valueOf(index) +
	                              "), ERROR! while fLayerList is EMPTY!");
	        }
	    }

	    /**
         * shared initialization for all constructors
         */
        protected void ctor() {
	        fVisibility = ViewUtility.Visibility.State.VISIBLE;
	        fcurrentBitmap = null;
	        fOriginalBitmap = null;
	        fSpritePaint = new Paint();
	        rect = new RectF();
            // Until setIndex or setName is called, the name is "Scene.-1". setIndex does not
            // update the name.
            fIndex = -1;
            fName = "Scene." + String.valueOf(fIndex);
	        fcurrentBitmapID = 0;
	        fcurrentBitmapPath="";
	        fVisibilityIsExclusiveFrom=new ArrayList<>();

	        fColor = null;
	        fColorInt = 0;
	        thecolor = 0;
	        fLayerList = new ArrayList<>();
	        fActiveLayer = null;
	        fLayerTimerTask = new LayerTimerTask(this);
        }

        public Sprite() {
            ctor();
        }

        /** Constructor given scene and resources **/
        public Sprite(Scene scene, Resources resource) {
            fResource = resource;
            fScene = scene;
            ctor();
        }

        public void play(){
	        Utility.Log.Info(LOG_PREFIX_INTERNAL +
                    "play(), fLayerList.size()=\"" +
                    String.valueOf(fLayerList.size()) + "\"");
	        // The default slice is 10.
	        fLayerTimerTask.start(10L);
        }
        public void play(long slice) {
            Utility.Log.Info(LOG_PREFIX_INTERNAL +
                                         "play(), fLayerList.size()=\"" +
                                         String.valueOf(fLayerList.size()) + "\"");
            fLayerTimerTask.start(slice); 
        }
        public void play(long slice, int repeatNumber) {
            Utility.Log.Info(LOG_PREFIX_INTERNAL +
                                         "play(), fLayerList.size()=\"" +
                                         String.valueOf(fLayerList.size()) + "\"");
            fLayerTimerTask.setRepeatNumber(repeatNumber);
            fLayerTimerTask.start(slice);
        }
        public void play(long slice, int repeatNumber, boolean reverseAfterFinish) {
            Utility.Log.Info(LOG_PREFIX_INTERNAL +
                                         "play(), fLayerList.size()=\"" +
                                         String.valueOf(fLayerList.size()) + "\"");
            fLayerTimerTask.setIsRestartAtBegining(reverseAfterFinish);
            fLayerTimerTask.setRepeatNumber(repeatNumber);
            fLayerTimerTask.start(slice);
        }
        public void stop(){
            fLayerTimerTask.stop();
        }

        /**
         * @info auto remove previously visibility exclusive sprite.
         */
        public void setVisibilityIsExclusiveFrom(Sprite sprite) {
            if (!fVisibilityIsExclusiveFrom.isEmpty()) {
                removeVisibilityIsExclusiveFromAll();
            }
            // Replaces the previous registrations with a single entry for this sprite.
            fVisibilityIsExclusiveFrom.add(new ExclusiveVisibility(sprite));
        }
        /**
         * @info auto remove previously visibility exclusive sprite.
         */
        public void setVisibilityIsExclusiveFrom(final Sprite[] sprites) {
            if (!fVisibilityIsExclusiveFrom.isEmpty()) {
                removeVisibilityIsExclusiveFromAll();
            }
            // Null means "none": the list is only cleared.
            if (sprites == null) {
                fVisibilityIsExclusiveFrom.clear();
            } else {
                // Entries are added on a background thread, so they may not be present yet when
                // this method returns.
                new Thread(new Runnable() {
                    
                    @Override
                    public void run() {
                        Sprite[] dataset = sprites;
                        for (int i = 0; i < dataset.length; i++) {
                            addVisibilityIsExclusiveFrom(dataset[i]);
                        }
                    }
                }).start();
            }
        }
        /**
         * @info auto remove previously visibility exclusive sprite.
         */
        public void setVisibilityIsExclusiveFrom(final ArrayList<Sprite> list) {
            // Null clears the list. Otherwise the list is cleared and then refilled on a
            // background thread after the method returns.
            if (list == null) {
                fVisibilityIsExclusiveFrom.clear();
            } else {
                removeVisibilityIsExclusiveFromAll();
                fVisibilityIsExclusiveFrom.clear();
                new Thread(new Runnable() {
                    
                    @Override
                    public void run() {
                        ArrayList<Sprite> dataset = list;
                        for (int i = 0; i < dataset.size(); i++) {
                            addVisibilityIsExclusiveFrom(dataset.get(i));
                        }
                    }
                }).start();
            }
        }
        public void addVisibilityIsExclusiveFrom(Sprite sprite) {
            fVisibilityIsExclusiveFrom.add(new ExclusiveVisibility(sprite));
        }
        public void addVisibilityIsExclusiveFrom(final Sprite[] sprites) {
            if (sprites == null) {
                Utility.Log.Warning(LOG_PREFIX_INTERNAL +
                                    "addVisibilityIsExclusiveFrom(" +
                                    "sprites=null)");
            } else {
                // Entries are added after the method returns, in array order.
                new Thread(new Runnable() {
                    
                    @Override
                    public void run() {
                        for (int i = 0; i < sprites.length; i++) {
                            Sprite data = sprites[i];
                            addVisibilityIsExclusiveFrom(data);
                        }
                    }
                }).start();
            }
        }
        public void addVisibilityIsExclusiveFrom(final ArrayList<Sprite> list) {
            if (list == null) {
                Utility.Log.Warning(LOG_PREFIX_INTERNAL +
                                    "addVisibilityIsExclusiveFrom(" +
                                    "list=null)");
            } else {
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        for (int i = 0; i < list.size(); i++) {
                            Sprite data = list.get(i);
                            addVisibilityIsExclusiveFrom(data);
                        }
                    }
                }).start();
            }
        }
        public void removeVisibilityIsExclusiveFrom(final Sprite sprite) {
            new Thread(new Runnable() {

                @Override
                public void run() {
                    // ArrayList.remove drops only the first match. The contains check logs when
                    // the same sprite was registered more than once.
                    if (fVisibilityIsExclusiveFrom.remove(sprite)) {
                        if (!fVisibilityIsExclusiveFrom.contains(sprite)) {
                            Utility.Log.Info(LOG_PREFIX_INTERNAL +
                                             "removeVisibilityIsExclusiveFrom(" +
                                             "sprite)");
                        } else {
                            Utility.Log.Warning(LOG_PREFIX_INTERNAL +
                                                "removeVisibilityIsExclusiveFrom(" +
                                                "sprite), still registered!");
                        }
                    } else {
                        Utility.Log.Warning(LOG_PREFIX_INTERNAL +
                                            "removeVisibilityIsExclusiveFrom(" +
                                            "sprite)");
                    }
                }
            }).start();
        }
        public void removeVisibilityIsExclusiveFrom(final Sprite[] sprites) {
            if (sprites == null) {
                Utility.Log.Warning(LOG_PREFIX_INTERNAL +
                                    "removeVisibilityIsExclusiveFrom(" +
                                    "sprites=null)");
            } else {
                new Thread(new Runnable() {
                    
                    @Override
                    public void run() {
                        for (int i = 0; i < sprites.length; i++) {
                            Sprite data = sprites[i];
                            removeVisibilityIsExclusiveFrom(data);
                        }
                    }
                }).start();
            }
        }
        public void removeVisibilityIsExclusiveFrom(final ArrayList<Sprite> list) {
            if (list == null) {
                Utility.Log.Warning(LOG_PREFIX_INTERNAL +
                                    "removeVisibilityIsExclusiveFrom(" +
                                    "list=null)");
            } else {
                new Thread(new Runnable() {
                    
                    @Override
                    public void run() {
                        for (int i = 0; i < list.size(); i++) {
                            Sprite data = list.get(i);
                            removeVisibilityIsExclusiveFrom(data);
                        }
                    }
                }).start();
            }
        }
        public void removeVisibilityIsExclusiveFromAll() {
            // The clear runs on its own thread, after this method returns.
            new Thread(new Runnable() {
                
                @Override
                public void run() {
                  fVisibilityIsExclusiveFrom.clear();
                  Utility.Log.Info(LOG_PREFIX_INTERNAL +
                                   "removeVisibilityIsExclusiveFromAll()");
                }
            }).start();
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
        public void setIndex(int index) {
            fIndex = index;
        }

        @Override
        public int getIndex() {
            return fIndex;
        }

        @Override
        public String getIndexString() {
            return String.valueOf(fIndex);
        }

        @Override
        public String getBitmapPath() {
            return fcurrentBitmapPath;
        }

        public String getBitmapBase64() {
            return fcurrentBitmapBase64;
        }

        @Override
        public int getBitmapId() {
            return fcurrentBitmapID;
        }

        /** the bitmap path, else the resource string of the bitmap id, else "EMPTY" **/
        @Override
        public String getBitmapString() {
            // Order of precedence: a non-empty path, then the resource string for a non-zero id,
            // then "EMPTY". A non-zero id needs the Resources given to the constructor.
            if ("".equals(fcurrentBitmapPath)) {
                return fcurrentBitmapID == 0 ? "EMPTY" : fResource.getString(fcurrentBitmapID);
            }
            return fcurrentBitmapPath;
        }

        @Override
        public boolean draw(Canvas canvas, int indexDrawOrder) {
            // The warning is logged only outside debug mode.
            if (!Utility.DEBUG_MODE) {
                Utility.Log.Warning(LOG_PREFIX_INTERNAL +
                        "draw(indexDrawOrder=" + String.valueOf(indexDrawOrder) + ").visible="
                        + ViewUtility.Visibility.StateToString(fVisibility)
                        + " -- You should use draw(Canvas)! for Release Build not the draw(Canvas, int).");
            }
            // An active layer replaces the current bitmap on every draw.
            if (fActiveLayer != null) {
                fcurrentBitmap = fActiveLayer.getBitmap();
            }
            // Returns false only when there is no bitmap. An invisible sprite still returns true
            // without drawing.
            if (fcurrentBitmap == null) {
                return false;
            }
            if (isVisible()) {
                Utility.Log.Debug(LOG_PREFIX_INTERNAL +
                        "draw(Canvas, index=" + String.valueOf(indexDrawOrder) + ") , fSpritePaint="
                        + (fSpritePaint == null ? "NULL" : "OK"));
                // Crop scales the zoom source to a fixed size, then cuts a band of full width and
                // srcHeight rows starting at (srcX, srcY). Since the width is full, srcX must be 0
                // and srcY + srcHeight must not exceed the scaled height. It also needs
                // fDefaultBitmap, which is set only by an earlier zoom.
                if (isCrop) {
                    Log.i("I", "CROP");
                    fcurrentBitmap = Bitmap.createScaledBitmap(fDefaultBitmap, 1150, 1110, true);
                    // The rectangle follows the size of the bitmap actually drawn.
                    rect.setHeight(fcurrentBitmap.getHeight());
                    rect.setWidth(fcurrentBitmap.getWidth());
                    Log.i("I", "W : " + fcurrentBitmap.getWidth() + " H : " + fcurrentBitmap.getHeight());
                    fcurrentBitmap = Bitmap.createBitmap(fcurrentBitmap, srcX, srcY, fcurrentBitmap.getWidth(),
                            srcHeight);
                    rect.setHeight(fcurrentBitmap.getHeight());
                    rect.setWidth(fcurrentBitmap.getWidth());
                    Log.i("I", "W 2: " + fcurrentBitmap.getWidth() + " H 2: " + fcurrentBitmap.getHeight());
                    // The crop and zoom flags are one-shot: each is cleared once applied. They
                    // apply in the order crop, zoom in, scale, all within one frame.
                    isCrop = false;
                }
                // Every zoom scales the unscaled bitmap captured on the first zoom, so factors
                // don't compound. zoomControl = 2 on a 100x80 bitmap gives 200x160 every time.
                if (isZoomIn) {
                    // keep the unscaled bitmap as source for every zoom
                    if (isDefaultBitmap) {
                        fDefaultBitmap = fcurrentBitmap;
                        isDefaultBitmap = false;
                    }
                    fcurrentBitmap = Bitmap.createScaledBitmap(fDefaultBitmap,
                            fDefaultBitmap.getWidth() * zoomControl, fDefaultBitmap.getHeight() * zoomControl, true);
                    rect.setHeight(fcurrentBitmap.getHeight());
                    rect.setWidth(fcurrentBitmap.getWidth());
                    Log.i("I", "W : " + fcurrentBitmap.getWidth() / 2 + " H : " + fcurrentBitmap.getHeight() / 2);
                    isZoomIn = false;
                }
                // Scales to the absolute size zoomControlW x zoomControlH, which is 1x1 by
                // default.
                if (isZoomScale) {
                    if (isDefaultBitmap) {
                        fDefaultBitmap = fcurrentBitmap;
                        isDefaultBitmap = false;
                    }
                    fcurrentBitmap = Bitmap.createScaledBitmap(fDefaultBitmap, zoomControlW, zoomControlH, true);
                    rect.setHeight(fcurrentBitmap.getHeight());
                    rect.setWidth(fcurrentBitmap.getWidth());
                    isZoomScale = false;
                }
                canvas.drawBitmap(fcurrentBitmap, rect.x(), rect.y(), fSpritePaint);
            }
            return true;
        }
	}

}
