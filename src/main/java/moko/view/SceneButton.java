/*
 * A touch-driven image button built on Scene: a touch that goes down and then up runs onClick,
 * which calls the subclass's clicked hook, plays an optional SoundPool sample and, for the Switch
 * style, toggles between an Off and an On state. The state picks which of two background sprites
 * is shown (slot 0 Off, slot 1 On) and, when a SwitchAnim is attached, starts its active or
 * inactive animation on this view. Style and State hold int, string and enum forms with converters
 * between them. SwitchAnim and its Bounce and Scale variants keep an animation pair, track
 * progress through listener callbacks and can queue reruns. Sound needs setSoundPool before
 * setSound, and play, pause, resume and stop act on the stream from the last playSound.
 */
package moko.view;

import android.content.Context;
import android.media.SoundPool;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import moko.Utility;

/**
 * Subclasses supply only clicked(); touch handling, sound, state, sprites and switch animation are
 * handled here.
 */
public abstract class SceneButton extends Scene {
	protected static final String LOG_PREFIX = "SceneButton.";
	//ButtonStyle and ButtonState
	public static class Style
	{
	    /**
	     * Int codes for the two styles; Style.Enum and the strings below are kept in step by the
	     * converters.
	     */
	    final static public int NORMAL = 0;
	    final static public int SWITCH = 1;
	 
	   final static public String STR_NORMAL = "Normal";
	   final static public String STR_SWITCH = "Switch";

	   /**
	    * Any value other than SWITCH, including out-of-range ints, reads as Normal.
	    */
	   final static public String IntToString(int style)
	   {
		   return style == SWITCH? STR_SWITCH: STR_NORMAL;
	   }

	   //The button styles in enumeration.
	  static public enum Enum
	   {
	      NORMAL, SWITCH
	   };

	   final static public String EnumToString(Enum style)
	   {
		   return style == Enum.SWITCH? STR_SWITCH: STR_NORMAL;
	   }

	   final static public int EnumToInt(Enum style)
	   {
		   return style == Enum.SWITCH? SWITCH: NORMAL;
	   }

	   final static public int StringToInt(String style)
	   {
		   // Compares case-insensitively against Normal only, so any other text, e.g. "switch" or
		   // "abc", gives SWITCH; a null argument throws NullPointerException from toUpperCase.
		   return style.toUpperCase().equals(STR_NORMAL.toUpperCase()) ? NORMAL: SWITCH;
	   }

	   final static public Enum IntToEnum(int style)
	   {
		   return  style == SWITCH? Enum.SWITCH: Enum.NORMAL;
	   }

	   final static public Enum StringToEnum(String style)
	   {
		   // Same rule as StringToInt: only a case-insensitive match for Normal yields NORMAL.
		   return  style.toUpperCase().equals(STR_NORMAL.toUpperCase()) ? Enum.NORMAL: Enum.SWITCH;
	   }
	   /*
	    * The toggle flow is simple. If current style is Normal, then it becomes Switch.
	    * If it is Switch, then goes back to Normal.
	    */
	   final static public int Toggle(int style)
	   {
		   // Any value other than NORMAL, e.g. 5, toggles to NORMAL.
		   return style == NORMAL ? SWITCH: NORMAL;
	   }

	   final static public Enum Toggle(Enum style)
	   {
		   return style == Enum.NORMAL? Enum.SWITCH : Enum.NORMAL;
	   }

	   final static public String Toggle(String style)
	   {
		   // Text that is not Normal toggles to Normal, so "Switch" and "xyz" both give "Normal".
		   return style.toUpperCase().equals(STR_NORMAL.toUpperCase())? STR_SWITCH: STR_NORMAL;
	   }
	};

	public static class State
	{
		/**
		 * OFF/INACTIVE and ON/ACTIVE share the values 0 and 1, which double as the slots of
		 * fBackgroundIDs and the sprite indexes.
		 */
		final static public int OFF = 0, ON = 1; //Off State means Inactive;
		final static public int ACTIVE = 1, INACTIVE = 0; // Two terms for readibility, use either one is OK.
		final static public String STR_OFF = "Off";
		final static public String STR_ON = "On";
		final static public String STR_ACTIVE = "Active";
		final static public String STR_INACTIVE = "Inactive";

	   final static public String EnumToString(Enum state)
	   {
		   // INACTIVE prints as Off and ACTIVE as On, so the Active and Inactive strings are never
		   // produced here.
		   return state == Enum.OFF || state == Enum.INACTIVE ? STR_OFF: STR_ON;
	   }
	   final static public String IntToString(int state)
	   {
		   return state == OFF? STR_OFF: STR_ON;
	   }

	   final static public Enum IntToEnum(int state)
	   {
		   // Only OFF and ON come back; any non-zero int, e.g. 2, becomes ON.
		   return state == OFF? Enum.OFF: Enum.ON;
	   }

	   final static public Enum StringToEnum(String state)
	   {
		   // Matches On or Active case-insensitively; any other text, e.g. "yes", becomes OFF.
		   return state.toUpperCase().equals(STR_ON.toUpperCase()) || state.toUpperCase().equals(STR_ACTIVE.toUpperCase())? Enum.ON: Enum.OFF;
	   }

