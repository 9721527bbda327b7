/*
 * Callback told, through a single boolean, when the loading state changes.
 */
package com.valvotro.entertainment.mobile.shorts;

public interface ShortsLoadingListener {
	void onLoadingChanged(boolean loading);
}
