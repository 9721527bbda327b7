package ent.feature.music.inside.artist;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.FileTypes;
import androidx.media3.common.ForwardingPlayer;
import androidx.media3.common.Player;
import androidx.media3.common.util.Clock;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSourceBitmapLoader;
import androidx.media3.datasource.okhttp.OkHttpDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.Renderer;
import androidx.media3.exoplayer.RenderersFactory;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.MediaCodecAudioRenderer;
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector;
import androidx.media3.exoplayer.metadata.MetadataOutput;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.text.TextOutput;
import androidx.media3.exoplayer.text.TextRenderer;
import androidx.media3.exoplayer.util.EventLogger;
import androidx.media3.exoplayer.video.VideoRendererEventListener;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.flac.FlacExtractor;
import androidx.media3.extractor.mp3.Mp3Extractor;
import androidx.media3.extractor.mp4.FragmentedMp4Extractor;
import androidx.media3.extractor.mp4.Mp4Extractor;
import androidx.media3.session.MediaSession;
import androidx.media3.session.SessionCommands;

import app.service.BaseMediaService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

/**
 * Media service that builds one audio player and one session in onCreate and hands out that same
 * session to every controller until onDestroy.
 */
public class MusicService extends BaseMediaService {

    /**
     * Must be set before onCreate runs, since onCreate passes it to the data source factory;
     * onDestroy clears it.
     */
    public OkHttpClient httpClient;

    public MediaSession mediaSession;

    /**
     * This method is called right after the service is created. With the previously created http
     * client instance, start building everything from the media factory, to the renderers factory,
     * to the audio attributes, to the Exoplayer instance, and lastly, the session callback.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        // One data source factory feeds both the player's media source factory and the session's,
        // so both load through the same httpClient.
        OkHttpDataSource.Factory dataSourceFactory = new OkHttpDataSource.Factory(httpClient);

        ForwardingPlayer player = new ListeningPlayer(createPlayer(dataSourceFactory));
        player.prepare();

        DataSourceBitmapLoader mediaSourceFactory = new DataSourceBitmapLoader(DataSourceBitmapLoader.DEFAULT_EXECUTOR_SERVICE.get(), dataSourceFactory);

        // The session is built last because it needs the wrapped player and the media source
        // factory made above.
        mediaSession = new MediaSession.Builder(this, player)
                .setBitmapLoader(mediaSourceFactory)
                .setCallback(new SessionCallback(this))
                .build();
    }

    @Override
    public void onDestroy() {
        // The session's fields are used here before mediaSession is nulled; after this, p returns
        // null.
        mediaSession.getPlayer().release();
        mediaSession.release();
        mediaSession = null;
        httpClient = null;

        super.onDestroy();
    }

    @Override
    public MediaSession onGetSession(MediaSession.ControllerInfo controllerInfo) {
        // Every controller gets the same session, whatever controllerInfo says.
        return mediaSession;
    }

    /**
     * Builds a player that has only the renderers from AudioRenderersFactory and only the
     * extractors from AudioExtractorsFactory.
     */
    public final Player createPlayer(DataSource.Factory dataSourceFactory) {
        AudioRenderersFactory renderersFactory = new AudioRenderersFactory(this);
        DefaultMediaSourceFactory mediaSourceFactory =
                new DefaultMediaSourceFactory(dataSourceFactory, new AudioExtractorsFactory());

        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setContentType(androidx.media3.common.C.AUDIO_CONTENT_TYPE_MUSIC)
                .setUsage(androidx.media3.common.C.USAGE_MEDIA)
                .build();

        DefaultAnalyticsCollector analyticsCollector = new DefaultAnalyticsCollector(Clock.DEFAULT);
        // Events collected by the analytics collector are logged under the tag "ent_MusicS".
        analyticsCollector.addListener(new ServiceSessionLogger("ent_MusicS"));

        // WAKE_MODE_NETWORK keeps the network awake during playback
        return new ExoPlayer.Builder(this, renderersFactory, mediaSourceFactory)
                .setAnalyticsCollector(analyticsCollector)
                .setAudioAttributes(audioAttributes, true)
                .setHandleAudioBecomingNoisy(true)
                .setPauseAtEndOfMediaItems(true)
                .setWakeMode(androidx.media3.common.C.WAKE_MODE_NETWORK)
                .build();
    }