	   final static public int EnumToInt(Enum state)
	   {
		   return state == Enum.OFF || state == Enum.INACTIVE ? OFF: ON;
	   }

	   final static public int StringToInt(String state)
	   {
		   return state.toUpperCase().equals(STR_ON.toUpperCase()) || state.toUpperCase().equals(STR_ACTIVE.toUpperCase())? ON: OFF;
	   }

	   final static public Enum Toggle(Enum state)
	   {
		   // The result is always OFF or ON: ACTIVE toggles to OFF and INACTIVE to ON, so the
		   // synonyms do not survive a toggle.
		   return state == Enum.OFF || state == Enum.INACTIVE ? Enum.ON: Enum.OFF;
	   }

	   final static public int Toggle(int state)
	   {
		   return state == OFF ? ON: OFF;
	   }

	   final static public String Toggle(String state)
	   {
		   // Here only Off or Inactive turn to On; any other text, e.g. "x", gives Off, as if it
		   // had been On, whereas StringToInt reads "x" as OFF.
		   return state.toUpperCase().equals(STR_OFF.toUpperCase())||state.toUpperCase().equals(STR_INACTIVE.toUpperCase())? STR_ON: STR_OFF;
	   }

		static public enum Enum
		{
			/**
			 * ACTIVE and INACTIVE are synonyms of ON and OFF for the converters, but setState's
			 * animation branch tests only ON and OFF.
			 */
			OFF, ON, INACTIVE,ACTIVE
		};
	}

	/**
	 * Pairs an animation for the On state with one for the Off state and plays them on its owner
	 * button. Each animation's listener writes the START/REPEAT/END fields, which decide whether a
	 * repeated start call runs now, is queued or is dropped.
	 */
	public static class SwitchAnim
	{
		private static final String LOG_PREFIX = "SwitchAnim.";
		
		public final String print()
		{
			StringBuilder sb = new StringBuilder();
			// Reports only whether each reference is set; currentAnimation shows ActiveAnimation
			// whenever the current reference equals the active one, which includes both being
			// null.
			sb.append("SwitchAnim.class, ")
			.append("owner=").append(fOwner == null ? "null": "not null").append(", ")
			.append("activeAnimation=").append(fActiveAnimation == null ? "null": "not null").append(", ")
			.append("inactiveAnimation=").append(fInactiveAnimation == null ? "null" : "not null").append(", ")
			.append("currentAnimation=").append(isCurrentAnimationIsActiveAnimation()? "ActiveAnimation": "InactiveAnimation");
			return sb.toString();
		}
		
		/**
		 * Set by SceneButton.enableSwitchAnimation; until then every start call only logs a
		 * warning.
		 */
		private SceneButton fOwner;
		private Animation fActiveAnimation, fInactiveAnimation;
		/**
		 * The animation most recently attached by a start call; null until the first one, which
		 * makes an isHolding check true when its slot is also null.
		 */
		private Animation fCurrentAnimation;
		/**
		 * Extra runs requested with enqueRun while the animation was still playing; each END
		 * callback spends one by restarting.
		 */
		private int fEnqueRunActive = 0, fEnqueRunInactive = 0;
		protected static enum AnimationState {START, REPEAT,END};
		/**
		 * Both start at END, so a start call on an already attached animation that has not yet
		 * reported START runs at once.
		 */
		private AnimationState fActiveAnimationState = AnimationState.END, fInactiveAnimationState = AnimationState.END;

		public static class Bounce extends SwitchAnim
		{
			/**
			 * Offset in pixels used by the TranslateAnimation below.
			 */
			private static final float BOUNCE_FACTOR = 10.0f; //default bounce factor;
			private int fGravity;
			private float fBounceFactor = BOUNCE_FACTOR;
			private TranslateAnimation fActiveBounceAnim, fInactiveBounceAnim;
			static final public int DEFAULT_DURATION = 600;
			
			/**
			 * Gravity tells which edge the button bounces away from: LEFT moves right, RIGHT moves
			 * left, TOP moves down, BOTTOM moves up.
			 */
			public Bounce(int gravity)
			{
				super();
				fGravity = gravity;
				initialize();
			}
			public Bounce(int gravity, float bounceFactor)
			{
				super();
				fGravity = gravity;
				fBounceFactor = bounceFactor;
				initialize();
			}
			
