package app.player;

/**
 * Playback callbacks; the video's duration and the playback position arrive as ints.
 */
public interface PlayerEventListener {
  void onStarted();
  void onCompleted();
  void onVideoResumed(int position);
  void onVideoPaused(int position);
  void onVideoStarted(int duration);
}
