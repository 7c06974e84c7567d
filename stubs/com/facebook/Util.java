/* Stand-in for the Facebook SDK (com.facebook): reads a service answer. */
package com.facebook;

import org.json.JSONException;
import org.json.JSONObject;

public final class Util {
	/**
	 * The answer as JSON; an answer that carries "error" throws FacebookError with its message.
	 */
	public static JSONObject parseJson(String response) throws JSONException, FacebookError {
		JSONObject json = new JSONObject(response);
		if (json.has("error"))
			throw new FacebookError(json.getJSONObject("error").optString("message"));
		return json;
	}
}
