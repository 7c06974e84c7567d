/*
 * Exercises the horizontal and vertical list views, their SceneButton items, ListViewItem and the
 * GLES renderer's colour under Robolectric. Each list is subclassed anonymously to receive
 * onItemClicked, and items are clicked by calling onClick on the item itself, which reaches the
 * list, moves its active index and fires that callback.
 */
package moko.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.belnotec.princessmakeuplite.R;

import moko.graphics.engine.MokoRenderer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The list views and their items, and the GLES renderer's colour. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ListViewTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void listsAddRemoveClearAndTrackTheActiveItem() {
		// A one-element array so the anonymous subclass can record the clicked index.
		int[] clicked = { -1 };
		HorizontalListView horizontal = new HorizontalListView(context) {
			@Override
			public void onItemClicked(SceneButton item, int lastActiveItemIndex) {
				clicked[0] = item.getIndex();
			}
		};
		horizontal.addItems(new int[] { R.drawable.pmus_icon_bag_1, R.drawable.pmus_icon_bag_2, R.drawable.pmus_icon_bag_3 });
		assertEquals(3, horizontal.getItemsCount());
		// Resource id 0 adds nothing and returns null; the count of 2 after one removal confirms
		// the list still held 3.
		assertNull(horizontal.addItem(0));
		// Clicking makes the item active and passes it to onItemClicked.
		horizontal.getItemAt(2).onClick(horizontal.getItemAt(2));
		assertEquals(2, horizontal.getActiveItemIndex());
		assertEquals(2, clicked[0]);
		horizontal.removeItem(0);
		assertEquals(2, horizontal.getItemsCount());
		// Removing index 0 shifts the active index from 2 to 1, so it still points at the same
		// item.
		assertEquals(1, horizontal.getActiveItemIndex());
		SceneButton follower = horizontal.getItemAt(0);
		follower.onClick(follower);
		assertSame(follower, horizontal.getItemAt(horizontal.getActiveItemIndex()));
		// The two sprite ids fill the ON and OFF states in that order, as the OFF lookup below
		// shows.
		SceneButton switcher = horizontal.addItem(R.drawable.pmus_icon_bag_4, 0, 0, SceneButton.Style.Enum.SWITCH,
				R.drawable.pmus_btn_music1, R.drawable.pmus_btn_music2, SceneButton.State.Enum.ON);
		assertEquals(SceneButton.Style.Enum.SWITCH, switcher.getStyle());
		assertEquals(R.drawable.pmus_btn_music2, switcher.getSprite(SceneButton.State.OFF).getBitmapId());
		horizontal.clearItems();
		assertEquals(0, horizontal.getItemsCount());
		assertEquals(-1, horizontal.getActiveItemIndex());

		VerticalListView vertical = new VerticalListView(context) {
			@Override
			public void onItemClicked(SceneButton item, int lastActiveItemIndex) {
			}
		};
		vertical.addItems(new int[] { R.drawable.pmus_icon_bg_1, R.drawable.pmus_icon_bg_2 });
		SceneButton item = vertical.addItem(R.drawable.pmus_icon_bg_3, SceneButton.Style.Enum.NORMAL,
				R.drawable.pmus_btn_sound1, R.drawable.pmus_btn_sound2, SceneButton.State.Enum.OFF);
		assertEquals(3, vertical.getItemsCount());
		assertEquals(R.drawable.pmus_btn_sound1, item.getSprite(SceneButton.State.ON).getBitmapId());
		assertEquals(R.drawable.pmus_btn_sound2, item.getSprite(SceneButton.State.OFF).getBitmapId());
		item.onClick(item);
		// The item from addItem is appended after the two from addItems, at index 2.
		assertSame(item, vertical.getActiveItem());
		assertEquals(2, vertical.getActiveItemIndex());
		vertical.clearItems();
		assertEquals(0, vertical.getItemsCount());
		// Clearing leaves no active item: null and -1.
		assertNull(vertical.getActiveItem());
		assertEquals(-1, vertical.getActiveItemIndex());
	}

	@Test
	public void listViewItemKeepsItsOnAndOffImages() {
		ListViewItem item = new ListViewItem(context);
		item.setOnImageByResId(R.drawable.pmus_icon_hair_1);
		item.setOffImageByResId(R.drawable.pmus_icon_hair_2);
		assertEquals(R.drawable.pmus_icon_hair_1, item.getOnImageResId());
		// The bitmap is decoded from the resource, 44 pixels wide here.
		assertEquals(44, item.getOnImageBitmap().getWidth());
		assertEquals(R.drawable.pmus_icon_hair_2, item.getOffImageResId());
		// An id of 0 clears the off image to null.
		item.setOffImageByResId(0);
		assertNull(item.getOffImageBitmap());
	}

	@Test
	public void rendererColourIsCreatedOnFirstUse() {
		MokoRenderer.RendererGLES renderer = new MokoRenderer.RendererGLES();
		renderer.setColor(0.2f, 0.4f, 0.6f);
		assertEquals(0.4f, renderer.getColor().green(), 0f);
		// Setting three components gives an alpha of 1.
		assertEquals(1.0f, renderer.getColor().alpha(), 0f);
		// After a null colour, getColor returns a colour with red 0 instead of null.
		renderer.setColor(null);
		assertEquals(0f, renderer.getColor().red(), 0f);
	}
}
