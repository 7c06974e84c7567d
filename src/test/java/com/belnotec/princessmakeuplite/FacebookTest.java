/*
 * Exercises the app's Facebook sign-in, photo upload, account request, wall post and sign-out
 * through PmusActivity. The Recording subclass keeps what each callback hands it in volatile
 * fields, and the tests poll those fields with AppHost.waitFor. The second test destroys and
 * restarts the activity, so the session has to persist in the activity's settings, and signing out
 * has to remove the stored token.
 */
package com.belnotec.princessmakeuplite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;

import com.facebook.FacebookLogonButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Sharing to Facebook and the rest of MokoFacebookActivity, through the Facebook stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FacebookTest {

	/** The app, keeping what the Facebook callbacks hand it. */
	public static class Recording extends PmusActivity {
		/**
		 * Each field stays null until its callback runs, and waitFor treats a non-null value as
		 * completion. They are volatile so that a write made on another thread is seen by the
		 * polling loop.
		 */
		volatile String uploadedAt, account;
		volatile boolean wallPostDeleted;

		@Override
		public void onFacebookUploadPhotoComplete(String uploadedAt) {
			this.uploadedAt = uploadedAt;
		}

		@Override
		public void onFacebookRequestAccountComplete(String accountName) {
			account = accountName;
		}

		@Override
		public void onFacebookDeleteWallPostFeed() {
			wallPostDeleted = true;
		}
	}

	@Test
	public void doneFacebookSignsInAndUploadsTheFigure() throws Exception {
		Recording activity = AppHost.openGame(Recording.class);
		assertFalse(activity.isFacebookSessionValid());
		AppHost.tap(PmusActivity.buttDone);
		AppHost.tap(PmusActivity.buttDoneFacebook);
		// Done then Facebook signs in and uploads, and the test waits until the upload callback
		// reports a file path.
		AppHost.waitFor(() -> activity.uploadedAt != null);

		assertTrue(activity.isFacebookSessionValid());
		File photo = new File(activity.uploadedAt);
		assertEquals(new File(activity.getFilesDir(), "facebook"), photo.getParentFile());
		byte[] bytes = java.nio.file.Files.readAllBytes(photo.toPath());
		// A JPEG file starts with the bytes 0xFF 0xD8, so this shows the uploaded figure was
		// written as JPEG into the files/facebook folder.
		assertEquals((byte) 0xFF, bytes[0]);
		assertEquals((byte) 0xD8, bytes[1]);
	}

	@Test
	public void logonButtonAccountAndWallPost() {
		// The account name is set as a system property before start, and requestFacebookAccount
		// must report exactly that name back.
		System.setProperty("facebook.account.name", "Aurora");
		Recording activity = AppHost.start(Recording.class);
		FacebookLogonButton button = activity.createFacebookLogonButton(R.drawable.facebookicon, R.drawable.pmus_savefacebook);
		assertEquals(R.drawable.facebookicon, shadowOf(button.getDrawable()).getCreatedFromResId());

		// Clicking while signed out signs in and swaps the button image from the first drawable to
		// the second.
		button.performClick();
		AppHost.settle();
		assertTrue(activity.isFacebookSessionValid());
		assertEquals(R.drawable.pmus_savefacebook, shadowOf(button.getDrawable()).getCreatedFromResId());

		activity.requestFacebookAccount();
		AppHost.waitFor(() -> activity.account != null);
		assertEquals("Aurora", activity.account);

		activity.showFacebookPostFeedDialog();
		AppHost.waitFor(() -> activity.wallPostDeleted);

		// The session outlives the activity: written at destroy, read at the next start.
		AppHost.controller.pause().stop().destroy();
		Recording again = AppHost.start(Recording.class);
		assertTrue(again.isFacebookSessionValid());

		FacebookLogonButton second = again.createFacebookLogonButton(R.drawable.facebookicon, R.drawable.pmus_savefacebook);
		second.performClick();
		// Clicking the button while signed in signs out. The button image returns to the first
		// drawable, and the stored access-token entry is removed.
		AppHost.waitFor(() -> !again.isFacebookSessionValid());
		AppHost.settle();
		assertEquals(R.drawable.facebookicon, shadowOf(second.getDrawable()).getCreatedFromResId());
		assertNull(again.getSetting().getString("facebook-sessionaccess_token", null));
	}
}
