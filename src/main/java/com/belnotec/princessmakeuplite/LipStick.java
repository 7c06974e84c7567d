/*
 * Swings a lipstick image back and forth for three rounds and then hides it. The constructor
 * stores the offsets, loads the image and starts the first stroke. After that, setupAnimation and
 * setupNextAnimation start each other from their end listeners, and each listener clears the
 * finished set first. The animation1 field counts finished rounds and stops the chain.
 */
package com.belnotec.princessmakeuplite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

public class LipStick extends ImageView{
	Bitmap hasil;
	/**
	 * Rounds finished so far, checked against 2 after each return stroke.
	 */
	int animation1 = 0;
	int X1 = 0;
	int Y1 = 0;
	int animation2 = 0;
	int X2 = 0;
	int Y2= 0;
	/**
	 * Lets the anonymous listeners below reach this view.
	 */
	LipStick ctx = this;
	
	public LipStick(Context context ,int mX1,int mY1,int mX2,int mY2) {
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
		setImageResource(R.drawable.pmus_tool_lipstick);
		setScaleType(ScaleType.CENTER);
		
		// Decodes the resource again to get a Bitmap that can be transformed; a -1 scale on x
		// flips it left to right into hasil.
		Bitmap awal = BitmapFactory.decodeResource(ctx.getResources(),R.drawable.pmus_tool_lipstick);
		
		Matrix mirrorMatrix = new Matrix();
		mirrorMatrix.preScale(-1.0f,1.0f);
		
		// Bitmap asli diatur sebagai mirror
		hasil = Bitmap.createBitmap(awal, 0, 0, awal.getWidth(), 
				awal.getHeight(), mirrorMatrix, false);
		
	}
	
	private void setupAnimation() {
				
		// Tilts from 0 to 60 degrees around a pivot at half the parent's width and half the view's
		// height, while the translation moves from X1 to X2 with Y held at Y1, both over 500 ms.
		final RotateAnimation rotate_in = new RotateAnimation(0, 60,
                  Animation.RELATIVE_TO_PARENT, 0.5f, Animation.RELATIVE_TO_SELF,
                  0.5f);
		// Setup lama putaran 500 milli detik
		rotate_in.setDuration(500);
		
		// menggeser secara horizontal
		final TranslateAnimation translate = new TranslateAnimation(X1, X2, Y1, Y1);
		translate.setDuration(500);
		
		final AnimationSet as = new AnimationSet(true);
		as.addAnimation(rotate_in);
		as.addAnimation(translate);
		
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
				setupNextAnimation();
			}
		});
		
		// masukan animasi ke image view
		startAnimation(as);
	}
	
	private void setupNextAnimation() {
		
		// Reverse of setupAnimation: rotates from 60 back to 0 and moves from X2 back to X1, so
		// the pair of calls returns the view to its starting pose.
		final RotateAnimation rotate_in = new RotateAnimation(60, 0,
                Animation.RELATIVE_TO_PARENT, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
		// Setup lama putaran 500 milli detik
		rotate_in.setDuration(500);
		
		// menggeser secara horizontal
		final TranslateAnimation translate = new TranslateAnimation(X2, X1, Y1, Y1);
		translate.setDuration(500);
		
		final AnimationSet as = new AnimationSet(true);
		as.addAnimation(rotate_in);
		as.addAnimation(translate);
		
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
				// Jika Animation kurang dari 2 kali maka setup animasi
				if (animation1 < 2){
					animation1++;
					setupAnimation();
				} else {
					// Jika tidak maka clear alpha, agar menghilangkan layar
					ctx.setAlpha(0);
				}
			}
		});
	}
}
