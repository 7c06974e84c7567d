package moko.app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;

import com.facebook.AbstractFacebookDialogListener;
import com.facebook.AbstractFacebookRequestListener;
import com.facebook.AsyncFacebookRunner;
import com.facebook.DialogError;
import com.facebook.Facebook;
import com.facebook.FacebookError;
import com.facebook.FacebookLogonButton;
import com.facebook.IFacebookLoginListener;
import com.facebook.IFacebookLogoutListener;
import com.facebook.Util;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedList;

import moko.Utility;
import moko.view.ViewUtility;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * MokoFacebookActivity, derives from MokoActivity
 * enable a typical MokoActivity with facebook related features, such as...
 * 
 * --Login / Logout via Facebook Login button
 * --Facebook Account, upload photo
 * --Writing facebook access token into property setting
 */

abstract public class MokoFacebookActivity extends MokoActivity
{
	/**
	 * Empty until initFacebook() runs; it then holds the ID used to build fFacebook.
	 */
	private String fFacebookAppID;
	private LinkedList<IFacebookLoginListener> fFacebookLoginListeners;
	private LinkedList<IFacebookLogoutListener> fFacebookLogoutListeners;
	private AsyncFacebookRunner fAsyncFacebookRunner;
	private Facebook fFacebook;
	/**
	 * Static, so every instance shares it. It is written from a background thread when an account
	 * request completes, and it stays "" until one succeeds.
	 */
	private static volatile String fFacebookAccountName = "";
	private Handler fFacebookLogonHandler;
	private String [] fFacebookPermissions;
	
	// Facebook Account Request Key
	private static final String FACEBOOK_REQ_ACCOUNT = "me";
	private static final String FACEBOOK_REQ_ACCOUNT_NAME = "name";
	/**
	 * Static and non-final: a subclass setting it changes the logout behaviour of every instance.
	 */
	protected static boolean FACEBOOK_LOGOUT_ON_DESTROY = false;
	private static final String FB_SETTING_KEY = "facebook-session";
	
	/**
	 * fFacebook stays null until initFacebook(); most methods below check for that and only log.
	 */
	protected void ctor()
	{
		super.ctor();
		fFacebookAppID = "";
		fFacebookLoginListeners = new LinkedList<IFacebookLoginListener> ();
		fFacebookLogoutListeners = new LinkedList<IFacebookLogoutListener> ();
		fFacebook = null;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (fFacebook != null) 
		{
			Utility.Log.Debug("MokoActivity.onActivityResult("
					+ "requestCode=" + String.valueOf(requestCode) + ", "
					+ "resultCode=" + String.valueOf(resultCode) + ", "
					+ "data" + ((data==null)?("=null"):(data.toUri(0)))
					+ ")");
			// The authorize() flow reports its result through onActivityResult. Without this
			// forward the login would never complete. It is skipped before initFacebook().
			fFacebook.authorizeCallback(requestCode, resultCode, data);			
		}
	}

	
	/**
	 * Call to initialize facebook member and their listeners, 
	 * Normally this can be placed in activity's ctor();
	 * THIS MUST BE CALLED BEFORE button will work
	 * 
	 * @param facebookAppID		paste in the Application ID from Facebook Developer
	 * @param facebook_icon_resID	give resource id (on good to be consistent with activity)
	 */
	public void initFacebook(String facebookAppID, int facebook_icon_resID)
	{
		// Repeated calls keep the first app ID and register the default listeners only once.
		if(fFacebook == null)
		{
			Utility.Log.Debug("MokoActivity.initFacebook("
					+ "facebookAppID=" + facebookAppID
					+ ")");
			fFacebookAppID = facebookAppID;
			fFacebook = new Facebook (fFacebookAppID, facebook_icon_resID);
			fAsyncFacebookRunner = new AsyncFacebookRunner (fFacebook);
			
			// These default listeners only log. Being added first, they run before any listener a
			// subclass adds later.
			this.addFacebookLoginListener(new IFacebookLoginListener()
			{
				private static final String LOG_PREFIX_INTERNAL = "MokoActivity.intiFacebook().addFacebookLoginListener()."
						+ "FacebookLoginListener.";
				private int fIndex = 0;
				private String fName = LOG_PREFIX_INTERNAL;

				@Override
				public String getName()
				{
					return (fName);
				}
				
				@Override
				public void setName(String name)
				{
					fName = name;
				}
				
				@Override
				public int getIndex()
				{
					return fIndex;
				};
				
				@Override
				public String getIndexString()
				{
					return (String.valueOf(fIndex));
				}

				@Override
				public void setIndex(int index)
				{
					this.fIndex = index;
				}
				
				@Override
				public void onLoginSucceed()
				{
					Utility.Log.Debug("MokoActivity.onLoginSucceed()");
				}
				
				@Override
				public void onLoginFail(String errorMsg)
				{
					Utility.Log.Debug("MokoActivity.onLoginFail()");
				}
			});
			
			this.addFacebookLogoutListener(new IFacebookLogoutListener()
			{
				private static final String LOG_PREFIX_INTERNAL = "MokoActivity.intiFacebook().addFacebookLoginListener()."
					+ "FacebookLogoutListener.";
				private int fIndex = 0;
				private String fName = LOG_PREFIX_INTERNAL;

				@Override
				public String getName()
				{
					return (fName);
				}
				
				@Override
				public void setName(String name)
				{
					fName = name;
				}
				
				@Override
				public int getIndex()
				{
					return fIndex;
				};
				
				@Override
				public String getIndexString()
				{
					return (String.valueOf(fIndex));
				}

				@Override
				public void setIndex(int index)
				{
					this.fIndex = index;
				}
				
				@Override
				public void onLogoutEnd()
				{
					Utility.Log.Debug("MokoActivity.onLogoutEnd()");
					
				}

				@Override
				public void onLogoutBegin()
				{
					Utility.Log.Debug("MokoActivity.onLogoutBegin()");
					
				}				
			});
		}
		else
		{
			Utility.Log.Debug("MokoActivity.initFacebook("
					+ "facebookAppID=" + facebookAppID
					+ "), called while fFacebook instance already exsist!"
					);
		}
		// This runs on every call, including repeats, so the stored token and expiry are reloaded
		// into fFacebook each time.
		if (this.getSetting() != null)
		{
			this.readFacebookSetting ();
		}
	}
	
