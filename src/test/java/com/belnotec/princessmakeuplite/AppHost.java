package com.belnotec.princessmakeuplite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import moko.view.Scene;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The host's part that a phone's launcher and hardware play: starts PmusActivity from its MAIN
 * intent, lets the splash finish, taps as a finger does and takes screenshots.
 */
final class AppHost {
	private AppHost() {
	}

	/** The activity that start() created, for the system's part of its life (pause, destroy). */
	static ActivityController<? extends PmusActivity> controller;

	/** Starts the app as the launcher does and waits until the splash has handed over. */
	static PmusActivity start() {
		return start(PmusActivity.class);
	}

	static <T extends PmusActivity> T start(Class<T> type) {
		end();
		// The device has an SD card and a media decoder for the app's sounds.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		ActivityController<T> started = Robolectric.buildActivity(type, main).create().start().resume().visible();
		controller = started;
		T activity = started.get();
		waitFor(() -> activity.getActiveForm() != null);
		return activity;
	}

	/**
	 * Ends the previous run as the phone ends its process: the render timers of its scenes, which
	 * the app leaves running, are stopped.
	 */
	static void end() {
		if (controller == null)
			return;
		List<View> scenes = new ArrayList<>();
		collect(controller.get().getWindow().getDecorView(), Scene.class, scenes);
		for (View scene : scenes)
			((Scene) scene).disableContinuesRendering();
		controller = null;
		fCreatedSurfaces.clear();
	}

