/*
 * Taps a mascara image up and down at one spot, then does the same flipped left to right at a
 * second spot, and then hides it. The constructor stores both positions, loads the image and
 * starts the first stroke. setupAnimation repeats itself from its end listener five times and then
 * hands off to setupNextAnimation. That method also runs five times before setting alpha to 0. The
 * fields animation1 and animation2 hold the repeat counts for the two phases.
 */
package com.belnotec.princessmakeuplite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

public class Maskara extends ImageView {
	Bitmap hasil;	
	int animation1 = 0;
	int X1 = 0;
	int Y1 = 0;
	int animation2 = 0;
	int X2 = 0;
	int Y2= 0;
	Maskara ctx = this;
	
	public Maskara(Context context ,int mX1,int mY1,int mX2,int mY2) {
		super(context);
		// Initiate variable
		X1 = mX1;
		Y1 = mY1;
		X2 = mX2;
		Y2 = mY2;
		setupImage();
		setupAnimation();
	}

	private void setupImage() {
		setImageResource(R.drawable.pmus_tool_maskara);
		setScaleType(ScaleType.CENTER);
		
		// Builds hasil, the drawable flipped horizontally by a -1 x scale; setupNextAnimation
		// shows it for the second phase.
		Bitmap awal = BitmapFactory.decodeResource(ctx.getResources(),R.drawable.pmus_tool_maskara);
		
		Matrix mirrorMatrix = new Matrix();
		mirrorMatrix.preScale(-1.0f,1.0f);
		
		// Bitmap asli diatur sebagai mirror
		hasil = Bitmap.createBitmap(awal, 0, 0, awal.getWidth(), 
				awal.getHeight(), mirrorMatrix, false);
		
	}
	
	private void setupAnimation() {
		// menggeser secara vertikal				
		final TranslateAnimation forward = new TranslateAnimation(X1, X1, Y1, Y1+20);
		forward.setStartOffset(0);
		forward.setDuration(250);
		
		final TranslateAnimation backward = new TranslateAnimation(X1, X1, Y1+20, Y1);
		backward.setStartOffset(250);
		backward.setDuration(250);
		
		final AnimationSet as = new AnimationSet(true);
		as.addAnimation(forward);
		as.addAnimation(backward);
		as.setStartTime(0);
		as.setDuration(500);
		
		as.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			

			@Override
			public void onAnimationEnd(Animation animation) {
				clearAnimation();
				// animation1 starts at 0 and the ends see 0 through 4, so five strokes run at X1,
				// Y1 before the second phase; animation1 is not reset afterwards.
				if(animation1 < 4) {
					animation1++;
					setupAnimation();
				} else {
					setupNextAnimation(X2, Y2);
				}
			}
		});
		
		// masukan animasi ke image view
		startAnimation(as);
	}
	
	private void setupNextAnimation(int mX1, int mY1) {
		
		// menggeser secara vertikal
		final TranslateAnimation forward = new TranslateAnimation(mX1, X2, mY1, Y2+20);
		forward.setStartOffset(0);
		forward.setDuration(250);
		
		final TranslateAnimation backward = new TranslateAnimation(X2, X2, Y2+20, Y2);
		backward.setStartOffset(250);
		backward.setDuration(250);
		
		final AnimationSet as = new AnimationSet(true);
		as.addAnimation(forward);
		as.addAnimation(backward);
		as.setDuration(500);
		as.setStartTime(0);
		// Switches the view to the mirrored bitmap for the second-phase strokes.
		setImageBitmap(hasil);
		startAnimation(as);
		as.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				ctx.clearAnimation();
				// Jika Animation kurang dari 4 kali maka setup animasi
				if (animation2 < 4){
					animation2++;
					setupNextAnimation(X2, Y2);
				} else {
					animation2 = 0;
					// Jika tidak maka clear alpha, agar menghilangkan layar
					ctx.setAlpha(0);
				}
			}
		});
	}
}