	/**
	 * Creates a Facebook Logon Button
	 *  
	 * @param rStringLogin
	 * @param rStringLogout
	 * @return	a new FacebookLogonButton instance
	 */
	public final FacebookLogonButton createFacebookLogonButton(
				int rStringLogin,
				int rStringLogout
				)
	{
		return this.createFacebookLogonButton(
				rStringLogin,
				rStringLogout,
				null
				);
	}
	
	/**
	 * Creates a Facebook Logon Button, 
	 * with layoutParam settings
	 *  
	 * @param rStringLogin
	 * @param rStringLogout
	 * @param layoutParams
	 * @return	a new FacebookLogonButton instance
	 */
	public final FacebookLogonButton createFacebookLogonButton(
			int rStringLogin,
			int rStringLogout,
			ViewGroup.LayoutParams layoutParams
			)
	{
		Utility.Log.Debug("MokoActivity.createFacebookLogonButton("
				+ "login=" + this.getResources().getString(rStringLogin) + ", "
				+ "logout=" + this.getResources().getString(rStringLogout) + ", "
				+ "layoutParam=" + ((layoutParams==null)?
						("NULL")
						:(	ViewUtility.LayoutParams.Size.LayoutSizeToString(layoutParams.width) + ", "
							+ ViewUtility.LayoutParams.Size.LayoutSizeToString(layoutParams.height)
						)
						)
				+ ")"
				);		
        FacebookLogonButton button = new FacebookLogonButton (this);
		// The button shares this activity's fFacebook, so initFacebook() must come first or the
		// button gets null.
		button.initFacebook(this, fFacebook, rStringLogin, rStringLogout);
		if (layoutParams != null)
		{
			button.setLayoutParams(layoutParams);
		}
		return (button);
	}
	
	/**
	 * wraps Facebook.isSessionValid()
	 * 
	 * @return true if a valid Facebook session exsists
	 */
	public final boolean isFacebookSessionValid ()
	{
		// Unlike the methods below this one has no null check, so initFacebook() must have been
		// called.
		return (this.fFacebook.isSessionValid());
	}
	