	static void collect(View view, Class<?> type, List<View> found) {
		if (type.isInstance(view))
			found.add(view);
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), type, found);
	}

	/** Starts the app, answers Later, then Start and Default: the game form with the default figure. */
	static PmusActivity openGame() {
		return openGame(PmusActivity.class);
	}

	static <T extends PmusActivity> T openGame(Class<T> type) {
		T activity = start(type);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		tap(PmusActivity.buttStart);
		tap(PmusActivity.buttDefault);
		return activity;
	}

	/** Runs the main looper and lets background threads post, until the condition holds. */
	static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		do {
			settle();
			if (condition.getAsBoolean())
				return;
		} while (System.currentTimeMillis() < end);
		throw new AssertionError("timed out");
	}

	/** Lets time pass on the main looper (frames, animations) and on the app's own threads. */
	static void settle() {
		if (controller != null)
			fireSurfaceCallbacks(controller.get().getWindow().getDecorView());
		for (int i = 0; i < 5; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static final Set<SurfaceView> fCreatedSurfaces = new HashSet<>();

	/** As a phone does: a shown SurfaceView gets its surface created and sized, a removed one loses it. */
	private static void fireSurfaceCallbacks(View decor) {
		Set<SurfaceView> shown = new HashSet<>();
		collectShownSurfaces(decor, shown);
		for (SurfaceView view : shown)
			if (fCreatedSurfaces.add(view)) {
				ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
				for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks()))
					callback.surfaceCreated(holder);
				holder.emitSurfaceChanged(PixelFormat.RGBA_8888, view.getWidth(), view.getHeight());
			}
		for (SurfaceView view : new ArrayList<>(fCreatedSurfaces))
			if (!shown.contains(view)) {
				fCreatedSurfaces.remove(view);
				ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
				for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks()))
					callback.surfaceDestroyed(holder);
			}
	}

	private static void collectShownSurfaces(View view, Set<SurfaceView> shown) {
		if (view instanceof SurfaceView && view.isShown())
			shown.add((SurfaceView) view);
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collectShownSurfaces(((ViewGroup) view).getChildAt(i), shown);
	}

	/** A finger on the view's centre: DOWN, MOVE, UP. */
	static void tap(View view) {
		tap(view, view.getWidth() / 2f, view.getHeight() / 2f);
	}

	/** A finger at (x, y) of the view: DOWN, MOVE, UP to its dispatchTouchEvent. */
	static void tap(View view, float x, float y) {
		long t = SystemClock.uptimeMillis();
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP }) {
			MotionEvent event = MotionEvent.obtain(t, t, action, x, y, 0);
			view.dispatchTouchEvent(event);
			event.recycle();
		}
		settle();
	}

	/** A finger at (x, y) of the screen: on a dialog that is showing, else on the window. */
	static void tapScreen(Activity activity, float x, float y) {
		View decor = activity.getWindow().getDecorView();
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			View dialogView = dialog.getWindow().getDecorView();
			tap(dialogView, x - (decor.getWidth() - dialogView.getWidth()) / 2f, y - (decor.getHeight() - dialogView.getHeight()) / 2f);
		} else {
			tap(decor, x, y);
		}
	}

	/** The window, with a dialog that is showing over it, as a PNG under target/. */
	static File screenshot(Activity activity, String name) throws Exception {
		View decor = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		decor.draw(canvas);
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			View dialogView = dialog.getWindow().getDecorView();
			canvas.translate((decor.getWidth() - dialogView.getWidth()) / 2f, (decor.getHeight() - dialogView.getHeight()) / 2f);
			dialogView.draw(canvas);
		}
		File file = new File("target", name + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	/** The name of the active form, as PmusActivity's fields name it. */
	static String activeForm(PmusActivity a) {
		Object form = a.getActiveForm();
		return form == null ? "none" : form == a.fMain ? "main" : form == a.fStartSelect ? "selection"
				: form == a.fGame ? "game" : form == a.fGallery ? "gallery" : form == a.fCamera ? "camera" : "other";
	}

	/** The device's SoundPool: like a phone's, it plays nothing for a sample that was unloaded. */
	@Implements(SoundPool.class)
	public static class DeviceSoundPool extends ShadowSoundPool {
		private final Set<Integer> fUnloaded = new HashSet<>();

		@Implementation
		protected boolean unload(int soundID) {
			return fUnloaded.add(soundID);
		}

		@Implementation(minSdk = 34)
		@Override
		protected int _play(int soundID, float left, float right, int priority, int loop, float rate, int playerIId) {
			return fUnloaded.contains(soundID) ? 0 : super._play(soundID, left, right, priority, loop, rate, playerIId);
		}
	}

	/**
	 * The device's MediaPlayer: a looping sound starts over once at its end. Robolectric's shadow
	 * restarts it inside its end event and schedules the next event there, then once more after
	 * the event, so a looping sound's events double on every loop and flood the main looper.
	 */
	@Implements(MediaPlayer.class)
	public static class DeviceMediaPlayer extends ShadowMediaPlayer {
		private boolean fStarting;
		private boolean fRestarting;

		@Implementation
		@Override
		protected void start() {
			fStarting = true;
			super.start();
			fStarting = false;
		}

		/** Outside start() this runs inside an event, whose handler schedules the next event. */
		@Override
		public void doStart() {
			fRestarting = !fStarting;
			super.doStart();
			fRestarting = false;
		}

		@Override
		public void postEvent(MediaEvent event) {
			if (!fRestarting)
				super.postEvent(event);
		}

		@Override
		public void postEventDelayed(MediaEvent event, long delay) {
			if (!fRestarting)
				super.postEventDelayed(event, delay);
		}
	}

	/**
	 * The device's camera: a stand-in whose picture is the image file named by the setting
	 * "camera.picture" (default: src/test/resources/camera-picture.jpg), handed to the JPEG
	 * callback on the main looper as a phone's camera does.
	 */
	@Implements(Camera.class)
	public static class DeviceCamera extends ShadowCamera {
		@RealObject
		private Camera fCamera;

		@Implementation
		@Override
		protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
			try {
				byte[] picture = Files.readAllBytes(Paths.get(System.getProperty("camera.picture", "src/test/resources/camera-picture.jpg")));
				new Handler(Looper.getMainLooper()).post(() -> {
					if (shutter != null)
						shutter.onShutter();
					if (jpeg != null)
						jpeg.onPictureTaken(picture, fCamera);
				});
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
