/*
 * Runs HulaWhoFragment alone in GameHost with a fixed round: game 13 with a three-letter answer,
 * loaded, started and given one second of clock before each test. spell clicks the letter tiles in
 * word order, using each tile once, and then drains the looper. One test spells the letters in the
 * wrong order and expects the round unsolved, with the checkmark shown and the complete group
 * hidden. The other takes two letters back and places them again so the word comes out right, and
 * expects the complete group.
 */
package ent.feature.games.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import ent.feature.games.api.HulaWhoData;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Hula Who's rules: a wrong spelling is refused (the job itself and its clock: GamesTest). */
@RunWith(RobolectricTestRunner.class)
public class HulaWhoFragmentTest {

    private GameHost host;
    private HulaWhoFragment game;

    @Before
    public void startRound() {
        // The device's media player knows the sound files; Robolectric's needs telling.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
        // A device starts the manifest's providers with the process; Robolectric on first use.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.valvotro.entertainment.mobile.com.squareup.picasso");
        host = Robolectric.buildActivity(GameHost.class).setup().get();
        game = new HulaWhoFragment();
        // commitNow attaches the fragment at once, so its binding exists before load is called.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, game).commitNow();
        HulaWhoData data = new HulaWhoData();
        data.gameId = 13;
        data.answer = "ana";
        data.hint = "2";
        data.body = "Who is it?";
        data.tiles = new int[] {1, 2, 3};
        // Derives the tile indices from the tiles array before the round is loaded.
        data.computeTileIndices();
        game.load(data, null);
        game.start();
        // Without this the window counts as not visible and the clock does not run.
        game.binding.chronometer.dispatchWindowVisibilityChanged(View.VISIBLE);
        // One second of looper time lets the start and the first tick run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void spell(String word) {
        List<View> used = new ArrayList<>();
        for (char ch : word.toCharArray()) {
            for (int id : game.binding.letters.getReferencedIds()) {
                TextView tile = (TextView) game.binding.getRoot().getViewById(id);
                if (!used.contains(tile) && tile.getText().toString().equals(String.valueOf(ch))) {
                    used.add(tile);
                    tile.performClick();
                    break;
                }
            }
        }
        // Runs the tasks the clicks posted, so the asserts see their result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aWrongSpellingIsRefused() {
        spell("naa");

        assertFalse(game.isSolved());
        // A full but wrong word shows the checkmark while the solved overlay stays hidden.
        assertEquals(View.VISIBLE, game.binding.checkmark.getVisibility());
        assertEquals(View.INVISIBLE, game.binding.completeGroup.getVisibility());
    }

    @Test
    public void aRightSpellingFinishedInAMiddleSlotCompletesTheRound() {
        spell("naa");
        // the n and the first a are taken back, then placed again as "an": the word ends in slot 2
        View n = game.binding.getRoot().getViewById(game.answerIds[0]);
        View a = game.binding.getRoot().getViewById(game.answerIds[1]);
        n.performClick();
        a.performClick();
        a.performClick();
        n.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, game.binding.completeGroup.getVisibility());
    }
}