	/**
	 * Main Request for Facebook Account, the result is delivered
	 * through onFacebookRequestAccountComplete()
	 * 
	 * @return true if an account name is already known, false otherwise
	 */
	public final boolean requestFacebookAccount ()
	{
		if (fFacebook == null)
		{
			Utility.Log.Debug("MokoActivity.requestFacebookAccount(), "
					+ "while fFacebook is null"
					);
			return false;
		}
		else if (fFacebook.isSessionValid() == false)
		{
			Utility.Log.Debug("MokoActivity.requestFacebookAccount(), "
					+ "while fFacebook.isSessionValid() is false"
					);
			return false;
		}
		else
		{
			// The request is asynchronous. Its result reaches onFacebookRequestAccountComplete on
			// the UI thread only if parsing succeeds.
			fAsyncFacebookRunner.request(FACEBOOK_REQ_ACCOUNT, 
					new AbstractFacebookRequestListener()
					{
						@Override
						public void onComplete(String response, Object state) 
						{
							try
							{					
								Utility.Log.Debug("AbstractFacebookRequestListener."
										+ "requestFacebookAccount().onClick().onComplete("
										+ "response=" + response.toString() + "), "
										+ "start request parsing"
										);
								// process the response here: 
								// executed in background thread
								JSONObject json = Util.parseJson(response);
								// Runs on the runner's background thread, so the shared static is
								// updated off the UI thread.
								final String accountName = json.getString(FACEBOOK_REQ_ACCOUNT_NAME);
								fFacebookAccountName = accountName;
								Utility.Log.Debug("AbstractFacebookRequestListener."
										+ "requestFacebookAccount().onClick().onComplete("
										+ "response=" + response.toString() + "), "
										+ "return Success for request account "
										+ "\"" + accountName + "\""
										);
								// then post the processed result back to the UI thread 
							    // if we do not do this, an runtime exception will be generated 
							    // e.g. "CalledFromWrongThreadException: Only the 
								// original thread that created a view hierarchy can touch its views."
							    runOnUiThread (new Runnable ()
							    {
							    	@Override
							    	public void run ()
							    	{
							    		onFacebookRequestAccountComplete(	accountName);
							    	}
							    });
							}
							catch(JSONException e)
							{
								Utility.Log.Error("AbstractFacebookRequestListener."
											+ "requestFacebookAccount().onClick().onComplete()", 
										e);
								// On failure the name is cleared, so later calls report it as
								// unknown, and no completion callback is made.
								fFacebookAccountName = "";
							}
							catch(FacebookError e)
							{
								Utility.Log.Error("AbstractFacebookRequestListener."
										+ "requestFacebookAccount().onClick().onComplete()", 
										e);
								fFacebookAccountName = "";
							}
						}
					});
			// This reflects a name from an earlier completed request, not the one just queued. The
			// first call after login returns false.
			return (!"".equals(fFacebookAccountName));
		}
	}
	
	/**
	 * 
	 * @return name of Facebook Account, blank if not known
	 */
	public String getFacebookAccountName ()
	{
		// Reads the static field, so it may hold a name fetched by another instance.
		return (this.fFacebookAccountName);
	}
	
