// Stand-in for the Dailymotion player SDK (its web player is not served here): the members the app calls.
package com.dailymotion.player.android.sdk.webview.bridge;

public class BridgeDispatcher {
    /** Sends a message to the web player (the stand-in web player has nothing to redraw). */
    public void send(Object message) {
    }
}
