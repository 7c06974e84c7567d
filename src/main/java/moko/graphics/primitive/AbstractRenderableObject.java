/*
 * Base for drawable objects, with public position, velocity, size, angle and pivot whose types are
 * chosen by subclasses, plus a name and index for IReadable.
 */
package moko.graphics.primitive;

import moko.Utility;

public abstract class AbstractRenderableObject<P, V, S, R>
implements Utility.Readable.IReadable {
	public P position;
	public V velocity;
	public S size;
	public float angle;
	public P pivot;
	
	private String fName;
	private int fIndex;
	
	
	private static final String LOG_PREFIX = "AbstractRenderableObject.";
	
	
	public AbstractRenderableObject() {
		fName = AbstractRenderableObject.LOG_PREFIX;
		fIndex = 0;
		
		// ctor() runs here, before any subclass constructor body and before subclass field
		// initializers, so an override must not depend on state those set.
		ctor();
	}
	
	
	protected abstract void ctor();
	
	
	public abstract void render(R g);
	
	
	@Override
	public String getName() {
		return fName;
	}
	@Override
	public void setName(String passName) {
		fName = passName;
	}
	
	@Override
	public String getIndexString() {
		return String.valueOf(fIndex);
	}
	@Override
	public int getIndex() {
		return fIndex;
	}
	@Override
	public void setIndex(int passIndex) {
		fIndex = passIndex;
	}
}