	/**
	 * Uploads a bitmap as JPEG photo through Facebook,
	 * the result is delivered through onFacebookUploadPhotoComplete()
	 * 
	 * @return true if the request was sent, false otherwise
	 */
	public final boolean uploadFacebookPhoto(Bitmap bitmap)
	{
		if (fFacebook == null)
		{
			Utility.Log.Debug("MokoActivity.uploadFacebookPhoto("
					+ "bitmap=" + ((bitmap==null)?("null"):("not null")) + "), "
					+ "while fFacebook is null"
					);
			return false;
		}
		else if (fFacebook.isSessionValid() == false)
		{
			Utility.Log.Debug("MokoActivity.uploadFacebookPhoto(bitmap), "
					+ "while fFacebook.isSessionValid() is false"
					);
			return false;
		}
		else
		{
			Bundle bundle = new Bundle();
			// With a null graph path, the "method" entry in the bundle selects the call made.
			bundle.putString("method", "photos.upload");
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			// Quality 100 keeps the maximum JPEG quality. The whole image is held in memory.
			// bitmap must be non-null once the session is valid.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
			bundle.putByteArray("picture", os.toByteArray());
			fAsyncFacebookRunner.request(null, bundle, "POST",
							new AbstractFacebookRequestListener()
							{
								@Override
								public void onComplete(String response, Object state)
								{
									try
									{					
										// process the response here: 
										// executed in background thread
										JSONObject json = Util.parseJson(response);
										final String src = json.getString("src");
										Utility.Log.Debug("AbstractFacebookRequestListener."
												+ "uploadFacebookPhoto().onComplete("
												+ "response=" + response.toString() + "), "
												+ "photo uploaded at "
												+ "\"" + src + "\""
												);
										// then post the processed result back to the UI thread 
									    // if we do not do this, an runtime exception will be generated 
									    // e.g. "CalledFromWrongThreadException: Only the 
										// original thread that created a view hierarchy can touch its views."
									    runOnUiThread (new Runnable ()
									    {
									    	@Override
									    	public void run ()
									    	{
									    		onFacebookUploadPhotoComplete(src);
									    	}
									    });
									}
									catch(JSONException e)
									{
										Utility.Log.Error("AbstractFacebookRequestListener."
												+ "uploadFacebookPhoto().onComplete(), "
												+ "JSON Error in response", 
												e);
									}
									catch(FacebookError e)
									{
										Utility.Log.Error("AbstractFacebookRequestListener."
												+ "uploadFacebookPhoto().onComplete(), "
												+ "Facebook Error in response", 
												e);
									}
								}
							},
						null
						);
			// True only means the request was queued. Failures are logged and never reported to
			// the subclass.
			return (true);
		}
	}
	
	/**
	 * Uploads a photo downloaded from the given URL through Facebook,
	 * the result is delivered through onFacebookUploadPhotoComplete()
	 * 
	 * @return true if the request was sent, false otherwise
	 */
	@Deprecated
	public final boolean uploadFacebookPhoto(URL url)
	{
		if (fFacebook == null)
		{
			Utility.Log.Debug("MokoActivity.uploadFacebookPhoto("
					+ "url=" + ((url==null)?("null"):(url.toString())) + "), "
					+ "while fFacebook is null"
					);
			return false;
		}
		else if (fFacebook.isSessionValid() == false)
		{
			Utility.Log.Debug("MokoActivity.uploadFacebookPhoto(), "
					+ "while fFacebook.isSessionValid() is false"
					);
			return false;
		}
		else if (url == null)
		{
			Utility.Log.Debug("MokoActivity.uploadFacebookPhoto(url IS null)");
			return (false);
		}
		else
		{
			Utility.Log.Debug("MokoActivity.uploadFacebookPhoto("
					+ url.getFile()
					+ ")"
					);
			Bundle bundle = new Bundle();
			bundle.putString("method", "photos.upload");
			bundle.putString("message", "My New ??????????????????????????????");
			// If anything below fails, the method returns false and no request is sent.
			byte[] rawPicture = null;
			HttpURLConnection connection = null;
			InputStream is = null;
		    try
		    {
		        connection = (HttpURLConnection) url.openConnection();
		        connection.setDoInput(true);
		        connection.connect();
		        // When the response header gives the byte count, it sizes the whole buffer.
		        int length = connection.getContentLength();
		        is = connection.getInputStream();     
		        if (length < 0)
		        {
		        	ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		        	byte[] chunk = new byte[4096];
		        	int count;
		        	while ((count = is.read(chunk)) != -1)
		        	{
		        		buffer.write(chunk, 0, count);
		        	}
		        	rawPicture = buffer.toByteArray();
		        }
		        else
		        {
		        rawPicture = new byte[length];
		        // a single read() may return fewer bytes than requested
		        int offset = 0;
		        while (offset < length)
		        {
		        	int count = is.read(rawPicture, offset, length - offset);
		        	// A negative count means the stream ended early; any unread tail of the buffer
		        	// stays zero.
		        	if (count < 0)
		        	{
		        		break;
		        	}
		        	offset += count;
		        }
		        }
		        bundle.putByteArray("picture", rawPicture);
		    }
		    catch (Exception e) 
			{
		        e.printStackTrace();
		        Utility.Log.Error("MokoActivity.uploadFacebookPhoto()", e);
		        return (false);
		    }
		    finally
		    {
		        if (is != null)
		        {
		        	try
		        	{
		        		is.close();
		        	}
		        	catch (IOException e)
		        	{
		        		Utility.Log.Error("MokoActivity.uploadFacebookPhoto()", e);
		        	}
		        }
		        if (connection != null)
		        {
		        	connection.disconnect();
		        }
		    }
			
			fAsyncFacebookRunner.request(null, bundle, "POST",
					new AbstractFacebookRequestListener()
					{
						@Override
						public void onComplete(String response, Object state)
						{
							try
							{					
								Utility.Log.Debug("AbstractFacebookRequestListener."
										+ "uploadFacebookPhoto().onComplete("
										+ "response=" + response.toString() + ")"
										);
								// process the response here: 
								// executed in background thread
								JSONObject json = Util.parseJson(response);
								final String src = json.getString("src");
								Utility.Log.Debug("AbstractFacebookRequestListener."
										+ "uploadFacebookPhoto().onComplete("
										+ "response=" + response.toString() + "), "
										+ "photo uploaded at"
										+ "\"" + src + "\""
										);
								// then post the processed result back to the UI thread 
							    // if we do not do this, an runtime exception will be generated 
							    // e.g. "CalledFromWrongThreadException: Only the 
								// original thread that created a view hierarchy can touch its views."
							    runOnUiThread (new Runnable ()
							    {
							    	@Override
							    	public void run ()
							    	{
							    		onFacebookUploadPhotoComplete(src);
							    	}
							    });
							}
							catch(JSONException e)
							{
								Utility.Log.Error("AbstractFacebookRequestListener."
										+ "uploadFacebookPhoto().onComplete(), "
										+ "JSON Error in response", 
										e);
							}
							catch(FacebookError e)
							{
								Utility.Log.Error("AbstractFacebookRequestListener."
										+ "uploadFacebookPhoto().onComplete(), "
										+ "Facebook Error in response", 
										e);
							}
						}
					},
				null
				);
			// Reached only when the download succeeded; the result only says a request was queued.
			return (true);
		}
	}
	
