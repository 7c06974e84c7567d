package com.facebook;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import moko.Utility;
import moko.app.MokoFacebookActivity;

/**
 * ImageButton that switches between Facebook login and logout. It does nothing on click until
 * initFacebook() sets the click listener.
 */
public class FacebookLogonButton extends ImageButton implements Utility.Readable.IReadable {
	/**
	 * Developer Diagnostics prefix (for {@link Utility.Log}, without {@link String#format()}
	 * grammar).
	 */
	protected static final String LOG_PREFIX = "FacebookLogonButton.";

	/** Custom Activity */
	private MokoFacebookActivity fActivity;

	/** Handler that help posting tasks to main Thread */
	private Handler fHandler;

	/** Resource ID to represent Icon used to Login */
	private int fLoginResID;

	/** Resource ID to represent Icon used to Logout */
	private int fLogoutResID;

	/** The Facebook object to represent the Facebook state */
	private Facebook fFacebook;

	/** List of permission strings that user should accept when authorize */
	private String[] fPermissions;

	/** Listener to handle result of User actions on Facebook */
	private IFacebookSessionListener fSessionListener;

	/**
	 * {@link FacebookLogonButton INSTANCE} index, used as etiquette in logging.
	 *
	 * @see #getIndexString()
	 */
	private int fIndex = 0;

	/**
	 * {@link FacebookLogonButton INSTANCE} name, initially the logging prefix.
	 *
	 * @see #getName()
	 * @see #setName(String)
	 */
	private String fName = LOG_PREFIX;

	public FacebookLogonButton(Context context) {
		super(context);
	}

