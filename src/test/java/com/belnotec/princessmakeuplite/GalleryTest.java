/*
 * Walks the Done menu, the gallery-name dialog and the gallery form the way a player would. After
 * each step it checks which form is active and what the gallery scene's stack holds. saveToGallery
 * and answer click buttons on the latest AlertDialog and then settle, so the click's work has
 * finished before anything is asserted. Each saved entry is a StackSprites record with a name and
 * per-sprite ids, positions, colours and a thumbnail, and the last test shows entries survive
 * destroying and restarting the activity.
 */
package com.belnotec.princessmakeuplite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;

import moko.view.Scene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** Done, the save box and its four choices, and the gallery, as a player taps through them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {

	/**
	 * Counts game sprites whose bitmap is the save box, which tells whether the Done menu is open
	 * and whether it was opened twice.
	 */
	private static int saveBoxes(PmusActivity activity) {
		int n = 0;
		Scene scene = activity.fGame.Scene();
		for (int i = 0; i < scene.getSpriteCount(); i++)
			if (scene.getSprite(i).getBitmapId() == R.drawable.pmus_savebox)
				n++;
		return n;
	}

	/** Done, Save, then the name dialog answered with Ok (a null name answers Cancel). */
	static void saveToGallery(PmusActivity activity, String name) {
		AppHost.tap(PmusActivity.buttDone);
		AppHost.tap(PmusActivity.buttDoneGallery);
		// Takes only the latest dialog, so the name dialog must be the last one shown; checking
		// its title confirms this.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Gallery Name", shadowOf(dialog).getTitle().toString());
		if (name != null)
			((EditText) shadowOf(dialog).getView()).setText(name);
		// Any non-null name presses Ok, including an empty one. A null name presses Cancel.
		dialog.getButton(name != null ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
		AppHost.settle();
	}

	private static void answer(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		AppHost.settle();
	}

	@Test
	public void doneOpensOneSaveBoxAndEachChoiceRemovesIt() {
		PmusActivity activity = AppHost.openGame();
		// Done is tapped twice, yet only one save box may appear, so a second tap must not stack a
		// second menu.
		AppHost.tap(PmusActivity.buttDone);
		AppHost.tap(PmusActivity.buttDone);
		assertEquals(1, saveBoxes(activity));
		for (Object button : new Object[] { PmusActivity.buttDoneGallery, PmusActivity.buttDoneIphoto,
				PmusActivity.buttDoneFacebook, PmusActivity.buttDoneExit })
			assertSame(activity.fGame, ((android.view.View) button).getParent());

		// Exit in the Done menu removes the save box and its buttons, empties the game scene and
		// returns to the main menu.
		AppHost.tap(PmusActivity.buttDoneExit);
		assertEquals(0, saveBoxes(activity));
		assertNull(PmusActivity.buttDoneGallery.getParent());
		assertEquals(0, activity.fGame.Scene().getSpriteCount());
		assertSame(activity.fMain, activity.getActiveForm());
	}

	@Test
	public void saveToGalleryKeepsNamedEntriesOnly() {
		PmusActivity activity = AppHost.openGame();
		// An empty name and a cancelled dialog both leave the gallery empty and stay on the game
		// with the save box gone. A non-empty name adds an entry and switches to the main menu.
		saveToGallery(activity, "");
		saveToGallery(activity, null);
		assertEquals(0, activity.fGallery.Scene().getStackSize());
		assertSame(activity.fGame, activity.getActiveForm());
		assertEquals(0, saveBoxes(activity));

		saveToGallery(activity, "Ball");
		assertEquals(1, activity.fGallery.Scene().getStackSize());
		assertEquals("Ball", activity.fGallery.Scene().getStackAt(0).Name);
		assertEquals(1, activity.galleryList.getItemsCount());
		assertSame(activity.fMain, activity.getActiveForm());
	}

	@Test
	public void savePhotoWritesAJpegAndOkReturnsToTheGame() {
		PmusActivity activity = AppHost.openGame();
		AppHost.tap(PmusActivity.buttDone);
		AppHost.tap(PmusActivity.buttDoneIphoto);
		assertEquals(0, saveBoxes(activity));
		// The photo is written as a .jpg in the "Princess Make Up Lite" folder on external
		// storage. Exactly one must exist, and it must start with the JPEG bytes 0xFF 0xD8.
		File folder = new File(Environment.getExternalStorageDirectory(), "Princess Make Up Lite");
		File[] photos = folder.listFiles((dir, name) -> name.endsWith(".jpg"));
		assertEquals(1, photos.length);
		byte[] head = new byte[2];
		try (java.io.FileInputStream in = new java.io.FileInputStream(photos[0])) {
			in.read(head);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		assertEquals((byte) 0xFF, head[0]);
		assertEquals((byte) 0xD8, head[1]);

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Screenshot saved!", shadowOf(dialog).getMessage().toString());
		answer(DialogInterface.BUTTON_POSITIVE);
		assertSame(activity.fGame, activity.getActiveForm());
	}

	@Test
	public void galleryShowsTogglesEditsAndDeletesEntries() throws Exception {
		PmusActivity activity = AppHost.openGame();
		AppHost.tapScreen(activity, 360, 30); // outfit
		AppHost.tap(activity.verticalListView.getItemAt(4)); // a dress
		// Keeps the chosen dress bitmap id so the saved entry can be compared with it later.
		int dress = activity.fGame.Scene().getSprite(Global.INDEX_DRESS).getBitmapId();
		saveToGallery(activity, "First");
		AppHost.tap(PmusActivity.buttStart);
		AppHost.tap(PmusActivity.buttDefault);
		saveToGallery(activity, "Second");
		// Two PNG files named 0 and 1 are placed in the photo folder. After the first listed entry
		// is deleted, 1.PNG must be gone and 0.PNG must remain.
		File folder = new File(Environment.getExternalStorageDirectory(), "Princess Make Up Lite");
		folder.mkdirs();
		for (int i = 0; i < 2; i++) // the photo files of figures made from a camera shot
			try (FileOutputStream out = new FileOutputStream(new File(folder, i + ".PNG"))) {
				Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
			}

		AppHost.tap(PmusActivity.buttGallery);
		assertSame(activity.fGallery, activity.getActiveForm());
		assertEquals(2, activity.galleryList.getItemsCount());
		AppHost.tap(activity.galleryList.getItemAt(0));
		Scene shown = activity.fGallery.Scene();
		assertEquals("First", activity.gallery_name.getText().toString());
		assertEquals(dress, shown.getSprite(Global.INDEX_DRESS).getBitmapId());
		// Taps low on the figure at (240,600): after two taps the body has moved, and a third tap
		// puts it back where it started.
		float outfitY = shown.getSprite(Global.INDEX_BODY).rect.y();
		AppHost.tapScreen(activity, 240, 600);
		AppHost.tapScreen(activity, 240, 600);
		assertTrue(outfitY != shown.getSprite(Global.INDEX_BODY).rect.y());
		AppHost.tapScreen(activity, 240, 600);
		assertEquals(outfitY, shown.getSprite(Global.INDEX_BODY).rect.y(), 0f);

		// Edit loads the entry into the game with the same dress and skin red channel. Moving the
		// game's dress sprite leaves the gallery's sprite in place, so the two scenes hold
		// separate sprites.
		AppHost.tap(PmusActivity.buttEdit);
		assertSame(activity.fGame, activity.getActiveForm());
		assertEquals(dress, activity.fGame.Scene().getSprite(Global.INDEX_DRESS).getBitmapId());
		assertEquals(activity.skinRed, android.graphics.Color.red(activity.fGame.Scene().getSprite(Global.INDEX_HEAD).getTheColor()));
		activity.fGame.Scene().getSprite(Global.INDEX_DRESS).rect.set(1, 1);
		assertTrue(shown.getSprite(Global.INDEX_DRESS).rect.x() != 1);

		AppHost.tap(PmusActivity.buttDone);
		AppHost.tap(PmusActivity.buttDoneExit);
		AppHost.tap(PmusActivity.buttGallery);
		AppHost.tap(activity.galleryList.getItemAt(0));
		// The delete box on Cancel keeps both entries and the gallery form. On Ok it removes the
		// shown entry, leaving only "Second" in the stack and the list.
		AppHost.tap(PmusActivity.buttDelete);
		assertEquals("Are You Sure to delete this ? ", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(2, activity.fGallery.Scene().getStackSize());
		assertSame(activity.fGallery, activity.getActiveForm());

		AppHost.tap(PmusActivity.buttDelete);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, activity.fGallery.Scene().getStackSize());
		assertEquals("Second", activity.fGallery.Scene().getStackAt(0).Name);
		assertEquals(1, activity.galleryList.getItemsCount());
		assertTrue(new File(folder, "0.PNG").exists());
		assertFalse(new File(folder, "1.PNG").exists());

		AppHost.tap(PmusActivity.buttExit);
		assertSame(activity.fMain, activity.getActiveForm());
	}

	@Test
	public void galleryLastsAfterTheActivityIsDestroyed() {
		PmusActivity activity = AppHost.openGame();
		// Picks an item, then records the pupil colour and body x that the saved entry must still
		// carry after the restart.
		AppHost.tap(activity.verticalListView.getItemAt(6));
		Scene game = activity.fGame.Scene();
		int color = game.getSprite(Global.INDEX_PUPIL).getTheColor();
		float x = game.getSprite(Global.INDEX_BODY).rect.x();
		saveToGallery(activity, "Kept");
		// After the destroy, a new activity must reload the entry's name, body id, body x, pupil
		// colour and thumbnail, and refill the gallery list.
		AppHost.controller.pause().stop().destroy();

		PmusActivity again = AppHost.start();
		Scene gallery = again.fGallery.Scene();
		assertEquals(1, gallery.getStackSize());
		Scene.StackSprites entry = gallery.getStackAt(0);
		assertEquals("Kept", entry.Name);
		assertEquals(R.drawable.pmus_body_body, entry.Id[Global.INDEX_BODY]);
		assertEquals(x, entry.X[Global.INDEX_BODY], 0f);
		assertEquals(color, entry.PaintColor[Global.INDEX_PUPIL]);
		assertNotNull(entry.Thumb);
		assertEquals(1, again.galleryList.getItemsCount());
	}
}
