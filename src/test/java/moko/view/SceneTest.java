/*
 * Drives a Scene and its Sprites together under Robolectric: adding sprites from resources,
 * positions and Base64 bitmaps, saving a scene's sprites as a named stack in SharedPreferences and
 * loading it into another scene, exclusive visibility between sprites, animation layers, sharing
 * the scene's paint and copying sprites between scenes. Every test builds fresh scenes through
 * scene(), and where a result may arrive later the test polls with waitFor before asserting.
 */
package moko.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import com.belnotec.princessmakeuplite.R;

import moko.view.Scene.Sprite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Scene as one class: its sprites, stacks, layers and exclusive visibility. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SceneTest {
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Measures and lays out each scene at 480 by 854 pixels, so it has a size before sprites and
	 * thumbnails are made.
	 */
	private Scene scene() {
		Scene scene = new Scene(context);
		scene.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(854, View.MeasureSpec.EXACTLY));
		scene.layout(0, 0, 480, 854);
		return scene;
	}

	/**
	 * Polls up to 200 times, 10 ms apart, about 2 seconds in all, and returns quietly on time-out
	 * so the assertion that follows reports the failure.
	 */
	private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++)
			Thread.sleep(10);
	}

	@Test
	public void stackSavedToSettingsLoadsBackIntoAnotherScene() {
		Scene figure = scene();
		// The five sprites cover what a stack must keep: a position, a tint, a hidden state, a
		// sprite with only a position and no resource, and a Base64 bitmap.
		figure.addSprite(R.drawable.pmus_body_body, 12f, 34f);
		figure.addSprite(R.drawable.pmus_body_head, 56f, 78f).testColor(200, 150, 100);
		figure.addSprite(R.drawable.pmus_bg_1).hide();
		figure.addSprite(-500f, -500f);
		Bitmap red = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		red.eraseColor(Color.RED);
		figure.addSprite(moko.Utility.Base64.BitmapToBase64(red), true);
		Scene gallery = scene();
		// Copies the figure's sprites into the gallery's stack under a name, with a thumbnail 60
		// pixels wide.
		assertNotNull(gallery.addSpriteListToStack(figure, "Rose", 60));
		assertEquals(60, gallery.getStackThumbAt(0).getWidth());
		SharedPreferences settings = context.getSharedPreferences("scene-test", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		gallery.saveStacksToSetting(editor);
		// The stacks are read back through the preferences, so the edit must be committed first.
		editor.commit();

		Scene restored = scene();
		restored.loadStacksFromSetting(settings);
		assertEquals(1, restored.getStackSize());
		assertEquals("Rose", restored.getStackAt(0).Name);
		assertTrue(restored.loadFromStack(0));
		// Loading the only stack rebuilds all five sprites in their original order.
		assertEquals(5, restored.getSpriteCount());
		for (int i = 0; i < 5; i++) {
			Sprite original = figure.getSprite(i), copy = restored.getSprite(i);
			assertEquals(original.getBitmapId(), copy.getBitmapId());
			assertEquals(original.rect.x(), copy.rect.x(), 0f);
			assertEquals(original.rect.y(), copy.rect.y(), 0f);
			assertEquals(original.getVisibilityState(), copy.getVisibilityState());
		}
		// The tint comes back and is applied to the paint as a colour filter.
		assertEquals(Color.rgb(200, 150, 100), restored.getSprite(1).getTheColor());
		assertNotNull(restored.getSprite(1).getPaint().getColorFilter());
		assertNotNull(restored.getSprite(0).getBitmap());
		// The Base64 sprite's pixels come back red, so the bitmap data itself is stored, not only
		// an id.
		assertEquals(Color.RED, restored.getSprite(4).getBitmap().getPixel(1, 1));
		// The scene that holds the stack can load it as well.
		assertTrue(gallery.loadFromStack(0));
		assertEquals(Color.RED, gallery.getSprite(4).getBitmap().getPixel(1, 1));
	}

	@Test
	public void removeAllSpriteEmptiesTheSceneBeforeItReturns() {
		Scene scene = scene();
		scene.addSprite(R.drawable.pmus_body_body);
		scene.addSprite(R.drawable.pmus_body_head);
		// Removal is finished when the call returns, so the next sprite lands at index 0.
		scene.removeAllSprite();
		assertEquals(0, scene.getSpriteCount());
		scene.addSprite(R.drawable.pmus_body_eye);
		assertEquals(1, scene.getSpriteCount());
		assertEquals(R.drawable.pmus_body_eye, scene.getSprite(0).getBitmapId());
	}

	@Test
	public void clearThenLoadLeavesAUsableBitmap() throws Exception {
		Sprite sprite = scene().addSprite(R.drawable.pmus_body_head);
		Bitmap old = sprite.getBitmap();
		sprite.testColor(200, 150, 100);
		sprite.clearBitmap();
		assertEquals(0, sprite.getTheColor()); // a stack saves no tint for the next bitmap
		Bitmap loaded = sprite.loadBitmap(R.drawable.pmus_body_lip);
		// The old bitmap may be recycled later, so the test waits for that before checking.
		waitFor(old::isRecycled);
		assertTrue(old.isRecycled());
		// loadBitmap returns the bitmap it installs and records the new id.
		assertSame(loaded, sprite.getBitmap());
		assertEquals(R.drawable.pmus_body_lip, sprite.getBitmapId());
		assertTrue(loaded.getWidth() > 0 && !loaded.isRecycled());
		sprite.clearBitmap(); // nothing to recycle twice
		sprite.clearBitmap();
		assertEquals(0, sprite.getBitmapId());
	}

	@Test
	public void exclusiveSpritesHideWhileTheOwnerShows() {
		Scene scene = scene();
		Sprite owner = scene.addSprite(R.drawable.pmus_body_body);
		Sprite other = scene.addSprite(R.drawable.pmus_body_head);
		owner.hide();
		owner.addVisibilityIsExclusiveFrom(new Sprite[] { other });
		// Showing the owner hides each sprite it is exclusive from; hiding it shows them again.
		owner.show();
		assertTrue(other.isInvisible());
		owner.hide();
		assertTrue(other.isVisible());
		owner.show();
		// Once removed from the owner's set, the other sprite is no longer hidden when the owner
		// shows.
		owner.removeVisibilityIsExclusiveFrom(other);
		assertTrue(other.isVisible());
		owner.hide();
		owner.show();
		assertTrue(other.isVisible());

		owner.addVisibilityIsExclusiveFrom(other); // exclusive from each other
		other.addVisibilityIsExclusiveFrom(owner);
		other.show();
		// With exclusion both ways, showing either sprite hides the other.
		assertTrue(owner.isInvisible());
		owner.show();
		assertTrue(other.isInvisible());
	}

	@Test
	public void layersPlayAndStopOnTheirFirstLayer() throws Exception {
		Sprite sprite = scene().addSprite(R.drawable.pmus_body_body);
		// Each layer has its own bitmap and a 10 ms delay; the list holds 2 after both addLayer
		// calls, so creating a layer does not add it.
		Sprite.Layer first = sprite.createLayer(R.drawable.pmus_bg_1, 10L);
		Sprite.Layer second = sprite.createLayer(R.drawable.pmus_bg_2, 10L);
		sprite.addLayer(first);
		sprite.addLayer(second);
		sprite.play(5L, 1);
		// After playing, the sprite must settle back on the first layer.
		waitFor(() -> sprite.getActiveLayer() == first);
		assertSame(first, sprite.getActiveLayer());
		assertEquals(sprite.getLayerList().size(), 2);
		// A layer rebuilt from an encoded bitmap keeps its delay.
		assertEquals(10L, new Sprite.Layer(Scene.StackSprites.encode(first.getBitmap()), 10L).getDelay());
	}

	@Test
	public void visibilitiesPaintsCopiesAndStackEdits() throws Exception {
		Scene source = scene();
		source.addSprite(R.drawable.pmus_body_body, 5f, 6f);
		source.addSprite(R.drawable.pmus_body_head).testColor(10, 20, 30);
		ViewUtility.Visibility.State[] states = { ViewUtility.Visibility.State.INVISIBLE, ViewUtility.Visibility.State.VISIBLE };
		// States apply by sprite index: the first hidden, the second shown.
		assertTrue(source.setSpriteVisibilityStateList(states));
		waitFor(() -> source.getSprite(0).isInvisible());
		assertArrayEquals(states, source.getSpriteVisibilityList());

		source.getPaint().setAlpha(77);
		// Copies the scene's paint alpha onto sprite 0.
		source.assignPaintToSprite(0);
		assertEquals(77, source.getSprite(0).getPaint().getAlpha());

		Scene copy = scene();
		copy.addSprite(R.drawable.pmus_bg_1);
		// Copying replaces the one existing sprite with the source's two.
		assertTrue(copy.assignSpriteFromScene(source, false));
		assertEquals(2, copy.getSpriteCount());
		assertEquals(R.drawable.pmus_body_head, copy.getSprite(1).getBitmapId());
		// Rects are copied, not shared, so moving the copy leaves the source at 5.
		assertNotSame(source.getSprite(0).rect, copy.getSprite(0).rect);
		copy.getSprite(0).rect.set(99f, 99f);
		assertEquals(5f, source.getSprite(0).rect.x(), 0f);

		copy.addSpriteListToStack(copy, "first", 40);
		source.getSprite(0).rect.set(7f, 8f);
		// Rewrites stack 0 from the source's current sprites, so the stored x becomes 7 and sprite
		// 1 keeps the head id.
		assertTrue(copy.editStackAt(0, source, 40));
		assertEquals(7f, copy.getStackSpriteXAt(0, 0), 0f);
		assertEquals(R.drawable.pmus_body_head, copy.getStackSpriteIdAt(0, 1));
	}

	@Test
	public void bounceSwitchAnimationOfOneArgumentHasItsAnimations() {
		SceneButton.SwitchAnim.Bounce bounce = new SceneButton.SwitchAnim.Bounce(Gravity.LEFT);
		// The one-argument constructor still sets up an active animation.
		assertNotNull(bounce.getActiveAnimation());
	}
}
