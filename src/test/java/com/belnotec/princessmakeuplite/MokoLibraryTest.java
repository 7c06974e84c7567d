/*
 * Calls MokoActivity's general features through a PmusActivity subclass. These cover forms of
 * every ContentLayout with each SwitchAnimation and the form stack, the file explorer, settings of
 * each type, back sound, vibration, toasts, dialogs, an icon context menu and the internet check.
 * Each test starts a Caller through AppHost and settles after each asynchronous step. File
 * explorer rows are found by collecting the FileItem views under the active form.
 */
package com.belnotec.princessmakeuplite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import moko.Utility;
import moko.app.MokoActivity;
import moko.app.MokoActivity.ContentLayout;
import moko.app.MokoActivity.SwitchAnimation;
import moko.widget.FileExplorer;
import moko.widget.IForm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** What moko.app.MokoActivity offers a caller beside what the app uses, with the app as the caller. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MokoLibraryTest {

	/** A caller of the library: the app, going back through the form stack, keeping clicked files. */
	public static class Caller extends PmusActivity {
		/**
		 * Files handed to onFileCliked, kept in click order.
		 */
		final List<File> clicked = new ArrayList<>();

		/**
		 * Exposes activateFormFromStack to the test; its boolean result tells whether a form was
		 * taken from the stack.
		 */
		boolean back(SwitchAnimation animation) {
			return activateFormFromStack(animation);
		}

		@Override
		public void onFileCliked(File file) {
			clicked.add(file);
		}
	}

	/**
	 * Searches every FileItem under the active form. "../" matches the row whose text reads "../",
	 * and any other text must equal a file name exactly; returns null when no row matches.
	 */
	private static FileExplorer.FileItem row(Caller activity, String text) {
		List<View> rows = new ArrayList<>();
		AppHost.collect((View) activity.getActiveForm(), FileExplorer.FileItem.class, rows);
		for (View row : rows) {
			FileExplorer.FileItem item = (FileExplorer.FileItem) row;
			if (text.equals("../") ? isUp(item) : item.getFile().getName().equals(text))
				return item;
		}
		return null;
	}

	private static boolean isUp(FileExplorer.FileItem item) {
		List<View> texts = new ArrayList<>();
		AppHost.collect(item, android.widget.TextView.class, texts);
		for (View text : texts)
			if ("../".equals(((android.widget.TextView) text).getText().toString()))
				return true;
		return false;
	}

	@Test
	public void formsOfEveryLayoutSwitchWithEachAnimationAndComeBackFromTheStack() {
		Caller activity = AppHost.start(Caller.class);
		List<IForm> forms = new ArrayList<>();
		// Adds one form for each ContentLayout value, and each must come with a scene.
		for (ContentLayout layout : ContentLayout.values()) {
			IForm form = activity.addForm(layout);
			assertNotNull(layout.name(), form.Scene());
			forms.add(form);
		}
		IForm start = activity.getActiveForm();
		SwitchAnimation[] animations = { SwitchAnimation.NONE, SwitchAnimation.ANIMATE_3D_ROTATION, SwitchAnimation.ALPHA_TRANSITION };
		for (int i = 0; i < forms.size(); i++) {
			// Form i switches in with animations[i % 3], so form 4 uses ANIMATE_3D_ROTATION. After
			// settling it must be the only visible form, and its scene must match the form's width
			// and have a non-zero height.
			activity.activateForm(forms.get(i), animations[i % 3], true);
			AppHost.settle();
			assertSame(forms.get(i), activity.getActiveForm());
			assertEquals(1, countVisible(activity));
			View scene = (View) forms.get(i).Scene();
			assertEquals(((View) forms.get(i)).getWidth(), scene.getWidth());
			assertTrue(scene.getHeight() > 0);
		}
		// Going back must return the form that was active before the last switch.
		assertTrue(activity.back(SwitchAnimation.NONE));
		AppHost.settle();
		assertSame(forms.get(forms.size() - 2), activity.getActiveForm());
		// Once the stack is cleared, the form that was active before the forms were added can be
		// activated again.
		activity.clearFormStack();
		activity.activateForm(start, SwitchAnimation.ALPHA_TRANSITION);
		AppHost.settle();
		assertSame(start, activity.getActiveForm());
	}

	private static int countVisible(MokoActivity activity) {
		int n = 0;
		for (int i = 0; i < activity.getFormListCount(); i++)
			if (activity.getFormAt(i).isVisible())
				n++;
		return n;
	}

	@Test
	public void fileExplorerListsFiltersWalksAndHandsOnTheClickedFile() throws Exception {
		File folder = Files.createTempDirectory("explorer").toFile();
		new File(folder, "inner").mkdir();
		try (java.io.FileOutputStream out = new java.io.FileOutputStream(new File(folder, "keep.PNG"))) {
			android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
		}
		new File(folder, "skip.txt").createNewFile();
		Caller activity = AppHost.start(Caller.class);
		activity.activateForm(activity.fStartSelect, true);
		activity.setFileOpenDialogFilters(new String[] { "png" });
		activity.showFileOpenDialog();
		AppHost.settle();
		// Walks from the root folder to the temp folder by clicking one row per path part.
		// substring(1) drops the leading slash so split yields no empty first part;
		// "/tmp/explorer1" gives "tmp", then "explorer1".
		for (String part : folder.getAbsolutePath().substring(1).split("/")) {
			FileExplorer.FileItem item = row(activity, part);
			item.performClick();
		}
		assertNotNull(row(activity, "keep.PNG"));
		assertNotNull(row(activity, "inner"));
		// With the "png" filter, keep.PNG and the folder are listed but the .txt file is not.
		assertEquals(null, row(activity, "skip.txt"));

		// Opening inner hides keep.PNG. "../" leads back up, and clicking keep.PNG hands its full
		// path to onFileCliked.
		row(activity, "inner").performClick();
		assertEquals(null, row(activity, "keep.PNG"));
		row(activity, "../").performClick();
		row(activity, "keep.PNG").performClick();
		assertEquals(new File(folder, "keep.PNG"), activity.clicked.get(0));
	}

	@Test
	public void settingsSoundVibrationDialogsMenusAndTheInternet() throws Exception {
		Caller activity = AppHost.start(Caller.class);
		SharedPreferences.Editor editor = activity.getSetting().edit();
		// All five typed writes go through one editor committed once. Reading with the same keys
		// must then return each stored value.
		activity.writeStringSetting(editor, "s", "text");
		activity.writeIntegerSetting(editor, "i", 7);
		activity.writeLongSetting(editor, "l", 8L);
		activity.writeBooleanSetting(editor, "b", true);
		activity.writeFloatSetting(editor, "f", 1.5f);
		editor.commit();
		SharedPreferences setting = activity.getSetting();
		assertEquals("text", activity.readStringSetting(setting, "s", null));
		assertEquals(7, activity.readIntegerSetting(setting, "i", 0));
		assertEquals(8L, activity.readLongSetting(setting, "l", 0L));
		assertTrue(activity.readBooleanSetting(setting, "b", false));
		assertEquals(1.5f, activity.readFloatSetting(setting, "f", 0f), 0f);
		// The overloads without an editor or preferences store and read directly. After
		// deleteSetting returns true, the read falls back to the default 0.
		activity.writeIntegerSetting("i2", 9);
		assertEquals(9, activity.readIntegerSetting("i2", 0));
		assertTrue(activity.deleteSetting("i2"));
		assertEquals(0, activity.readIntegerSetting("i2", 0));

		activity.muteBackSound();
		assertTrue(activity.isBacksoundMuted());
		// The muted state is written before the toggle, so readBacksoundSetting restores muted
		// even though the toggle changed it.
		activity.writeBacksoundSetting();
		assertFalse(activity.toggleBacksound());
		activity.readBacksoundSetting();
		assertTrue(activity.isBacksoundMuted());
		activity.unmuteBacksound();
		assertFalse(activity.isBacksoundMuted());

		activity.enableVibrator();
		activity.vibrate(30);
		assertEquals(30, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		activity.vibrateClick();
		// vibrateClick asks for 10 ms. The vibration setting is written while enabled, so reading
		// it after disableVibrator turns vibration back on.
		assertEquals(10, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		activity.writeVibrationSetting();
		activity.disableVibrator();
		activity.readVibrationSetting();
		assertTrue(activity.isVibrateable());

		activity.showHint("Saved");
		assertEquals("Saved", ShadowToast.getTextOfLatestToast());
		activity.showAlertDialog(R.drawable.icon, "Note", "Hello", "OK");
		assertEquals("Hello", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		activity.showAboutDialog(R.drawable.icon, "About", "", "");
		AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
		// The about box takes its message from generateApplicaitonInfo, checked by its first five
		// characters. Its button reads "Dismiss" even though empty strings were passed.
		assertTrue(shadowOf(about).getMessage().toString().startsWith(activity.generateApplicaitonInfo().substring(0, 5)));
		assertEquals("Dismiss", about.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

		// Adds two items with tags 41 and 42, the second with -1 as its icon. Clicking position 1
		// hands tag 42 to the listener, and the dialog can be shown again and closed by cancel.
		MokoActivity.IconContextMenu menu = new MokoActivity.IconContextMenu(activity, 5);
		menu.addItem(activity.getResources(), "Share", R.drawable.facebookicon, 41);
		menu.addItem(activity.getResources(), "Delete", -1, 42);
		int[] chosen = { 0 };
		menu.setOnClickListener(tag -> chosen[0] = tag);
		Dialog dialog = menu.createMenu("Menu");
		dialog.show();
		ListView list = ((AlertDialog) dialog).getListView();
		assertEquals(2, list.getAdapter().getCount());
		shadowOf(list).performItemClick(1);
		assertEquals(42, chosen[0]);
		dialog.show();
		dialog.cancel();
		AppHost.settle();
		assertFalse(dialog.isShowing());

		// The HOST_SETTING system property picks the host and port to check. A socket listening on
		// a free port makes CheckConnection true, and the port of an already closed socket makes
		// checkInternetConnection record no connection.
		try (ServerSocket server = new ServerSocket(0)) {
			System.setProperty(Utility.Internet.HOST_SETTING, "localhost:" + server.getLocalPort());
			assertTrue(Utility.Internet.CheckConnection());
		}
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		System.setProperty(Utility.Internet.HOST_SETTING, "localhost:" + closed.getLocalPort());
		activity.checkInternetConnection(true);
		assertFalse(activity.isInternetConnected());
	}
}
