/*
 * Callback that receives a parsed JSON response together with an Error value.
 */
package app.network2;

import org.json.JSONObject;

public interface ResponseCallback {
	void onResponse(JSONObject json, Error error);
}
