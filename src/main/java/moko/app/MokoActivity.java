/*
 * Hosts a set of full-size "form" views inside one container ViewGroup and shows one at a time,
 * with a back stack, optional animated switches, background music, a sound pool, vibration,
 * SharedPreferences helpers, a splash screen and application info dialogs. onCreate runs ctor,
 * which reads package info and creates the form list. A subclass then builds the container with
 * initParentContentView, showSplash or setContainerView, registers forms with addForm (each starts
 * hidden) and switches between them with activateForm, which pushes the previously visible form
 * onto fFormStack. The back key pops that stack or terminates the app. loadSetting must run before
 * saveSetting can persist anything, and release (from onDestroy or terminateApplication) saves
 * settings and frees audio.
 */
package moko.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

import moko.Utility;
import moko.graphics.coordinates.PointF;
import moko.view.ViewUtility;
import android.view.animation.AlphaAnimation;
import moko.view.animations.Rotate3DAnimation;
import moko.widget.FileExplorer;
import moko.widget.FormAbsolute;
import moko.widget.FormFrame;
import moko.widget.FormGroup;
import moko.widget.FormLinear;
import moko.widget.FormRelative;
import moko.widget.FormTable;
import moko.widget.IForm;

public abstract class MokoActivity extends Activity 
	implements FileExplorer.OnFileClickListener
{	
	/**
	 * Preferences file name opened by loadSetting. Changing it with setSettingName only matters
	 * before the first loadSetting, because fSettings is cached once opened.
	 */
	protected final static String DEFAULT_SETTING_NAME = "TEST_MOKO_GRAPHICS_ENGINE";
	protected final static String LOG_PREFIX = "MokoActivity.";
	/**
	 * Passed to MediaPlayer.setVolume by setBacksound(int) and unmuteBacksound. It is static and
	 * non-final, so a change affects every later call in every instance.
	 */
	protected static float DEFAULT_BACKSOUND_VOLUME = 1000f;
	/**
	 * Base added to the list size by addForm(layout, name): with three forms already listed, the
	 * next form added that way gets id 2014. addForm(layout) uses the bare list size instead, so
	 * ids from the two overloads come from different ranges.
	 */
	protected static int DEFAULT_FORM_ID_SEGEMENT = 2011;  // default initial serial numerical ID for adding New Form
	
	/**
	 * These public statics are shared by all instances and overwritten by ctor from PackageInfo;
	 * they keep these defaults only when the package lookup fails.
	 */
	public static int APPLICATION_VERSION_CODE = 1;
	public static String APPLICATION_VERSION_NAME = "1.0";
	public static String APPLICATION_DATA_DIR = "";
	
	private static final String fApplicationCompanyName = "Sample Studio"; 
	private static final String fApplicationCompanySite = "https://sample-studio.example/android";
	/**
	 * Placeholder that collectBuildInformation and the fields it fills use when a label,
	 * description or theme resource id is 0.
	 */
	private static final String UNDEFINED = "Undefinded."; 
	
	/**
	 * Selects how activateForm, activateFormFromStack and switchForm swap forms; NONE hides the
	 * old form at once, the other two hand the final swap to an animation listener.
	 */
	public enum SwitchAnimation
	{
		NONE,
		ANIMATE_3D_ROTATION,
		ALPHA_TRANSITION
	}
	
	/** 
	 * kelas internal ini digunakan untuk menyimpan jumlah 
	 * pemanggilan ke method loadSetting() dan saveSetting() 
	 * guna keperluan debugging saja. 
	 */
	protected static class Setting
	{
		/**
		 * Static, so shared across all activity instances and never reset; loadSetting increments
		 * the load count on every call, saveSetting the save count only when fSettings is
		 * non-null.
		 */
		protected static int SETTING_LOAD_CALL_COUNT = 0;
		protected static int SETTING_SAVE_CALL_COUNT = 0;
	}
	
	/**
	 * Selects which Form class addForm instantiates and which matching layout-params helper it
	 * uses to add it to the container.
	 */
	public enum ContentLayout
	{
		GROUP,
		ABSOLUTE,
		LINEAR,
		RELATIVE,
		FRAME,
		TABLE
	}
	
	/**
	 * Gives the label used in generated form names and in logs; GROUP and any unmatched value give
	 * "Group". A null argument throws NullPointerException at the switch.
	 */
	public static final String ContentLayoutToString(ContentLayout contentLayout)
	{
		String result;
		
		switch (contentLayout) {
		case ABSOLUTE:
			result = "Absolute";
			break;
		case LINEAR:
			result = "Linear";
			break;
		case RELATIVE:
			result = "Relative";
			break;
		case FRAME:
			result = "Frame";
			break;
		case TABLE:
			result = "Table";
			break;
		case GROUP:
		default:
			result = "Group";
			break;
		}
		
		return result;
	}
	
	/**
	 * Label used only in log messages; NONE and any unmatched value give "NONE", and a null
	 * argument throws NullPointerException at the switch.
	 */
	public static final String SwitchAnimationToString(SwitchAnimation switchAnimation)
	{
		String result;
		
		switch (switchAnimation) {
		case ANIMATE_3D_ROTATION:			
			result = "3D Rotation";
			break;
		case ALPHA_TRANSITION:
			result = "Alpha Transition";
			break;
		case NONE:
		default:
			result = "NONE";
			break;
		}
		
		return result;
	}
	
	/**
	 * Second half of a two-stage flip: apply3DRotation animates the container up to 90 degrees,
	 * and when that ends this listener swaps the forms and starts a rotation from 90 back to a
	 * flat angle, so the new form is revealed while the container turns back.
	 */
	private final class Switch3DListener 
		extends SwitchListener
	{
		/**
		 * Sign chooses the end angle of the second half; apply3DRotation(from, to) passes 1 when
		 * the source form was not yet rotated and -1 when it was.
		 */
		private int fPosition;
		/**
		 * Same depth as the first half, so both halves project with the same perspective.
		 */
		private int fZDepth;
		
		public Switch3DListener(IForm fromForm, IForm toForm, int position, long duration, int zDepth)
		{
			super(fromForm, toForm, duration);
			this.fPosition = position;
			this.fZDepth = zDepth;
		}
		
		@Override
		public void onAnimationEnd(Animation animation)
		{
			// post queues the swap on the container's message queue, so the forms change and the
			// second animation starts after this callback returns rather than while the finishing
			// animation is still being dispatched.
			fContainerView.post(new Switch3DListenerRunnable());
		}

		@Override
		public void onAnimationRepeat(Animation animation)
		{}

		@Override
		public void onAnimationStart(Animation animation)
		{}
		
		private class Switch3DListenerRunnable
			implements Runnable
		{
			@Override
			public void run()
			{
				// Center is taken from the container's current size at run time, so a resize
				// between the two halves is reflected.
				PointF center = getCenter();
				
				// The swap happens while the container is edge-on at 90 degrees, so the change of
				// form is not visible.
				toggleForm();
				
				// The second half starts at 90. A listener built with position 1 ends at 0, and
				// one built with -1 ends at 180.
				Rotate3DAnimation animation = new Rotate3DAnimation(90, 
						(fPosition > -1) ? 0 : 180, 
								center.x(), center.y(), fZDepth, false);
				// Same duration as the first half, so apply3DRotation(from, to) with 500 per half
				// takes about 1000 milliseconds in all; fill-after keeps the final angle once it
				// ends.
				animation.setDuration(fDuration);
				animation.setFillAfter(true);
				// Decelerating here and accelerating in the first half makes the flip speed up
				// into the edge-on point and slow down out of it.
				animation.setInterpolator(new DecelerateInterpolator());
				
				fContainerView.startAnimation(animation);
			}		
		}
	}
	
	/**
	 * Listener for a fade: unlike the 3D listener it starts no second animation, it only performs
	 * the final form swap once the fade ends.
	 */
	private final class SwitchAlphaListener 
		extends SwitchListener
	{
		public SwitchAlphaListener(IForm fromForm, IForm toForm, long duration)
		{
			super(fromForm, toForm, duration);
		}
		
		@Override
		public void onAnimationEnd(Animation animation)
		{
			// Deferred through post for the same reason as the 3D listener: the visibility swap
			// runs after the animation callback returns.
			fContainerView.post(new SwitchAlphaListenerRunnable());
		}

		@Override
		public void onAnimationRepeat(Animation animation)
		{}

		@Override
		public void onAnimationStart(Animation animation)
		{}
		
		private class SwitchAlphaListenerRunnable 
			implements Runnable
		{
			@Override
			public void run()
			{
				SwitchAlphaListener.this.toggleForm();
			}				
		}
	}

	/**
	 * Shared base for the switch listeners: holds the source and destination forms and the
	 * duration, and provides toggleForm, the final visibility swap both animations end with.
	 */
	private abstract class SwitchListener
		implements Animation.AnimationListener
	{
		protected IForm fFrom;
		protected IForm fTo;
		protected long fDuration;
		
		public SwitchListener(IForm fromForm, IForm toForm, long duration)
		{
			fFrom = fromForm;
			fTo = toForm;			
			fDuration = duration;
		}
		
		/**
		 * Shows the destination and hides the source both through IForm and directly on the view;
		 * the casts require both forms to be ViewGroup subclasses, otherwise a ClassCastException
		 * is thrown.
		 */
		protected void toggleForm()
		{
			fTo.show();
			fFrom.gone();
			
			((ViewGroup) fTo).setVisibility(View.VISIBLE);
			((ViewGroup) fTo).invalidate();			
			((ViewGroup) fFrom).setVisibility(View.GONE);

			// Redraws the container so the visibility change appears even though the container
			// itself may still hold a fill-after animation transform.
			fContainerView.invalidate();
		}
		
		@Override
		abstract public void onAnimationEnd(Animation animation);

		@Override
		abstract public void onAnimationRepeat(Animation animation);

		@Override
		abstract public void onAnimationStart(Animation animation);		
	}
	
	/**
	 * Splash layout built by showSplash and set as the content view until showContainerView
	 * replaces it with the container.
	 */
	private ViewGroup fFormSplash;
	
	/**
	 * Last connection result stored by checkInternetConnection; false until a check has completed.
	 */
	private boolean fIsInternetConnected;
	/**
	 * Set before a check thread starts and cleared by that thread at its end; while it is set,
	 * further async check requests are logged and dropped, not queued.
	 */
	private volatile boolean CheckInternetConnectionAsyncIsRunning = false;
	/**
	 * Filled by collectBuildInformation during ctor and read by the getters and
	 * generateApplicaitonInfo.
	 */
	private String fApplicationName;
	private String fApplicationDescription;
	private String fApplicationVersionName;
	private String fApplicationPackageName;
	private String fApplicationDataDir;
	private int fApplicationVersionCode;
	private int fApplicationTargetSDKCode;
	private String fApplicationTargetSDKName;
	
	/**
	 * Every form is added to this ViewGroup; it is null until initParentContentView or a
	 * setContainerView overload sets it, and addForm, apply3DRotation and showFileOpenDialog
	 * dereference it.
	 */
	private ViewGroup fContainerView;
	/**
	 * Held per instance, so the stack ends with the activity that owns its forms. ctor does not
	 * reset it; only clearFormStack does.
	 */
	private ArrayList<IForm> fFormStack = new ArrayList<IForm>();
	/**
	 * Every registered form in insertion order; created by ctor. getFormAt indexes it, and
	 * getActiveForm returns its first visible entry, so the order decides which form counts as
	 * active when several are visible.
	 */
	private ArrayList<IForm> fFormList;
	/**
	 * Last form made active; set only by activateForm, activateFormFromStack and onBackPressed,
	 * and re-shown by onResume. The animated branches of switchForm leave it unchanged.
	 */
	private IForm fActiveForm;
	/**
	 * Gate checked by vibrate; ctor makes it true only when the vibrator service exists, and the
	 * vibration setting helpers can overwrite it from preferences.
	 */
	private boolean fIsVibrateEnable;
	private Vibrator fVibrator;
	/**
	 * Looping player created once by setBacksound; null before that and again after release.
	 */
	private MediaPlayer fBackSound;
	/**
	 * Remembered mute state; applied when playback starts and stored under the backsound
	 * preference key by the backsound setting helpers.
	 */
	private boolean fIsBacksoundMute;	
	private SoundPool fSoundPool;
	// setting helper
	private String fSettingName;
	private SharedPreferences fSettings;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// ctor runs right after the framework's onCreate, so the form list and package info exist
		// before a subclass's own onCreate code that follows its super call.
		super.onCreate(savedInstanceState);
		ctor();
	}
	
	/*
	 * referensi "this" Activity dalam lingkungan 
	 * non-structural programming
	 */
	private Context getContext() { return this; }
	
	/**
	 * Resolves the string resource first and uses its text as the drawable name.
	 */
	@Deprecated
	public final int getDrawableIDfromStringID(int stringResID, String defPackage)
	{
		return getDrawableIDfromStringID(getResources().getString(stringResID), defPackage);		
	}
	
	/*
	 * Looks up a drawable resource ID by its name. 
	 */
	@Deprecated
	public final int getDrawableIDfromStringID(String res, String defPackage)
	{
		// The == comparison matches only a string that is the same object as the literal ""; any
		// other empty string goes on to getIdentifier, which gives 0 when nothing is found.
		if ((res == null) || (defPackage == null))
			return 0;
		
		if ((res == "") || (defPackage == ""))
			return 0;
		
		// Looks up a resource of type drawable with that name in the given package; 0 means no
		// such resource.
		return getResources().getIdentifier(res, "drawable", defPackage);		
	}
	
	@Deprecated
	public Bitmap getBitmapFromStringId(int stringResID, String defPackage)
	{
		return getBitmapFromStringId(getResources().getString(stringResID), defPackage);
	}
	
	/**
	 * Returns null when the name resolves to id 0; a decode exception is logged and also gives
	 * null, so callers must check the result.
	 */
	@Deprecated
	public Bitmap getBitmapFromStringId(String res, String defPackage)
	{
		Bitmap image = null;
		
		int id = getDrawableIDfromStringID(res, defPackage);
		
		if (id <= 0)
			return null;
				
		try {
			image = BitmapFactory.decodeResource(getResources(), id);	
		}
		catch (Exception ex) {
			Utility.Log.Error(LOG_PREFIX + "getBitmapFromStringId(res=" + res 
					+ ", defPackage=" + defPackage + ")");
			ex.printStackTrace();
		}		
		
		return image;
	}	
	
	/*
	 * ----------------------------------------
	 * NEW SOUND POOL ENGINE 
	 * ----------------------------------------
	 */
	
	public void setSoundPool()
	{
		// Default of 15 simultaneous streams.
		setSoundPool(15);
	}
	
	/*
	 * setup Sound Pool
	 * 
	 * @param maxChannelStream (biasanya jumlah suara
	 * 		maksimal yang dapat diproses dalam satu waktu
	 * 		secara bersama-sama)
	 */	
	public void setSoundPool(int maxChannelStream)
	{
		try {
			Utility.Log.Debug(LOG_PREFIX + "setSoundPool(maxChannelStream=" + String.valueOf(maxChannelStream) + ")");
			fSoundPool = new SoundPool(maxChannelStream, AudioManager.STREAM_MUSIC, 0);	
		}
		catch (Exception ex) {
			ex.printStackTrace();
			Utility.Log.Error(LOG_PREFIX + "setSoundPool(maxChannelStream=" + String.valueOf(maxChannelStream) + ") raise Exception");
			fSoundPool = null;
		}				
	}
	
	public SoundPool getSoundPool() { return fSoundPool; }
	
	/*
	 * ----------------------------------------
	 * NEW SOUND ENGINE 
	 * ----------------------------------------
	 */
	public void setBacksound(int soundResID)
	{
		// Only the first call creates a player; later calls with another resource are ignored
		// until release sets fBackSound back to null.
		if (fBackSound == null) {
			Utility.Log.Debug(LOG_PREFIX + "setBacksound(resourceID=" + getResources().getString(soundResID) + ")");
			fBackSound = MediaPlayer.create(getContext(), soundResID);
			fBackSound.setVolume(DEFAULT_BACKSOUND_VOLUME, DEFAULT_BACKSOUND_VOLUME);
			fBackSound.setLooping(true);
		}		
	}
	
	/**
	 * The volume given here is not stored: unmuteBacksound later restores
	 * DEFAULT_BACKSOUND_VOLUME, not this value.
	 */
	public void setBacksound(int soundResID, int volume)
	{
		if (fBackSound == null) {
			Utility.Log.Debug(LOG_PREFIX + "setBacksound(resourceID=" + getResources().getString(soundResID) + ")");
			fBackSound = MediaPlayer.create(getContext(), soundResID);
			fBackSound.setVolume(volume, volume);
			fBackSound.setLooping(true);
		}
	}	
	
	/**
	 * Called from onResume, so a player created in onCreate starts playing there. The mute flag is
	 * applied at start because it may have been loaded from settings before the player existed.
	 */
	public void playBacksound()
	{
		if (fBackSound != null) {
			if (!fBackSound.isPlaying()) {
				if (fIsBacksoundMute) {
					fBackSound.setVolume(0.0f, 0.0f);					
				}
				Utility.Log.Debug(LOG_PREFIX + "playBacksound():\n\tMute status " + String.valueOf(fIsBacksoundMute).toUpperCase());
				fBackSound.start();
			}
			else {
				Utility.Log.Warning(LOG_PREFIX + "playBacksound(), fBacksound already playing!");
			}
		}		
	}	

	/**
	 * Called from onPause; a later playBacksound resumes the paused player.
	 */
	public void pauseBacksound()
	{
		if (fBackSound != null) {
			if (fBackSound.isPlaying()) {
				Utility.Log.Debug(LOG_PREFIX + "pauseBacksound()");
				fBackSound.pause();
			}
			else {
				Utility.Log.Warning(LOG_PREFIX + "playBacksound(), fBacksound not in playing state");
			}
		}		
	}	

	public void stopBacksound()
	{
		if (fBackSound != null) {
			if (fBackSound.isPlaying()) {
				Utility.Log.Debug(LOG_PREFIX + "stopBacksound()");
				fBackSound.stop();
			}
			else {
				Utility.Log.Warning(LOG_PREFIX + "stopBacksound(), fBacksound not in playing state");
			}
		}				
	}
	
	/**
	 * Acts only when a player exists; without one the flag stays unchanged, so toggleBacksound
	 * before setBacksound keeps returning false.
	 */
	public void muteBackSound()
	{		
		if (fBackSound != null) {
			fBackSound.setVolume(0.0f, 0.0f);			
			fIsBacksoundMute = true;
			Utility.Log.Info(LOG_PREFIX + "muteBacksound(), MUTE is ON");
		}
	}
	
	public void unmuteBacksound()
	{
		if (fBackSound != null) {	
			fBackSound.setVolume(DEFAULT_BACKSOUND_VOLUME, DEFAULT_BACKSOUND_VOLUME);
			fIsBacksoundMute = false;
			Utility.Log.Info(LOG_PREFIX + "muteBacksound(), MUTE is OFF");
		}		
	}
	
	public boolean isBacksoundMuted() { return fIsBacksoundMute; }
	
	/**
	 * Returns the new mute state: starting unmuted with a player present it mutes and returns
	 * true.
	 */
	public boolean toggleBacksound()
	{
		if (fIsBacksoundMute)
			unmuteBacksound();
		else
			muteBackSound();
		
		return fIsBacksoundMute;
	}
	
	/*
	 * ----------------------------------------
	 * FORM management 
	 * ----------------------------------------
	 */
	public IForm addForm(ContentLayout contentLayout)
	{
		// Name and id both come from the list size: with two forms listed, LINEAR gives name
		// "FormLinear2" and id 2.
		int id = fFormList.size();
		
		return addForm(contentLayout, "Form" + ContentLayoutToString(contentLayout) + String.valueOf(id), id);
	}
	
	public IForm addForm(ContentLayout contentLayout, String name)
	{
		// Id is offset by DEFAULT_FORM_ID_SEGEMENT; the name is used as given.
		int id = DEFAULT_FORM_ID_SEGEMENT + fFormList.size();
		
		return addForm(contentLayout, name, id);
	}
	
	public IForm addForm(ContentLayout contentLayout, int id)
	{
		// Name still uses the list size, e.g. "FormTable3" with three forms listed, while the id
		// is the caller's.
		return addForm(contentLayout, "Form" + ContentLayoutToString(contentLayout) + String.valueOf(fFormList.size()), id);
	}
	
	/**
	 * Requires fContainerView to be set first. Duplicate names or ids are accepted; lookups by id
	 * or name then return the first match in list order.
	 */
	public IForm addForm(ContentLayout contentLayout, String name, int id)
	{
		IForm form = null;
		
		// Each form is added matching its parent, so every form covers the whole container and
		// only visibility decides which one is seen.
		switch (contentLayout) {
		case ABSOLUTE:
			form = new FormAbsolute(getContext());
			fContainerView.addView((FormAbsolute) form, 
					ViewUtility.LayoutParams.Absolute.ParamsMatched(0, 0));
			break;
		case LINEAR:
			form = new FormLinear(getContext());
			fContainerView.addView((FormLinear) form, 
					ViewUtility.LayoutParams.Linear.ParamsMatched());
			break;
		case RELATIVE:
			form = new FormRelative(getContext());
			fContainerView.addView((FormRelative) form, 
					ViewUtility.LayoutParams.Relative.ParamsMatched());
			break;
		case FRAME:
			form = new FormFrame(getContext());
			fContainerView.addView((FormFrame) form, 
					ViewUtility.LayoutParams.Frame.ParamsMatched());
			break;
		case TABLE:
			form = new FormTable(getContext());
			fContainerView.addView((FormTable) form, 
					ViewUtility.LayoutParams.Table.ParamsMatched());
			break;
		case GROUP:
			form = new FormGroup(getContext());
			fContainerView.addView((FormGroup) form, 
					ViewUtility.LayoutParams.Group.ParamsMatched());
			break;
		default:
			break;
		}
		
		// Reached only when the layout value matches no case.
		if (form == null)
			return null;
		
		form.setName(name);
		form.setId(id);
		// Hidden at once because getActiveForm treats the first visible form in the list as
		// active; a visible new form could otherwise take that role.
		form.gone();
		
		// Listing the form is what makes it reachable by activateForm id or name lookups and by
		// getFormAt.
		fFormList.add(form);

		Utility.Log.Debug(LOG_PREFIX + "addForm(contentLayout=" + ContentLayoutToString(contentLayout)
				+ ", formName=" + name + ", Id=" + String.valueOf(id) + ")");
		
		return form;	
	}
	
	/**
	 * Short overloads default to no animation and to pushing the current form on the stack unless
	 * addToStack is given.
	 */
	public boolean activateForm(int formId)
	{
		return activateForm(formId, SwitchAnimation.NONE);
	}
	
	public boolean activateForm(int formId, boolean addToStack)
	{
		return activateForm(formId, SwitchAnimation.NONE, addToStack);
	}
	
	public boolean activateForm(int formId, SwitchAnimation animation)
	{
		return activateForm(formId, animation, true);
	}
	
	/**
	 * Linear search of the form list by id; the first matching form wins and false is returned
	 * when none matches.
	 */
	public boolean activateForm(int formId, SwitchAnimation animation, boolean addToStack)
	{
		for (IForm form: fFormList) {
			if (form.getId() == formId) {
				return activateForm(form, animation, addToStack);
			}
		}
		
		Utility.Log.Debug(LOG_PREFIX + "avtivateForm(Id=" + formId + " NOT REGISTERED on List)");
		
		return false;
	}
	
	public boolean activateForm(String formName)
	{
		return activateForm(formName, SwitchAnimation.NONE);
	}
	
	public boolean activateForm(String formName, SwitchAnimation animation)
	{
		return activateForm(formName, animation, true);
	}
	
	/**
	 * Case-sensitive search by name; forms with a null name are skipped, and the first match wins.
	 */
	public boolean activateForm(String formName, SwitchAnimation animation, boolean addToStack)
	{
		for (IForm form: fFormList) {
			if (form.getName() != null && form.getName().equals(formName)) {
				return activateForm(form, animation, addToStack);
			}
		}
		
		Utility.Log.Debug(LOG_PREFIX + "avtivateForm(name=" + formName + " NOT REGISTERED on List)");
		
		return false;
	}
	
	public boolean activateForm(IForm form) 
	{ 
		return activateForm(form, SwitchAnimation.NONE, true); 
	}
			
	public boolean activateForm(IForm form, boolean addToStack)
	{ 
		return activateForm(form, SwitchAnimation.NONE, addToStack); 
	}
	
	public boolean activateForm(IForm form, SwitchAnimation animation ) 
	{
		return activateForm(form, animation, true);
		
	}
	
 /**
  * The current form is found by visibility through getActiveForm, not from fActiveForm. With an
  * animation the old form stays visible until its listener's toggleForm runs, while the
  * destination is shown immediately below, so both are visible during the switch.
  */
 public boolean activateForm(IForm form, SwitchAnimation animation, boolean addToStack) 
 {
  if (form == null) {
   Utility.Log.Warning(LOG_PREFIX 
      + "activateForm(form=null, animation=" + MokoActivity.SwitchAnimationToString(animation) + ")");
   return false;
  }
  
  IForm activeForm = getActiveForm();
  
  if (activeForm != null) {
   // Reference comparison: reactivating the visible form returns true without calling either hook
   // or touching the stack.
   if (activeForm == form) {
    Utility.Log.Warning(LOG_PREFIX + "activateForm(form=" + form.getName() 
      + " Id:" + String.valueOf(form.getId()) 
      + ", animation=" + MokoActivity.SwitchAnimationToString(animation)
      + "), is already Active");
    
    return true;
   }
   
   /*
    * activateForm has been considered to be success, 
    * call pre-Activation method to be overriden.
    */
   onBeforeFormActivated(activeForm, form);
   
   Utility.Log.Debug(LOG_PREFIX + "activateForm(form=" + form.getName() 
     + " Id:" + String.valueOf(form.getId()) 
     + ", animation=" + MokoActivity.SwitchAnimationToString(animation)
     + "), add form[" + String.valueOf(activeForm.getId()) + "]=" 
     + activeForm.getName() + " to stack");

   // Callers pass false to switch without growing history, e.g. onFileCliked returning to the form
   // it came from.
   if (addToStack) {
    fFormStack.add(activeForm);
   }
   
   switch (animation) {
   case ANIMATE_3D_ROTATION:
    apply3DRotation(activeForm, form);
    break;
   case ALPHA_TRANSITION:
    applyAlphaTransition(activeForm, form);
    break;
   case NONE:
   default:
    // Without animation the old form is hidden here; the animated paths hide it later in
    // toggleForm.
    activeForm.gone();
    break;
   } 

   Utility.Log.Debug(LOG_PREFIX + "activateForm(form=" + form.getName() 
     + " Id:" + String.valueOf(form.getId())      
     + ", animation=" + MokoActivity.SwitchAnimationToString(animation)
     + "), previous form " + activeForm.getName() + " is Deactivated");
  }
  else {
   /* 
    * call pre-Activation virtual function method to be overriden.
    */
   onBeforeFormActivated(null, form);
  }
  
  // Shown and raised before fActiveForm is set, so onAfterFormActivated sees the final state; from
  // is null when no form was visible.
  form.show();
  form.bringToFront();
  fActiveForm = form;
  
  /*
   * call virtual method for post-Activation coding.
   */  
  onAfterFormActivated(activeForm, form);
  
  // Debug dump of the stack from top to bottom: entry 1 is the form the back key would return to.
  if (Utility.DEBUG_MODE) {
   Utility.Log.Debug(LOG_PREFIX + "activateForm(form=" + form.getName() 
     + " Id:" + String.valueOf(form.getId()) 
     + ") is Activated.");
   
   int counter = 0;
   
   for (int i = fFormStack.size() - 1; i >= 0; i--) {
    counter++;

    Utility.Log.Info(LOG_PREFIX + "\t" + String.valueOf(counter) + ") " 
      + fFormStack.get(i).getName() 
      + " index " + String.valueOf(fFormStack.get(i).getIndex()));
   }
  }
  
  return true; 
 }
	
	/**
	 * Overridable hook called before a switch; from is null when no form was visible.
	 */
	protected void onBeforeFormActivated(IForm from, IForm to)
	{
		Utility.Log.Info(LOG_PREFIX + "onBeforeFormActivated(from" 
				+ ((from == null) ? "=null" : "=" + from.getName()) 
				+ ", to" + ((to == null) ? "=null" : "=" + to.getName()) 
				+ ")");
	}
	
	/**
	 * Overridable hook called after the destination is shown and recorded as fActiveForm; from is
	 * the previously visible form or null.
	 */
	protected void onAfterFormActivated(IForm from, IForm to)
	{
		Utility.Log.Info(LOG_PREFIX + "onBeforeFormActivated(from" 
				+ ((from == null) ? "=null" : "=" + from.getName()) 
				+ ", to" + ((to == null) ? "=null" : "=" + to.getName()) 
				+ ")");
	}
			
	protected boolean activateFormFromStack() 
	{
		return activateFormFromStack(SwitchAnimation.NONE);
		
	}
	
	/**
	 * Peeks the stack top, switches to it, then pops it; the current form is not pushed, so stack
	 * [A, B] with C active ends with B active and stack [A].
	 */
	protected boolean activateFormFromStack(SwitchAnimation animation) 
	{
		IForm previousForm = getPreviousFormFromStack();
		
		if (previousForm == null) {
			Utility.Log.Debug(LOG_PREFIX + "activateFormFromStack(), getPreviousFormFromStack return null");
			return false;
		}
		
		int previousFormStackIndex = fFormStack.size() - 1; 

		IForm activeForm = getActiveForm();
		
		if (activeForm != null) {
			// The hook is called before the consistency check below, so an override can run even
			// when the switch then returns false.
			onBeforeFormActivated(activeForm, previousForm);
			
			if (previousForm == activeForm) {
				Utility.Log.Error(LOG_PREFIX + "activateFormFromStack(), "
						+ "IMPOSIBLE! getPreviousFormFromStack() EQUAL with getActiveForm()");
				
				if (Utility.DEBUG_MODE) {
					// In debug builds the process ends here; otherwise the duplicate entry is
					// dropped and the call fails.
					System.exit(1);
				}
				
				// pop previous form from stack
				fFormStack.remove(previousFormStackIndex);
				
				return false;
			}
			
			switch (animation) {
			case ANIMATE_3D_ROTATION:
				apply3DRotation(activeForm, previousForm);
				break;
			case ALPHA_TRANSITION:
				applyAlphaTransition(activeForm, previousForm);
				break;
			case NONE:
			default:
				activeForm.gone();
				break;
			}
		}
		else {
			onBeforeFormActivated(null, previousForm);
		}
		
		// Popped only after the switch is started, so getPreviousFormFromStack and the animation
		// saw the entry in place.
		fFormStack.remove(previousFormStackIndex);
		
		previousForm.show();
		previousForm.bringToFront();
		fActiveForm = previousForm;
		
		onAfterFormActivated(activeForm, previousForm);
		
		Utility.Log.Debug(LOG_PREFIX + "activateFormFromStack(), form[" 
				+ String.valueOf(previousFormStackIndex) + "] " 
				+ previousForm.getName() + " is Activated");		
		
		return true;
	}
	
	/**
	 * Clear Form Stack
	 */
	public void clearFormStack()
	{
		fFormStack.clear();
	}
	
	/** 
	 * Method ini digunakan untuk memanggil form 
	 * dari dalam Form List berdasarkan nilai indexnya. 
	 * 
	 * @param index (index posisi dan urutan component Form pada List)
	 * @return IForm (pointer) 
	 */
	public IForm getFormAt(int index)
	{
		if (fFormList.isEmpty()) {
			Utility.Log.Debug(LOG_PREFIX + "getFormAt(index=" + String.valueOf(index) + ") while fFormList is EMPTY");
		}
		else if ((index < 0) || (index >= fFormList.size())) {
			Utility.Log.Debug(LOG_PREFIX + "getFormAt(index=" + String.valueOf(index) + " is INDEX OUT OF RANGE)");
		}
		else {
			Utility.Log.Debug(LOG_PREFIX + "getFormAt(index=" + String.valueOf(index) 
					+ "), return " + fFormList.get(index).getName());
			
			return fFormList.get(index);
		}
		
		return null;
	}
	
	/**
	 * Alternative name of getFormAt
	 */
	public IForm formAt(int index) { return getFormAt(index); }
	
	/**
	 * Alternative name of getFormAt
	 */
	public IForm form(int index) { return getFormAt(index); }
	
	/*
	 * Method ini digunakan untuk memanggil active 
	 * form dari dalam Form List 
	 * 
	 * @return IForm (pointer)
	 */
	public IForm getActiveForm()
	{
		IForm activeForm = null;
		
		if (!fFormList.isEmpty()) {
			for (int i = 0; i < fFormList.size(); i++) {
				IForm form = fFormList.get(i);
				
				if (form.isVisible()) {
					activeForm = form;
					
					Utility.Log.Debug(LOG_PREFIX + "getActiveForm(), returning form " 
							+ activeForm.getName());					
					break;
				}
			}
		}
		else {
			Utility.Log.Warning(LOG_PREFIX + "getActiveForm(), while fFormList is EMPTY");
		}
		
		return activeForm;
	}
	
	/*
	 * method ini digunakan untuk memanggil 
	 * previous form dari stack history dari 
	 * serangkaian form yang sebelumnya telah 
	 * diaktifkan.
	 * 
	 * Note: lihat juga pada method activeFormFromStack 
	 * 
	 * @return IForm (pointer) 
	 */
	protected IForm getPreviousFormFromStack()
	{
		IForm previousForm = null;
		
		if (fFormStack.isEmpty()) {
			Utility.Log.Debug(LOG_PREFIX + "getPreviousFormFromStack() while fFomrStack is Empty");
		}
		else {
			int lastIndex = fFormStack.size() - 1;
			
			previousForm = fFormStack.get(lastIndex);
			
			Utility.Log.Debug(LOG_PREFIX + "getPreviousFormFromStack() returning form " 
					+ previousForm.getName() + " at stack index = " 
					+ String.valueOf(lastIndex));
		}
		
		return previousForm;
	}
	
	/*
	 * melihat berapa jangka panjang dari 
	 * hasil hitungan seluruh daftar Form 
	 * yang terdaftar ke dalam Form List 
	 * 
	 * @return integer {jumlah form ke dalam List}
	 */
	public final int getFormListCount()
	{
		return fFormList.size();
	}
	
	/*
	 * melihat status dari daftar Form List  
	 * dalam keadaan kosong 
	 * 
	 * @return boolean {true = daftar EMPTY, false = tidak}
	 */
	public final boolean isFormListEmpty()
	{
		return fFormList.isEmpty();
	}
	
	/*
	 * get center coordinate of container view 
	 * 
	 * @return PointF
	 */
	public PointF getCenter()
	{
		if (fContainerView != null) {
			return new PointF(
					(float) fContainerView.getWidth() / 2.0f, 
					(float) fContainerView.getHeight() / 2.0f);
		}
		
		return new PointF();
	}
	
	/*
	 * switch antara dua buah form dan menentukan 
	 *  jenis animasi-nya 
	 *  
	 *  Note: jika form dianggap valid dan animasi-nya NONE 
	 *  maka cukup memanggil method activateForm. 
	 *
	 *  @param from (form source)
	 *  @param to (form tujuan)
	 *  @param animation (animation type)
	 *  
	 *  @return boolean {true = jika 'from' dan 'to' tidak sama dengan 'null'
	 *  						 else return 'false'}
	 */
	@Deprecated
	public boolean switchForm(IForm from, IForm to, SwitchAnimation animation)
	{
		if ((from == null) || (to == null)) {
			Utility.Log.Debug(LOG_PREFIX + "switchForm(from=" 
					+ ((from == null) ? "null" : from.getName()) 
					+ ", to" + ((to == null) ? "null" : to.getName()) 
					+ "), arguments is null");
			return false;
		}
		
		Utility.Log.Verbose(LOG_PREFIX + "switchForm(from=" + from.getName() 
				+ ", to=" + to.getName() + ")");
		
		switch (animation) {
		case ANIMATE_3D_ROTATION:
			apply3DRotation(from, to);
			break;
		case ALPHA_TRANSITION:
			applyAlphaTransition(from, to);
			break;
		case NONE:		
		default:
			activateForm(to);
			break;
		}
		
		return true;	
	}	
	
	/*
	 * apply rotasi-3D (pseudo 3D, actually 2D?) 
	 * untuk switching antara 2 buah Form 
	 * 
	 * @param fromView (android view of from)
	 * @param toView (android view of to)
	 * @param position
	 * @param rotation (posisi dari titik X dan Y atas objek)
	 * @param duration (waktu animasi dalam milisecond) 
	 * @param zDepth 
	 * @param reverse (posisi reverse true/false)
	 */
	protected void apply3DRotation(IForm fromView, IForm toView, int position, PointF rotation, int zDepth, int duration, boolean reverse)
	{
		if ((fromView == null) || (toView == null))
			return;

		Rotate3DAnimation animation = 
			new Rotate3DAnimation(rotation, getCenter(), zDepth, reverse);
		
		int w = fContainerView.getWidth();
		int h = fContainerView.getHeight();

		// Initialises the animation with the container's own size as both view and parent size
		// before starting it, so it does not wait for the framework to supply dimensions.
		animation.initialize(w, h, w, h);
		animation.setDuration(duration);
		animation.setFillAfter(true);
		animation.setInterpolator(new AccelerateInterpolator(0.5f));
		// The listener carries position, duration and depth so the second half is built with the
		// same parameters.
		animation.setAnimationListener(new Switch3DListener(fromView, toView, position, duration, zDepth));
		
		// The container, not a single form, is animated, so the whole visible content turns.
		fContainerView.startAnimation(animation);
	}
	
	/*
	 * switch dengan animasi model-3D 
	 */
	public void apply3DRotation(IForm from, IForm to)
	{
		if (from == null) 
			return;

		PointF rotation;
		int position;
		
		if (!from.isRotated()) {				
			rotation = new PointF(0f, 90f);
			position = 1;
		}
		else {
			rotation = new PointF(180f, 90f);
			position = -1;
		}

		apply3DRotation(from, to, position, rotation, 0, 500, false);		
		
		from.toggleRotated();
		to.toggleRotated();
	}	
	
	/*
	 * apply alpha transition (menghilangkan secara 
	 * sistematis image atau Form)
	 * 
	 * @param from (Form sumber)
	 * @param to (Form tujuan)
	 * @param fromAlpha (siginifikan transparansi pada form sumber
	 * @param toAlpha (siginifikan transparansi pada form tujuan 
	 */
	protected void applyAlphaTransition(IForm from, IForm to, float fromAlpha, float toAlpha, long duration)
	{
		AlphaAnimation animation = new AlphaAnimation(fromAlpha, toAlpha);
		animation.setDuration(duration);
		animation.setAnimationListener(new SwitchAlphaListener(from, to, duration));
		
		from.setAnimation(animation);
		from.bringToFront();
		
		to.show();
		
		from.startAnimation(animation);
	}
	
	/*
	 * switch dengan animasi alpha-transition 
	 * dengan durasi standar 700 millisecond
	 */
	private void applyAlphaTransition(IForm from, IForm to)
	{		
		// Full fade-out from opaque to transparent over 700 milliseconds.
		applyAlphaTransition(from, to, 1f, 0f, 700);
	}
		
	/*
	 * setup fullscreen 
	 */
	protected void setFullScreen()
	{
		// Requesting a window feature must happen before setContentView, otherwise Android throws;
		// showSplash calls this first for that reason.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
	
	// abstract (virtual) method for configure container view 
	protected abstract void onContainerViewCreated(FrameLayout view);
	
	/**
	 * Builds the container only once; later calls return the existing one. The cast requires the
	 * container to be a FrameLayout, which holds when it was built here.
	 */
	protected final FrameLayout initParentContentView()
	{
		Utility.Log.Debug(MokoActivity.LOG_PREFIX + "initParentContentView()");
		
		if (fContainerView == null) {
			fContainerView = new FrameLayout(getContext());
			fContainerView.setLayoutParams(new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
			
			// The hook runs before the container is attached to the window, so a subclass can add
			// its views and forms here.
			onContainerViewCreated((FrameLayout) fContainerView);
		}
		
		return (FrameLayout) fContainerView;
	}
	
	// abstract (virtual) method for configure container view
	protected abstract void onContainerViewShowup(FrameLayout view);
	
	/**
	 * Ends the process when no container exists; otherwise makes the container the content view
	 * without a layout-params argument and then calls the show-up hook.
	 */
	public final void showContainerView(boolean cache)
	{
		Utility.Log.Debug(LOG_PREFIX + "showContainerView(cache=" + String.valueOf(cache) + ")");
		
		if (fContainerView == null) {
			Utility.Log.Error(LOG_PREFIX + "showContainerView(cache=" + String.valueOf(cache) 
					+ "), while fContainerView = null");
			System.exit(1);
		}
		
		setContainerView(fContainerView, cache);
		
		onContainerViewShowup((FrameLayout) fContainerView);
	}
	
	/**
	 * Setup 'cacheable' property of container view 
	 * 
	 * @param isCacheable
	 */
	private void setContainerCacheable(boolean isCacheable)
	{
		if (isCacheable && (fContainerView != null)) {
			fContainerView.setPersistentDrawingCache(ViewGroup.PERSISTENT_ANIMATION_CACHE);
		}		
	}
	
	/*
	 * setContentView from a layout resource, 
	 * the layout becomes the container view 
	 * 
	 * @param int layoutResID
	 */	
	@Deprecated
	public void setContainerView(int layoutResID, boolean cache)
	{
		super.setContentView(layoutResID);
		
		View view = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
		
		if (view == null) {
			Utility.Log.Error(LOG_PREFIX + "setContentView(layoutResID=" + String.valueOf(layoutResID)
					+ " is INVALID ID, cache=" + String.valueOf(cache) + ")");
			return;
		}
		
		if (view instanceof ViewGroup) {
			Utility.Log.Debug(LOG_PREFIX + "setContentView(layoutResID=" + String.valueOf(layoutResID)
					+ " now become fContainerView, cache=" + String.valueOf(cache) + ")");
			
			fContainerView = (ViewGroup) view;
			setContainerCacheable(cache);
		}
		else {
			Utility.Log.Error(LOG_PREFIX + "setContentView(layoutResID=" + String.valueOf(layoutResID)
					+ " is not a ViewGroup, cache=" + String.valueOf(cache) + ")");
		}
	}
		
	/*
	 * setContentView dengan parameter view 
	 * 
	 * @param view
	 */
	@Deprecated
	public void setContainerView(ViewGroup view, ViewGroup.LayoutParams params, boolean cache)
	{
		if (view == null) {
			Utility.Log.Error(LOG_PREFIX + "setContentView(view=null, params=" 
					+ ViewUtility.LayoutParams.LayoutParamsToString(params)  
					+ ", cache=" + String.valueOf(cache) + ")");
			return;
		}
		
		super.setContentView(view, params);
		fContainerView = view;
		
		Utility.Log.Debug(LOG_PREFIX + "setContentView(view=" + String.valueOf(view.getId())  
				+ " now become fContainerView, param=" 
				+ ViewUtility.LayoutParams.LayoutParamsToString(params) + ")");
		
		setContainerCacheable(cache);
	}
	
	@Deprecated
	public void setContainerView(ViewGroup view, boolean cache)
	{
		if (view == null) {
			Utility.Log.Error(LOG_PREFIX + "setContentView(view=null, cache=" + String.valueOf(cache) + ")");
			return;
		}
		
		super.setContentView(view);
		fContainerView = view;
		
		Utility.Log.Debug(LOG_PREFIX + "setContentView(view=" + String.valueOf(view.getId())  
				+ " now become fContainerView, cache=" + String.valueOf(cache) + ")");
		
		setContainerCacheable(cache);
	}
	
	/* 
	 * handling saat button Menu pada device ditekan/disentuh 
	 * 
	 * @return boolean {true = dibaca, else 'false' 
	 */
	public boolean onMenuKeyDown()
	{		
		openContextMenu(fContainerView);
		openOptionsMenu();
		
		return true;
	}
	
	/*
	 * catch saat state pause 
	 */
	@Override
	protected void onPause()
	{
		super.onPause();
		Utility.Log.Debug(LOG_PREFIX + "onPause(), Trying to pause backsound");
		pauseBacksound();
	}
	
	@Override
	protected void onResume()
	{
		// Re-shows the recorded form in case its visibility changed while paused, then resumes or
		// starts the background music.
		super.onResume();
		
		if (fActiveForm != null) {
			Utility.Log.Debug(LOG_PREFIX + "onResume(), Reactivate form[" + String.valueOf(fActiveForm.getIndex()) 
					+ "] " + fActiveForm.getName());
			fActiveForm.show();				
			fActiveForm.bringToFront();
		}
		else {
			Utility.Log.Debug(LOG_PREFIX + "onResume(), while no ActiveForm recorded!");
		}		
		
		Utility.Log.Debug(LOG_PREFIX + "onResume(), Trying to replay backsound");
		playBacksound();
	}
		
	@Override
	protected void onStart()
	{
		super.onStart();
		Utility.Log.Debug(LOG_PREFIX + "onStart().");
	}
	
	@Override
	protected void onStop()
	{
		super.onStop();
		Utility.Log.Debug(LOG_PREFIX + "onStop().");
	}
	
	@Override
	protected void onRestart()
	{
		super.onRestart();
		Utility.Log.Debug(LOG_PREFIX + "onRestart().");
	}
	
	@Override
	protected void onDestroy()
	{
		// release saves settings and frees audio; terminateApplication also calls release, and the
		// second run finds the audio fields already null.
		super.onDestroy();
		Utility.Log.Debug(LOG_PREFIX + "onDestroy().");
		
		release();
	}
	
	@Override
	public void onLowMemory()
	{
		super.onLowMemory();
		Utility.Log.Debug(LOG_PREFIX + "onLowMemory(). WARNING MEMORY IS LOW!!!");
	}
	
	/*
	 * Handling back-key action menu 
	 */
	@Override
	public void onBackPressed()
	{
		// With no previous form the back key ends the application. Otherwise the top is popped and
		// forms swap immediately, without animation; unlike activateForm, the current form is
		// hidden before onBeforeFormActivated runs.
		IForm previousForm = getPreviousFormFromStack();
		
		if (previousForm == null) {
			Utility.Log.Debug(LOG_PREFIX + "onBackPressed(), call to Terminate");
			
			terminateApplication();
		}
		else {
			IForm currForm;
			
			Utility.Log.Debug(LOG_PREFIX + "onBackPressed(), call to Activate previous form from stack");
			
			fFormStack.remove(fFormStack.size() - 1);			
			currForm = getActiveForm();			
			currForm.gone();
			
			onBeforeFormActivated(currForm, previousForm);
			
			previousForm.show();
			previousForm.bringToFront();
			fActiveForm = previousForm;
			
			onAfterFormActivated(currForm, previousForm);
		}
	}
		
	/**
	 * System.exit ends the whole process right after finish, including any other activities of the
	 * application.
	 */
	public void terminateApplication()
	{
		Utility.Log.Verbose(LOG_PREFIX + "terminateApplication()");
		
		onBeforeApplicationTerminate();
		
		release();
		
		Utility.Log.Verbose(LOG_PREFIX + "terminateApplication(), call finish() and exit()");
		
		finish();
		System.exit(0);
	}
	
	/**
	 * Method that can be overriden for going to execute code 
	 * before application terminated 
	 */
	protected void onBeforeApplicationTerminate()
	{
		Utility.Log.Debug(LOG_PREFIX + "onBeforeApplicationTerminate()");
	}
	
	/* 
	 * Method constructor dari kelas MokoActivity 
	 */
	protected void ctor()
	{
		Utility.Log.Debug(LOG_PREFIX + "ctor() BEGIN" 
				+ "\n===============================================================================");				
		
		collectBuildInformation();
		
		PackageInfo packageInfo = null;
		
		try {
			packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
		}
		catch (PackageManager.NameNotFoundException ex) {
			ex.printStackTrace();
			Utility.Log.Error(LOG_PREFIX + "ctor(), while execute "
					+ "getPackageManager().getPackageInfo(getPackageName(), 0)", ex);
		}
		
		if (packageInfo != null) {
			int flags = packageInfo.applicationInfo.flags;
			// DEBUG_MODE is true exactly when the FLAG_DEBUGGABLE bit is set in the application
			// flags.
			Utility.DEBUG_MODE = ((flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
			APPLICATION_VERSION_CODE = packageInfo.versionCode;
			APPLICATION_VERSION_NAME = packageInfo.versionName;
			APPLICATION_DATA_DIR = packageInfo.applicationInfo.dataDir;
		}
		else {
			Utility.Log.Debug(LOG_PREFIX + "ctor(), fail accessing PackageInfo");
		}
		
		Utility.Log.Info(LOG_PREFIX 																	
					+ "\n=============================================================================" 
					+ "\n=============================================================================" 
					+ "\nctor(), DEBUG_MODE = " + String.valueOf(Utility.DEBUG_MODE).toUpperCase()
					+ "\n=============================================================================" 
					+ "\n=============================================================================" );
	
		fSettingName = DEFAULT_SETTING_NAME;
		fSettings = null;
		fFormList = new ArrayList<IForm>();
		fActiveForm = null;		
		fVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);		
		// Vibration starts enabled only when the vibrator service is available.
		fIsVibrateEnable = (fVibrator != null);
		fBackSound = null;
		fSoundPool = null;
			
		Utility.Log.Debug(LOG_PREFIX + "ctor() END\n===============================================================================");
	}
	
	public void enableVibrator()
	{
		// Re-enables only while a vibrator reference exists; after release has dropped it this
		// leaves vibration off.
		fIsVibrateEnable = (fVibrator != null);
	}
	
	public void disableVibrator()
	{
		fIsVibrateEnable = false;
	}
	
	public boolean isVibrateable() { return fIsVibrateEnable; }
	
	/*
	 * Method ini digunakan untuk perintah bergetar
	 * 
	 * @param milisecond (waktu bergetar dalam milisecond)
	 */
	public void vibrate(long milisecond)
	{		
		// Does nothing while disabled, so callers need no availability check of their own.
		if (fIsVibrateEnable)
			fVibrator.vibrate(milisecond);
	}
	
	/**
	 * Note milisecond value of vibrate is 10
	 */
	public void vibrateClick() 
	{ 
		// A 10 millisecond pulse used as click feedback.
		vibrate(10); 
	}	
		
	/*
	 * metode untuk release memory manajemen tasking system 
	 */
	public void release()
	{		
		Utility.Log.Debug(LOG_PREFIX + "release()");
		
		saveSetting();			
		
		Utility.Log.Debug(LOG_PREFIX + "release(), *Begin release SoundPool");
		
		if (fSoundPool != null) {
			try {
				fSoundPool.release();
				fSoundPool = null;				
				Utility.Log.Debug(LOG_PREFIX + "release(), *End release SoundPool");
			}
			catch (Exception ex) {
				Utility.Log.Error(android.util.Log.getStackTraceString(ex));
			}
		}							
		
		Utility.Log.Debug(LOG_PREFIX + "release(), *Begin clear Form list");
		
		if (fFormList != null) {
			try {
				fFormList.clear();
				Utility.Log.Debug(LOG_PREFIX + "release(), *End clear Form list");
			}
			catch (Exception ex) {
				Utility.Log.Error(android.util.Log.getStackTraceString(ex));
			}
		}
		
		Utility.Log.Debug(LOG_PREFIX + "release(), *Begin Vibrator");
		
		if (fVibrator != null) {
			try {
				fVibrator = null;
				Utility.Log.Debug(LOG_PREFIX + "release(), *End Vibrator");
			}
			catch (Exception ex) {
				Utility.Log.Error(android.util.Log.getStackTraceString(ex));
			}
		}		
		
		Utility.Log.Debug(LOG_PREFIX + "release(), *Begin release SoundBacksound");
		
		if (fBackSound != null) {
			try {
				fBackSound.release();
				fBackSound = null;				
				Utility.Log.Debug(LOG_PREFIX + "release(), *End release SoundBacksound");
			}
			catch (Exception ex) {
				Utility.Log.Error(android.util.Log.getStackTraceString(ex));
			}			
		}
	}	
	
	/*
	 * Setter untuk member fSettingName. 
	 * 
	 * @param settingName
	 */
	public void setSettingName(String settingName) { fSettingName = settingName; }
	
	/**
	 * @return String (fSettingName)
	 */
	public String getSettingName() { return fSettingName; }
	
	/*
	 * Getter untuk member fSettings. 
	 * 
	 * @return SharedPreferences (fSettings)
	 */
	public SharedPreferences getSetting() { return fSettings; }
	
	/*
	 * load setting according to name of setting 
	 */
	protected void loadSetting()
	{
		Utility.Log.Debug(LOG_PREFIX + "loadSetting() BEGIN" 
				+ "\n===============================================================================");
		
		if (fSettings == null) {
			fSettings = getSharedPreferences(fSettingName, 0);
		}
		
		MokoActivity.Setting.SETTING_LOAD_CALL_COUNT++;
		Utility.Log.Debug(LOG_PREFIX + "loadSetting() [" + String.valueOf(MokoActivity.Setting.SETTING_LOAD_CALL_COUNT) + "]:" 
					+ "\n\tName: " + fSettingName);
		
		onLoadSetting(fSettings);
			
		Utility.Log.Debug(LOG_PREFIX + "loadSetting() END" 
				+ "\n===============================================================================");
	}
	
	/**
	 * editor.clear removes every stored key before onSaveSetting runs, so only keys written in
	 * onSaveSetting survive, including the backsound and vibration keys, which must be written
	 * there through the editor overloads. Exceptions are logged and the commit then does not
	 * happen.
	 */
	protected void saveSetting()
	{
		Utility.Log.Debug(LOG_PREFIX + "saveSetting() BEGIN" 
				+ "\n===============================================================================");
		
		if (fSettings != null) {
			try {
				MokoActivity.Setting.SETTING_SAVE_CALL_COUNT++;
				Utility.Log.Debug(LOG_PREFIX + "saveSetting() [" 
						+ String.valueOf(MokoActivity.Setting.SETTING_SAVE_CALL_COUNT) + "]");
				
				SharedPreferences.Editor editor = fSettings.edit();
				Utility.Log.Debug(LOG_PREFIX + "\tEditing");
				editor.clear();
				Utility.Log.Debug(LOG_PREFIX + "\tClear");
				onSaveSetting(editor);
				editor.commit();
				Utility.Log.Debug(LOG_PREFIX + "\tCommit");
			}
			catch (Exception ex) {
				Utility.Log.Error(android.util.Log.getStackTraceString(ex));
			}			
		}
		else {
			Utility.Log.Warning(LOG_PREFIX + "saveSetting(), while fSetting is null");
		}
		
		Utility.Log.Debug(LOG_PREFIX + "saveSetting() END" 
				+ "\n===============================================================================");
	}
	
	/**
	 * Subclass reads its values here, typically through the read helpers with the given
	 * preferences.
	 */
	public abstract void onLoadSetting(SharedPreferences setting);
	
	/**
	 * Subclass writes every value to keep here, because saveSetting cleared the editor just before
	 * calling it.
	 */
	public abstract void onSaveSetting(SharedPreferences.Editor editor);
	
	/**
	 * Null preferences give null, not defValue, and log a hint to call loadSetting.
	 */
	public String readStringSetting(SharedPreferences setting, String key, String defValue)
	{
		String result = null;
		
		if (setting == null) {
			Utility.Log.Warning(LOG_PREFIX + "readStringSetting(setting=null, key=" + key  
					+ "), while setting still null, did you forget to call MokoActivity.loadSetting()");
			result = null;
		}
		else {
			result = setting.getString(key, defValue);
			Utility.Log.Info(LOG_PREFIX + "readSetting: " + key + "= (String) " + result);
		}
		
		return result;
	}
	
	/**
	 * The deprecated readers and writers without a preferences argument use fSettings directly and
	 * require loadSetting to have run.
	 */
	@Deprecated
	public String readStringSetting(String key, String defValue)
	{
		String result = fSettings.getString(key, defValue);
		Utility.Log.Info(LOG_PREFIX + "readSetting: " + key + "= (String) " + result);
		
		return result;
	}
	
	/**
	 * Null preferences give -1 regardless of defValue.
	 */
	public int readIntegerSetting(SharedPreferences setting, String key, int defValue)
	{
		int result = -1;
		
		if (setting == null) {
			Utility.Log.Warning(LOG_PREFIX + "readIntegerSetting(setting=null, key=" + key  
					+ "), while setting still null, did you forget to call MokoActivity.loadSetting()");
			result = -1;
		}
		else {
			result = setting.getInt(key, defValue);
			Utility.Log.Info(LOG_PREFIX + "readSetting: " + key + "= (Integer) " + String.valueOf(result));
		}
		
		return result;		
	}
	
	@Deprecated
	public int readIntegerSetting(String key, int defValue)
	{
		int result = fSettings.getInt(key, defValue);
		Utility.Log.Info(LOG_PREFIX + "readSetting: " + key + "= (Integer) " + String.valueOf(result));
		
		return result;
	}	
		
	/**
	 * Null preferences give -1 regardless of defValue.
	 */
	public long readLongSetting(SharedPreferences setting, String key, long defValue)
	{
		long result = -1;
		
		if (setting == null) {
			Utility.Log.Warning(LOG_PREFIX + "readLongSetting(setting=null, key=" + key  
					+ "), while setting still null, did you forget to call MokoActivity.loadSetting()");
			result = -1;
		}
		else {
			result = setting.getLong(key, defValue);
			Utility.Log.Info(LOG_PREFIX + "readSetting: " + key + "= (Long) " + String.valueOf(result));
		}
		
		return result;		
	}
	
	@Deprecated
	public long readLongSetting(String key, long defValue)
	{
		long result = fSettings.getLong(key, defValue);
		Utility.Log.Info(LOG_PREFIX + "readSetting: " + key + "= (Long) " + String.valueOf(result));
		
		return result;
	}	
	
	/**
	 * Null preferences give false regardless of defValue.
	 */
	public boolean readBooleanSetting(SharedPreferences setting, String key, boolean defValue)
	{
		boolean result = false;
		
		if (setting == null) {
			Utility.Log.Warning(LOG_PREFIX + "readBooleanSetting(setting=null, key=" + key  
					+ "), while setting still null, did you forget to call MokoActivity.loadSetting()");
			result = false;
		}
		else {
			result = setting.getBoolean(key, defValue);
			Utility.Log.Info(LOG_PREFIX + "readSetting: " + key + "= (Boolean) " + String.valueOf(result));
		}
		
		return result;
	}
	
	@Deprecated
	public boolean readBooleanSetting(String key, boolean defValue)
	{
		boolean result = fSettings.getBoolean(key, defValue);
		Utility.Log.Info(LOG_PREFIX + "readSetting: " + key + "= (Boolean) " + String.valueOf(result));
		
		return result;
	}	
	
	/**
	 * Unlike the other typed readers this one has no null guard: the preferences argument must be
	 * non-null.
	 */
	public float readFloatSetting(SharedPreferences setting, String key, float defValue)
	{
		float result = setting.getFloat(key, defValue);
		Utility.Log.Info(LOG_PREFIX + "readSetting: " + key + "= (Float) " + String.valueOf(result));
		
		return result;
	}
	
	@Deprecated
	public float readFloatSetting(String key, float defValue)
	{
		float result = fSettings.getFloat(key, defValue);
		Utility.Log.Info(LOG_PREFIX + "readSetting: " + key + "= (Float) " + String.valueOf(result));
		
		return result;
	}	

	/**
	 * The editor overloads only queue the change; the caller commits, as saveSetting does after
	 * onSaveSetting.
	 */
	public void writeStringSetting(SharedPreferences.Editor editor, String key, String value)
	{
		editor.putString(key, value);		
		Utility.Log.Info(LOG_PREFIX + "writeSetting: " + key + "= (String) " + value);
	}
	
	/**
	 * The deprecated writers commit at once on their own editor, but the next saveSetting clears
	 * the value unless onSaveSetting writes it again.
	 */
	@Deprecated
	public void writeStringSetting(String key, String value)
	{
		fSettings.edit().putString(key, value).commit();
		Utility.Log.Info(LOG_PREFIX + "writeSetting: " + key + "= (String) " + value);
	}
	
	public void writeIntegerSetting(SharedPreferences.Editor editor, String key, int value)
	{
		editor.putInt(key, value);	
		Utility.Log.Info(LOG_PREFIX + "writeSetting: " + key + "= (Integer) " + String.valueOf(value));
	}
	
	@Deprecated
	public void writeIntegerSetting(String key, int value)
	{
		fSettings.edit().putInt(key, value).commit();	
		Utility.Log.Info(LOG_PREFIX + "writeSetting: " + key + "= (Integer) " + String.valueOf(value));
	}
	
	public void writeLongSetting(SharedPreferences.Editor editor, String key, long value)
	{
		editor.putLong(key, value);		
		Utility.Log.Info(LOG_PREFIX + "writeSetting: " + key + "= (Long) " + String.valueOf(value));
	}
	
	@Deprecated
	public void writeLongSetting(String key, long value)
	{
		fSettings.edit().putLong(key, value).commit();		
		Utility.Log.Info(LOG_PREFIX + "writeSetting: " + key + "= (Long) " + String.valueOf(value));
	}
	
	public void writeBooleanSetting(SharedPreferences.Editor editor, String key, boolean value)
	{
		editor.putBoolean(key, value);		
		Utility.Log.Info(LOG_PREFIX + "writeSetting: " + key + "= (Boolean)" + String.valueOf(value));
	}
	
	@Deprecated
	public void writeBooleanSetting(String key, boolean value)
	{
		fSettings.edit().putBoolean(key, value).commit();		
		Utility.Log.Info(LOG_PREFIX + "writeSetting: " + key + "= (Boolean)" + String.valueOf(value));
	}
	
	public void writeFloatSetting(SharedPreferences.Editor editor, String key, float value)
	{
		editor.putFloat(key, value);	
		Utility.Log.Info(LOG_PREFIX + "writeSetting: " + key + "= (Float) " + String.valueOf(value));
	}
	
	@Deprecated
	public void writeFloatSetting(String key, float value)
	{
		fSettings.edit().putFloat(key, value).commit();	
		Utility.Log.Info(LOG_PREFIX + "writeSetting: " + key + "= (Float) " + String.valueOf(value));
	}
	
	/**
	 * The result reflects only whether an editor was obtained, not whether the key existed or the
	 * commit succeeded.
	 */
	public boolean deleteSetting(String key)
	{
		SharedPreferences.Editor editor = fSettings.edit().remove(key);
		editor.commit();
		Utility.Log.Info(LOG_PREFIX + "deleteSetting: " + key);
		
		return (editor != null);
	}
	
	/**
	 * Loads the stored mute flag, default false; returns false without changing it when
	 * preferences are not open.
	 */
	@Deprecated
	protected boolean loadBacksoundMutualSetting()
	{
		if (fSettings == null) {
			Utility.Log.Warning(LOG_PREFIX + "loadBacksoundSetting(), getSetting() is null");
			return false;
		}
		
		fIsBacksoundMute = fSettings.getBoolean("__MOKO_BACKSOUND_MUTE", false);
		
		Utility.Log.Debug(LOG_PREFIX + "loadBacksoundSetting(), __MOKO_BACKSOUND_MUTE="
				+ String.valueOf(fIsBacksoundMute));
		
		return true;		
	}
	
	/**
	 * Uses the deprecated reader, so preferences must already be open.
	 */
	public void readBacksoundSetting()
	{
		fIsBacksoundMute = readBooleanSetting("__MOKO_BACKSOUND_MUTE", false);
	}
	
	public void readBacksoundSetting(SharedPreferences setting)
	{
		fIsBacksoundMute = readBooleanSetting(setting, "__MOKO_BACKSOUND_MUTE", false);
	}	
	
	/**
	 * Removes and re-puts the key in one editor and commits immediately; a later saveSetting
	 * clears it unless onSaveSetting writes it again.
	 */
	@Deprecated
	protected boolean saveBacksoundMutualSetting()
	{
		if (fSettings == null) {
			Utility.Log.Warning(LOG_PREFIX + "saveBacksoundSetting(), getSetting() is null");
			return false;
		}

		SharedPreferences.Editor editor = fSettings.edit();
		editor.remove("__MOKO_BACKSOUND_MUTE");	
		editor.putBoolean("__MOKO_BACKSOUND_MUTE", fIsBacksoundMute);
		
		Utility.Log.Debug(LOG_PREFIX + "saveBacksoundSetting(), __MOKO_BACKSOUND_MUTE="
				+ String.valueOf(fIsBacksoundMute));
		
		editor.commit();		
		
		return true;
	}
	
	public void writeBacksoundSetting()
	{
		writeBooleanSetting("__MOKO_BACKSOUND_MUTE", fIsBacksoundMute);
	}
	
	public void writeBacksoundSetting(SharedPreferences.Editor editor)
	{
		writeBooleanSetting(editor, "__MOKO_BACKSOUND_MUTE", fIsBacksoundMute);
	}
	
	/* 
	 * -----------------------------
	 * # SETTING # VIBRATOR
	 * -----------------------------
	 */
	@Deprecated
	protected boolean loadVibrationMutualSetting()
	{
		// The stored value under this key is the enable flag itself, not its inverse; the current
		// flag is the default when the key is missing.
		if (fSettings == null) {
			Utility.Log.Warning(LOG_PREFIX + "loadVibrationSetting(), getSetting() is null");
			return false;
		}
		
		// A value loaded here overrides the flag ctor derived from the vibrator service.
		fIsVibrateEnable = fSettings.getBoolean("__MOKO_VIBRATOR_OFF", fIsVibrateEnable);
		
		Utility.Log.Debug(LOG_PREFIX + "loadVibrationSetting(), __MOKO_VIBRATOR_OFF="
				+ String.valueOf(fIsVibrateEnable));
		
		return true;		
	}
	
	public void readVibrationSetting()
	{
		fIsVibrateEnable = readBooleanSetting("__MOKO_VIBRATOR_OFF", fIsVibrateEnable);
	}
	
	public void readVibrationSetting(SharedPreferences setting)
	{
		fIsVibrateEnable = readBooleanSetting(setting, "__MOKO_VIBRATOR_OFF", fIsVibrateEnable);
	}
	
	@Deprecated
	protected boolean saveVibrationMutualSetting()
	{
		if (fSettings == null) {
			Utility.Log.Warning(LOG_PREFIX + "saveVibrationSetting(), getSetting() is null");
			return false;
		}
		
		SharedPreferences.Editor editor = fSettings.edit();
		editor.remove("__MOKO_VIBRATOR_OFF");
		editor.putBoolean("__MOKO_VIBRATOR_OFF", fIsVibrateEnable);
		
		Utility.Log.Debug(LOG_PREFIX + "saveVibrationSetting(), __MOKO_VIBRATOR_OFF="
				+ fIsVibrateEnable);
		
		editor.commit();		
		
		return true;		
	}	
	
	public void writeVibrationSetting()
	{
		writeBooleanSetting("__MOKO_VIBRATOR_OFF", fIsVibrateEnable);
	}
	
	public void writeVibrationSetting(SharedPreferences.Editor editor)
	{
		writeBooleanSetting(editor, "__MOKO_VIBRATOR_OFF", fIsVibrateEnable);
	}
	
	public void showSplash(int imageResID)
	{
		// Color 0 is fully transparent in Android's ARGB encoding, so the window background shows
		// behind the image.
		showSplash(imageResID, 0, true);
	}
	
	public void showSplash(int imageResID, int color)
	{
		showSplash(imageResID, color, true);
	}
	
	public void showSplash(int imageResID, int color, boolean cache)
	{
		// Full screen is set first because the title feature must be requested before
		// setContentView below.
		setFullScreen();
		
		Utility.Log.Debug(LOG_PREFIX + "showSplash(imageResID=" 
				+ ((imageResID <= 0) ? "none" : getResources().getString(imageResID)) 
				+ ", color=" + String.valueOf(color) + ")"
				+ " BEGIN\n==============================================================================="
				+ "\n\tInitialize fFormSplash");
		
		// The splash is a FrameLayout with the image centred and a "Loading" line pinned to the
		// bottom centre.
		fFormSplash = new FrameLayout(this);
		fFormSplash.setBackgroundColor(color);
		
		ImageView imgSplash = new ImageView(this);
		imgSplash.setAdjustViewBounds(true);
		imgSplash.setScaleType(ImageView.ScaleType.CENTER);
		imgSplash.setBackgroundResource(imageResID);		   
		imgSplash.setLayoutParams(ViewUtility.LayoutParams.Frame.ParamsWrapped(Gravity.CENTER));
		fFormSplash.addView(imgSplash);
		
		TextView loadingText = new TextView(this);
		loadingText.setText("Loading . . .");
		loadingText.setTextSize(18.0f);
		loadingText.setTextColor(Color.BLACK);
		loadingText.setLayoutParams(
				ViewUtility.LayoutParams.Frame.ParamsWrapped(
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));		
		fFormSplash.addView(loadingText);
		
		// The splash becomes the content view; showContainerView later replaces it with the
		// container.
		setContentView(fFormSplash);
		
		fFormSplash.setVisibility(View.VISIBLE);
		fFormSplash.bringToFront();
		
		Utility.Log.Debug(LOG_PREFIX + "showSplash(imageResID=" 
				+ ((imageResID <= 0) ? "none" : getResources().getString(imageResID)) 
				+ ", color=" + String.valueOf(color) + ")"
				+ "\n\tadd fFormSplash bring to front");		
		
		// doInBackground runs on a worker thread: connection check, container construction and
		// onSplashBegin happen off the UI thread. onPostExecute runs on the UI thread, shows the
		// container and then calls onSplashFinish.
		AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
			
			@Override
			protected Void doInBackground(Void... params)
			{				
				// In non-debug builds this only starts another thread and returns, so the
				// connection result may not be ready when onSplashBegin runs.
				checkInternetConnection();
				// The container and onContainerViewCreated run here on the worker thread, before
				// the container is attached to the window.
				initParentContentView();
				
				onSplashBegin();
				
				return null;
			}
			
			@Override
			protected void onPostExecute(Void result)
			{
				// Shown without the animation cache.
				showContainerView(false);
				
				onSplashFinish();
			}
			
		};
		
		task.execute();
	}
	
	/*
	 * ---------------------------------------
	 * COLLECTING BUILD / DEVICE INFORMATION
	 * ---------------------------------------
	 */	
	protected void collectBuildInformation()
	{
		ApplicationInfo appInfo;		
		PackageInfo packageInfo = null;
		
		appInfo = getApplicationInfo();
		
		try 
		{
			packageInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_RECEIVERS);
		} 
		catch (PackageManager.NameNotFoundException ex) {
			ex.printStackTrace();
			
			Utility.Log.Error(LOG_PREFIX + "collectBuildInformation() raise an exception", ex);
		}
		
		String info = "\n\tBoard = " + Build.BOARD
			+ "\n\tBrand = " + Build.BRAND
			+ "\n\tCPU ABI = " + Build.CPU_ABI
			+ "\n\tDevice = " + Build.DEVICE
			+ "\n\tDisplay = " + Build.DISPLAY
			+ "\n\tFingerprint = " + Build.FINGERPRINT
			+ "\n\tHost = " + Build.HOST
			+ "\n\tID = " + Build.ID
			+ "\n\tMannufacture = " + Build.MANUFACTURER
			+ "\n\tModel = " + Build.MODEL
			+ "\n\tProduct = " + Build.PRODUCT
			+ "\n\tTags = " + Build.TAGS
			+ "\n\tTime = " + Build.TIME
			+ "\n\tType = " + Build.TYPE			
			+ "\n\tUser = " + Build.USER			
			+ "\n\nVersion:"
			+ "\n\tCodename = " + Build.VERSION.CODENAME
			+ "\n\tIncremental = " + Build.VERSION.INCREMENTAL
			+ "\n\tRelease = " + Build.VERSION.RELEASE
			+ "\n\tSDK = " + Build.VERSION.SDK
			+ "\n\tSDK INT = " + String.valueOf(Build.VERSION.SDK_INT)
			+ "\n\nVersion Codes:"
			+ "\n\tCurrent Development = " + String.valueOf(Build.VERSION_CODES.CUR_DEVELOPMENT)
			+ "\n\tBase = " + String.valueOf(Build.VERSION_CODES.BASE)
			+ "\n\tBase 1.1 = " + String.valueOf(Build.VERSION_CODES.BASE_1_1)
			+ "\n\tCupcake = " + String.valueOf(Build.VERSION_CODES.CUPCAKE)
			+ "\n\tEclair = " + String.valueOf(Build.VERSION_CODES.DONUT)
			+ "\n\tEclair = " + String.valueOf(Build.VERSION_CODES.ECLAIR)
			+ "\n\tEclair 0.1 = " + String.valueOf(Build.VERSION_CODES.ECLAIR_0_1)
			+ "\n\tEclair MR1 = " + String.valueOf(Build.VERSION_CODES.ECLAIR_MR1)
			+ "\n\nApplication Info:"
			+ "\n\tFlags = " + String.valueOf(appInfo.flags)
			+ "\n\tClass Name  = " + appInfo.className 
			+ "\n\tData Dir = " + appInfo.dataDir
			+ "\n\tDescription = " + ((appInfo.descriptionRes == 0) ? UNDEFINED : getResources().getString(appInfo.descriptionRes))
			+ "\n\tLabel = " + ((appInfo.labelRes == 0) ? UNDEFINED : getResources().getString(appInfo.labelRes))
			+ "\n\tManage Space Activity Name = " + appInfo.manageSpaceActivityName 
			+ "\n\tName = " + appInfo.name
			+ "\n\tPackage Name = " + appInfo.packageName 
			+ "\n\tPermission = " + appInfo.permission
			+ "\n\tProcess Name = " + appInfo.processName
			+ "\n\tPublic Source Dir = " + appInfo.publicSourceDir
			+ "\n\tSource Dir = " + appInfo.sourceDir
			+ "\n\tTarget SDK version = " + String.valueOf(appInfo.targetSdkVersion)
			+ "\n\tTask Affinity = " + appInfo.taskAffinity
			+ "\n\tTheme = " + ((appInfo.theme == 0) ? UNDEFINED : getResources().getString(appInfo.theme))
			+ "\n\tUID = " + String.valueOf(appInfo.uid)
			+ "\n\ttoString() = " + appInfo.toString()
			+ "\n\nPackage Info:" 
			+ ((packageInfo == null) ? "NULL" :
				("\n\tVersion Code = " + String.valueOf(packageInfo.versionCode)
					+ "\n\tVersion Name = " + packageInfo.versionName
					+ "\n\tPackage Name = " + packageInfo.packageName
	 				+ "\n\tShared User ID = " + packageInfo.sharedUserId
					+ "\n\tShared Usser Label = " + String.valueOf(packageInfo.sharedUserLabel)));
		
		// Resource ids of 0 give the placeholder string instead of a lookup.
		fApplicationName = (appInfo.labelRes == 0) ? UNDEFINED : getResources().getString(appInfo.labelRes);	
		fApplicationDescription = (appInfo.descriptionRes == 0) ? UNDEFINED : getResources().getString(appInfo.descriptionRes);
		fApplicationDataDir = appInfo.dataDir;
		fApplicationPackageName = appInfo.packageName;
		fApplicationVersionCode = packageInfo.versionCode;
		fApplicationVersionName = packageInfo.versionName;
		fApplicationTargetSDKCode = appInfo.targetSdkVersion;		
		// Target name is "Android", then a release label for known codes, then "#" and the code:
		// targetSdkVersion 8 gives "Android 2.2, Froyo #8", and an unlisted code such as 15 gives
		// "Android #15".
		fApplicationTargetSDKName = "Android";
		
		switch (fApplicationTargetSDKCode) {
			case Build.VERSION_CODES.BASE:
				fApplicationTargetSDKName += " Base";
				break;
			case Build.VERSION_CODES.BASE_1_1:
				fApplicationTargetSDKName += " 1.1, Base 1.1";
				break;
			case Build.VERSION_CODES.CUPCAKE:
				fApplicationTargetSDKName += " 1.5, Cupcake";
				break;
			case Build.VERSION_CODES.DONUT:
				fApplicationTargetSDKName += " 1.6, Donut";
				break;
			case Build.VERSION_CODES.ECLAIR:
				fApplicationTargetSDKName += " 2.0, Eclair";
				break;
			case Build.VERSION_CODES.ECLAIR_0_1:
				fApplicationTargetSDKName += " 2.1, Eclair 0.1";
				break;
			case Build.VERSION_CODES.ECLAIR_MR1:
				fApplicationTargetSDKName += " 2.1-update1, Eclair MRI";
				break;		
			case Build.VERSION_CODES.FROYO:
				fApplicationTargetSDKName += " 2.2, Froyo";
				break;
			// version 9
			case Build.VERSION_CODES.GINGERBREAD:
				fApplicationTargetSDKName += " 2.3 Revision 1, Gingerbread";
				break;
			// version 10 or 2.3.3 
			case Build.VERSION_CODES.GINGERBREAD_MR1:
				fApplicationTargetSDKName += " 2.3.3, Gingerbread";
				break;
			case Build.VERSION_CODES.HONEYCOMB:
				fApplicationTargetSDKName += " 3.0, Honeycomb";
				break;
			default:
				// do nothing
				break;
		}
		
		fApplicationTargetSDKName += " #" + String.valueOf(fApplicationTargetSDKCode);
		
		Utility.Log.Info(LOG_PREFIX + "collectBuildInformation()" + info);
	}
	
	public final String getApplicationDataDir() { return fApplicationDataDir; }
	
	public final String getAppliationPackageNAme() { return fApplicationPackageName; }
	
	public final int getApplicationVersionCode() { return fApplicationVersionCode; }
	
	public final String getApplicationVersionName() { return fApplicationVersionName; }
	
	/**
	 * Text for the about dialog built from the fields collectBuildInformation filled, the running
	 * build and the site and name constants; the year range ends at the current calendar year.
	 */
	public final String generateApplicaitonInfo() 
	{
		String appInfo = fApplicationName + "\n" + "Version " + fApplicationVersionName
				+ "(#" + String.valueOf(fApplicationVersionCode) + ")"
				+ "\n\n" + fApplicationDescription
				+ "\n\nTarget: " + fApplicationTargetSDKName 
				+ "\nCurrent: " + Build.DISPLAY + " #" + Build.VERSION.SDK
				+ "\n\nSite: " + fApplicationCompanySite				
				+ "\n\n\nCopyright" + " \u00A9 " + "2009 - " +
					String.valueOf(Calendar.getInstance().get(Calendar.YEAR)) + " "
				+ fApplicationCompanyName + ". All rights reserved.";
		
		return appInfo;
	}
		
	public static interface IAdvertise
	{
		void createAdvertise();
	}
		
	/**
	 * Dialog list of items, each with text and an optional left icon; a tap reports the item's
	 * actionTag to the registered listener, and cancelling removes the dialog id from the parent
	 * activity's managed dialogs.
	 */
	public static class IconContextMenu 
		implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener 
	{
		/**
		 * Adapter over the items in insertion order; each row is a single TextView with its icon
		 * as a compound drawable.
		 */
		protected class IconMenuAdapter 
			extends BaseAdapter
		{
			private Context context = null;
			private ArrayList<IconContextMenuItem> mItems = new ArrayList<IconContextMenuItem>();

			public IconMenuAdapter(Context context) {
				super();

				this.context = context;
			}

			public void addItem(IconContextMenuItem menuItem) { 
				mItems.add(menuItem);
			}

			public int getCount() {
				return mItems.size();
			}

			public Object getItem(int position) {
				return mItems.get(position);
			}

			public long getItemId(int position) {
				IconContextMenuItem item = (IconContextMenuItem) getItem(position);
				// The row id is the item's actionTag, so two items may share an id.
				return item.actionTag;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				IconContextMenuItem item = (IconContextMenuItem) getItem(position);
				Resources res = parentActivity.getResources();

				// A new row is built only when the list offers no view to reuse; reused rows keep
				// their styling and only text, icon and tag are rebound below.
				if (convertView == null) {		
					TextView temp = new TextView(context);
					AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
					temp.setLayoutParams(params);
					temp.setPadding((int) toPixel(res, 15), 0, (int) toPixel(res, 15), 0);
					temp.setGravity(Gravity.CENTER_VERTICAL);

					// use the theme's large inverse text appearance when available
					Resources.Theme th = context.getTheme();
					TypedValue tv = new TypedValue();
					if (th.resolveAttribute(android.R.attr.textAppearanceLargeInverse, tv, true))
						temp.setTextAppearance(context, tv.resourceId);

					// Minimum height is set in pixels, while the paddings are converted from dip.
					temp.setMinHeight(LIST_PREFERED_HEIGHT);
					temp.setCompoundDrawablePadding((int) toPixel(res, 14));
					convertView = temp;
				}

				TextView textView = (TextView) convertView;
				textView.setTag(item);
				textView.setText(item.text);
				textView.setCompoundDrawablesWithIntrinsicBounds(item.image, null, null, null);

				return textView;
			}

			/**
			 * Converts dip to pixels with the display density: 15 dip at density 1.5 gives 22.5,
			 * which the callers truncate to 22.
			 */
			private float toPixel(Resources res, int dip) {
				float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, res.getDisplayMetrics());
				return px;
			}
		} // end class IconMenuAdapter	

		public static interface OnClickListener {
			void onClick(int actionTag);
		}		

		private static final int LIST_PREFERED_HEIGHT = 65;		
		/**
		 * Immutable menu entry; an imageResourceId of -1 means no icon, any other value, including
		 * 0, is loaded with getDrawable.
		 */
		protected class IconContextMenuItem {
			public final CharSequence text;
			public final Drawable image;
			public final int actionTag;

			public IconContextMenuItem(Resources res, int textResourceId, int imageResourceId, int actionTag) {
				this.text = res.getString(textResourceId);

				if (imageResourceId != -1)
					this.image = res.getDrawable(imageResourceId);
				else
					this.image = null;

				this.actionTag = actionTag;
			}

			public IconContextMenuItem(Resources res, CharSequence title, int imageResourceId, int actionTag) {			
				this.text = title;

				if (imageResourceId != -1)
					this.image = res.getDrawable(imageResourceId);
				else
					this.image = null;

				this.actionTag = actionTag;
			}
		} // end class IconContextMenuItem		
		
		IconMenuAdapter menuAdapter = null;
		private Activity parentActivity = null;
		private int dialogId = 0;
		OnClickListener clickHandler = null;
		
		/**
		 * The id should match the one the dialog is shown with through showDialog, so that
		 * cancelling removes the right managed dialog.
		 */
		public IconContextMenu(Activity parent, int id) {
			super();

			parentActivity = parent;
			dialogId = id;

			menuAdapter = new IconMenuAdapter(parentActivity);
		}

		public void addItem(Resources res, CharSequence title, int imageResourceId, int actionTag) {
			menuAdapter.addItem(new IconContextMenuItem(res, title, imageResourceId, actionTag));
		}

		public void addItem(Resources res, int textResourceId, int imageResourceId, int actionTag) {
			menuAdapter.addItem(new IconContextMenuItem(res, textResourceId, imageResourceId, actionTag));
		}
		
		public void setOnClickListener(OnClickListener listener) { clickHandler = listener; }
		
		/**
		 * Each call builds a new dialog over the same adapter; a tap maps the row position to its
		 * item and passes the actionTag to the listener, or does nothing when none is set.
		 */
		public Dialog createMenu(String menuItitle) {
			AlertDialog.Builder builder = new AlertDialog.Builder(parentActivity);
			
			builder.setTitle(menuItitle);

			builder.setAdapter(menuAdapter, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialogInterface, int which) {
					IconContextMenuItem item = (IconContextMenuItem) menuAdapter.getItem(which);
					if (clickHandler != null)
						clickHandler.onClick(item.actionTag);
				}
			});

			builder.setInverseBackgroundForced(true);

			AlertDialog dialog = builder.create();
			// This menu is both cancel and dismiss listener; only cancel does anything.
			dialog.setOnCancelListener(this);
			dialog.setOnDismissListener(this);

			return dialog;
		}		

		// DialogInterface.onCancelListener... Derived Interface
		public void onCancel(DialogInterface dialog) {
			cleanup();
		}

		// DialogInterface.onDismissListener... Derived Interface
		public void onDismiss(DialogInterface dialog) {
		}

		private void cleanup() {
			// removeDialog dismisses and forgets a menu shown through showDialog(dialogId), and
			// does nothing for a menu shown on its own.
			parentActivity.removeDialog(dialogId);
		}

	} // end class IconContextMenu
	
	/**
	 * Debug builds check on the calling thread; other builds start a background thread that runs
	 * the system-service check and returns at once.
	 */
	public void checkInternetConnection()
	{
		if (Utility.DEBUG_MODE)
			fIsInternetConnected = Utility.Internet.CheckConnection();
		else
			checkInternetConnectionAsync(true);
	}
	
	/**
	 * With false, the device-service result is overridden by the state of network types 0 (mobile)
	 * and 1 (Wi-Fi): either connected or connecting gives true, else either disconnected gives
	 * false, else the device-service result stays. Mobile disconnected and Wi-Fi connected gives
	 * true.
	 */
	public void checkInternetConnection(boolean isUseSystemService)
	{
		if (isUseSystemService) {
			fIsInternetConnected = Utility.Internet.CheckConnection();
		}
		else {
			fIsInternetConnected = Utility.Internet.CheckConnectionFromDeviceService(this);	

			ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

			if((manager.getNetworkInfo(0).getState() == NetworkInfo.State.CONNECTED  || manager.getNetworkInfo(0).getState() == NetworkInfo.State.CONNECTING)
					|| (manager.getNetworkInfo(1).getState() == NetworkInfo.State.CONNECTING || manager.getNetworkInfo(1).getState() == NetworkInfo.State.CONNECTED)) {
				fIsInternetConnected = true;
			}
			else if ((manager.getNetworkInfo(0).getState() == NetworkInfo.State.DISCONNECTED ) || (manager.getNetworkInfo(1).getState() == NetworkInfo.State.DISCONNECTED)) {
				fIsInternetConnected = false;
			}
		}
	}	
	
	public boolean isInternetConnected() { return fIsInternetConnected; }
	
	public void checkInternetConnectionAsync()
	{
		if (CheckInternetConnectionAsyncIsRunning) {
			Utility.Log.Info(LOG_PREFIX + "checkInternetConnectionAsync(), while process already started, please wait for a while");
		}
		else {
			CheckInternetConnectionAsyncIsRunning = true;
			Thread t = new Thread(new Runnable() {
				
				@Override
				public void run()
				{
					
					Utility.Log.Debug(LOG_PREFIX + "checkInternetConnectionAsync()");
					checkInternetConnection();
					
					CheckInternetConnectionAsyncIsRunning = false;
				}
			});
			
			t.start();
		}
	}
	
	/**
	 * The flag prevents a second check thread; a request made while one runs is logged and
	 * dropped, and the result lands in fIsInternetConnected whenever the thread finishes.
	 */
	public void checkInternetConnectionAsync(final boolean isUseSystemService)
	{
		if (CheckInternetConnectionAsyncIsRunning) {
			Utility.Log.Info(LOG_PREFIX + "checkInternetConnectionAsync(), while process already started, please wait for a while");
		}
		else {
			CheckInternetConnectionAsyncIsRunning = true;
			Thread t = new Thread(new Runnable() {
				
				@Override
				public void run()
				{
					
					Utility.Log.Debug(LOG_PREFIX + "checkInternetConnectionAsync()");
					checkInternetConnection(isUseSystemService);
					
					CheckInternetConnectionAsyncIsRunning = false;
				}
			});
			
			t.start();
		}		
	}
	
	/**
	 * Same as setFullScreen, but the title bar is removed only on request.
	 */
	public void setFullScreen(boolean disableTitle)
	{
		if (disableTitle)
			requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
		
	/**
	 * Hook called on the splash's worker thread after the container is built but before it is
	 * shown.
	 */
	protected void onSplashBegin()
	{
		Utility.Log.Debug(LOG_PREFIX + "onSplashBegin()");
	}
	
	/**
	 * Hook called on the UI thread after the container has replaced the splash.
	 */
	protected void onSplashFinish()
	{
		Utility.Log.Debug(LOG_PREFIX + "onSplashFinish()");
	}
	
	public void showHint(String text) 
	{ 
		Toast.makeText(getContext(), text, Toast.LENGTH_LONG).show();
	}	
	
	/*
	 * Menampilkan pesan berupa AlertDialog 
	 */
	public void showAlertDialog(int iconId, String caption, String message, String positiveButton)
	{
		new AlertDialog.Builder(getContext())
			.setIcon(iconId)
			.setTitle(caption)
			.setMessage(message)
			.setPositiveButton(positiveButton, new DialogInterface.OnClickListener() { 
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// nothing //
				}
			})
			.show();  	
	}
	
	/**
	 * Empty button labels are replaced with default text; the negative button opens the company
	 * site in a browser and the positive one only closes the dialog.
	 */
	public void showAboutDialog(int iconId, String caption, String positiveButton, String negativeButton)
	{
		new AlertDialog.Builder(getContext())
			.setIcon(iconId)
			.setTitle(caption)
			.setMessage(generateApplicaitonInfo())			
			.setNegativeButton("".equals(negativeButton) ? "Open Site" : negativeButton, new DialogInterface.OnClickListener() { 
				
				@Override
				public void onClick(DialogInterface dialog, int which) 
				{
					openOnBrowser(fApplicationCompanySite);
				}
			})
			.setPositiveButton("".equals(positiveButton) ? "Dismiss" : positiveButton, new DialogInterface.OnClickListener() { 
				
				@Override
				public void onClick(DialogInterface dialog, int which) 
				{
					// nothing //
				}
			})
			.show();  				
	}
	
	/**
	 * Switch to certain web address
	 * 
	 * @param url
	 */
	public void openOnBrowser(String url)
	{
		Uri uriUrl = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uriUrl);
		startActivity(intent);		
	}
	
	// file open dialog 
	private FileExplorer fFileOpenDialog = null;
	private String[] fFileOpenDilaogFilters;
		
	/**
	 * Later calls reapply the filters only when a different array object was set, so changes made
	 * inside the same array are not reapplied. Every call lists the root directory and activates
	 * the explorer form, pushing the current form on the stack.
	 */
	public void showFileOpenDialog()
	{
		if (fFileOpenDialog == null) {
			Utility.Log.Info(LOG_PREFIX + "showOpenFileDialog(), creating FileExplorer instance.");
			
			fFileOpenDialog = new FileExplorer(getContext());		
			fFileOpenDialog.setFilter(fFileOpenDilaogFilters);
			fFileOpenDialog.setOnFileClickListener(this);
			
			FormLinear intForm = fFileOpenDialog.getForm();
			
			fContainerView.addView(intForm);
			fFormList.add(intForm);
		}
		else if (fFileOpenDialog.getFilters() != fFileOpenDilaogFilters) {
			fFileOpenDialog.setFilter(fFileOpenDilaogFilters);
		}
		
		Utility.Log.Info(LOG_PREFIX + "showOpenFileDialog(), activate FileExplorer.form.");
		
		fFileOpenDialog.getDir("/");
		activateForm(fFileOpenDialog.getForm());
	}
	
	/**
	 * Intermediate method of FileExplorer instance 
	 */
	public void showFolderOpenDialog()
	{
		if (fFileOpenDialog == null) {
			Utility.Log.Info(LOG_PREFIX + "showOpenFileDialog(), creating FileExplorer instance.");
			
			fFileOpenDialog = new FileExplorer(getContext());		
			fFileOpenDialog.setFilter(fFileOpenDilaogFilters);
			fFileOpenDialog.setOnFileClickListener(this);
			
			FormLinear intForm = fFileOpenDialog.getForm();
			
			fContainerView.addView(intForm);			
			fFormList.add(intForm);
		}
		
		Utility.Log.Info(LOG_PREFIX + "showOpenFileDialog(), activate FileExplorer.form.");
		
		fFileOpenDialog.getDir("/");
		
		activateForm(fFileOpenDialog.getForm());
	}
	
	/**
	 * Override method of OnFileClickListener interface 
	 * that invoked when user clicking file on file explorer. 
	 */
	@Override
	public void onFileCliked(File file)
	{
		// Returns to the form on top of the stack without pushing the explorer and without popping
		// that entry, which stays on the stack; with an empty stack activateForm gets null and
		// returns false.
		IForm prevForm = getPreviousFormFromStack();
		activateForm(prevForm, false);
	}
	
	/**
	 * Setup <b>String[]</b> of files filter
	 * 
	 * @param filters
	 */
	public void setFileOpenDialogFilters(String[] filters)
	{
		fFileOpenDilaogFilters = filters;
	}
	
	/**
	 * retrieve <b>String[]</b> of files filter
	 * 
	 * @return
	 */
	public String[] getFileOpeDialogFilters()
	{
		return fFileOpenDilaogFilters;
	}
}
