package ent.feature.games.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.squareup.picasso.PicassoProvider;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The 4x4 puzzle: tiles swapped back onto their own places solve the board, which scores by time. */
@RunWith(RobolectricTestRunner.class)
public class PuzzleGameFragmentTest {

    private static int place(View tile) {
        return ((ConstraintLayout.LayoutParams) tile.getLayoutParams()).topToTop;
    }

    @Test
    public void swappingEveryTileOntoItsPlaceSolvesTheBoard() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
        Robolectric.setupContentProvider(PicassoProvider.class, "com.valvotro.entertainment.mobile.com.squareup.picasso");
        GameHost host = Robolectric.buildActivity(GameHost.class).setup().get();
        PuzzleGameFragment game = new PuzzleGameFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, game).commitNow();

        game.start();
        // A new round starts in order; held during the count-down, then shuffled (here: reversed).
        assertTrue(game.isSolved());
        game.pause();
        int[] places = game.binding.tilePlaceholders.getReferencedIds();
        int[] reversed = new int[16];
        for (int i = 0; i < 16; i++) {
            reversed[i] = places[15 - i];
        }
        game.setTileAnchors(true, reversed);
        assertFalse(game.isSolved());

        int[] tiles = game.binding.tiles.getReferencedIds();
        for (int i = 0; i < 16; i++) {
            View tile = game.binding.tileArea.getViewById(tiles[i]);
            for (int j = i + 1; j < 16 && place(tile) != places[i]; j++) {
                View other = game.binding.tileArea.getViewById(tiles[j]);
                if (place(other) == places[i]) {
                    tile.performClick();
                    other.performClick();
                }
            }
        }

        assertTrue(game.isSolved());
        Map<String, String> params = new HashMap<>();
        game.addParams(params);
        assertEquals("100", params.get("e"));
    }
}
