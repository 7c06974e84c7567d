/* Stand-in for the Facebook SDK (com.facebook), which no registry serves in the form the code
 * calls. Sign-in is not rebuilt: authorize signs in at once with a token made here, and the feed
 * dialog keeps the posts it makes, for AsyncFacebookRunner to delete. Nothing goes to a network. */
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

import moko.Utility;

public class Facebook {
	/** How long a session made by authorize lasts, in milliseconds. */
	static final long SESSION_LENGTH = 60L * 60L * 1000L;

	public interface IDialogListener extends Utility.Readable.IReadable {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}

	private final String fAppId;
	private String fAccessToken;
	private long fAccessExpires;
	private int fPostCounter;
	final Set<String> fPosts = new HashSet<String>();

	public Facebook(String appId, int iconResId) {
		fAppId = appId;
	}

	public void authorize(Activity activity, String[] permissions, IDialogListener listener) {
		long now = System.currentTimeMillis();
		fAccessToken = fAppId + "|" + Long.toHexString(now);
		fAccessExpires = now + SESSION_LENGTH;
		Bundle values = new Bundle();
		values.putString("access_token", fAccessToken);
		values.putString("expires_in", String.valueOf(SESSION_LENGTH / 1000L));
		listener.onComplete(values);
	}

	/** The stand-in's sign-in answers at once, so no activity result is left to hand on. */
	public void authorizeCallback(int requestCode, int resultCode, Intent data) {
	}

	public void dialog(Context context, String action, IDialogListener listener) {
		if (!"feed".equals(action)) {
			listener.onError(new DialogError("unknown dialog " + action));
		} else if (!isSessionValid()) {
			listener.onFacebookError(new FacebookError("not signed in"));
		} else {
			String postId = fAppId + "_" + (++fPostCounter);
			synchronized (fPosts) {
				fPosts.add(postId);
			}
			Bundle values = new Bundle();
			values.putString("post_id", postId);
			listener.onComplete(values);
		}
	}

	public boolean isSessionValid() {
		return fAccessToken != null && (fAccessExpires == 0 || System.currentTimeMillis() < fAccessExpires);
	}

	public String getAccessToken() {
		return fAccessToken;
	}

	public void setAccessToken(String token) {
		fAccessToken = token;
	}

	public long getAccessExpires() {
		return fAccessExpires;
	}

	public void setAccessExpires(long time) {
		fAccessExpires = time;
	}
}
