/*
 * Fixes the renderable base to integer 2D points, velocity and size drawn on a Canvas, replacing
 * the fields with new instances and angle 0 after the base constructor has run ctor().
 */
package moko.graphics.primitive;

import android.graphics.Canvas;

import moko.graphics.coordinates.PointI;
import moko.graphics.coordinates.SizeI;
import moko.graphics.coordinates.VelocityI;

public abstract class AbstractRenderable2DObjectI
extends AbstractRenderableObject<PointI, VelocityI, SizeI, Canvas> {
	public AbstractRenderable2DObjectI() {
		super();
		
		position = new PointI();
		velocity = new VelocityI();
		size = new SizeI();
		angle = 0;
		pivot = new PointI();
	}
	
	
	@Override
	public abstract void render(Canvas g);
}
