/*
 * Callback interface with one method for entering fullscreen and one for leaving it.
 */
package app.player;

public interface FullscreenListener {
  void onEnterFullscreen();
  void onExitFullscreen();
}
