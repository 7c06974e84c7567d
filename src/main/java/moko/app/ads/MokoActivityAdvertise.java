/*
 * Keeps a list of ad wrappers whose views live in one ViewFlipper, moves that flipper onto each
 * newly activated form, and refreshes every wrapper's ads on a fixed-rate Timer. createAdvertise
 * builds the flipper and the timer, and addAdvertiseWrapper creates them lazily if they are
 * missing. addAdvertiseWrapper and removeAllAdvertiseWrapper change the list and the flipper
 * together, so a wrapper's list position matches its child position; activateNextAd relies on
 * that. The activity lifecycle callbacks pass pause and resume on to each wrapper, and onDestroy
 * cancels the timer.
 */
package moko.app.ads;

import android.content.res.Configuration;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import moko.Utility;
import moko.app.MokoSocialActivity;
import moko.view.ViewUtility;
import moko.widget.AAdvertiseWrapper;
import moko.widget.IForm;

public abstract class MokoActivityAdvertise extends MokoSocialActivity{
	protected final static String LOG_PREFIX = "MokoActivityAdvertise.";
	
	/**
	 * Default refresh interval in milliseconds: 120000 ms is two minutes.
	 */
	private final static long DEFAULT_SCHEDULER_CYCLE_DELAY = 120000;
	
	private ViewFlipper fAdViewContainer;
	
	private Timer fAdCycleTimer = null;
	/**
	 * Shared refresh task, run on the Timer thread and directly from startAdCycle. It loops over
	 * an array snapshot, so a list change during the loop does not disturb iteration, and one
	 * wrapper's exception is logged without skipping the rest.
	 */
	private TimerTask fAdvertiseCycleTask = new TimerTask() {
	        @Override
	        public void run() {
	        	for(AAdvertiseWrapper advertise: fAdvertiseWrapperList.toArray(new AAdvertiseWrapper[0])){
	        		try {
						advertise.requestAds();
					} catch (Exception e) {
						Utility.Log.Error(LOG_PREFIX + "fAdvertiseCycleTask.run(), " + android.util.Log.getStackTraceString(e));
					}
	        	}
	        }
	    };
	
	private long fAdvertiseWrapperCycleInterval = DEFAULT_SCHEDULER_CYCLE_DELAY;
	private ArrayList<AAdvertiseWrapper> fAdvertiseWrapperList = new ArrayList<AAdvertiseWrapper>();
	
	
	@Override
	protected void onAfterFormActivated(IForm from, IForm to) {
		super.onAfterFormActivated(from, to);
		// A view can have only one parent, so the flipper is detached from the previous form
		// before being added to the new one; the parent is assumed to be an IForm.
		if(fAdViewContainer!=null){
			ViewParent parent = fAdViewContainer.getParent();
			if(parent!=null)((IForm)parent).removeView(fAdViewContainer);
			if(to != null){
				to.addView(fAdViewContainer);
			}
		}
	}
	
	// ------------+-----------+-----------+-----------+-----------+-----------+-----------
	
	/**
	 * You should call this method before you call addAdvertiseWrapper();<br>
	 * @param advertiseCycleDelay how long you advertise will goto next recently.
	 */
	public void createAdvertise(long advertiseCycleDelay) {
		// The interval must be stored before createAdCycleScheduler reads it.
		fAdvertiseWrapperCycleInterval = advertiseCycleDelay;
    	createAdViewContainer();
		createAdCycleScheduler();
	}
	
	/**
	 * Add an advertise wrapper into advertise list and add it into advertise view container.<br>
	 * You have to call createAdvertise() before call this method.<br>
	 * @param advertise
	 */
	public void addAdvertiseWrapper(AAdvertiseWrapper advertise){
		// Falls back to the default two-minute interval when createAdvertise was never called.
		if(fAdViewContainer == null) {
			Utility.Log.Warning(LOG_PREFIX + "addAdvertiseWrapper(), You shoul call createAdvertise() first before call this method!");
			createAdvertise(DEFAULT_SCHEDULER_CYCLE_DELAY);
		}
		fAdvertiseWrapperList.add(advertise);
		fAdViewContainer.addView(advertise.getView());
		// size()-1 is the index the new wrapper just took, which is also its flipper child index.
		Utility.Log.Info(LOG_PREFIX + "addAdvertiseWrapper(advertise=" + advertise.getName() + "), at index " + String.valueOf(fAdvertiseWrapperList.size()-1));
	}
	
	public void addAdvertiseWrapper(AAdvertiseWrapper[] advertises){
		for(AAdvertiseWrapper advertise: advertises){
			addAdvertiseWrapper(advertise);
		}
	}
	
	
	public void removeAllAdvertiseWrapper(){
		if(fAdViewContainer == null) {
			Utility.Log.Warning(LOG_PREFIX + "removeAllAdvertiseWrapper(), You shoul call createAdvertise() first before call this method!");
		}
		else{
			fAdViewContainer.removeAllViews();
			fAdvertiseWrapperList.clear();
		}
	}
	
