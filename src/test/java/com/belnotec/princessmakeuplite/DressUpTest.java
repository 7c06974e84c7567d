/*
 * Drives the game screen under Robolectric the way a player would, tapping category tabs, list
 * items, the colour button and the palette. After each tap it checks what the scene's sprites
 * hold: their tint, their bitmap id or an empty bitmap. Each test opens a fresh game through
 * AppHost, and openGame fails unless that game has the expected 21 sprites. Sprites are read by
 * the Global index constants, so the tests also pin down the order of sprites in the scene.
 * Colours read from bitmaps have full alpha forced on before they are compared.
 */
package com.belnotec.princessmakeuplite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import moko.view.Scene.Sprite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Start, Default, then make-up, hairdo and outfit, as a player taps through them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DressUpTest {

	/**
	 * Fails early unless the game form is active and holds exactly 21 sprites, so that every later
	 * lookup by a Global index reaches the sprite the test expects.
	 */
	private static PmusActivity openGame() {
		PmusActivity activity = AppHost.openGame();
		assertSame(activity.fGame, activity.getActiveForm());
		assertEquals(21, activity.fGame.Scene().getSpriteCount());
		return activity;
	}

	private static Sprite sprite(PmusActivity activity, int index) {
		return activity.fGame.Scene().getSprite(index);
	}

	/** The colour of an icon at (20,20), as changeColorByIcon reads it. */
	private static int iconColor(PmusActivity activity, int resId) {
		Bitmap icon = BitmapFactory.decodeResource(activity.getResources(), resId);
		// OR-ing with 0xff000000 sets the alpha byte to opaque, so the icon's own alpha is
		// ignored; a pixel of 0x80336699 compares as 0xff336699.
		return icon.getPixel(20, 20) | 0xff000000;
	}

	/**
	 * Counts only the group's direct children that are instances of type or of a subclass, and
	 * does not search nested views.
	 */
	private static int countViews(ViewGroup group, Class<?> type) {
		int n = 0;
		for (int i = 0; i < group.getChildCount(); i++)
			if (type.isInstance(group.getChildAt(i)))
				n++;
		return n;
	}

	@Test
	public void makeUpRecoloursAndSwapsEachFeature() {
		PmusActivity activity = openGame();
		// A tap at (60,30) picks the make-up category, which fills the horizontal list with six
		// features.
		AppHost.tapScreen(activity, 60, 30);
		assertEquals(0, Global.activeCategory);
		assertEquals(6, activity.horizontalListView.getItemsCount());
		ViewGroup game = (ViewGroup) activity.fGame;

		// feature, sprite, the item picked
		int[][] recoloured = { { 0, Global.INDEX_PUPIL, 3 }, { 2, Global.INDEX_EYE_SHADOW, 7 }, { 4, Global.INDEX_LIP, 5 }, { 5, Global.INDEX_HEAD, 2 } };
		// Each row holds a feature position in the horizontal list, the sprite that should take
		// the tint, and the vertical-list item to pick. For example, {2, INDEX_EYE_SHADOW, 7} taps
		// feature 2, then item 7, and expects the eye-shadow sprite to carry the colour of icon
		// items[7].
		for (int[] feature : recoloured) {
			AppHost.tap(activity.horizontalListView.getItemAt(feature[0]));
			// The expected icons come from Global.makeUpVerticalList for the same feature, so both
			// the list length and the picked colour are checked against one source.
			int[] items = Global.makeUpVerticalList(feature[0]);
			assertEquals(items.length, activity.verticalListView.getItemsCount());
			AppHost.tap(activity.verticalListView.getItemAt(feature[2]));
			assertEquals(iconColor(activity, items[feature[2]]), sprite(activity, feature[1]).getTheColor());
		}
		// Picking a skin tone on the head feature also tints the body and the hands, so all three
		// sprites must report the same colour.
		assertEquals(sprite(activity, Global.INDEX_HEAD).getTheColor(), sprite(activity, Global.INDEX_BODY).getTheColor());
		assertEquals(sprite(activity, Global.INDEX_HEAD).getTheColor(), sprite(activity, Global.INDEX_HAND).getTheColor());

		// Features 1 and 3 swap bitmaps instead of recolouring, so they are checked by bitmap id
		// against Global.eyeLash and Global.eyeBrow at the tapped position.
		AppHost.tap(activity.horizontalListView.getItemAt(1));
		AppHost.tap(activity.verticalListView.getItemAt(2)); // the skin's position, in the refilled list
		assertEquals(Global.eyeLash[2], sprite(activity, Global.INDEX_EYE_LASH).getBitmapId());
		AppHost.tap(activity.horizontalListView.getItemAt(3));
		AppHost.tap(activity.verticalListView.getItemAt(4));
		assertEquals(Global.eyeBrow[4], sprite(activity, Global.INDEX_EYE_BROW).getBitmapId());

		// Visiting features again must not add duplicate overlay views, so each of the four
		// overlay types appears once among the game view's direct children.
		assertEquals(1, countViews(game, Maskara.class));
		assertEquals(1, countViews(game, EyeShadow.class));
		assertEquals(1, countViews(game, EyeBrow.class));
		assertEquals(1, countViews(game, LipStick.class));
	}

	@Test
	public void defaultStartsOnTheMakeUpItsListsShow() {
		PmusActivity activity = openGame();
		// From the outfit category, Done then Exit returns to the main menu, and Start then
		// Default builds a fresh figure. The active category must go back to make-up even though
		// outfit was the last one chosen.
		AppHost.tapScreen(activity, 400, 30);
		AppHost.tap(PmusActivity.buttDone);
		AppHost.tap(PmusActivity.buttDoneExit);
		AppHost.tap(PmusActivity.buttStart);
		AppHost.tap(PmusActivity.buttDefault);
		assertEquals(0, Global.activeCategory);
		AppHost.tap(activity.verticalListView.getItemAt(2));
		// Item 2 now tints the pupil, which shows the vertical list holds eye colours again. A
		// default figure has no dress bitmap.
		assertEquals(iconColor(activity, Global.eyeColorItems[2]), sprite(activity, Global.INDEX_PUPIL).getTheColor());
		assertNull(sprite(activity, Global.INDEX_DRESS).getBitmap());
	}

	@Test
	public void hairdoLoadsHairInItsColourAndThePaletteTintsIt() {
		PmusActivity activity = openGame();
		// A tap at (240,30) picks the hairdo category, whose vertical list has one row for each
		// Global.hairItems entry.
		AppHost.tapScreen(activity, 240, 30);
		assertEquals(1, Global.activeCategory);
		assertEquals(Global.hairItems.length, activity.verticalListView.getItemsCount());

		AppHost.tap(activity.verticalListView.getItemAt(2));
		Sprite front = sprite(activity, Global.INDEX_FRONT_HAIR);
		assertEquals(Global.fronthair[2], front.getBitmapId());
		assertEquals(Global.backhair[2], sprite(activity, Global.INDEX_BACK_HAIR).getBitmapId());
		// Each hairdo has a default RGB triple in Global.hairColor. Color.rgb packs the triple
		// with opaque alpha, and the front hair's tint must equal that value.
		int[] rgb = Global.hairColor[2];
		assertEquals(Color.rgb(rgb[0], rgb[1], rgb[2]), front.getTheColor());

		// Choosing a hairdo attaches the colour button to the game view. Tapping it opens the
		// palette, and a tap at (30,100) tints both hair sprites with the palette pixel under the
		// finger.
		assertSame(activity.fGame, PmusActivity.buttColor.getParent());
		AppHost.tap(PmusActivity.buttColor);
		AppHost.tap(activity.palette, 30, 100);
		int touched = activity.paletteBitmap.getPixel(30, 100) | 0xff000000;
		assertEquals(touched, front.getTheColor());
		assertEquals(touched, sprite(activity, Global.INDEX_BACK_HAIR).getTheColor());
		AppHost.tap(activity.verticalListView.getItemAt(3)); // another hairdo closes the palette
		// After another hairdo is picked, tapping the colour button must open the palette again,
		// attached to the game view.
		AppHost.tap(PmusActivity.buttColor);
		assertSame(activity.fGame, activity.palette.getParent());
	}

	@Test
	public void outfitDressesTheFigureAndTintsDressAndBag() throws Exception {
		PmusActivity activity = openGame();
		// A tap at (400,30) picks the outfit category (2), whose vertical list has one row for
		// each Global.dressItems entry.
		AppHost.tapScreen(activity, 400, 30);
		assertEquals(2, Global.activeCategory);
		assertEquals(Global.dressItems.length, activity.verticalListView.getItemsCount());

		AppHost.tap(activity.verticalListView.getItemAt(1));
		assertEquals(Global.dress[1], sprite(activity, Global.INDEX_DRESS).getBitmapId());
		AppHost.screenshot(activity, "dress"); // a frame, as the phone draws one
		assertSame(activity.fGame, PmusActivity.buttColor.getParent());
		AppHost.tap(PmusActivity.buttColor);
		AppHost.tap(activity.palette, 50, 10);
		// Tinting a dress swaps its bitmap for the gray variant at the same position in
		// Global.dressGray, and the palette colour becomes the sprite's tint.
		assertEquals(Global.dressGray[1], sprite(activity, Global.INDEX_DRESS).getBitmapId());
		assertEquals(activity.paletteBitmap.getPixel(50, 10) | 0xff000000, sprite(activity, Global.INDEX_DRESS).getTheColor());
		AppHost.screenshot(activity, "dress");
		// The centre pixel of the drawn bitmap must equal the centre of the decoded gray resource,
		// so the tint leaves the bitmap's own pixels as decoded.
		Bitmap shown = sprite(activity, Global.INDEX_DRESS).getBitmap();
		Bitmap gray = BitmapFactory.decodeResource(activity.getResources(), Global.dressGray[1]);
		assertEquals(gray.getPixel(gray.getWidth() / 2, gray.getHeight() / 2), shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
		// Picking another dress resets the tint to 0. The last row clears the dress and detaches
		// the colour button.
		AppHost.tap(activity.verticalListView.getItemAt(2));
		assertEquals(0, sprite(activity, Global.INDEX_DRESS).getTheColor());
		AppHost.tap(activity.verticalListView.getItemAt(Global.dressItems.length - 1));
		assertNull(sprite(activity, Global.INDEX_DRESS).getBitmap());
		assertNull(PmusActivity.buttColor.getParent());

		// Each row pairs an outfit tab with the sprite it fills, and images holds the matching
		// bitmap arrays in the same order, so k indexes both. Row 0 of the list loads
		// images[k][0], and the last row empties the sprite.
		int[][] accessories = { { 1, Global.INDEX_HAIR_ACC }, { 2, Global.INDEX_EARRING }, { 3, Global.INDEX_NECKLACE } };
		int[][] images = { Global.hairAcc, Global.earring, Global.necklace };
		for (int k = 0; k < accessories.length; k++) {
			AppHost.tap(activity.horizontalListView.getItemAt(accessories[k][0]));
			AppHost.tap(activity.verticalListView.getItemAt(0));
			assertEquals(images[k][0], sprite(activity, accessories[k][1]).getBitmapId());
			AppHost.tap(activity.verticalListView.getItemAt(activity.verticalListView.getItemsCount() - 1));
			assertNull(sprite(activity, accessories[k][1]).getBitmap());
		}

		// Tab 4 is the bag, which takes a palette tint like the dress. Tab 5 then picks a
		// background from Global.background, and the game view must still be showing at the end.
		AppHost.tap(activity.horizontalListView.getItemAt(4));
		AppHost.tap(activity.verticalListView.getItemAt(2));
		assertEquals(Global.bag[2], sprite(activity, Global.INDEX_BAG).getBitmapId());
		AppHost.tap(PmusActivity.buttColor);
		AppHost.tap(activity.palette, 150, 10);
		assertEquals(activity.paletteBitmap.getPixel(150, 10) | 0xff000000, sprite(activity, Global.INDEX_BAG).getTheColor());

		AppHost.tap(activity.horizontalListView.getItemAt(5));
		assertEquals(Global.backgroundItems.length, activity.verticalListView.getItemsCount());
		AppHost.tap(activity.verticalListView.getItemAt(4));
		assertEquals(Global.background[4], sprite(activity, Global.INDEX_BG).getBitmapId());
		assertTrue(((View) activity.fGame).isShown());
	}
}
