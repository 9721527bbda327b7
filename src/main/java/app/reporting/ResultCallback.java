/*
 * Listener for a load, notified when it is loaded, on key-value data, on error and on completion.
 */
package app.reporting;

import java.util.Map;

public interface ResultCallback {
	void onLoaded();

	void onData(Map<String, String> data);

	void onError(Throwable error);

	void onComplete();
}