	// create a scheduler that can request all Ad newly.
	private void createAdCycleScheduler(){
 		// Cancels any earlier timer so that repeated createAdvertise calls do not leave two
 		// schedules refreshing ads.
 		if(fAdCycleTimer != null) {
 			fAdCycleTimer.cancel();
 			fAdvertiseCycleTask.cancel();
 			fAdCycleTimer = null;
 		}
 		Utility.Log.Warning(LOG_PREFIX + "createAdCycleScheduler()");
		fAdCycleTimer = new Timer();
		// A fresh wrapper task is made on each call because a TimerTask can be scheduled only
		// once. A delay of 0 runs the first refresh at once, then every interval; with the default
		// that is every 120000 ms.
		fAdCycleTimer.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				fAdvertiseCycleTask.run();
			}
		}, 0, fAdvertiseWrapperCycleInterval);
	}
	
	/**
	 * Do fAdvertiseCycleTask, that will request ads from each AAdvertiserWrapper.<br>
	 */
	public void startAdCycle(){
		// Runs the refresh on the calling thread; without a connection it only calls
		// checkInternetConnection.
		if(isInternetConnected()){
			// make sure a scheduler exists before running the task
			if(fAdCycleTimer == null) {
				createAdCycleScheduler();
			}
			Utility.Log.Warning(LOG_PREFIX + "startAdCycle()");
			fAdvertiseCycleTask.run();
		}
		else checkInternetConnection();
	}
	
	
	/** 
	 * Switch to the next available Ad after the displayed one.<br>
	 * Unavailable Ads on the way are asked to request new ads.<br>
	 * Does nothing but log a warning if createAdvertise() was not called. 
	 */
	public void activateNextAd(){
		if(fAdViewContainer == null) {
			Utility.Log.Warning(LOG_PREFIX + "activateNextAd(), You shoul call createAdvertise() first before call this method!");
		}
		else{
			// Searches forward only, with no wrap-around. Example: child 0 shown, 3 wrappers:
			// index 1 is tried, asked for ads if unavailable, then index 2; if neither is
			// available, child 0 is refreshed. If the last child is shown, nextIndex equals the
			// size and nothing happens.
			int nextIndex = fAdViewContainer.getDisplayedChild()+1;
			int maxIncrease = fAdvertiseWrapperList.size();
			if(nextIndex < maxIncrease){
				int increase = nextIndex;
				for(; increase < maxIncrease; increase++){
					AAdvertiseWrapper next = fAdvertiseWrapperList.get(increase);
					if(next.isAvailable()){
						try{
							fAdViewContainer.setDisplayedChild(increase);
							return;
						}catch(Exception e){
							Utility.Log.Error(android.util.Log.getStackTraceString(e));
							return;
						}
					}else {
						try {
							next.requestAds();
						} catch (Exception e) {
							Utility.Log.Error(android.util.Log.getStackTraceString(e));
						}
					}
				}

				// in case no following Ad is available, refresh the current one.
				try {
					// The displayed child index is used as a list index, which depends on the list
					// and the flipper staying in step.
					AAdvertiseWrapper current = fAdvertiseWrapperList.get(fAdViewContainer.getDisplayedChild());
					current.requestAds();
				} catch (Exception e) {
					Utility.Log.Error(android.util.Log.getStackTraceString(e));
				}
			}
		}
	}
	
	private void createAdViewContainer(){
		Utility.Log.Debug(LOG_PREFIX + "createContainer(useAnimation)");
		// The detach override catches an IllegalArgumentException from the framework and stops
		// flipping instead of letting it propagate.
		fAdViewContainer = new ViewFlipper(this){
			@Override
			protected void onDetachedFromWindow() {
				try{
					super.onDetachedFromWindow();
					Utility.Log.Debug(LOG_PREFIX + "createAdViewContainer(), AdViewContainer.onDetachedFromWindow()");
				}catch(IllegalArgumentException e){
					stopFlipping();
					Utility.Log.Error(LOG_PREFIX + "createAdViewContainer(), AdViewContainer throw IllegalArgumentException");
				}
			}
		};
		
		// The incoming view slides up from one parent height below into place, and the outgoing
		// view moves one parent height upward; each animation takes 1000 ms.
		Animation fadeInAnimation = new TranslateAnimation(  
				  Animation.RELATIVE_TO_PARENT, 0.0f,Animation.RELATIVE_TO_PARENT,0.0f,  
				  Animation.RELATIVE_TO_PARENT, 1.0f,Animation.RELATIVE_TO_PARENT, 0.0f);  
		fadeInAnimation.setDuration(1000);  
		Animation fadeOutAnimation = new TranslateAnimation(  
				  Animation.RELATIVE_TO_PARENT, 0.0f,Animation.RELATIVE_TO_PARENT,0.0f,  
				  Animation.RELATIVE_TO_PARENT, 0.0f,Animation.RELATIVE_TO_PARENT, -1.0f);  
		fadeOutAnimation.setDuration(1000);  
		  
		fAdViewContainer.setInAnimation(fadeInAnimation);  
		fAdViewContainer.setOutAnimation(fadeOutAnimation);  
		fAdViewContainer.setAnimateFirstView(true);
		// Wrapped size, centered horizontally at the bottom of a frame-style parent.
		fAdViewContainer.setLayoutParams(ViewUtility.LayoutParams.Frame.ParamsWrapped(android.view.Gravity.CENTER_HORIZONTAL | android.view.Gravity.BOTTOM, 0, 0, 0, 0));
	}
	
	/**
	 * Get the ViewFlipper that include all Advertise View.
	 */
	protected ViewFlipper getAdViewContainer(){
		return fAdViewContainer;
	}
	
	@Override
    protected void onPause() {
		super.onPause();

    	for(AAdvertiseWrapper advertise: fAdvertiseWrapperList) advertise.onPause();
    }
    
	@Override
    protected void onResume() {
		super.onResume();
		
		for(AAdvertiseWrapper advertise: fAdvertiseWrapperList) advertise.onResume();
    }
    
	@Override
	protected void onDestroy() {
		if(fAdCycleTimer != null) {
			fAdCycleTimer.cancel();
			fAdCycleTimer = null;
		}
		super.onDestroy();
	}
    
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
		// Each wrapper is paused and then resumed so it can react to the new configuration.
		for(AAdvertiseWrapper advertise: fAdvertiseWrapperList){
			advertise.onPause();
			advertise.onResume();
		}
	}
}
