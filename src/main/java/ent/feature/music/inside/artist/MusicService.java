package ent.feature.music.inside.artist;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;

import androidx.media3.common.PlaybackException;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.audio.g_2;
import androidx.media3.session.e0_2;
import androidx.media3.session.u_2;

import app.service.BaseMediaService;

import c4.b0_2;
import c4.c0_2;
import c4.g0_2;
import c4.h0_2;
import c4.i0_2;
import c4.j0_2;
import c4.l_2;
import c4.n_2;
import c4.p0_2;
import c4.s_2;
import c4.u0_2;
import c4.v_2;
import c4.y0_2;
import c4.z0_2;

import g6.g7_2;
import g6.me_2;

import h4.i_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import l4.e2_2;

import m4.l1_2;

import okhttp3.OkHttpClient;

import pi.o_2;

import s4.f_2;

import s5.h_2;
import s5.m_2;

import y4.t_2;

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

    public u_2 mediaSession;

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
        i4.a_2.b_2 dataSourceFactory = new i4.a_2.b_2(httpClient);

        s_2 player = new ListeningPlayer(createPlayer(dataSourceFactory));
        player.L();

        i_2 mediaSourceFactory = new i_2(i_2.d.get(), dataSourceFactory);

        // The session is built last because it needs the wrapped player and the media source
        // factory made above.
        mediaSession = new u_2.c_2(this, player)
                .d(mediaSourceFactory)
                .e(new SessionCallback(this))
                .c();
    }

    @Override
    public void onDestroy() {
        // The session's fields are used here before mediaSession is nulled; after this, p returns
        // null.
        mediaSession.i().release();
        mediaSession.r();
        mediaSession = null;
        httpClient = null;

        super.onDestroy();
    }

    @Override
    public u_2 p(u_2.h_2 controllerInfo) {
        // Every controller gets the same session, whatever controllerInfo says.
        return mediaSession;
    }

    /**
     * Builds a player that has only the renderers from AudioRenderersFactory and only the
     * extractors from AudioExtractorsFactory.
     */
    public final h0_2 createPlayer(h4.e_2.a_2 dataSourceFactory) {
        AudioRenderersFactory renderersFactory = new AudioRenderersFactory(this);
        androidx.media3.exoplayer.source.d_2 mediaSourceFactory =
                new androidx.media3.exoplayer.source.d_2(dataSourceFactory, new AudioExtractorsFactory());

        // content type music, usage media
        c4.b_2 audioAttributes = new c4.b_2.e_2()
                .c(2)
                .f(1)
                .a();

        l1_2 analyticsCollector = new l1_2(f4.e_2.a);
        // Events collected by the analytics collector are logged under the tag "ent_MusicS".
        analyticsCollector.J1(new ServiceSessionLogger("ent_MusicS"));

        // wake mode 2 keeps the network awake during playback
        return new ExoPlayer.b_2(this, renderersFactory, mediaSourceFactory)
                .g(analyticsCollector)
                .h(audioAttributes, true)
                .i(true)
                .j(true)
                .k(2)
                .f();
    }

    /**
     * When a song is finished, the next song in the playlist (if there is any) is played;
     * after the last one the player goes back to the start of the first song.
     */
    public static class ListeningPlayer extends s_2
            implements h0_2.d_2 {

        public ListeningPlayer(h0_2 player) {
            super(player);

            J(this);
        }

        /**
         * Every callback except G1 only forwards to the matching i0_2 static, with this as the
         * first argument.
         */
        @Override public void A1(boolean playWhenReady, int reason) {
            i0_2.u(this, playWhenReady, reason);
        }

        @Override public void B(c0_2 mediaMetadata) {
            i0_2.n(this, mediaMetadata);
        }

        @Override public void B1(long value) {
            i0_2.B(this, value);
        }

        @Override public void D1(h0_2 player, h0_2.c_2 events) {
            i0_2.g(this, player, events);
        }

        @Override public void E1(PlaybackException e) {
            i0_2.t(this, e);
        }

        @Override public void F1(long value) {
            i0_2.k(this, value);
        }

        /**
         * Only state 5 is acted on, and isPlaying is ignored. This callback does not forward to
         * i0_2.
         */
        @Override public void G1(boolean isPlaying, int state) {
            if (state == 5) {
                // With f1() == 3, F0() values 0 and 1 take the first branch and 2 goes to h0(0,
                // 0L). With f1() == 0 the bound is -1, so only the else branch runs.
                if (F0() < f1() - 1) {
                    I();
                    O();
                } else {
                    h0(0, 0L);
                }
            }
        }

        @Override public void H1(b0_2 parameters) {
            i0_2.v(this, parameters);
        }

        @Override public void I1(z0_2 parameters) {
            i0_2.I(this, parameters);
        }

        @Override public void L1(boolean b) {
            i0_2.i(this, b);
        }

        @Override public void S(List cues) {
            i0_2.d(this, cues);
        }

        @Override public void S0(e4.d_2 cueGroup) {
            i0_2.c(this, cueGroup);
        }

        @Override public void W0(int repeatMode) {
            i0_2.r(this, repeatMode);
        }

        @Override public void X0(boolean isLoading) {
            i0_2.j(this, isLoading);
        }

        @Override public void a1(int reason) {
            i0_2.q(this, reason);
        }

        @Override public void b1(h0_2.e_2 oldPosition, h0_2.e_2 newPosition, int reason) {
            i0_2.x(this, oldPosition, newPosition, reason);
        }

        @Override public void d1(boolean mute) {
            i0_2.C(this, mute);
        }

        @Override public void g1(y0_2 videoSize) {
            i0_2.H(this, videoSize);
        }

        @Override public void h1(c4.b_2 audioAttributes) {
            i0_2.a(this, audioAttributes);
        }

        @Override public void i1(int state, boolean isPlaying) {
            i0_2.f(this, state, isPlaying);
        }

        @Override public void j1(long newHeartbeatIntervalMs) {
            i0_2.A(this, newHeartbeatIntervalMs);
        }

        @Override public void l1(u0_2 tracks) {
            i0_2.G(this, tracks);
        }

        @Override public void m(boolean b) {
            i0_2.D(this, b);
        }

        @Override public void m1() {
            i0_2.y(this);
        }

        @Override public void o1(l_2 deviceInfo) {
            i0_2.e(this, deviceInfo);
        }

        @Override public void p1(b0_2 playbackParameters) {
            i0_2.m(this, playbackParameters);
        }

        @Override public void r(g0_2 metadata) {
            i0_2.p(this, metadata);
        }

        @Override public void r1(PlaybackException error) {
            i0_2.s(this, error);
        }

        @Override public void s1(int width, int height) {
            i0_2.E(this, width, height);
        }

        @Override public void u1(v_2 mediaItem, int reason) {
            i0_2.l(this, mediaItem, reason);
        }

        @Override public void v1(int playbackSuppressionReason) {
            i0_2.w(this, playbackSuppressionReason);
        }

        @Override public void w1(h0_2.b_2 availableCommands) {
            i0_2.b(this, availableCommands);
        }

        @Override public void x0(int state) {
            i0_2.z(this, state);
        }

        @Override public void x1(boolean b) {
            i0_2.h(this, b);
        }

        @Override public void y1(float volume) {
            i0_2.J(this, volume);
        }

        @Override public void z1(p0_2 timeline, int reason) {
            i0_2.F(this, timeline, reason);
        }

    }

    /**
     * Only h has its own logic; every other callback forwards to the g7_2 static of the same role.
     */
    public static class SessionCallback implements u_2.e_2 {

        public final Context context;

        public SessionCallback(Context context) {
            // The application context is kept rather than the service, so the callback does not
            // hold on to the service instance.
            this.context = context.getApplicationContext();
        }

        @Override
        public o_2 a(u_2 session, u_2.h_2 controller,
                                                  List mediaItems) {
            return g7_2.a(this, session, controller, mediaItems);
        }

        @Override
        public o_2 b(u_2 mediaSession,
                                                u_2.h_2 controllerInfo, j0_2 customCommand) {
            return g7_2.k(this, mediaSession, controllerInfo, customCommand);
        }

        @Override
        public void c(u_2 session, u_2.h_2 controller) {
            g7_2.i(this, session, controller);
        }

        @Override
        public void d(u_2 session, u_2.h_2 controller) {
            g7_2.d(this, session, controller);
        }

        @Override
        public boolean e(u_2 session, u_2.h_2 controller, Intent intent) {
            return g7_2.e(this, session, controller, intent);
        }

        @Override
        public o_2 f(u_2 session, u_2.h_2 controller,
                                                  me_2 params, Bundle browserRootHints) {
            return g7_2.c(this, session, controller, params, browserRootHints);
        }

        @Override
        public void g(u_2 session, u_2.h_2 controller, h0_2.b_2 playerCommands) {
            g7_2.h(this, session, controller, playerCommands);
        }

        @Override
        public u_2.f_2 h(u_2 session, u_2.h_2 controller) {
            h0_2.b_2.a_2 availablePlayerCommands = new h0_2.b_2.a_2();
            // Base command set that every controller receives.
            availablePlayerCommands.c(1, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 21, 22, 24);

            // The extra commands and the session activity are granted only when controller.f()
            // equals this app's package name.
            if (context.getPackageName().equals(controller.f())) {
                timber.log.Timber.a("onConnect");

                BaseBundle connectionHints = controller.b();

                if (!connectionHints.isEmpty()) {
                    timber.log.Timber.a("Connection Hints: %s", connectionHints);
                }

                // Extra commands for this app's own controllers
                availablePlayerCommands.a(19);
                availablePlayerCommands.a(20);

                Intent sessionIntent = context.getPackageManager()
                        .getLaunchIntentForPackage(context.getPackageName());
                sessionIntent.setPackage(null);

                // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across
                // connects. Android 12 and later require a mutability flag, so FLAG_IMMUTABLE is
                // set.
                PendingIntent sessionActivity = PendingIntent.getActivity(context, 0, sessionIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                session.t(sessionActivity);
            }

            return u_2.f_2.a(e0_2.b, availablePlayerCommands.f());
        }

        @Override
        public int i(u_2 session, u_2.h_2 controller,
                                      int mediaButtonEvent) {
            return g7_2.g(this, session, controller, mediaButtonEvent);
        }

        @Override
        public o_2 j(u_2 mediaSession,
                                                  u_2.h_2 controller, List mediaItems, int startIndex,
                                                  long startPositionMs) {
            return g7_2.j(this, mediaSession, controller, mediaItems, startIndex, startPositionMs);
        }

        @Override
        public o_2 k(u_2 mediaSession,
                                                  u_2.h_2 controller, String query,
                                                  j0_2 params) {
            return g7_2.l(this, mediaSession, controller, query, params);
        }

        @Override
        public o_2 l(u_2 session, u_2.h_2 controller) {
            return g7_2.f(this, session, controller);
        }

    }

    /**
     * Builds exactly two renderers. The video listener and audioSink arguments are not used.
     */
    public static class AudioRenderersFactory implements e2_2 {

        public final Context context;

        public AudioRenderersFactory(Context context) {
            this.context = context.getApplicationContext();
        }

        @Override
        public androidx.media3.exoplayer.o_2[] a(Handler eventHandler, w4.b_2 videoRendererEventListener,
                androidx.media3.exoplayer.audio.c_2 audioRendererEventListener, f_2 audioSink,
                q4.b_2 textRendererOutput) {
            return new androidx.media3.exoplayer.o_2[] {
                    new g_2(context, androidx.media3.exoplayer.mediacodec.g_2.a, eventHandler,
                            audioRendererEventListener),
                    new q4.c_2(textRendererOutput, eventHandler.getLooper())
            };
        }

    }

    /**
     * c orders the extractors: the format from the response headers first, then the format from
     * the URI, then the rest of fileTypes in order. Each format is added at most once.
     */
    public static class AudioExtractorsFactory implements y4.u_2 {

        // FLAC, MP4 and MP3
        public static final int[] fileTypes = {4, 8, 7};
        public static final y4.o_2[] emptyExtractors = new y4.o_2[0];

        @Override
        public y4.u_2 a(v5.m_2.a_2 params) {
            return t_2.c(this, params);
        }

        @Override
        public y4.u_2 b(boolean parseSubtitlesDuringExtraction) {
            return t_2.b(this, parseSubtitlesDuringExtraction);
        }

        @Override
        public y4.o_2[] c(Uri uri, Map<String, List<String>> responseHeaders) {
            // The capacity is 4 because format 8 adds two extractors and 4 and 7 add one each: 2 +
            // 1 + 1.
            List<y4.o_2> extractors =
                    new ArrayList<>(fileTypes.length + 1);

            int responseHeadersInferredFileFormat = n_2.b(responseHeaders);
            // -1 means the headers gave no format.
            if (responseHeadersInferredFileFormat != -1) {
                appendExtractors(responseHeadersInferredFileFormat, extractors);
            }

            int uriInferredFileFormat = n_2.c(uri);
            // Skipped when it matches the header format, so that format's extractors are not added
            // twice.
            if (uriInferredFileFormat != -1
                    && uriInferredFileFormat != responseHeadersInferredFileFormat) {
                appendExtractors(uriInferredFileFormat, extractors);
            }

            // Example: headers give 8 and the URI gives 4. The order is then 8's two extractors,
            // then 4's, then 7's. With neither known, the order is 4, 8, 7.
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
        public y4.o_2[] d() {
            // With no URI and no headers, c falls back to the plain fileTypes order.
            return c(Uri.EMPTY, Collections.emptyMap());
        }

        private void appendExtractors(int format, List<y4.o_2> extractors) {
            // Formats other than 4, 8 and 7 have no case and add nothing.
            switch (format) {
                case 4:
                    extractors.add(new androidx.media3.decoder.flac.b_2(0));
                    break;

                case 8:
                    extractors.add(new h_2(16));
                    extractors.add(new m_2(1));
                    break;

                case 7:
                    extractors.add(new r5.f_2(1));
                    break;

            }
        }

    }

    /**
     * Sends the player's event log to the app's logger under the given tag.
     */
    public static class ServiceSessionLogger
            extends v4.a_2 {

        public final String tag;

        public ServiceSessionLogger(String tag) {
            super(tag);

            this.tag = tag;
        }

        @Override
        public void A0(String message) {
            // e(tag) runs before every message. A0 and x0 differ only in whether the message goes
            // to b or a.
            timber.log.Timber.e(tag);
            timber.log.Timber.b(message);
        }

        @Override
        public void x0(String message) {
            timber.log.Timber.e(tag);
            timber.log.Timber.a(message);
        }

    }

}