			protected void initialize()
			{
				float toX, toY;
				
				// Gravity is compared with ==, so a combined value such as LEFT|TOP matches
				// neither branch and gives a zero offset on both axes; e.g. Bounce(Gravity.LEFT)
				// gives toX=10, toY=0.
				if (fGravity == Gravity.LEFT)
				{
					toX = fBounceFactor;
				}
				else if (fGravity == Gravity.RIGHT)
				{
					toX = -fBounceFactor;
				}
				else
				{
					toX = 0.0f;
				}
				if (fGravity == Gravity.TOP)
				{
					toY = fBounceFactor;
				}
				else if(fGravity == Gravity.BOTTOM)
				{
					toY = -fBounceFactor;
				}
				else
				{
					toY = 0.0f;
				}
				
				// Moves from the view's place to (toX, toY) over 600 ms with a bouncing easing
				// near the end.
				fActiveBounceAnim = new TranslateAnimation(0, toX, 0, toY);
				fActiveBounceAnim.setDuration(Bounce.DEFAULT_DURATION);
				fActiveBounceAnim.setRepeatMode(Animation.RESTART);
				fActiveBounceAnim.setInterpolator(new BounceInterpolator());
				setActiveAnimation(fActiveBounceAnim);
				
				// With a null inactive animation, startInactiveAnimation does nothing, so
				// switching Off leaves the last active bounce attached to the owner.
				fInactiveBounceAnim = null; //Inactive Anim is set to null, which functions as default one.
				setInactiveAnimation(fInactiveBounceAnim);
			}
		}
		/**
		 * Grows the button from one scale to another for On and shrinks it back for Off.
		 */
		public static class Scale extends SwitchAnim
		{
			private static final float ACTIVE_SCALE = 1.6f;
			private static final float INACTIVE_SCALE = 1.0f;
			private ScaleAnimation fActiveScaleAnim, fInactiveScaleAnim;
			private float fOriginalScaleFactor = INACTIVE_SCALE, fScaledScaleFactor = ACTIVE_SCALE;
			public Scale(float fromScale, float toScale)
			{
				super();
				fOriginalScaleFactor = fromScale;
				fScaledScaleFactor = toScale;
				initialize();
			}
			protected void initialize()
			{
				// The four-float ScaleAnimation scales about the view's top-left corner; e.g.
				// Scale(1.0f, 1.6f) grows 1.0→1.6 on both axes, and fill-after keeps 1.6 once it
				// ends.
				fActiveScaleAnim = new ScaleAnimation(fOriginalScaleFactor, fScaledScaleFactor, fOriginalScaleFactor, fScaledScaleFactor);
				fActiveScaleAnim.setFillAfter(true);
				setActiveAnimation(fActiveScaleAnim);

				// The reverse pair, 1.6→1.0 in that example, so On and Off each finish and stay at
				// their own size.
				fInactiveScaleAnim = new ScaleAnimation(fScaledScaleFactor, fOriginalScaleFactor, fScaledScaleFactor, fOriginalScaleFactor);
				fInactiveScaleAnim.setFillAfter(true);
				setInactiveAnimation(fInactiveScaleAnim);
			}
		}
		public SwitchAnim()
		{
			ctor();
		}
		
		/**
		 * Resets every reference; the progress states and queue counters keep their field
		 * initialisers.
		 */
		protected void ctor()
		{
			fOwner = null;
			fActiveAnimation = null;
			fInactiveAnimation = null;
			fCurrentAnimation = null;
		}
		
		/**
		 * Requires an owner: it detaches any animation from the owner view and drops both
		 * animations.
		 */
		public void release()
		{
			fOwner.setAnimation(null);
			fActiveAnimation = null;
			fInactiveAnimation = null;
		}
		
		public final void startActiveAnimation()
		{
			startActiveAnimation(false);
		}

		/**
		 * Three cases: another or no animation is attached, so this one is attached, started and
		 * made current; it is attached and has ended, so it restarts; it is attached and still
		 * running, so the call is dropped unless enqueRun adds one queued rerun. E.g. two enqueued
		 * calls during a run make it play twice more, one after each END.
		 */
		public final void startActiveAnimation(boolean enqueRun)
		{
			if (fActiveAnimation != null && fOwner != null)
			{
				if (fOwner.getAnimation() != fActiveAnimation)
				{
					fOwner.setAnimation(fActiveAnimation);
					fActiveAnimation.start();
					fCurrentAnimation = fActiveAnimation;
				}
				else
				{
					if (fActiveAnimationState == AnimationState.END)
					{
						fActiveAnimation.start();
					}
					else
					{
						if (enqueRun == true)
						{
							fEnqueRunActive++;
						}
					}
				}
			}
			else
			{
				// A null animation alone is silent; only a missing owner is logged.
				if (fOwner == null)
				{
					Utility.Log.Warning(LOG_PREFIX + "startActiveAnimation(), while fOwner is null");
				}
			}
		}
		
		public final void startInactiveAnimation()
		{
			startInactiveAnimation(false);
		}
		/**
		 * Mirror of startActiveAnimation for the Off animation, with its own END state and queue
		 * counter.
		 */
		public final void startInactiveAnimation(boolean enqueRun)
		{
			if (fInactiveAnimation != null && fOwner != null)
			{
				if (fOwner.getAnimation() != fInactiveAnimation)
				{
					fOwner.setAnimation(fInactiveAnimation);
					fInactiveAnimation.start();
					fCurrentAnimation = fInactiveAnimation;
				}
				else
				{
					if (fInactiveAnimationState == AnimationState.END)
					{
						fInactiveAnimation.start();
					}
					else
					{
						if (enqueRun == true)
						{
							fEnqueRunInactive++;
						}
					}
				}
			}
			else
			{
				if (fOwner == null)
				{
					Utility.Log.Warning(LOG_PREFIX + "startInactiveAnimation(), while fOwner is null");
				}
			}
		}

