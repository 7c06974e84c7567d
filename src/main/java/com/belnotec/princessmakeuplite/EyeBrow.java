/*
 * Animates one eyebrow tool image in two phases. It rocks five times at the first position, then
 * switches to a mirrored copy at the second position, rocks five more times the other way and
 * becomes invisible. The constructor runs setupImage, which prepares both images, and then
 * setupAnimation. Each animation's end listener either restarts its own phase or starts the next
 * one, so the sequence runs itself once the view is built.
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

public class EyeBrow extends ImageView {
	/**
	 * Counts how many times the first phase has repeated; only its end listener increments it.
	 */
	int animation1 = 0;
	int X1 = 0;
	int Y1 = 0;

	int animation2 = 0;
	int X2 = 0;
	int Y2 = 0;

	/**
	 * Self reference that lets the anonymous listeners reach this view explicitly.
	 */
	EyeBrow ctx = this;
	/**
	 * Mirrored bitmap, built once in setupImage and shown only in the second phase.
	 */
	Bitmap hasil;

	public EyeBrow(Context context, int x1, int y1, int x2, int y2) {
		super(context);
		X1 = x1;
		Y1 = y1;
		X2 = x2;
		Y2 = y2;

		// setupImage must run first so that hasil exists before the chain reaches
		// setupNextAnimation.
		setupImage();
		setupAnimation();
	}

	private void setupImage() {
		this.setImageResource(R.drawable.pmus_tool_eyebrow);
		this.setScaleType(ScaleType.CENTER);

		// Horizontally mirrored copy used for the second position
		Bitmap awal = BitmapFactory.decodeResource(ctx.getResources(),
				R.drawable.pmus_tool_eyebrow);
		Matrix m = new Matrix();
		// A scale of -1 on x flips the bitmap left to right, so the second position shows the
		// mirror image.
		m.preScale(-1, 1);
		hasil = Bitmap.createBitmap(awal, 0, 0, awal.getWidth(),
				awal.getHeight(), m, false);
	}

	private void setupAnimation() {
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

				// The counter starts at 0 and the check passes for 0 through 3, so this phase
				// plays five times in all before the second phase begins.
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
		// 345 to 360 degrees is the same as -15 to 0, a tilt opposite to the first phase that
		// matches the mirrored image.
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
					// After five plays the counter is reset and alpha 0 hides the view.
					animation2 = 0;
					ctx.setAlpha(0);
				}
			}
		});
	}
}
