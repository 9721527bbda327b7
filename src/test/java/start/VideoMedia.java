package start;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.VideoView;

import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

/**
 * The device's playback in a VideoView, which Robolectric's VideoView only records: the media at the
 * address it is given opens in the platform's media player (Robolectric's), prepares, plays on the
 * device clock (from the view's start, or the app's own start of the prepared player) and completes
 * at its end, and the view's prepared, completion and error listeners hear of it as VideoView's do.
 * Media Robolectric's player knows ({@code ShadowMediaPlayer.addMediaInfo}) keep their length; a
 * network video (http, https) is {@link #NETWORK_VIDEO_MS} long, since Robolectric's player reads no
 * media. Installed for every run by robolectric.properties ({@code shadows=}).
 */
@Implements(VideoView.class)
public class VideoMedia extends ShadowVideoView {

    /** The length of a network video (an ad's media): Robolectric's player can't read it from the media. */
    static final int NETWORK_VIDEO_MS = 15_000;

    private MediaPlayer player;
    private boolean prepared;

    @Implementation
    @Override
    protected void setVideoURI(Uri uri) {
        super.setVideoURI(uri);
        open(uri);
    }

    @Implementation
    @Override
    protected void setVideoPath(String path) {
        super.setVideoPath(path);
        open(Uri.parse(path));
    }

    /** The view's media opens (the one before is released) and prepares, as VideoView's openVideo does. */
    private void open(Uri uri) {
        release();
        final DataSource source = DataSource.toDataSource(uri.toString());
        if (ShadowMediaPlayer.getMediaInfo(source) == null) {
            if (!"http".equals(uri.getScheme()) && !"https".equals(uri.getScheme())) {
                return; // media of no known length: nothing plays, as before
            }
            ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(NETWORK_VIDEO_MS, 0));
        }
        final MediaPlayer media = new MediaPlayer();
        player = media;
        media.setOnPreparedListener(mp -> {
            if (shows(mp)) {
                prepared = true;
                if (getOnPreparedListener() != null) {
                    getOnPreparedListener().onPrepared(mp);
                }
                if (getCurrentVideoState() == START && !mp.isPlaying()) {
                    mp.start(); // the view was started before its media was ready
                }
            }
        });
        media.setOnCompletionListener(mp -> {
            if (shows(mp) && getOnCompletionListener() != null) {
                getOnCompletionListener().onCompletion(mp);
            }
        });
        media.setOnErrorListener((mp, what, extra) -> {
            // as VideoView: an error its listener does not handle ends the video
            if (shows(mp) && (getOnErrorListener() == null || !getOnErrorListener().onError(mp, what, extra))
                    && getOnCompletionListener() != null) {
                getOnCompletionListener().onCompletion(mp);
            }
            return true;
        });
        try {
            media.setDataSource(uri.toString());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        media.prepareAsync();
    }

    /** Whether {@code mp} is still this view's media and the view on a screen (a view leaving its window releases it). */
    private boolean shows(MediaPlayer mp) {
        if (mp != player) {
            return false;
        }
        if (!realView.isAttachedToWindow()) {
            release();
            return false;
        }
        return true;
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
    }

    @Implementation
    @Override
    protected void start() {
        super.start();
        if (prepared && !player.isPlaying()) {
            player.start();
        }
    }

    @Implementation
    @Override
    protected void pause() {
        super.pause();
        if (prepared && player.isPlaying()) {
            player.pause();
        }
    }

    @Implementation
    @Override
    protected void stopPlayback() {
        super.stopPlayback();
        release();
    }

    @Implementation
    @Override
    protected void suspend() {
        super.suspend();
        release();
    }

    @Implementation
    @Override
    protected boolean isPlaying() {
        return prepared ? player.isPlaying() : super.isPlaying();
    }

    @Implementation
    @Override
    protected void seekTo(int msec) {
        super.seekTo(msec);
        if (prepared) {
            player.seekTo(msec);
        }
    }

    @Implementation
    @Override
    protected int getCurrentPosition() {
        return prepared ? player.getCurrentPosition() : super.getCurrentPosition();
    }

    @Implementation
    @Override
    protected int getDuration() {
        return prepared ? player.getDuration() : super.getDuration();
    }

    /**
     * What a video shows in the screen print: {@code video ID <ADDRESS> M:SS of M:SS playing|paused}, and
     * the Dailymotion web player's stand-in, {@code player ID VIDEO playing|paused}; null for other views.
     */
    static String line(View view, String id) {
        if (view instanceof com.dailymotion.player.android.sdk.PlayerView) {
            final com.dailymotion.player.android.sdk.PlayerView player = (com.dailymotion.player.android.sdk.PlayerView) view;
            return "player " + (id == null ? "" : id + " ") + player.videoId + (player.playing ? " playing" : " paused");
        }
        if (!(view instanceof VideoView)) {
            return null;
        }
        final VideoView video = (VideoView) view;
        final VideoMedia shadow = (VideoMedia) org.robolectric.shadow.api.Shadow.extract(video);
        return "video " + id + " <" + shadow.getVideoURIString() + "> " + (shadow.prepared ? time(video.getCurrentPosition())
            + " of " + time(video.getDuration()) + (video.isPlaying() ? " playing" : " paused") : "opening");
    }

    private static String time(int ms) {
        return String.format(java.util.Locale.ROOT, "%d:%02d", ms / 60_000, ms / 1000 % 60);
    }
}
