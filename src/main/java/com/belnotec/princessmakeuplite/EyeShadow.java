/*
 * Animates one eyeshadow tool image in two phases. It first rocks five times at (X1, Y1) with the
 * original image, then swaps to a left-right mirrored copy at (X2, Y2), rocks five times in the
 * opposite direction and fades to alpha 0. The constructor runs setupImage before setupAnimation.
 * After that, each animation's end listener relaunches its own phase or moves on, and the counters
 * animation1 and animation2 track progress.
 */
package com.belnotec.princessmakeuplite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import moko.view.ViewUtility;

public class EyeShadow extends ImageView {
	/**
	 * Repeat count for the first phase; only its end listener changes it.
	 */
	int animation1 = 0;
	int X1 = 0;
	int Y1 = 0;

	int animation2 = 0;
	int X2 = 0;
	int Y2 = 0;

	/**
	 * Explicit self reference for use inside the anonymous listeners below.
	 */
	EyeShadow ctx = this;
	/**
	 * Mirrored copy of the eyeshadow bitmap, created once and displayed during the second phase.
	 */
	Bitmap hasil;

	public EyeShadow(Context context, int x1, int y1, int x2, int y2) {
		super(context);
		X1 = x1;
		Y1 = y1;
		X2 = x2;
		Y2 = y2;

		// The order matters: hasil has to be built before the animation chain can reach
		// setupNextAnimation.
		setupImage();
		setupAnimation();
	}

	private void setupImage() {
		this.setImageResource(R.drawable.pmus_tool_eyeshadow);
		this.setScaleType(ScaleType.CENTER);

		// Horizontally mirrored copy used for the second position
		Bitmap awal = BitmapFactory.decodeResource(ctx.getResources(),
				R.drawable.pmus_tool_eyeshadow);
		Matrix m = new Matrix();
		// A negative x scale mirrors the decoded bitmap horizontally.
		m.preScale(-1, 1);
		hasil = Bitmap.createBitmap(awal, 0, 0, awal.getWidth(),
				awal.getHeight(), m, false);
	}

	private void setupAnimation() {
		// The pivot at 0.5 of the view's own width and height makes the tilt turn around the image
		// centre.
		RotateAnimation rotate1 = new RotateAnimation(0, 15,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotate1.setStartOffset(0);
		rotate1.setDuration(250);

		RotateAnimation rotate2 = new RotateAnimation(15, 0,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotate2.setStartOffset(250);
		rotate2.setDuration(250);

		AnimationSet animations = new AnimationSet(true);
		animations.addAnimation(rotate1);
		animations.addAnimation(rotate2);
		animations.setStartTime(0);
		animations.setDuration(500);

		animations.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation arg0) {
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				clearAnimation();

				// Traced from 0, the branch repeats at 0, 1, 2 and 3, giving five plays of this
				// phase before switching.
				if (animation1 < 4) {
					animation1++;
					setupAnimation();
				} else {
					setupNextAnimation();
				}
			}
		});

		this.setLayoutParams(ViewUtility.LayoutParams.Frame
				.ParamsWrapped(Gravity.CENTER, X1, Y1, 0, 0));
		this.startAnimation(animations);
	}

	private void setupNextAnimation() {
		// Going from 345 to 360 equals -15 to 0 degrees, so the mirrored image tilts the other way
		// from the first phase.
		RotateAnimation rotate1 = new RotateAnimation(345, 360,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotate1.setStartOffset(0);
		rotate1.setDuration(250);

		RotateAnimation rotate2 = new RotateAnimation(360, 345,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotate2.setStartOffset(250);
		rotate2.setDuration(250);

		AnimationSet animationSet = new AnimationSet(true);
		animationSet.addAnimation(rotate1);
		animationSet.addAnimation(rotate2);
		animationSet.setDuration(500);
		animationSet.setStartTime(0);

		// The swap to the mirrored bitmap and the move to the second position happen once per
		// replay of this phase.
		this.setImageBitmap(hasil);
		this.setLayoutParams(ViewUtility.LayoutParams.Frame
				.ParamsWrapped(Gravity.CENTER, X2, Y2, 0, 0));
		this.startAnimation(animationSet);

		animationSet.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation arg0) {
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				ctx.clearAnimation();

				if (animation2 < 4) {
					animation2++;
					setupNextAnimation();
				} else {
					// Once five plays are done, the counter goes back to 0 and alpha 0 makes the
					// view invisible.
					animation2 = 0;
					ctx.setAlpha(0);
				}
			}
		});
	}
}