    /**
     * When a song is finished, the next song in the playlist (if there is any) is played;
     * after the last one the player goes back to the start of the first song.
     */
    public static class ListeningPlayer extends ForwardingPlayer
            implements Player.Listener {

        public ListeningPlayer(Player player) {
            super(player);

            addListener(this);
        }

        /**
         * Only the end of a media item (reason END_OF_MEDIA_ITEM) is acted on; the other callbacks keep the
         * listener's defaults.
         */
        @Override public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
            if (reason == Player.PLAY_WHEN_READY_CHANGE_REASON_END_OF_MEDIA_ITEM) {
                // With getMediaItemCount() == 3, indexes 0 and 1 take the first branch and 2 goes
                // to seekTo(0, 0L). With no items the bound is -1, so only the else branch runs.
                if (getCurrentMediaItemIndex() < getMediaItemCount() - 1) {
                    seekToNextMediaItem();
                    play();
                } else {
                    seekTo(0, 0L);
                }
            }
        }

    }

    /**
     * Only onConnect has its own logic; the other callbacks keep the defaults of MediaSession.Callback.
     */
    public static class SessionCallback implements MediaSession.Callback {

        public final Context context;

        public SessionCallback(Context context) {
            // The application context is kept rather than the service, so the callback does not
            // hold on to the service instance.
            this.context = context.getApplicationContext();
        }

        @Override
        public MediaSession.ConnectionResult onConnect(MediaSession session, MediaSession.ControllerInfo controller) {
            Player.Commands.Builder availablePlayerCommands = new Player.Commands.Builder();
            // Base command set that every controller receives.
            availablePlayerCommands.addAll(Player.COMMAND_PLAY_PAUSE, Player.COMMAND_STOP, Player.COMMAND_SEEK_TO_DEFAULT_POSITION,
                    Player.COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM, Player.COMMAND_SEEK_TO_PREVIOUS_MEDIA_ITEM, Player.COMMAND_SEEK_TO_PREVIOUS,
                    Player.COMMAND_SEEK_TO_NEXT_MEDIA_ITEM, Player.COMMAND_SEEK_TO_NEXT, Player.COMMAND_SEEK_TO_MEDIA_ITEM,
                    Player.COMMAND_SEEK_BACK, Player.COMMAND_SEEK_FORWARD, Player.COMMAND_SET_SPEED_AND_PITCH,
                    Player.COMMAND_SET_SHUFFLE_MODE, Player.COMMAND_SET_REPEAT_MODE, Player.COMMAND_GET_CURRENT_MEDIA_ITEM,
                    Player.COMMAND_GET_TIMELINE, Player.COMMAND_GET_METADATA, Player.COMMAND_GET_AUDIO_ATTRIBUTES,
                    Player.COMMAND_GET_VOLUME, Player.COMMAND_SET_VOLUME);

            // The extra commands and the session activity are granted only when controller.getPackageName()
            // equals this app's package name.
            if (context.getPackageName().equals(controller.getPackageName())) {
                timber.log.Timber.d("onConnect");

                BaseBundle connectionHints = controller.getConnectionHints();

                if (!connectionHints.isEmpty()) {
                    timber.log.Timber.d("Connection Hints: %s", connectionHints);
                }

                // Extra commands for this app's own controllers
                availablePlayerCommands.add(Player.COMMAND_SET_PLAYLIST_METADATA);
                availablePlayerCommands.add(Player.COMMAND_CHANGE_MEDIA_ITEMS);

                Intent sessionIntent = context.getPackageManager()
                        .getLaunchIntentForPackage(context.getPackageName());
                sessionIntent.setPackage(null);

                // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across
                // connects. Android 12 and later require a mutability flag, so FLAG_IMMUTABLE is
                // set.
                PendingIntent sessionActivity = PendingIntent.getActivity(context, 0, sessionIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                session.setSessionActivity(sessionActivity);
            }

            return MediaSession.ConnectionResult.accept(SessionCommands.EMPTY, availablePlayerCommands.build());
        }

    }

    /**
     * Builds exactly two renderers. The video listener and metadataOutput arguments are not used.
     */
    public static class AudioRenderersFactory implements RenderersFactory {

        public final Context context;

        public AudioRenderersFactory(Context context) {
            this.context = context.getApplicationContext();
        }

        @Override
        public Renderer[] createRenderers(Handler eventHandler, VideoRendererEventListener videoRendererEventListener,
                AudioRendererEventListener audioRendererEventListener, TextOutput textRendererOutput,
                MetadataOutput metadataOutput) {
            return new Renderer[] {
                    new MediaCodecAudioRenderer(context, MediaCodecSelector.DEFAULT, eventHandler,
                            audioRendererEventListener),
                    new TextRenderer(textRendererOutput, eventHandler.getLooper())
            };
        }

    }

    /**
     * createExtractors orders the extractors: the format from the response headers first, then the format from
     * the URI, then the rest of fileTypes in order. Each format is added at most once.
     */
    public static class AudioExtractorsFactory implements ExtractorsFactory {

        public static final int[] fileTypes = {FileTypes.FLAC, FileTypes.MP4, FileTypes.MP3};
        public static final Extractor[] emptyExtractors = new Extractor[0];

        @Override
        public Extractor[] createExtractors(Uri uri, Map<String, List<String>> responseHeaders) {
            // The capacity is 4 because MP4 adds two extractors and FLAC and MP3 add one each: 2 +
            // 1 + 1.
            List<Extractor> extractors =
                    new ArrayList<>(fileTypes.length + 1);

            int responseHeadersInferredFileFormat = FileTypes.inferFileTypeFromResponseHeaders(responseHeaders);
            // UNKNOWN means the headers gave no format.
            if (responseHeadersInferredFileFormat != FileTypes.UNKNOWN) {
                appendExtractors(responseHeadersInferredFileFormat, extractors);
            }

            int uriInferredFileFormat = FileTypes.inferFileTypeFromUri(uri);
            // Skipped when it matches the header format, so that format's extractors are not added
            // twice.
            if (uriInferredFileFormat != FileTypes.UNKNOWN
                    && uriInferredFileFormat != responseHeadersInferredFileFormat) {
                appendExtractors(uriInferredFileFormat, extractors);
            }

            // Example: headers give MP4 and the URI gives FLAC. The order is then MP4's two extractors,
            // then FLAC's, then MP3's. With neither known, the order is FLAC, MP4, MP3.
            for (int format : fileTypes) {
                if (format != responseHeadersInferredFileFormat
                        && format != uriInferredFileFormat) {
                    appendExtractors(format, extractors);
                }
            }

            // The shared zero-length array only supplies the element type, so toArray allocates a
            // right-sized array.
            return extractors.toArray(emptyExtractors);
        }

        @Override
        public Extractor[] createExtractors() {
            // With no URI and no headers, createExtractors falls back to the plain fileTypes order.
            return createExtractors(Uri.EMPTY, Collections.emptyMap());
        }

        private void appendExtractors(int format, List<Extractor> extractors) {
            // Formats other than FLAC, MP4 and MP3 have no case and add nothing.
            switch (format) {
                case FileTypes.FLAC:
                    extractors.add(new FlacExtractor(0));
                    break;

                case FileTypes.MP4:
                    extractors.add(new FragmentedMp4Extractor(FragmentedMp4Extractor.FLAG_WORKAROUND_IGNORE_EDIT_LISTS));
                    extractors.add(new Mp4Extractor(Mp4Extractor.FLAG_WORKAROUND_IGNORE_EDIT_LISTS));
                    break;

                case FileTypes.MP3:
                    extractors.add(new Mp3Extractor(Mp3Extractor.FLAG_ENABLE_CONSTANT_BITRATE_SEEKING));
                    break;

            }
        }

    }

    /**
     * Sends the player's event log to the app's logger under the given tag.
     */
    public static class ServiceSessionLogger
            extends EventLogger {

        public final String tag;

        public ServiceSessionLogger(String tag) {
            super(tag);

            this.tag = tag;
        }

        @Override
        public void loge(String message) {
            // tag(tag) runs before every message. loge and logd differ only in whether the message
            // goes to e or d.
            timber.log.Timber.tag(tag);
            timber.log.Timber.e(message);
        }

        @Override
        public void logd(String message) {
            timber.log.Timber.tag(tag);
            timber.log.Timber.d(message);
        }

    }

}