	/**
	 * Shows the Facebook feed dialog; a wall post made through it
	 * is deleted again, then onFacebookDeleteWallPostFeed() is called.
	 */
	public void showFacebookPostFeedDialog()
	{
		if (fFacebook == null)
		{
			Utility.Log.Debug("MokoActivity.showFacebookPostFeedDialog(), "
					+ "while fFacebook is null"
					);
		}
		else
		{
			Utility.Log.Debug("MokoActivity.showFacebookPostFeedDialog()"
					);
			fFacebook.dialog(this, "feed",
					new AbstractFacebookDialogListener()
					{
						@Override
						public void onComplete(Bundle bundle)
						{
							// No post_id means the dialog closed without a wall post being made.
							final String postID = bundle.getString("post_id");
							if (postID == null)
							{
								Utility.Log.Debug("AbstractFacebookDialogListener."
										+ "showFacebookPostFeedDialod()"
										+ "onComplete(), "
										+ "post_id=null, means No Wall Post Made!"
										);
							}
							else
							{
								Utility.Log.Debug("AbstractFacebookDialogListener."
										+ "showFacebookPostFeedDialod()"
										+ "onComplete(), "
										+ "post_id=" + postID
										);
								// Extra Case for Removing Post From Facebook
								fAsyncFacebookRunner.request(
										postID,
										new Bundle(),
										"DELETE",
										new AbstractFacebookRequestListener()
										{
											
											@Override
											public void onComplete(String response, Object state)
											{
												Utility.Log.Debug("AbstractFacebookRequestListener."
														+ "showFacebookPostFeedDialod()"
														+ ".onComplete()"
														+ ".onCompletea(), "
														+ "post_id=" + postID
														+ ", Successfully delete wall post"
														);
												// The delete listener runs off the UI thread, so the
												// callback is posted back to it.
												runOnUiThread (new Runnable ()
												{
											    	@Override
											    	public void run ()
											    	{
											    		onFacebookDeleteWallPostFeed();
											    	}
											    });
											}
										},
										null
									);
							}
						}
					});
		}
	}
	
	/**
	 * Called on the UI thread, only after the account JSON parsed successfully.
	 */
	abstract public void onFacebookRequestAccountComplete(String accountName);

