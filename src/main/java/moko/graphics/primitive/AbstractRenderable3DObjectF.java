/*
 * Fixes the renderable base to float vertices, velocity and size drawn through GL10, replacing the
 * fields with new instances and angle 0 after the base constructor has run ctor().
 */
package moko.graphics.primitive;

import javax.microedition.khronos.opengles.GL10;

import moko.graphics.coordinates.SizeF;
import moko.graphics.coordinates.VelocityF;
import moko.graphics.coordinates.VertexF;

public abstract class AbstractRenderable3DObjectF
extends AbstractRenderableObject<VertexF, VelocityF, SizeF, GL10> {
	public AbstractRenderable3DObjectF() {
		super();
		
		position = new VertexF();
		velocity = new VelocityF();
		size = new SizeF();
		angle = 0;
		pivot = new VertexF();
	}
	
	
	@Override
	public abstract void render(GL10 g);
}
