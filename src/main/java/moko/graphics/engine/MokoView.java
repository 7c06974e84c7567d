/*
 * Holds a name and index for a view through the IReadable accessors and nests two abstract Android
 * view bases. The first is a SurfaceView subclass that only declares the drawing, event and
 * pause/resume hooks its subclasses must supply. The second is a GLSurfaceView subclass that
 * installs a default RendererGLES and forwards each touch to the GL thread, where subclasses
 * handle it with access to that renderer.
 */
package moko.graphics.engine;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import moko.Utility;

public abstract class MokoView implements Utility.Readable.IReadable {
	private int fIndex;
	private String fName;
	
	private static final String LOG_PREFIX = "MokoView";
	
	
	public MokoView() {
		fIndex = 0;
		fName = MokoView.LOG_PREFIX;
	}
	
	
	@Override
	public int getIndex() {
		return fIndex;
	}
	@Override
	public void setIndex(int passIndex) {
		fIndex = passIndex;
	}
	@Override
	public String getIndexString() {
		return String.valueOf(fIndex);
	}
	@Override
	public String getName() {
		return fName;
	}
	@Override
	public void setName(String passName) {
		fName = passName;
	}
	
	
	public static abstract class AbstractMokoView
	extends SurfaceView {
		public AbstractMokoView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}
		public AbstractMokoView(Context context) {
			super(context);
		}
		
		
		protected abstract void stopDrawing();
		
		public abstract SurfaceHolder getSurfaceHolder();
		public abstract void setEvent(Runnable passRunnable);
		public abstract void clearEvent();
		
		public abstract void onPause();
		public abstract void onResume();
	}
	
	
	public static abstract class ViewGLES
	extends GLSurfaceView {
		MokoRenderer.RendererGLES fRenderer;
		
		public ViewGLES(Context context) {
			super(context);
			
			fRenderer = new MokoRenderer.RendererGLES();
			
			// setRenderer starts the render thread, so GLSurfaceView settings that must come
			// before it, such as the EGL context client version, cannot be made in a subclass
			// constructor.
			setRenderer(fRenderer);
		}
		
		
		@Override
		public boolean onTouchEvent(final MotionEvent event) {
			// hand a copy of the touch over to the GL thread
			final MotionEvent eventCopy = MotionEvent.obtain(event);
			// The framework may recycle the original event once this method returns, which is why
			// a copy is taken with obtain(); onTouch then runs on the render thread, not the UI
			// thread.
			queueEvent(new Runnable() {
				@Override
				public void run() {
					onTouch(eventCopy, fRenderer);
				}
			});
			
		    // Always consumes the touch, so the view keeps receiving the rest of the gesture.
		    return true;
		}
		
		
		/**
		 * Runs on the GL thread with the shared renderer, so it can change renderer state in step
		 * with onDrawFrame.
		 */
		public abstract void onTouch(MotionEvent event, MokoRenderer.RendererGLES passRend);
	}
}
