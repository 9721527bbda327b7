// Stand-in for the Dailymotion player SDK (its web player is not served here): the members the app calls.
package com.dailymotion.player.android.sdk.webview.bridge;

public class EnterFullscreenMessage {
}