		public final SceneButton getOwner(){return fOwner;}
		public final void setOwner(SceneButton owner){fOwner = owner;}
		public final Animation getActiveAnimation(){return fActiveAnimation;}
		/**
		 * Also installs a listener that routes start, repeat and end callbacks to the onActive
		 * handlers; a null argument clears the slot and installs nothing.
		 */
		protected void setActiveAnimation(Animation activeAnimation)
		{
			fActiveAnimation = activeAnimation;
			if (activeAnimation != null)
			{
				fActiveAnimation.setAnimationListener(new Animation.AnimationListener(){

					@Override
					public void onAnimationEnd(Animation animation) {
						onActiveAnimationEnd(animation);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
						onActiveAnimationRepeat(animation);
					}

					@Override
					public void onAnimationStart(Animation animation) {
						onActiveAnimationStart(animation);
					}}
				);
			}
		}
		public final Animation getInactiveAniamation(){return fInactiveAnimation;}
		/**
		 * Mirror of setActiveAnimation, routing callbacks to the onInactive handlers.
		 */
		protected void setInactiveAnimation(Animation inactiveAnimation)
		{
			fInactiveAnimation = inactiveAnimation;
			if (inactiveAnimation != null)
			{
				fInactiveAnimation.setAnimationListener(new Animation.AnimationListener(){

					@Override
					public void onAnimationEnd(Animation animation) {
						onInactiveAnimationEnd(animation);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
						onInactiveAnimationRepeat(animation);
					}

					@Override
					public void onAnimationStart(Animation animation) {
						onInactiveAnimationStart(animation);
					}}
				);
			}
		}
		public final Animation getCurrentAnimation(){return fCurrentAnimation;}

		/**
		 * Reference equality; e.g. a Bounce before its first start has a null current animation
		 * and a null inactive slot, so isHoldingInactiveAnimation is true.
		 */
		public final boolean isHoldingActiveAnimation(){return fCurrentAnimation == fActiveAnimation;}
		public final boolean isCurrentAnimationIsActiveAnimation(){return isHoldingActiveAnimation();}
		public final boolean isHoldingInactiveAnimation(){return fCurrentAnimation == fInactiveAnimation;}
		public final boolean isCurrentAnimationIsInactiveAnimation(){return isHoldingInactiveAnimation();}

		/**
		 * These read the state last written by the listener callbacks, not the Animation itself.
		 */
		public final boolean isActiveAnimationStarting(){return fActiveAnimationState == AnimationState.START;}
		public final boolean isActiveAnimationRepeating(){return fActiveAnimationState == AnimationState.REPEAT;}
		public final boolean isActiveAnimationEnding(){return fActiveAnimationState == AnimationState.END;}

		public final boolean isInactiveAnimationStarting(){return fInactiveAnimationState == AnimationState.START;}
		public final boolean isInactiveAnimationRepeating(){return fInactiveAnimationState == AnimationState.REPEAT;}
		public final boolean isInactiveAnimationEnd(){return fInactiveAnimationState == AnimationState.END;}
		