	/**
	 * Called on the UI thread with the "src" value from the upload response.
	 */
	abstract public void onFacebookUploadPhotoComplete(String photoSrc);
	
	/**
	 * Called on the UI thread after the DELETE request for the posted feed item completes.
	 */
	abstract public void onFacebookDeleteWallPostFeed();
	
	/**
	 * Call To toggle the Facebook session: logs out if the session
	 * is valid, authorizes otherwise.
	 * 
	 * @return true if the session is valid, false otherwise
	 */
	public final boolean facebookLogon()
	{
		boolean result;
		if (this.fFacebook == null)
		{
			Utility.Log.Warning("MokoActivity.facebookLogon(), while "
					+ "fFacebook is null"
					);
			result = false;
		}
		else
		{
			Utility.Log.Warning("MokoActivity.facebookLogon()");
			// new Handler() binds to the calling thread's Looper. The logout completion below is
			// posted back to the thread that called facebookLogon().
			this.fFacebookLogonHandler = new Handler();
			this.fFacebookPermissions = new String []
    		{
    			"publish_stream",
    			"read_stream",
    			"offline_access"
    		};
			// A valid session means this call logs out; otherwise it starts authorization. It is a
			// toggle, not a plain login.
			if (fFacebook.isSessionValid () == true)
	        {
				Utility.Log.Debug("MokoActivity.facebookLogon(), "
						+ "Loging out..."
						);
	        	// Listeners hear about the logout before the request is sent. The finish is
	        	// reported later through the handler.
	        	this.onFacebookLogoutBegin();
				AsyncFacebookRunner asyncRunner = new AsyncFacebookRunner (fFacebook);
				asyncRunner.logout(this,
						   new AbstractFacebookRequestListener() 
						   {
						      public void onComplete(String response, 
						    		  Object state) 
						      {
						    	  postLogoutFinish();
						      }

						      @Override
						      public void onIOException(IOException e, Object state)
						      {
						    	  super.onIOException(e, state);
						    	  postLogoutFinish();
						      }

						      @Override
						      public void onFileNotFoundException(FileNotFoundException e, Object state)
						      {
						    	  super.onFileNotFoundException(e, state);
						    	  postLogoutFinish();
						      }

						      @Override
						      public void onMalformedURLException(MalformedURLException e, Object state)
						      {
						    	  super.onMalformedURLException(e, state);
						    	  postLogoutFinish();
						      }

						      @Override
						      public void onFacebookError(FacebookError e, Object state)
						      {
						    	  super.onFacebookError(e, state);
						    	  postLogoutFinish();
						      }

						      private void postLogoutFinish()
						      {
						    	  // The logout listener runs on a background thread; posting keeps
						    	  // listener calls on the caller's thread.
						    	  fFacebookLogonHandler.post(
								          new Runnable() 
								          {
								              public void run() 
								              {
								            	  onFacebookLogoutFinish();
					   					      }
					   				      }
					   				      );
						      }
						   });
	        }
			else // (Facebook.isSessionValid() is false)
			{
				Utility.Log.Debug("MokoActivity.facebookLogon(), "
						+ "authorizing..."
						);
				this.fFacebook.authorize(this, this.fFacebookPermissions,
						new AbstractFacebookDialogListener() 
						{
						      @Override
						      public void onComplete(Bundle values) 
						      {
						          // The base listener handles the values first; the login
						          // listeners are notified afterwards.
						          super.onComplete(values);
						          Utility.Log.Debug("AbstractFacebookDialogListener.facebookLogon()."
						        		  + "Authorize.onComplete()"
						        		  );
						          onFacebookLoginSuccess();
						      }

						      @Override
						      public void onCancel() 
						      {
						          super.onCancel();
						          Utility.Log.Debug("AbstractFacebookDialogListener.facebookLogon()."
						        		  + "Authorize.onCancel()"
						          		);
						          // A cancel is reported to login listeners as a failure with this
						          // fixed message.
						          onFacebookLoginError("Facebook Login: Action Canceled");
						      }

						      @Override
						      public void onError(DialogError error) 
						      {
						          super.onError(error);
						          Utility.Log.Debug("AbstractFacebookDialogListener.facebookLogon()."
						        		  + "Authorize.onError()"
						        		  );
						          onFacebookLoginError(error.getMessage());
						      }

							@Override
							public void onFacebookError(FacebookError error) 
							{
								super.onFacebookError(error);
								Utility.Log.Debug("AbstractFacebookDialogListener.facebookLogon()."
									 + "Authorize.onFacebookError()"
									 );
								onFacebookLoginError(error.getMessage());
							}
						});
			}
			// Both logout and authorize finish asynchronously, so this is the session state when
			// the call returns, not the outcome of the toggle.
			result = Boolean.valueOf(this.fFacebook.isSessionValid());
			Utility.Log.Debug("MokoActivity.facebookLogon(), "
					+ "facebook session returning " 
					+ String.valueOf(result)
					);
		}
	        
		return result;
	}
	