	public FacebookLogonButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FacebookLogonButton(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Implemented as required by {@link Utility.Readable.IReadable}.
	 * 
	 * @param pName
	 *            Name usually provide relation and on instance and its fellows.
	 */
	@Override
	public void setName(String pName) {
		fName = pName;
	}

	/**
	 * Implemented as required by {@link Utility.Readable.IReadable}.
	 * 
	 * @return Name usually provide relation and on instance and its fellows.
	 */
	@Override
	public String getName() {
		return fName;
	}

	/**
	 * Implemented as required by {@link Utility.Readable.IReadable}.
	 * 
	 * @return Integer provides as etiquette in logging, identify each Button
	 *         instance.
	 */
	@Override
	public int getIndex() {
		return fIndex;
	}

	/**
	 * Implemented as required by {@link Utility.Readable.IReadable}.
	 * 
	 * @param pIndex
	 *            Integer provides as etiquette in logging, identify each Button
	 *            instance.
	 */
	@Override
	public void setIndex(int pIndex) {
		fIndex = pIndex;
	}

	/**
	 * Implemented as required by {@link Utility.Readable.IReadable}.
	 * 
	 * @return String provided as label/ tag in logging.
	 */
	@Override
	public String getIndexString() {
		return String.valueOf(fIndex);
	}

	/**
	 * A logout resource ID above zero selects that image; zero or less falls back to a plain red
	 * background. While fFacebook is null this only logs.
	 */
	protected void setButtonImageLogout() {
		if (fFacebook == null) {
			Utility.Log.Debug(LOG_PREFIX + "setButtonImageLogout()"
					+ ", while fFacebook is null");
		} else {if (fLogoutResID > 0) {
			this.setImageResource(fLogoutResID);
		} else {
			this.setBackgroundColor(Color.RED);
		}}
	}

	/**
	 * Same rule for login, with a green background as the fallback.
	 */
	protected void setButtonImageLogin() {
		if (fFacebook == null) {
			Utility.Log.Debug(LOG_PREFIX + "setButtonImageLogin()"
					+ ", while fFacebook is null");
		} else {if (fLoginResID > 0) {
			this.setImageResource(fLoginResID);
		} else {
			this.setBackgroundColor(Color.GREEN);
		}}
	}

	/**
	 * The icon follows the current session state. The resource IDs must be set before this is
	 * called, because both helpers read them.
	 */
	protected void setButtonImage() {
		if (fFacebook == null) {
			Utility.Log.Debug(LOG_PREFIX + "setButtonImage()" + ", while fFacebook is null");
		} else {if (fFacebook.isSessionValid()) { // log out button
			setButtonImageLogout();
		} else {
			setButtonImageLogin();
		}}
	}

	public void initFacebook(MokoFacebookActivity activity, Facebook facebook,
			int loginResID, int logoutResID) {
		// Passes an empty permission array, not null, to authorize().
		initFacebook(activity, facebook, loginResID, logoutResID,
				new String[] {});
	}

	public void initFacebook(MokoFacebookActivity activity, Facebook facebook,
			int loginResID, int logoutResID, String[] permissions) {
		this.fActivity = activity;
		this.fFacebook = facebook;
		this.fPermissions = permissions;
		// The Handler binds to the thread that calls this method. That thread must be the UI
		// thread so the posted logout callback runs there.
		this.fHandler = new Handler();

		// Keeps the button icon and the stored settings in step with the login and logout events
		// raised by the activity.
		fSessionListener = new IFacebookSessionListener() {
			/**
			 * Logging prefix.
			 * 
			 * @see Utility.Log#Debug()
			 * @see Utility.Log#Error()
			 * @see Utility.Log#Info()
			 */
			private static final String LOG_PREFIX_INTERNAL = LOG_PREFIX
					+ "initFacebook()" + "." + "sessionListener" + ".";

			/**
			 * IReadable.getIndex() etiquette in logging.
			 * 
			 * @see #getIndex()
			 * @see #setIndex()
			 */
			private int fIndex = 0;

			/**
			 * IReadable.getName() etiquette in logging.
			 * 
			 * @see #getName()
			 * @see #setName()
			 */
			private String fName = LOG_PREFIX_INTERNAL;

			/**
			 * Implemented as required by {@link Utility.Readable.IReadable}.
			 * 
			 * @return Integer provided as label/ tag in logging.
			 */
			@Override
			public int getIndex() {
				return fIndex;
			}

			/**
			 * Implemented as required by {@link Utility.Readable.IReadable}.
			 * 
			 * @param pIndex
			 *            Integer sets as label/ tag in logging.
			 */
			@Override
			public void setIndex(int pIndex) {
				fIndex = pIndex;
			}

			/**
			 * Implemented as required by {@link Utility.Readable.IReadable}.
			 * 
			 * @return String provided as label/ tag in logging.
			 */
			@Override
			public String getIndexString() {
				return String.valueOf(getIndex());
			}

			/**
			 * Implemented as required by {@link Utility.Readable.IReadable}.
			 * 
			 * @return String provided as label/ tag in logging.
			 */
			@Override
			public String getName() {
				return fName;
			}

			/**
			 * Implemented as required by {@link Utility.Readable.IReadable}.
			 * 
			 * @param pName
			 *            String sets as label/ tag in logging.
			 */
			@Override
			public void setName(String pName) {
				fName = pName;
			}

			public void onLogoutEnd() {
				Utility.Log.Info(LOG_PREFIX + "onLogoutEnd()");

				// delete setting
				FacebookLogonButton.this.fActivity.deleteFacebookSetting();

				// Stored session settings are deleted before the icon returns to login.
				setButtonImageLogin();
			}

			public void onLogoutBegin() {
				Utility.Log.Info(LOG_PREFIX + "onLogoutBegin()");
			}

			public void onLoginSucceed() {
				Utility.Log.Info(LOG_PREFIX + "onLoginSucceed()");

				setButtonImageLogout();

				Utility.Log.Info(LOG_PREFIX + "initFacebook()"
						+ "."
						+ "IFacebookSessionListener()"
						+ "." + "onLoginSucceed()"
						+ ", while I by pass save setting"
						+ ", fFacebook.isSessionValid() = "
						+ String.valueOf(
								FacebookLogonButton.this.fFacebook.isSessionValid())
								.toUpperCase());

				// Settings are written only after a successful login. commit() writes them
				// synchronously on the calling thread.
				SharedPreferences.Editor editor = FacebookLogonButton.this.fActivity
						.getSetting().edit();
				FacebookLogonButton.this.fActivity
						.writeFacebookSetting(editor);
				editor.commit();
			}

			public void onLoginFail(String errorMsg) {
				Utility.Log.Info(LOG_PREFIX + "onLoginFail()");
			}
		};

		// The transparent background is set first, so the red or green fallback from
		// setButtonImage() replaces it.
		this.setBackgroundColor(Color.TRANSPARENT);
		this.setAdjustViewBounds(true);
		this.fLoginResID = loginResID;
		this.fLogoutResID = logoutResID;

		// Makes the icon match the session state before the first click.
		setButtonImage();

		this.drawableStateChanged();
		fActivity.addFacebookLoginListener(fSessionListener);
		fActivity.addFacebookLogoutListener(fSessionListener);
		this.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The click branches on the live session state, not on the icon currently shown.
				if (FacebookLogonButton.this.fFacebook.isSessionValid()) { // log out button
					FacebookLogonButton.this.fActivity
							.onFacebookLogoutBegin();
					// Logout runs asynchronously. Its onComplete arrives off the UI thread, so the
					// activity is notified through fHandler.
					AsyncFacebookRunner asyncRunner = new AsyncFacebookRunner(
							FacebookLogonButton.this.fFacebook);
					asyncRunner.logout(FacebookLogonButton.this.getContext(),
							new AbstractFacebookRequestListener() {
								@Override
								public void onComplete(String response,
										Object state) {
									postLogoutFinish();
								}

								@Override
								public void onIOException(IOException e,
										Object state) {
									super.onIOException(e, state);
									postLogoutFinish();
								}

								@Override
								public void onFileNotFoundException(
										FileNotFoundException e, Object state) {
									super.onFileNotFoundException(e, state);
									postLogoutFinish();
								}

								@Override
								public void onMalformedURLException(
										MalformedURLException e, Object state) {
									super.onMalformedURLException(e, state);
									postLogoutFinish();
								}

								@Override
								public void onFacebookError(FacebookError e,
										Object state) {
									super.onFacebookError(e, state);
									postLogoutFinish();
								}

								private void postLogoutFinish() {
									// UI should not handle in this thread
									fHandler.post(new Runnable() {
										@Override
										public void run() {
											FacebookLogonButton.this.fActivity
													.onFacebookLogoutFinish();
										}
									});
								}
							});
				} else { // start Facebook Login, with authorization dialog
					// Every outcome reaches the activity: success through
					// onFacebookLoginSuccess(), and cancel or error through onFacebookLoginError()
					// with a message.
					FacebookLogonButton.this.fFacebook.authorize(
							FacebookLogonButton.this.fActivity,
							fPermissions, new AbstractFacebookDialogListener() {
								@Override
								public void onComplete(Bundle values) {
									// The super calls keep the base-class log line before the
									// activity is notified.
									super.onComplete(values);

									// login success,
									// go back to activity for update setting
									FacebookLogonButton.this.fActivity
											.onFacebookLoginSuccess();
								}

								@Override
								public void onCancel() {
									super.onCancel();

									// login cancelled
									FacebookLogonButton.this.fActivity
							.onFacebookLoginError("Facebook Login Button: Action Canceled");
								}

								@Override
								public void onError(DialogError error) {
									super.onError(error);

									// login error
									FacebookLogonButton.this.fActivity
											.onFacebookLoginError(error.getMessage());
								}

								@Override
								public void onFacebookError(FacebookError fberror) {
									super.onFacebookError(fberror);

									// login error
									FacebookLogonButton.this.fActivity
									.onFacebookLoginError(fberror.getMessage());
								}
							});
				}
			}
		});
	}

}
