package app.player;

/**
 * Playback callbacks; progress, seek position and volume arrive as ints.
 */
public interface PlayerEventListener {
  void onStarted();
  void onCompleted();
  void onProgress(int progress);
  void onVolumeChanged(int volume);
  void onSeekTo(int progress);
}
