/*
 * Keeps a list of renderable primitives together with a name and index, and adds a renderer that
 * draws them through OpenGL ES. GLSurfaceView calls onSurfaceCreated, onSurfaceChanged and
 * onDrawFrame on its render thread. Each of these stores the GL10 handle it receives, so the exec
 * helpers can reach it through gl(), and every helper does nothing while that handle is null.
 * Dither, viewport and background color are kept in fields and are only sent to GL inside those
 * callbacks, so a change made through a setter takes effect at the next callback that applies it.
 */
package moko.graphics.engine;

import android.opengl.GLSurfaceView;

import java.util.ArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import moko.Utility;
import moko.graphics.colors.Color;
import moko.graphics.colors.RgbaF;
import moko.graphics.coordinates.RectF;
import moko.graphics.coordinates.SizeF;
import moko.graphics.primitive.AbstractRenderable3DObjectF;

/**
 * R is the drawing handle passed to onDrawFrame, and ROL is the element type of the primitive
 * list.
 */
public abstract class MokoRenderer<R, ROL, S> implements Utility.Readable.IReadable {
	private String fName;
	private int fIndex;
	
	private ArrayList<ROL> fPrimitives;
	
	
	private static final String LOG_PREFIX = "MokoRendere.";
	
	
	/**
	 * The list is kept by reference, so later changes the caller makes to it show up in the draw
	 * loop; a null list makes getPrimitive return null.
	 */
	public MokoRenderer(ArrayList<ROL> passPrimitives) {
		fName = MokoRenderer.LOG_PREFIX;
		fIndex = 0;
		
		fPrimitives = passPrimitives;
	}
	
	
	@Override
	public String getName() {
		return fName;
	}
	@Override
	public void setName(String passName) {
		fName = passName;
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
	
	
	protected ArrayList<ROL> getPrimitiveList() {
		return fPrimitives;
	}
	
	/**
	 * Returns null instead of throwing for an out-of-range index or an empty or null list; with
	 * two primitives, index 2 gives null.
	 */
	public ROL getPrimitive(int passIndex) {
		if(isPrimitivesIndexValid(passIndex)) {
			return fPrimitives.get(passIndex);
		}
		
		return null;
	}
	
	/**
	 * Appends the object and returns its position, so with three primitives already stored the
	 * result is 3; a null object is refused with -1.
	 */
	public int addPrimitive(ROL passObj) {
		if(passObj != null) {
			if(fPrimitives.add(passObj)) {
				return (fPrimitives.size()-1);
			}
		}
		
		return -1;
	}
	
	private boolean isPrimitivesIndexValid(int passIndex) {
		if(fPrimitives != null) {
			if(!fPrimitives.isEmpty()) {
				if((passIndex >= 0) && (passIndex < fPrimitives.size())) {
					return true;
				}
			}
		}
		
		return false;
	}
	
	
	public abstract void onDrawFrame(R passGL);
	
	
	
	/**
	 * Concrete renderer that draws AbstractRenderable3DObjectF primitives through the GL10
	 * interface, in list order.
	 */
	public static class RendererGLES
	extends MokoRenderer<GL10, AbstractRenderable3DObjectF, SizeF> implements GLSurfaceView.Renderer {
		private GL10 fGlInstance;
		private RectF fViewport;
		private boolean fIsDither;
		private RgbaF fBackColor;
		
		/**
		 * Both constructors that take no flag start with dither on; the three-argument constructor
		 * uses the flag as given.
		 */
		public RendererGLES() {
			super(new ArrayList<AbstractRenderable3DObjectF>());
			
			enableDither();
		}
		public RendererGLES(ArrayList<AbstractRenderable3DObjectF> passPrimitives) {
			super(passPrimitives);
			
			enableDither();
		}
		public RendererGLES(ArrayList<AbstractRenderable3DObjectF> passPrimitives, boolean isDither) {
			super(passPrimitives);
			
			fIsDither = isDither;
		}
		
		
		@Override
		public void onSurfaceCreated(GL10 passGl, EGLConfig config) {
			// setGL reports whether the handle is non-null, so dither is applied only when a
			// context was supplied.
			if(setGL(passGl)) {
				execDither();
			}
		}
		
		@Override
		public void onSurfaceChanged(GL10 passGl, int width, int height) {
			if(setGL(passGl)) {
				execDither();
				// Dither is applied again here, then the viewport is sized to the new surface
				// while its x and y stay as they were.
				execViewport(width, height);
			}
		}
		
		@Override
		public void onDrawFrame(GL10 passGl) {
			// The result is ignored because the exec helpers check gl() themselves; each primitive
			// still receives passGl directly.
			setGL(passGl);
			
			// The clear color must be set before the clear, because glClear fills the color buffer
			// with the current clear color; the depth buffer is cleared as well.
			execBackcolor();
			execClear();
			
			ArrayList<AbstractRenderable3DObjectF> primitives = getPrimitiveList();
			if(primitives != null) {
				// Primitives draw in list order, so later entries are drawn after earlier ones;
				// null entries are skipped.
				for(int i = 0;i < primitives.size();i++) {
					AbstractRenderable3DObjectF curPrimitive = primitives.get(i);
					if(curPrimitive != null) {
						curPrimitive.render(passGl);
					}
				}
			}
		}
		
		
		public void enableDither() {
			fIsDither = true;
		}
		public void disableDither() {
			fIsDither = false;
		}
		public final boolean isDither() {
			return fIsDither;
		}
		
		/**
		 * Created on first use, so callers always get a non-null rectangle that they can edit in
		 * place.
		 */
		public RectF getViewport() {
			if(fViewport == null) {
				fViewport = new RectF();
			}
			
			return fViewport;
		}
		
		/**
		 * Defaults to opaque black on first use; the returned object is the live background color,
		 * so editing it changes the next frame.
		 */
		public final RgbaF getColor() {
			if(fBackColor == null) {
				fBackColor = new RgbaF();
				
				fBackColor.setFromArray(Color.RGB_BLACK);
				fBackColor.setAlpha(1.0f);
			}
			
			return fBackColor;
		}
		public void setColor(RgbaF passColor) {
			// A null argument does not store null: it calls clear() on the current color, creating
			// it first if needed.
			if(passColor == null) {
				getColor().clear();
			} else {
				fBackColor = passColor; 
			}
		}
		public void setColor(float passRed, float passGreen, float passBlue, float passAlpha) {
			// Relies on the three-argument overload having created fBackColor through getColor().
			setColor(passRed, passGreen, passBlue);
			fBackColor.setAlpha(passAlpha);
		}
		public void setColor(float passRed, float passGreen, float passBlue) {
			getColor();
			fBackColor.setRed(passRed);
			fBackColor.setGreen(passGreen);
			fBackColor.setBlue(passBlue);
		}
		
		
		public final GL10 gl() {
			return fGlInstance;
		}
		/**
		 * Stores the handle even when it is null, which turns every exec helper into a no-op until
		 * a non-null handle arrives.
		 */
		protected final boolean setGL(GL10 passGl) {
			fGlInstance = passGl;
			
			if(passGl != null) {
				return true;
			} else {
				return false;
			}
		}
		
		
		protected final void execDither() {
			if(gl() != null) {
				if(isDither()) {
					gl().glEnable(GL10.GL_DITHER);
				} else {
					gl().glDisable(GL10.GL_DITHER);
				}
			}
		}
		
		protected final void execViewport() {
			if(gl() != null) {
				getViewport();
				gl().glViewport((int)fViewport.x(), (int)fViewport.y(),
					((int)fViewport.width()), ((int)fViewport.height()));
			}
		}
		/**
		 * Width and height are recorded even without a GL handle, so the size is kept for a later
		 * execViewport() call.
		 */
		protected final void execViewport(int w, int h) {
			getViewport();
			fViewport.setWidth(w);
			fViewport.setHeight(h);
			
			execViewport();
		}
		
		protected final void execBackcolor() {
			if(gl() != null) {
				getColor();
				gl().glClearColor(fBackColor.red(), fBackColor.green(), fBackColor.blue(), fBackColor.alpha());
			}
		}
		
		protected final void execClear() {
			if(gl() != null) {
				gl().glClear((GL10.GL_COLOR_BUFFER_BIT) | (GL10.GL_DEPTH_BUFFER_BIT));
			}
		}
		
		/**
		 * A null color falls back to the opaque black default, because execBackcolor calls
		 * getColor() before reading the field.
		 */
		protected final void execBackcolor(RgbaF passColor) {
			fBackColor = passColor;
			execBackcolor();
		}
	}
	
	
	public static abstract class Renderer2D<ROL, S> {}
}
