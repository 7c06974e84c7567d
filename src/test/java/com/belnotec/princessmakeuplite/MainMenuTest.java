/*
 * Starts PmusActivity the way the launcher does and checks the splash, the main menu's buttons,
 * the upgrade dialog and both store links. It also covers the music and sound-effect switches and
 * the Start button. A SoundPool shadow from AppHost is installed so that played click sounds can
 * be observed. Some checks use reflection to read private state: MokoActivity's fBackSound player
 * and the main Looper's message queue.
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
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.Environment;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.lang.reflect.Field;

import moko.app.MokoActivity;
import moko.view.SceneButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;

/** The start and the main menu's jobs, through PmusActivity as the launcher starts it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = AppHost.DeviceSoundPool.class)
public class MainMenuTest {

	@Test
	public void startShowsSplashThenMainMenuWithUpgradeDialog() {
		// External storage is set to mounted and media reports a 2000 ms duration before the
		// activity is built, so both hold from its first moment.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
		// Ends any activity AppHost holds, then builds a new one with a MAIN/LAUNCHER intent and
		// only calls create, so the splash is still the content view.
		AppHost.end();
		AppHost.controller = Robolectric.buildActivity(PmusActivity.class,
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).create();
		PmusActivity activity = AppHost.controller.get();
		FrameLayout splash = (FrameLayout) shadowOf(activity).getContentView();
		ImageView image = (ImageView) splash.getChildAt(0);
		assertEquals(R.drawable.wall_splash, shadowOf(image.getBackground()).getCreatedFromResId());

		// The main menu appears only after the splash, so waitFor polls until some form is active.
		AppHost.waitFor(() -> activity.getActiveForm() != null);
		assertSame(activity.fMain, activity.getActiveForm());
		assertEquals(R.drawable.pmus_bg_cover, shadowOf(((android.view.View) activity.fMain).getBackground()).getCreatedFromResId());
		for (Object button : new Object[] { PmusActivity.buttStart, PmusActivity.buttGallery, PmusActivity.buttMg,
				PmusActivity.buttBackSound, PmusActivity.buttSoundEffect })
			assertSame(activity.fMain, ((android.view.View) button).getParent());

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Upgrade to full version ? ", shadowOf(dialog).getMessage().toString());
		// The positive button declines here: the dialog closes and no activity starts. The next
		// test shows the negative button opening the store.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppHost.settle();
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void upgradeOpensTheStore() {
		PmusActivity activity = AppHost.start();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		AppHost.settle();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://market.android.com/search?q=com.belnotec.princessmakeup", intent.getDataString());
	}

	@Test
	public void moreGamesOpensTheStoreSearch() {
		PmusActivity activity = AppHost.start();
		// The More Games button receives down, two moves and up. The gesture must still count as a
		// tap and start exactly one view intent.
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP })
			PmusActivity.buttMg.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 5, 5, 0)); // a finger that shifts twice
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://market.android.com/search?q=pub:studio.example", intent.getDataString());
		assertNull(shadowOf(activity).getNextStartedActivity()); // once a tap
	}

	@Test
	public void musicButtonPausesAndPlaysTheBacksound() throws Exception {
		PmusActivity activity = AppHost.start();
		// fBackSound is private to MokoActivity, so it is read by reflection.
		Field field = MokoActivity.class.getDeclaredField("fBackSound");
		field.setAccessible(true);
		MediaPlayer backsound = (MediaPlayer) field.get(activity);
		assertTrue(backsound.isPlaying());

		AppHost.tap(PmusActivity.buttBackSound);
		assertFalse(backsound.isPlaying());
		assertEquals(SceneButton.State.Enum.OFF, PmusActivity.buttBackSound.getState());
		assertShows(PmusActivity.buttBackSound, R.drawable.pmus_btn_music2);

		// Pause and resume must not bring the music back while it is switched off: the left volume
		// stays 0 and the button stays OFF.
		AppHost.controller.pause().resume(); // the phone locked and unlocked
		assertEquals(0f, shadowOf(backsound).getLeftVolume(), 0f);
		assertEquals(SceneButton.State.Enum.OFF, PmusActivity.buttBackSound.getState());

		AppHost.tap(PmusActivity.buttBackSound);
		assertTrue(backsound.isPlaying());
		assertTrue(shadowOf(backsound).getLeftVolume() > 0f);
		assertEquals(SceneButton.State.Enum.ON, PmusActivity.buttBackSound.getState());
		assertShows(PmusActivity.buttBackSound, R.drawable.pmus_btn_music1);
	}

	@Test
	public void anInactiveSwitchButtonTurnsOnWhenTapped() {
		AppHost.start();
		// INACTIVE is a third state besides ON and OFF, and a tap must move it to ON and show the
		// first sound image.
		PmusActivity.buttSoundEffect.setState(SceneButton.State.Enum.INACTIVE);
		AppHost.tap(PmusActivity.buttSoundEffect);
		assertEquals(SceneButton.State.Enum.ON, PmusActivity.buttSoundEffect.getState());
		assertShows(PmusActivity.buttSoundEffect, R.drawable.pmus_btn_sound1);
	}

	@Test
	public void aLongSessionKeepsTheBacksoundLoopingAndTheLooperShort() throws Exception {
		PmusActivity activity = AppHost.start();
		// The looper is settled thirty times. The back sound must still be playing afterwards,
		// with fewer than 20 messages pending, so repeated work must not pile up in the queue.
		for (int i = 0; i < 30; i++) // half a minute of taps' time
			AppHost.settle();
		Field field = MokoActivity.class.getDeclaredField("fBackSound");
		field.setAccessible(true);
		assertTrue(((MediaPlayer) field.get(activity)).isPlaying());
		// mMessages is the head of the queue's linked list and Message.next is its link. Both are
		// private, so walking them by reflection counts the pending messages.
		Field first = MessageQueue.class.getDeclaredField("mMessages");
		Field next = Message.class.getDeclaredField("next");
		first.setAccessible(true);
		next.setAccessible(true);
		int pending = 0;
		for (Object m = first.get(Looper.getMainLooper().getQueue()); m != null; m = next.get(m))
			pending++;
		assertTrue(pending < 20);
	}

	/**
	 * The button holds one sprite per image. The id of the last visible sprite is taken as the
	 * image shown, and 0 if none is visible.
	 */
	private static void assertShows(SceneButton button, int image) {
		int shown = 0;
		for (int i = 0; i < button.getSpriteCount(); i++)
			if (button.getSprite(i).isVisible())
				shown = button.getSprite(i).getBitmapId();
		assertEquals(image, shown);
	}

	@Test
	public void soundButtonTurnsClickSoundsOffAndOn() {
		PmusActivity activity = AppHost.start();
		ShadowSoundPool pool = shadowOf(activity.getSoundPool());
		// The first tap turns sound effects off, so opening the gallery plays no click sound.
		// After Exit, a second tap turns them on and Start plays it. clearPlayed runs before each
		// check so only the following tap's sounds count.
		AppHost.tap(PmusActivity.buttSoundEffect);
		pool.clearPlayed();
		AppHost.tap(PmusActivity.buttGallery);
		assertFalse(pool.wasResourcePlayed(R.raw.click1));

		AppHost.tap(PmusActivity.buttExit);
		AppHost.tap(PmusActivity.buttSoundEffect);
		pool.clearPlayed();
		AppHost.tap(PmusActivity.buttStart);
		assertTrue(pool.wasResourcePlayed(R.raw.click1));
	}

	@Test
	public void startOpensTheSelection() {
		PmusActivity activity = AppHost.start();
		// Start opens the selection form, which holds the camera button and the Default button.
		AppHost.tap(PmusActivity.buttStart);
		assertSame(activity.fStartSelect, activity.getActiveForm());
		assertNotNull(PmusActivity.buttCamera.getParent());
		assertSame(activity.fStartSelect, PmusActivity.buttDefault.getParent());
	}
}