		/**
		 * Marks START; from here until END, a plain start call on this attached animation is
		 * ignored and an enqueRun call is queued.
		 */
		public void onActiveAnimationStart(Animation animation)
		{
			fActiveAnimationState = AnimationState.START;
			Utility.Log.Debug(LOG_PREFIX + "onActiveAnimationStart(), "
					+ "duration:" + String.valueOf(animation.getDuration()) + ", "
					+ "fillBefore:" + String.valueOf(animation.getFillBefore()) + ", "
					+ "fillAfter:" + String.valueOf(animation.getFillAfter()) + ", "
					+ "repeatCount:" + String.valueOf(animation.getRepeatCount()) + ", "
					+ "owner:" + (fOwner == null? "null": "Id=" + String.valueOf(fOwner.getId()) + ", index=" + String.valueOf(fOwner.getIndex()))
					);
		}
		public void onActiveAnimationRepeat(Animation animation)
		{
			fActiveAnimationState = AnimationState.REPEAT;
			Utility.Log.Debug(LOG_PREFIX + "onActiveAnimationRestart(), "
					+ "duration:" + String.valueOf(animation.getDuration()) + ", "
					+ "fillBefore:" + String.valueOf(animation.getFillBefore()) + ", "
					+ "fillAfter:" + String.valueOf(animation.getFillAfter()) + ", "
					+ "repeatCount:" + String.valueOf(animation.getRepeatCount()) + ", "
					+ "owner:" + (fOwner == null? "null": "Id=" + String.valueOf(fOwner.getId()) + ", index=" + String.valueOf(fOwner.getIndex()))
					);
		}
		/**
		 * Marks END, then, if a rerun was queued, spends one and starts the animation again, which
		 * calls back here once more when that run ends.
		 */
		public void onActiveAnimationEnd(Animation animation)
		{
			fActiveAnimationState = AnimationState.END;
			Utility.Log.Debug(LOG_PREFIX + "onActiveAnimationEnd(), "
					+ "duration:" + String.valueOf(animation.getDuration()) + ", "
					+ "fillBefore:" + String.valueOf(animation.getFillBefore()) + ", "
					+ "fillAfter:" + String.valueOf(animation.getFillAfter()) + ", "
					+ "repeatCount:" + String.valueOf(animation.getRepeatCount()) + ", "
					+ "owner:" + (fOwner == null? "null": "Id=" + String.valueOf(fOwner.getId()) + ", index=" + String.valueOf(fOwner.getIndex())) + ", "
					+ "enqueRun=" + String.valueOf(fEnqueRunActive)
					);
			if (fEnqueRunActive > 0)
			{
				fEnqueRunActive--;
				animation.start();
			}
		}
		public void onInactiveAnimationStart(Animation animation)
		{
			fInactiveAnimationState = AnimationState.START;
			Utility.Log.Debug(LOG_PREFIX + "onInactiveAnimationStart(), "
					+ "duration:" + String.valueOf(animation.getDuration()) + ", "
					+ "fillBefore:" + String.valueOf(animation.getFillBefore()) + ", "
					+ "fillAfter:" + String.valueOf(animation.getFillAfter()) + ", "
					+ "repeatCount:" + String.valueOf(animation.getRepeatCount()) + ", "
					+ "owner:" + (fOwner == null? "null": "Id=" + String.valueOf(fOwner.getId()) + ", index=" + String.valueOf(fOwner.getIndex()))
					);
		}
		public void onInactiveAnimationRepeat(Animation animation)
		{
			fInactiveAnimationState = AnimationState.REPEAT;
			Utility.Log.Debug(LOG_PREFIX + "onInactiveAnimationRestart(), "
					+ "duration:" + String.valueOf(animation.getDuration()) + ", "
					+ "fillBefore:" + String.valueOf(animation.getFillBefore()) + ", "
					+ "fillAfter:" + String.valueOf(animation.getFillAfter()) + ", "
					+ "repeatCount:" + String.valueOf(animation.getRepeatCount()) + ", "
					+ "owner:" + (fOwner == null? "null": "Id=" + String.valueOf(fOwner.getId()) + ", index=" + String.valueOf(fOwner.getIndex()))
					);
		}
		/**
		 * Same as onActiveAnimationEnd, for the Off animation and its own queue counter.
		 */
		public void onInactiveAnimationEnd(Animation animation)
		{
			fInactiveAnimationState = AnimationState.END;
			Utility.Log.Debug(LOG_PREFIX + "onInactiveAnimationEnd(), "
					+ "duration:" + String.valueOf(animation.getDuration()) + ", "
					+ "fillBefore:" + String.valueOf(animation.getFillBefore()) + ", "
					+ "fillAfter:" + String.valueOf(animation.getFillAfter()) + ", "
					+ "repeatCount:" + String.valueOf(animation.getRepeatCount()) + ", "
					+ "owner:" + (fOwner == null? "null": "Id=" + String.valueOf(fOwner.getId()) + ", index=" + String.valueOf(fOwner.getIndex())) + ", "
					+ "EnqueRun=" + String.valueOf(fEnqueRunInactive)
					);
			if (fEnqueRunInactive > 0)
			{
				fEnqueRunInactive--;
				animation.start();
			}
		}

	}
	/**
	 * Resource ids of the Off (0) and On (1) images, indexed by State.OFF and State.ON.
	 */
	private int[] fBackgroundIDs;
	private Style.Enum fStyle;
	private State.Enum fState;
	private SwitchAnim fSwitchAnimation;
	/**
	 * Starts at -1 until setIndex; shown in SwitchAnim's log lines.
	 */
	private int fIndex;

	public SceneButton(Context context) {
		super(context);
		ctor();
	}

	public SceneButton(Context context, AttributeSet attrs) {
		super(context, attrs);

		ctor();
	}

