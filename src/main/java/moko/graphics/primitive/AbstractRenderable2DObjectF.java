/*
 * Fixes the renderable base to float 2D points, velocity and size drawn on a Canvas, replacing the
 * fields with new instances and angle 0 after the base constructor has run ctor().
 */
package moko.graphics.primitive;

import android.graphics.Canvas;

import moko.graphics.coordinates.PointF;
import moko.graphics.coordinates.SizeF;
import moko.graphics.coordinates.VelocityF;

public abstract class AbstractRenderable2DObjectF
extends AbstractRenderableObject<PointF, VelocityF, SizeF, Canvas> {
	public AbstractRenderable2DObjectF() {
		super();
		
		position = new PointF();
		velocity = new VelocityF();
		size = new SizeF();
		angle = 0;
		pivot = new PointF();
	}
	
	
	@Override
	public abstract void render(Canvas g);
}
