package moko.app;

import android.widget.FrameLayout;

import moko.Utility;

/**
 * MokoSocialActivity, derives from MokoFacebookActivity
 */

abstract public class MokoSocialActivity extends MokoFacebookActivity
{	
	/**
	 * Called when the container view is created
	 */
	@Override
	protected void onContainerViewCreated(FrameLayout container)
	{
		// Both hooks only log and never call the base implementation.
		Utility.Log.Debug("MokoActivity.onContainerViewCreated()");
	}
	
	/**
	 * Called when the container view shows up
	 */
	@Override
	protected void onContainerViewShowup(FrameLayout container)
	{
		Utility.Log.Debug("MokoActivity.onContainerViewCreated()");	
	}
}