	/**
	 * Facebook Login Successful
	 */
	public void onFacebookLoginSuccess()
	{
		Utility.Log.Debug("MokoActivity.onFacebookLoginSuccess()");
		
		// Listeners are called in the order they were added, starting with the default one from
		// initFacebook().
		for (IFacebookLoginListener login : this.fFacebookLoginListeners)
		{
			login.onLoginSucceed();
		}
	}
	
	/**
	 * Facebook Login Fail
	 */
	public void onFacebookLoginError (String errorMsg)
	{
		Utility.Log.Debug("MokoActivity.onFacebookLoginError()");
		for (IFacebookLoginListener login : this.fFacebookLoginListeners)
		{
			login.onLoginFail(errorMsg);
		}
	}
	
	/**
	 * Stub for logout begins
	 */
	public void onFacebookLogoutBegin ()
	{
		Utility.Log.Debug("MokoActivity.onFacebookLoginBegin()");
		
		// Called before the logout request is issued, so listeners still see a valid session.
		for (IFacebookLogoutListener logout : this.fFacebookLogoutListeners)
		{
			logout.onLogoutBegin();
		}
	}
	
	/**
	 * Stub for logout finish
	 */
	public void onFacebookLogoutFinish ()
	{
		Utility.Log.Debug("MokoActivity.onFacebookLoginFinish()");
	
		for (IFacebookLogoutListener logout : this.fFacebookLogoutListeners)
		{
			logout.onLogoutEnd();
		}
	}
	
	/**
	 *  class for altering facebook setting
	 */
	static public class Setting extends MokoActivity.Setting
	{
		/**
		 * The prefix and name are joined with no separator, giving "facebook-sessionaccess_token".
		 */
		private static final String SETTING_FACEBOOK_ACCESS_TOKEN = FB_SETTING_KEY + "access_token";
		private static final String SETTING_FACEBOOK_ACCESS_EXPIRES = FB_SETTING_KEY + "expires_in";
	};
	
	/**
	 * Writes all facebook settings into shared preference file
	 */
	public void writeFacebookSetting(SharedPreferences.Editor editor)
	{
		if (fFacebook != null)
		{
			Utility.Log.Debug("MokoActivity.writeFacebookSetting()"
					+ ", while fFacebook.isSessionValid() is " 
					+ String.valueOf(fFacebook.isSessionValid()).toUpperCase()
					);
			// Token and expiry are written as a pair, so a later read restores a matching session.
			this.writeStringSetting(editor, 
					Setting.SETTING_FACEBOOK_ACCESS_TOKEN,
					fFacebook.getAccessToken());
			// Only adds to the editor; storing it is left to whoever owns the editor.
			this.writeLongSetting(editor, 
					Setting.SETTING_FACEBOOK_ACCESS_EXPIRES,
					fFacebook.getAccessExpires());
		}
		else
		{
			Utility.Log.Debug("MokoActivity.writeFacebookSetting()"
					+ ", while fFacebook is null"
					);
		}
	}
	
	/**
	 * Read all facebook settings from Activity's shared preference
	 */
	@Deprecated
	public void readFacebookSetting()
	{
		if (fFacebook != null)
		{
			Utility.Log.Debug("MokoActivity.readFacebookSetting()"
					+ ", while fFacebook.isSessionValid() is " 
					+ String.valueOf(fFacebook.isSessionValid()).toUpperCase()
					);
			// A missing entry gives a null token, and below an expiry of 0.
			fFacebook.setAccessToken(this.readStringSetting(
							Setting.SETTING_FACEBOOK_ACCESS_TOKEN,
							null
					));
			fFacebook.setAccessExpires(this.readLongSetting(
					Setting.SETTING_FACEBOOK_ACCESS_EXPIRES, 
					0L
					));
		}
		else
		{
			Utility.Log.Debug("MokoActivity.loadFacebookSetting()"
					+ ", while fFacebook is null"
					);
		}
	}
	
