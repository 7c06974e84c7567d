/*
 * Fixes the renderable base to integer vertices, velocity and size drawn through GL10, replacing
 * the fields with new instances and angle 0 after the base constructor has run ctor().
 */
package moko.graphics.primitive;

import javax.microedition.khronos.opengles.GL10;

import moko.graphics.coordinates.SizeI;
import moko.graphics.coordinates.VelocityI;
import moko.graphics.coordinates.VertexI;

public abstract class AbstractRenderable3DObjectI
extends AbstractRenderableObject<VertexI, VelocityI, SizeI, GL10> {
	public AbstractRenderable3DObjectI() {
		super();
		
		position = new VertexI();
		velocity = new VelocityI();
		size = new SizeI();
		angle = 0;
		pivot = new VertexI();
	}
	
	
	@Override
	public abstract void render(GL10 g);
}
