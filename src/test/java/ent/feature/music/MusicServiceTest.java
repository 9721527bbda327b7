/*
 * Connects a MediaController to MusicService through a session token, as the app's own screens
 * connect. It checks that this controller gets the commands for changing items and their metadata,
 * and that the player loops the playlist. The service is created and its binder registered for the
 * bind intent before the controller is built. The test then calls the player's
 * onPlayWhenReadyChanged directly with the end-of-item reason, to step past each of the two songs.
 */
package ent.feature.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.session.MediaController;
import androidx.media3.session.MediaSessionService;
import androidx.media3.session.SessionToken;

import ent.feature.music.inside.artist.MusicService;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import start.AppHarness;

/** MusicService: the app's own controllers get the playlist commands, and the playlist loops. */
@RunWith(RobolectricTestRunner.class)
public class MusicServiceTest {

    @Test
    public void ownControllerSetsThePlaylistWhichLoopsAtTheEnd() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        ServiceController<MusicService> service = Robolectric.buildService(MusicService.class).create();
        ComponentName name = new ComponentName(context, MusicService.class);
        Intent bind = new Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(name);
        shadowOf(context).setComponentNameAndServiceForBindServiceForIntent(bind, name, service.get().onBind(bind));
        try {
            // buildAsync returns a future, which is polled until done so that get() does not
            // block.
            ListenableFuture<MediaController> connecting = new MediaController.Builder(context, new SessionToken(context, name)).buildAsync();
            AppHarness.until(connecting::isDone);
            MediaController controller = connecting.get();
            // Both commands must be granted to this controller, or setMediaItems below would not
            // be allowed.
            assertTrue(controller.isCommandAvailable(Player.COMMAND_CHANGE_MEDIA_ITEMS));
            assertTrue(controller.isCommandAvailable(Player.COMMAND_SET_MEDIA_ITEMS_METADATA));

            controller.setMediaItems(Arrays.asList(song("1"), song("2")));
            controller.play();
            // Lets setMediaItems and play reach the session's player before its items are counted.
            AppHarness.settle();
            // Cast to ListeningPlayer so that the test can invoke its callback directly.
            MusicService.ListeningPlayer player = (MusicService.ListeningPlayer) service.get().mediaSession.getPlayer();
            assertEquals(2, player.getMediaItemCount());

            // What ExoPlayer reports when an item ends (it pauses at the end of each item).
            player.onPlayWhenReadyChanged(false, Player.PLAY_WHEN_READY_CHANGE_REASON_END_OF_MEDIA_ITEM);
            // After the first item ends, the player moves to index 1 and is set to play again, so
            // playback continues instead of pausing.
            assertEquals(1, player.getCurrentMediaItemIndex());
            assertTrue(player.getPlayWhenReady());

            player.onPlayWhenReadyChanged(false, Player.PLAY_WHEN_READY_CHANGE_REASON_END_OF_MEDIA_ITEM);
            // Ending the last item wraps back to index 0, at position 0.
            assertEquals(0, player.getCurrentMediaItemIndex());
            assertEquals(0, player.getCurrentPosition());
            // The controller is released before the service is destroyed in the finally block.
            controller.release();
        } finally {
            service.destroy();
        }
    }

    /**
     * Each item needs only a media id and a URI for these playlist checks.
     */
    private static MediaItem song(String id) {
        return new MediaItem.Builder().setMediaId(id).setUri("https://songs.example/records/songs/" + id + ".mp3").build();
    }
}
