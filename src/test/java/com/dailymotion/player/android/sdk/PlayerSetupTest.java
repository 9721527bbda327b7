package com.dailymotion.player.android.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.valvotro.entertainment.mobile.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ent.core.players.DailymotionFragment;
import ent.feature.web.NativePlayerActivity;
import start.AppHarness;

/**
 * A Dailymotion video in the native player screen: the SDK's setup controller creates the player, the
 * fragment attaches it, and the setup time out is cancelled (no retry adds a second player later).
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerSetupTest {

    @Test public void setupAttachesOnePlayerAndCancelsTheTimeOut() throws Exception {
        try (AppHarness app = new AppHarness()) {
            final Intent intent = new Intent(RuntimeEnvironment.getApplication(), NativePlayerActivity.class)
                .putExtra("ent.extra.SOURCE", (byte) 2).putExtra("ent.extra.DAILYMOTION_ID", "dm9")
                .putExtra("ent.extra.SITE", (byte) 14).putExtra("ent.extra.TITLE", "Clip");
            final NativePlayerActivity screen = (NativePlayerActivity) app.start(intent);
            final DailymotionFragment fragment = (DailymotionFragment) screen.getSupportFragmentManager()
                .findFragmentById(R.id.video_fragment_container);
            final ViewGroup container = fragment.requireView().findViewById(R.id.video_player_container);
            assertEquals(1, container.getChildCount());
            assertSame(fragment.playerView, container.getChildAt(0));
            assertEquals("dm9", fragment.playerView.videoId);

            // past the 12 s setup time out: the cancelled countdown starts no second attempt
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
            AppHarness.settle();
            assertEquals(1, container.getChildCount());
            assertSame(fragment.playerView, container.getChildAt(0));
        }
    }
}