	public SceneButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		ctor();
	}

	/**
	 * Starts as a Normal-style button in the Off state with no switch animation or sound; a Switch
	 * button needs setStyle before enableSwitchAnimation takes effect.
	 */
	@Override
	protected void ctor()
	{
		super.ctor();

		fStyle = Style.Enum.NORMAL;
		fState = State.Enum.OFF;
		fSwitchAnimation = null;
		fIndex = -1;

		//Index 0: Inactive or Off, index 1: Active or On
		fBackgroundIDs = new int[2];

		// Hands the two-slot id array, still all zeros, to the base class together with an
		// INVISIBLE visibility state.
		addSprite(fBackgroundIDs, null, new ViewUtility.Visibility.State[]{ViewUtility.Visibility.State.INVISIBLE});

		disableSpriteTouchListener();

		// -1 marks no loaded sample; the play, stop, pause, resume and clear methods check it
		// before using the pool.
		fSoundID = -1;
		fParentSoundPool = null;
	}

	/**
	 * Arguments for SoundPool.play, saved by setSound and reused on every playSound.
	 */
	private float fSoundLeftVolume, fSoundRightVolume, fSoundRate;
	private int fSoundID, fSoundLoop, fSoundPriority;
	/**
	 * Stream id returned by the last playSound; stop, pause, resume and release act on it.
	 */
	private int fStreamID;
	/**
	 * Supplied from outside; this class loads, unloads and plays samples in it, and no method here
	 * releases the pool itself.
	 */
	private SoundPool fParentSoundPool;
	
	public void setSoundPool(SoundPool soundPool){fParentSoundPool = soundPool;}
	
	/**
	 * Returns the SoundPool sample id, or -1 when there is no pool, the id is not positive, there
	 * is no context or load throws. With a pool, the previous sample is stopped and unloaded
	 * first, and the playback settings are stored even when loading fails. A loop of -1 means
	 * repeat forever in SoundPool.
	 */
	public final int setSound(int resSoundID, float leftVolume, float rightVolume, int priority, int loop, float rate)
	{
		Utility.Log.Debug(LOG_PREFIX + "setSound(" +
							"resSoundID=" + String.valueOf(resSoundID) + ", " +
							"leftVolume=" + String.valueOf(leftVolume) + ", " +
							"rightVolume=" + String.valueOf(rightVolume) + ", " +
							"loop=" + (loop == -1? "INFINITE" : String.valueOf(loop)) + ", " +
							"rate=" + String.valueOf(rate)+
							")"
							);
		if (fParentSoundPool == null)
		{
			if (resSoundID > 0)
			{
				Utility.Log.Warning(LOG_PREFIX + "setSound(), while fParentSoundPool is still null, please set it with calling setSoundPool()");
			}
			// Without a pool nothing is stored, so any earlier sample and settings stay in place.
			return -1;
		}
		else
		{
			clearSound();
			fSoundID = -1;
			if (resSoundID > 0 && getContext() != null)
			{
				try {
					fSoundID = fParentSoundPool.load(getContext(), resSoundID, priority);
					
				} catch (Exception e) {
					e.printStackTrace();
					Utility.Log.Error(LOG_PREFIX + "setSound(), Fail when load(fSoundID=" + String.valueOf(fSoundID) + ")", e);
				}
			}
			else
			{
				Utility.Log.Warning(LOG_PREFIX + "setSound(resSound=" + String.valueOf(resSoundID) + ") or getContext=null");
			}
			fSoundLeftVolume = leftVolume;
			fSoundRightVolume = rightVolume;
			fSoundPriority = priority;
			fSoundLoop = loop;
			fSoundRate = rate;
		}
		
		return fSoundID;
	}
	
	public void setSound(int resSoundID)
	{
		// Defaults: full volume on both sides, priority 1, loop 0 (play once) and rate 1 (normal
		// speed).
		setSound(resSoundID, 1, 1, 1, 0, 1);
	}
	public void setSound(int resSoundID, int loop)
	{
		setSound(resSoundID,1, 1, 1, loop, 1);
	}
	/**
	 * Does nothing until setSound has loaded a sample; if play throws, the error is logged and
	 * fStreamID keeps its previous value.
	 */
	public void playSound()
	{
		if (fParentSoundPool == null || fSoundID == -1)
		{
			return;
		}
		else
		{
			Utility.Log.Debug(LOG_PREFIX + "playSound(), ID=" + String.valueOf(fSoundID) + ", Volume(" + String.valueOf(fSoundLeftVolume) + ", " + String.valueOf(fSoundRightVolume) + "), Priority=" + String.valueOf(fSoundPriority) + ", Loop=" + String.valueOf(fSoundLoop));
			try
			{
				fStreamID = fParentSoundPool.play(fSoundID, fSoundLeftVolume, fSoundRightVolume, fSoundPriority, fSoundLoop, fSoundRate);
			}
			catch(Exception e)
			{
				e.printStackTrace();
				Utility.Log.Error(LOG_PREFIX + "playSound() Fail playing fSoundID=" + String.valueOf(fSoundID), e);
			}
		}
	}
	
	/**
	 * Acts on the stream from the last playSound; before any play, fStreamID still holds its
	 * default 0.
	 */
	public void stopSound()
	{
		if (fParentSoundPool == null || fSoundID == -1)
		{
			return;
		}
		else
		{
			try
			{
				fParentSoundPool.stop(fStreamID);
			}
			catch(Exception e)
			{
				e.printStackTrace();
				Utility.Log.Error(LOG_PREFIX + "stopSound() Fail stoping fSoundID=" + String.valueOf(fSoundID), e);
			}
		}		
	}

	public void pauseSound()
	{
		if (fParentSoundPool == null || fSoundID == -1)
		{
			return;
		}
		else
		{
			try
			{
				fParentSoundPool.pause(fStreamID);
			}
			catch(Exception e)
			{
				e.printStackTrace();
				Utility.Log.Error(LOG_PREFIX + "pauseSound() Fail pause fSoundID=" + String.valueOf(fSoundID), e);
			}
		}		
	}

	public void resumeSound()
	{
		if (fParentSoundPool == null || fSoundID == -1)
		{
			return;
		}
		else
		{
			try
			{
				fParentSoundPool.resume(fStreamID);
			}
			catch(Exception e)
			{
				e.printStackTrace();
				Utility.Log.Error(LOG_PREFIX + "resumeSound() Fail resume fSoundID=" + String.valueOf(fSoundID), e);
			}

		}
	}

	/**
	 * stopSound goes first so this sample's stream ends before unload; fSoundID is reset to -1
	 * even when unload throws.
	 */
	public void clearSound()
	{
		if (fSoundID != -1)
		{
			try {
				stopSound();
				fParentSoundPool.unload(fSoundID);
			} catch (Exception e) {
				Utility.Log.Error(LOG_PREFIX + "clearSound(), Fail when unload(fSoundID=" + String.valueOf(fSoundID) + ")",e);
				e.printStackTrace();
			}
			fSoundID = -1;
		}
	}
	
	/**
	 * Pauses the last stream; onResume resumes that same stream.
	 */
	public void onPause()
	{
		pauseSound();
	}
	
	public void onResume()
	{
		resumeSound();
	}
	
	public abstract void clicked(SceneButton source);
	
	/**
	 * Order matters: clicked sees the state from before the toggle, the sound plays next, and only
	 * a Switch button then flips its state.
	 */
	public void onClick(SceneButton source)
	{
		clicked(source);      	
		Utility.Log.Info(LOG_PREFIX + "onClick()");

		//Play sound
		playSound();
		
		if (fStyle == Style.Enum.SWITCH)
		{
			switchState();
		}
	}
	
	//Switch from inactive to active, or vice versa.
	public final State.Enum switchState()
	{
		// A Normal button returns its state unchanged. For Switch, the toggle yields only ON or
		// OFF (ACTIVE becomes OFF), the sprite whose slot equals the new state's int is shown, and
		// then the matching animation starts; e.g. OFF→ON shows slot 1 and starts the active
		// animation.
		if (fStyle == Style.Enum.SWITCH)
		{
			State.Enum previousState = fState;
			Utility.Log.Info(LOG_PREFIX + "switchState(), " 
					+ "Begin " + " previousState=" + State.EnumToString(previousState) + "(" + String.valueOf(State.EnumToInt(previousState)) + ")" + ", "
					+ "currentState=" + State.EnumToString(fState) + "(" + String.valueOf(State.EnumToInt(fState)) +")"
					);
			fState = State.Toggle(previousState);
			hideAllOtherSpriteExcept(State.EnumToInt(fState));
			startSwitchAnimationBasedOnState();
			Utility.Log.Info(LOG_PREFIX + "switchState(), "
					+ "End \t" + "previousState=" + State.EnumToString(previousState) + "("+ String.valueOf(State.EnumToInt(previousState)) + ")" + ", "
					+ "currentState=" + State.EnumToString(fState) + "(" + String.valueOf(State.EnumToInt(fState)) + ")"
					);
		}
		return fState;
	}
	/**
	 * ACTIVE counts as On here; anything else, INACTIVE included, starts the inactive animation.
	 */
	protected void startSwitchAnimationBasedOnState()
	{
		Utility.Log.Debug(LOG_PREFIX + "startSwitchAnimationBasedOnState(), while fState is " + State.EnumToString(fState));
		if (fState == State.Enum.ON || fState == State.Enum.ACTIVE)
		{
			startActiveSwitchAnimation();
		}
		else
		{
			startInactiveSwitchAnimation();
		}
	}
	protected void startActiveSwitchAnimation()
	{
		if (fSwitchAnimation != null)
		{
			fSwitchAnimation.startActiveAnimation();
		}
		Utility.Log.Debug(LOG_PREFIX + "startActiveSwitchAnimation(), with animation " + (fSwitchAnimation == null? "": "not ") + "null");
	}
	protected void startInactiveSwitchAnimation()
	{
		if (fSwitchAnimation != null)
		{
			fSwitchAnimation.startInactiveAnimation();
		}
		Utility.Log.Debug(LOG_PREFIX + "startInactiveSwitchAnimation(), with animation " + (fSwitchAnimation == null? "": "not ") + "null");
	}
	/**
	 * Takes effect only on a Switch button with a non-null animation; a null argument leaves any
	 * earlier animation attached. It makes this button the owner and at once starts the animation
	 * for the current state, so an Off button starts the inactive one.
	 */
	public void enableSwitchAnimation(SwitchAnim animation)
	{
		if (fStyle == Style.Enum.SWITCH)
		{
			if (animation != null){
				fSwitchAnimation = animation;
				fSwitchAnimation.setOwner(this);
				startSwitchAnimationBasedOnState();
			}
		}
		else
		{
			Utility.Log.Error(LOG_PREFIX + "enableSwitchAniamtion(), while fStyle!=Style.Enum.SWITCH");
		}
	}
	public void setSwitchAnimation(SwitchAnim animation){enableSwitchAnimation(animation);}

	/**
	 * Releases the animation, which detaches it from this view, and forgets it; on a Normal button
	 * it only warns.
	 */
	public void disableSwitchAnimation()
	{
		if (fStyle == Style.Enum.SWITCH)
		{
			if (fSwitchAnimation != null)
			{
				Utility.Log.Debug(LOG_PREFIX + "disableSwitchAnimation(), previous animation is " + (fSwitchAnimation == null ? "" : "not ") + "null");
				fSwitchAnimation.release();
				fSwitchAnimation = null;
			}
		}
		else
		{
			Utility.Log.Warning(LOG_PREFIX + "disableSwitchAnimation(), while fStyle != Style.Enum.SWITCH");
		}
	}
	public void clearSwitchAnimation(){disableSwitchAnimation();}
	public SwitchAnim getSwitchAnim()
	{
		return fSwitchAnimation;
	}
	public boolean isSwitchAnimEnabled()
	{
		return fSwitchAnimation != null;
	}
	public boolean isSwitchAnimDisabled()
	{
		return fSwitchAnimation == null;
	}
	/**
	 * Set by DOWN and cleared by UP or CANCEL, so a click needs a DOWN since the last UP or
	 * CANCEL; MOVE leaves it set.
	 */
	private boolean fIsStartTouch;
	
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		// The base class sees every event first; this method then returns true for every action,
		// consuming the event.
		super.onTouch(v, event);
		
        switch (event.getAction())
        {
            case MotionEvent.ACTION_MOVE:
            	 Utility.Log.Info(LOG_PREFIX + "onTouch(), Action = MOVE at (" + String.valueOf(event.getX()) + "," + String.valueOf(event.getX()) + ")");
                 break;
            case MotionEvent.ACTION_DOWN:
                Utility.Log.Info(LOG_PREFIX + "onTouch(), Action = DOWN at (" + String.valueOf(event.getX()) + "," + String.valueOf(event.getX()) + ")");
                fIsStartTouch = true;
                break;
            case MotionEvent.ACTION_UP:
                Utility.Log.Info(LOG_PREFIX + "onTouch(), Action = UP at (" + String.valueOf(event.getX()) + "," + String.valueOf(event.getX()) + "), " + "[Start Touch is " + String.valueOf(fIsStartTouch).toUpperCase() + "]");
                //we were clicked
                if (fIsStartTouch)
                {
                	 Utility.Log.Info(LOG_PREFIX + "onTouch(), Action = UP, Calling onClick()");
                	// onClick runs inside the touch handler, so clicked, the sound and the state
                	// switch all happen before the UP event returns.
                	onClick(this);
                }
                fIsStartTouch = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                Utility.Log.Info(LOG_PREFIX + "onTouch(), Action = CANCEL at (" + String.valueOf(event.getX()) + "," + String.valueOf(event.getX()) + ")");
            	fIsStartTouch = false;
                break;
            default:
                Utility.Log.Info(LOG_PREFIX + "onTouch(), Action OTHER at (" + String.valueOf(event.getX()) + "," + String.valueOf(event.getX()) + ")");
                break;
        }
        
        return true;
	}
	/****************************************************************
	 * 																*
	 *				Properties and Getters/Setters					*
	 *																*
	 ****************************************************************
	 */
	
	//ButtonStyle
	public final Style.Enum getStyle(){return fStyle;}
	/**
	 * Changes only the style field; state, sprites and any attached animation are untouched.
	 */
	public void setStyle(Style.Enum value){fStyle = value;}
	
	//State
	public final State.Enum getState(){return fState;}
	public final State.Enum state(){return fState;}
	/**
	 * Shows the sprite for the new state, then, on a Switch button with an animation, starts the
	 * opposite animation only when the held one does not already match; e.g. setState(ON) while
	 * holding the inactive animation starts the active one. ACTIVE and INACTIVE change the sprite
	 * but skip this branch.
	 */
	public final void setState(State.Enum state){
		fState = state;
		hideAllOtherSpriteExcept(State.EnumToInt(fState));
		if (fStyle == Style.Enum.SWITCH && fSwitchAnimation != null)
		{
			if (fState == State.Enum.ON && fSwitchAnimation.isHoldingInactiveAnimation())
			{
				fSwitchAnimation.startActiveAnimation();
			}
			else if (fState == State.Enum.OFF && fSwitchAnimation.isHoldingActiveAnimation())
			{
				fSwitchAnimation.startInactiveAnimation();
			}
		}
	}
	
	//Index
	public final int index(){return fIndex;}
	@Override
	public final int getIndex(){return fIndex;}
	@Override
	public void setIndex(int index){fIndex = index;}
	
	/**
	 * Slot State.ON (1) keeps the id and its sprite loads the bitmap; postInvalidate requests a
	 * redraw and may be called off the UI thread.
	 */
	public void setOnImage(int res){
		fBackgroundIDs[State.ON] = res;
		getSprite(State.ON).loadBitmap(res);
		this.postInvalidate();
	}
	public void setActiveImage(int res){setOnImage(res);}
	
	/**
	 * Same for slot State.OFF (0).
	 */
	public void setOffImage(int res){
		fBackgroundIDs[State.OFF] = res;
		getSprite(State.OFF).loadBitmap(res);
	}
	
	public void setInactiveImage(int res){setOffImage(res);}

	/**
	 * Runs the base release first, drops the id array, then stops the last stream if a sample is
	 * loaded; the sample itself stays in the pool.
	 */
	@Override
	public void release()
	{
		super.release();
		fBackgroundIDs = null;
		if (fParentSoundPool != null && fSoundID != -1)
		{
			try {
				fParentSoundPool.stop(fStreamID);
			} catch (Exception e) {
				e.printStackTrace();
				Utility.Log.Error(LOG_PREFIX + "release(), Fail to stop fStreamID=" + String.valueOf(fStreamID), e);
			}
		}	
	}
}
