/*
 * Runs the camera path through the UI with AppHost's DeviceCamera, which reads its shot from an
 * image file and delivers it on the main looper. The first test shoots, cancels, goes back, shoots
 * again and uses the masked photo as the figure's head, then saves the figure to the gallery and
 * reopens it. The second test checks that only a figure saved after a shot gets a photo file. It
 * also checks that leaving without saving turns camera mode off. Buttons are found by the drawable
 * their background was made from.
 */
package com.belnotec.princessmakeuplite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;

import moko.view.CameraPreview;
import moko.widget.ButtonEx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** Start, Camera: shoot a photo and put it, masked, as the figure's face. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = AppHost.DeviceCamera.class)
public class CameraTest {

	/** The camera form's preview frame (the FrameLayout that cameraPreview adds). */
	private static ViewGroup preview(PmusActivity activity) {
		// Relies on the preview frame being the form's last child; a view added after it would
		// break every lookup here.
		ViewGroup form = (ViewGroup) activity.fCamera;
		return (ViewGroup) form.getChildAt(form.getChildCount() - 1);
	}

	/** The button of the preview frame that shows the given image. */
	private static View button(ViewGroup preview, int image) {
		for (int i = 0; i < preview.getChildCount(); i++) {
			View child = preview.getChildAt(i);
			// getCreatedFromResId gives the drawable resource a background came from, so a button
			// is found by its image; null comes back when no button shows it.
			if (child instanceof ButtonEx && shadowOf(child.getBackground()).getCreatedFromResId() == image)
				return child;
		}
		return null;
	}

	@Test
	public void shootUseCancelAndBack() {
		PmusActivity activity = AppHost.start();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppHost.tap(PmusActivity.buttStart);
		AppHost.tap(PmusActivity.buttCamera);
		assertSame(activity.fCamera, activity.getActiveForm());
		ViewGroup preview = preview(activity);
		assertTrue(preview.getChildAt(0) instanceof CameraPreview);
		CameraPreview camera = (CameraPreview) preview.getChildAt(0);

		// DeviceCamera posts its picture to the main looper, and tap settles that looper, so the
		// bitmap is already there when tap returns.
		AppHost.tap(button(preview, R.drawable.btn_cam2));
		assertNotNull(camera.getBitmap());
		assertNotNull(button(preview, R.drawable.btn_check2));
		assertEquals("Preview", ((TextView) preview.getChildAt(preview.getChildCount() - 2)).getText().toString());

		// The same undo image acts twice. With a shot shown, it cancels and brings back the shoot
		// button; with none, it leaves the camera form for the selection form.
		AppHost.tap(button(preview, R.drawable.btn_undo2)); // Cancel
		assertNotNull(button(preview, R.drawable.btn_cam2));
		assertEquals(null, camera.getBitmap());
		AppHost.tap(button(preview, R.drawable.btn_undo2)); // Back
		assertSame(activity.fStartSelect, activity.getActiveForm());

		AppHost.tap(PmusActivity.buttCamera);
		preview = preview(activity);
		AppHost.tap(button(preview, R.drawable.btn_cam2));
		AppHost.tap(button(preview, R.drawable.btn_check2));
		assertSame(activity.fGame, activity.getActiveForm());
		assertEquals(1, activity.horizontalListView.getItemsCount());
		AppHost.tap(activity.horizontalListView.getItemAt(0)); // the skin tone item keeps the skin colours listed
		assertEquals(Global.skinItems.length, activity.verticalListView.getItemsCount());
		Bitmap head = activity.fGame.Scene().getSprite(Global.INDEX_HEAD).getBitmap();
		// The head is 320 by 368. The corner pixel (2, 2) is fully transparent while the centre
		// (160, 184), half of each side, is fully opaque, which shows the mask took effect.
		assertEquals(320, head.getWidth());
		assertEquals(368, head.getHeight());
		assertEquals(0, Color.alpha(head.getPixel(2, 2)));
		assertEquals(255, Color.alpha(head.getPixel(160, 184)));

		// Saved to the gallery, the figure keeps its photo as N.PNG, and the gallery shows it again.
		AppHost.tap(PmusActivity.buttDone);
		AppHost.tap(PmusActivity.buttDoneGallery);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText("Me");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Lets pending work on the looper and the app's threads finish before the photo file is
		// checked.
		AppHost.settle();
		assertTrue(new File(Environment.getExternalStorageDirectory(), "Princess Make Up Lite/0.PNG").exists());
		AppHost.tap(PmusActivity.buttGallery);
		AppHost.tap(activity.galleryList.getItemAt(0));
		// Opening the saved camera figure must set the gallery's camera flag and bring back the
		// 320-wide photo head.
		assertTrue(activity.isCameraGallery);
		assertEquals(320, activity.fGallery.Scene().getSprite(Global.INDEX_HEAD).getBitmap().getWidth());
	}

	/** Start, Camera, Shoot, Use: a figure with the photo as its face. */
	private static void useAShot(PmusActivity activity) {
		AppHost.tap(PmusActivity.buttStart);
		AppHost.tap(PmusActivity.buttCamera);
		ViewGroup preview = preview(activity);
		AppHost.tap(button(preview, R.drawable.btn_cam2));
		AppHost.tap(button(preview, R.drawable.btn_check2));
	}

	@Test
	public void onlyASavedCameraFigureKeepsAPhotoAndCameraMode() {
		// The plain figure saved first is gallery item 0, so the photo figure saved after it
		// writes 1.PNG and no 0.PNG ever appears.
		PmusActivity activity = AppHost.openGame();
		GalleryTest.saveToGallery(activity, "Plain");
		File folder = new File(Environment.getExternalStorageDirectory(), "Princess Make Up Lite");
		useAShot(activity);
		// With null as the name no 1.PNG appears; only the save named Me writes the photo.
		GalleryTest.saveToGallery(activity, null);
		assertFalse(new File(folder, "1.PNG").exists());
		GalleryTest.saveToGallery(activity, "Me");
		assertTrue(new File(folder, "1.PNG").exists());
		assertFalse(new File(folder, "0.PNG").exists());

		useAShot(activity);
		AppHost.tap(PmusActivity.buttDone);
		AppHost.tap(PmusActivity.buttDoneExit);
		// Leaving with DoneExit after a shot, without saving, must clear the static camera_mode.
		assertFalse(PmusActivity.camera_mode);
		AppHost.tap(PmusActivity.buttGallery);
		AppHost.tap(activity.galleryList.getItemAt(0));
		assertTrue(activity.fGallery.Scene().getSprite(Global.INDEX_HEAD).rect.x() != 75); // not a photo's place
	}
}
