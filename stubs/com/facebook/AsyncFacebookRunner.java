/* Stand-in for the Facebook SDK (com.facebook): the graph requests the code makes, answered on a
 * background thread as the real runner does, with no network. "me" answers the account name of
 * the setting facebook.account.name; a photos.upload stores the JPEG in the folder of the setting
 * facebook.photo.dir (default: the app's files, folder facebook) and answers where it went; a
 * DELETE removes a post that the feed dialog made. */
package com.facebook;

import android.app.ActivityThread;
import android.content.Context;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;

import moko.Utility;

public class AsyncFacebookRunner {
	public interface IRequestListener extends Utility.Readable.IReadable {
		void onComplete(String response, Object state);

		void onIOException(IOException e, Object state);

		void onFileNotFoundException(FileNotFoundException e, Object state);

		void onMalformedURLException(MalformedURLException e, Object state);

		void onFacebookError(FacebookError e, Object state);
	}

	private final Facebook fFacebook;

	public AsyncFacebookRunner(Facebook facebook) {
		fFacebook = facebook;
	}

	public void request(String graphPath, IRequestListener listener) {
		request(graphPath, new Bundle(), "GET", listener, null);
	}

	public void request(final String graphPath, final Bundle params, final String httpMethod,
			final IRequestListener listener, final Object state) {
		new Thread() {
			@Override
			public void run() {
				try {
					listener.onComplete(answer(graphPath, params, httpMethod), state);
				} catch (FileNotFoundException e) {
					listener.onFileNotFoundException(e, state);
				} catch (IOException e) {
					listener.onIOException(e, state);
				} catch (JSONException e) {
					listener.onFacebookError(new FacebookError(e.getMessage()), state);
				}
			}
		}.start();
	}

	public void logout(Context context, final IRequestListener listener) {
		fFacebook.setAccessToken(null);
		fFacebook.setAccessExpires(0);
		new Thread() {
			@Override
			public void run() {
				listener.onComplete("true", null);
			}
		}.start();
	}

	/**
	 * Unlike the SDK's runner, which sends each request over the network to the Graph API, this
	 * stub answers from local state: only "me", a photo upload and a DELETE of a feed post are
	 * served, and every other request, or any request without a valid session, gets a JSON error
	 * object through onComplete.
	 */
	private String answer(String graphPath, Bundle params, String httpMethod) throws IOException, JSONException {
		if (!fFacebook.isSessionValid())
			return error("not signed in");
		if ("GET".equals(httpMethod) && "me".equals(graphPath)) {
			return new JSONObject().put("id", fFacebook.getAccessToken())
					.put("name", System.getProperty("facebook.account.name", "")).toString();
		}
		if ("POST".equals(httpMethod) && "photos.upload".equals(params.getString("method"))) {
			byte[] picture = params.getByteArray("picture");
			if (picture == null)
				return error("no picture");
			File folder = new File(System.getProperty("facebook.photo.dir",
					new File(ActivityThread.currentApplication().getFilesDir(), "facebook").getPath()));
			folder.mkdirs();
			File photo = new File(folder, System.currentTimeMillis() + "_" + folder.list().length + ".jpg");
			FileOutputStream out = new FileOutputStream(photo);
			try {
				out.write(picture);
			} finally {
				out.close();
			}
			return new JSONObject().put("id", photo.getName()).put("src", photo.getAbsolutePath()).toString();
		}
		if ("DELETE".equals(httpMethod)) {
			synchronized (fFacebook.fPosts) {
				return fFacebook.fPosts.remove(graphPath) ? "true" : error("no post " + graphPath);
			}
		}
		return error("unsupported request " + httpMethod + " " + graphPath);
	}

	private static String error(String message) throws JSONException {
		return new JSONObject().put("error", new JSONObject().put("message", message)).toString();
	}
}