	/**
	 * Read all facebook settings from the given shared preference
	 * 
	 * @param setting	customized source shared preference
	 */
	public void readFacebookSetting(SharedPreferences setting) 
	{
		// Same as the no-argument version, but reads from the given preferences instead of the
		// activity's own setting.
		if (fFacebook != null)
		{
			Utility.Log.Debug("MokoActivity.readFacebookSetting()"
					+ ", while fFacebook.isSessionValid() is " 
					+ String.valueOf(fFacebook.isSessionValid()).toUpperCase()
					);
			fFacebook.setAccessToken(this.readStringSetting(setting, 
							Setting.SETTING_FACEBOOK_ACCESS_TOKEN,
							null
					));
			fFacebook.setAccessExpires(this.readLongSetting(setting, 
					Setting.SETTING_FACEBOOK_ACCESS_EXPIRES, 
					0L
					));
		}
		else
		{
			Utility.Log.Debug("MokoActivity.loadFacebookSetting()"
					+ ", while fFacebook is null"
					);
		}
	}
	
	
	
	/**
	 * Only the stored values are removed; the session held in fFacebook is left as is.
	 */
	public void deleteFacebookSetting()
	{
		this.deleteSetting(Setting.SETTING_FACEBOOK_ACCESS_TOKEN);
		this.deleteSetting(Setting.SETTING_FACEBOOK_ACCESS_EXPIRES);
	}
	
	
	/**
	 * Add a new FacebookLoginListener to indicate current
	 * login state of current facebook user.
	 * 
	 * @param listener
	 */
	public void addFacebookLoginListener(IFacebookLoginListener listener)
	{
		if (this.fFacebook == null)
		{
			Utility.Log.Debug("MokoActivity.addFacebookLoginListener(), "
					+ "while fFacebook is null"
					);
		}
		// Listeners may be added before initFacebook(); that is only logged. Adding one twice
		// means it is called twice.
		fFacebookLoginListeners.add(listener);
	}
	
	/**
	 * Remove an existing FacebookLoginListener.
	 * 
	 * @param listener
	 */
	public void removeFacebookLoginListener(IFacebookLoginListener listener)
	{
		if (this.fFacebook == null)
		{
			Utility.Log.Debug("MokoActivity.removeFacebookLoginListener(), "
					+ "while fFacebook is null"
					);
		}
		// Removes only the first matching entry.
		fFacebookLoginListeners.remove(listener);
	}
	
	/**
	 * Add a new FacebookLogoutListener to indicate current
	 * logout / unauthenticated state of current facebook user 
	 * @param listener
	 */
	public void addFacebookLogoutListener(IFacebookLogoutListener listener)
	{
		if (this.fFacebook == null)
		{
			Utility.Log.Debug("MokoActivity.addFacebookLogoutListener(), "
					+ "while fFacebook is null"
					);
		}
		fFacebookLogoutListeners.add(listener);
	}
	
	/**
	 * Remove an existing FacebookLogoutListener.
	 * 
	 * @param listener
	 */
	public void removeFacebookLogoutListener(IFacebookLogoutListener listener)
	{
		if (this.fFacebook == null)
		{
			Utility.Log.Debug("MokoActivity.removeFacebookLogoutListener(), "
					+ "while fFacebook is null"
					);
		}
		fFacebookLogoutListeners.remove(listener);
	}

	@Override
    protected void onDestroy()
    {
    	// Forced Logout on Destroy, if enabled
    	if (fFacebook != null)
    	{
    		// facebookLogon() toggles, so it is only called when the session is valid. That makes
    		// it a logout, never an authorize dialog.
    		if (FACEBOOK_LOGOUT_ON_DESTROY == true)
    		{
    			if (this.fFacebook.isSessionValid() == true)
    			{
    				// The logout finishes asynchronously and may complete after super.onDestroy()
    				// has run.
    				this.facebookLogon();
    			}
    		}
    	}
    	
    	super.onDestroy();
    }
}
