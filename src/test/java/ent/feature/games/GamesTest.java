/*
 * Runs the daily games screens against the harness's local content server, with the signing check
 * shadowed. Before each test a new temp folder gets a puzzle scheduled at the current Manila time,
 * a matching server time, a profile marking an earlier game played and a 64×64 image, then a user
 * signs in and the providers start. Tests open GameActivity with a GameType extra, wait for the
 * day bar to enable, and play through the fragment's views. They then check the screen on top of
 * the harness stack and the requests.log the server writes. Helpers solve the puzzle, draw
 * one-colour pictures and start a Hula Who round.
 */
package ent.feature.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.CompoundButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.games.base.ResourceIds;
import app.games.base.ViewIds;
import app.graph.AppGraph;

import com.valvotro.entertainment.mobile.AppController;
import com.valvotro.entertainment.mobile.MainActivity;

import ent.feature.games.impl.GameType;
import ent.feature.games.impl.HulaWhoFragment;
import ent.feature.games.impl.MemoryGameFragment;
import ent.feature.games.impl.PuzzleGameFragment;
import ent.feature.games.post.GameCompletedActivity;
import ent.feature.games.post.ScoreActivity;
import ent.feature.games.post.TimesUpActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import start.AppHarness;

/** The daily games: from the launcher's featured button, then with the Intent the program builds (featured button, push, deep link). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHarness.SigningCheck.class)
public class GamesTest {

    private final AppHarness app = new AppHarness();
    private File content;
    private String today;

    @Before
    public void signedInWithTodaysGames() throws Exception {
        // Each test writes into its own folder, so responses written by one test never reach
        // another.
        content = Files.createTempDirectory("content").toFile();
        AppHarness.server(content);
        // The schedule and the server time share this stamp, so the one game counts as today's in
        // whatever zone the machine runs.
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("Asia/Manila"));
        today = format.format(new Date());
        final String games = "{\"data\": {\"data\": [{\"game_id\": 7, \"schedule\": \"" + today + "\", \"image_500\": \"puzzle.png\", \"hint\": \"a hint\"}]}}";
        AppHarness.write(content, "data.example/entertainment/mobileapp/game/sliding", games);
        AppHarness.write(content, "services.example/community_promos/community/server_time", "{\"server_time\": \"" + today + "\"}");
        // Only game 6 is marked played, so today's game 7 starts unplayed.
        AppHarness.write(content, "www.news-site.example/entertainment/sso/profile", "{\"game\": {\"sliding\": [{\"game_id\": 6, \"played\": true}]}}");
        final File image = new File(content, "images.example/puzzle.png");
        image.getParentFile().mkdirs();
        // TYPE_INT_RGB starts all zero, so this is a plain black 64×64 PNG.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", image);
        AppHarness.signIn(AppHarness.user().setSessionId("sid-ana").setUuid(UUID.randomUUID()).setPhotoUrl("").setPid("p"));
        AppHarness.startProviders();
    }

    @After
    public void close() {
        // Runs after every test, whether it passed or failed.
        app.close();
    }

    /**
     * The application's generated component, cast to AppGraph so tests can reach the account.
     */
    private static AppGraph graph() {
        return (AppGraph) ((AppController) RuntimeEnvironment.getApplication()).generatedComponent();
    }

    /**
     * Starts GameActivity with the game type extra and returns only after the wait in loaded.
     */
    private GameActivity open(GameType type) {
        return loaded((GameActivity) app.start(new Intent(RuntimeEnvironment.getApplication(), GameActivity.class)
            .putExtra("ent.extra.GAME_TYPE", type)));
    }

    private GameActivity loaded(GameActivity games) {
        later();
        // the day's game loads its pictures from the image host on background threads; the day
        // buttons come back when it has
        for (int wait = 0; wait < 200 && !games.binding.dailyGamesBar.findViewById(games.binding.dailyGamesBar.getCheckedRadioButtonId()).isEnabled(); wait++) {
            try {
                // A real sleep, not looper time, because the image loads run on other threads.
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            // Drains what the background work posted back to the main thread before checking
            // again.
            later();
        }
        return games;
    }

    /** Lets the screen's animations and delayed steps run out. */
    private static void later() {
        // Moves the paused main looper's clock on by 5 s and runs every task due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        AppHarness.settle();
    }

    @Test
    public void dayBarChecksTodaysGame() throws Exception {
        // the launcher (welcome seen, notifications allowed), whose featured button links to the puzzle
        AppHarness.write(content, "www.news-site.example/entertainment/mobileapp/starstruck/config/fab_config",
            "{\"data\": {\"status\": 1, \"image_url\": \"https://images.example/puzzle.png\", \"deep_link\": {\"action\": 26}}}");
        AppHarness.write(content, "data.news.example/contents/specialconfig_ent.json.gz", "{\"gms_ver\": \"7.9.1\"}");
        AppHarness.ranBefore();
        final MainActivity main = (MainActivity) app.launch();
        // The featured button only has a target once its config has loaded, so the click waits for
        // that.
        AppHarness.until(() -> main.featuredButtonData != null);
        app.click("featured_button");
        // Taken from the harness stack instead of being started directly, so the Intent the
        // launcher built is the one under test.
        final GameActivity games = loaded((GameActivity) app.current());

        final CompoundButton day = games.binding.dailyGamesBar.findViewById(games.binding.dailyGamesBar.getCheckedRadioButtonId());
        assertTrue(day.isEnabled());
        // With one game loaded, the checked day's tag must be the first key of gameDataByDay.
        assertEquals(games.gameDataByDay.keyAt(0), day.getTag());
        assertTrue(games.binding.playButton.isEnabled());
    }

    @Test
    public void solvedPuzzleIsScoredAndTheLeaderboardShowsTheScore() throws Exception {
        final String scoreboard = "www.news-site.example/mobileapp_v2/v1.1.0/scoreboard/";
        AppHarness.write(content, scoreboard + "set/sliding/index.json", "{\"data\": {\"result\": 1, \"message\": \"Saved\", \"score\": 100}}");
        AppHarness.write(content, scoreboard + "set/sliding/share", "{\"data\": {\"result\": 1, \"message\": \"Saved\", \"score\": 105}}");
        AppHarness.write(content, scoreboard + "get", "{\"data\": {\"data\": {\"me\": {\"username\": \"ana\", \"TotalPoints\": 0, \"rank\": 2},"
            + " \"members\": [{\"username\": \"ben\", \"TotalPoints\": 300, \"rank\": 1}]}}}");
        // A server rule: after any post under scoreboard/set, an item built from the posted r and
        // e fields is added to data.data.members of the get file, which is how the leaderboard
        // later lists the new score.
        AppHarness.write(content, "links.json", "[{\"post\": \"mobileapp_v2/v1.1.0/scoreboard/set/*\", \"file\": \"" + scoreboard + "get\","
            + " \"into\": \"data.data.members\", \"item\": {\"username\": \"${r}\", \"TotalPoints\": \"${e}\", \"rank\": 2}}]");
        solvePuzzle(open(GameType.PUZZLE_GAME));
        assertTrue(app.current() instanceof ScoreActivity);
        final String posted = new String(Files.readAllBytes(new File(content, "requests.log").toPath()));
        // d=7 matches today's game id; in the log a tab sits between the path and the form body.
        assertTrue(posted, posted.contains("scoreboard/set/sliding\td=7&e=100&r=ana&u=ana%40example.com"));
        // shared from the menu: the share score follows (this platform's chooser keeps its pick
        // sender under another extra, so the screen sends it right away)
        shadowOf(app.current()).clickMenuItem(ResourceIds.action_share);
        final File log = new File(content, "requests.log");
        // The share post comes after the menu click returns, so the log is polled until it
        // appears.
        AppHarness.until(() -> {
            try {
                return new String(Files.readAllBytes(log.toPath())).contains("sliding/share");
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        });
        // The share post carries the same user and game id but no score field.
        assertTrue(new String(Files.readAllBytes(log.toPath())).contains("scoreboard/set/sliding/share\tr=ana&u=ana%40example.com&d=7"));

        app.start(new Intent(RuntimeEnvironment.getApplication(), LeaderboardActivity.class));
        later();
        // The user and 100 appear only through the item the links rule added after the score post.
        assertTrue(app.screen(), app.screen().contains("\"ana\"\n") && app.screen().contains("\"100\""));

        // the finished day is remembered for the account: the day bar shows it played, and solving
        // it again ends on the completed screen, not scored twice
        final GameActivity again = open(GameType.PUZZLE_GAME);
        // After the reload, the first day's data is marked selected because that game was
        // finished.
        assertTrue(again.gameDataByDay.valueAt(0).getSelected());
        solvePuzzle(again);
        assertTrue(app.current() instanceof GameCompletedActivity);
        // Splitting the log on the score path and counting pieces minus one gives the number of
        // score posts: one occurrence gives two pieces, so 1; a second post would make it 2.
        assertEquals(1, new String(Files.readAllBytes(new File(content, "requests.log").toPath())).split("scoreboard/set/sliding\t").length - 1);
    }

    /** A score the server refuses shows its message; closing it closes the score screen. */
    @Test
    public void refusedScoreShowsTheServersMessage() throws Exception {
        AppHarness.write(content, "www.news-site.example/mobileapp_v2/v1.1.0/scoreboard/set/sliding/index.json",
            "{\"data\": {\"result\": 0, \"message\": \"Scoring is closed\", \"score\": 0}}");
        solvePuzzle(open(GameType.PUZZLE_GAME));
        final Activity score = app.current();
        assertTrue(score instanceof ScoreActivity);
        // until returns whether its condition came true, so the assert fails if the message never
        // shows.
        assertTrue(AppHarness.until(() -> app.screen().contains("Scoring is closed")));
        // button1 is the platform's id for a dialog's positive button.
        app.click("button1");
        assertTrue(score.isFinishing());
    }

    /** Plays the day's puzzle to the solved board and goes on from it. */
    private void solvePuzzle(GameActivity games) {
        final PuzzleGameFragment puzzle = (PuzzleGameFragment) games.gameFragment;

        app.click("play_button");
        later();
        puzzle.pause();
        // the board as a shuffle leaves it (here: reversed), then every tile swapped back
        final int[] places = puzzle.binding.tilePlaceholders.getReferencedIds();
        // reversed[i] = places[15 - i]: tile 0 is anchored to the last placeholder and tile 15 to
        // the first.
        final int[] reversed = new int[16];
        for (int i = 0; i < 16; i++) {
            reversed[i] = places[15 - i];
        }
        puzzle.setTileAnchors(true, reversed);
        final int[] tiles = puzzle.binding.tiles.getReferencedIds();
        // Works slot by slot: for slot i, it finds the later tile sitting on placeholder i and
        // clicks both to swap them, and the inner loop stops once tile i is home. On the reversed
        // board, tile 0 swaps with 15, 1 with 14, down to 7 with 8: eight swaps, after which tiles
        // 8 to 15 are already in place.
        for (int i = 0; i < 16; i++) {
            final View tile = puzzle.binding.tileArea.getViewById(tiles[i]);
            for (int j = i + 1; j < 16 && place(tile) != places[i]; j++) {
                final View other = puzzle.binding.tileArea.getViewById(tiles[j]);
                if (place(other) == places[i]) {
                    tile.performClick();
                    other.performClick();
                }
            }
        }
        assertTrue(puzzle.isSolved());

        // The solved board's next button leads on; follow then picks up the activity the screen
        // started.
        puzzle.requireView().findViewById(ViewIds.next_button).performClick();
        AppHarness.settle();
        app.follow();
    }

    @Test
    public void memoryPairsMatchedToTheEndAreScored() throws Exception {
        final StringBuilder parts = new StringBuilder();
        // Eight distinct part pictures, p1 to p8, make the eight pairs, and shade 0 serves as the
        // cover.
        for (int i = 1; i <= 8; i++) {
            parts.append(i == 1 ? "" : ", ").append("\"p").append(i).append(".png\"");
            picture("media.example/p" + i + ".png", i);
        }
        picture("media.example/back.png", 0);
        // Today's memory game, id 8, with the cover and the eight parts its tiles show.
        AppHarness.write(content, "data.example/entertainment/mobileapp/game/tiles", "{\"data\": {\"data\": [{\"game_id\": 8, \"schedule\": \""
            + today + "\", \"image_500\": \"puzzle.png\", \"tiles\": {\"cover\": \"back.png\", \"parts\": [" + parts + "]}}]}}");
        AppHarness.write(content, "www.news-site.example/mobileapp_v2/v1.1.0/scoreboard/set/tiles", "{\"data\": {\"result\": 1, \"message\": \"Saved\", \"score\": 100}}");
        final GameActivity games = open(GameType.MEMORY_GAME);
        final MemoryGameFragment memory = (MemoryGameFragment) (Object) games.gameFragment;
        app.click("play_button");
        later();

        // each pair in turn: the tiles showing the same part picture
        final int[] tiles = memory.binding.tiles.getReferencedIds();
        // Pairs are found by equal tags. The inner loop stops once tile i is no longer visible, so
        // a tile already matched is passed over and each pair takes exactly one move.
        for (int i = 0; i < tiles.length; i++) {
            final View tile = memory.binding.getRoot().getViewById(tiles[i]);
            for (int j = i + 1; j < tiles.length && tile.getVisibility() == View.VISIBLE; j++) {
                final View other = memory.binding.getRoot().getViewById(tiles[j]);
                if (other.getVisibility() == View.VISIBLE && tile.getTag().equals(other.getTag())) {
                    tile.performClick();
                    other.performClick();
                    // Lets the pair's delayed steps run before the next pair is picked.
                    later();
                }
            }
        }
        assertTrue(memory.isSolved());

        app.click("next_button");
        assertTrue(app.current() instanceof ScoreActivity);
        // 8 moves for 8 pairs: the top score
        final String posted = new String(Files.readAllBytes(new File(content, "requests.log").toPath()));
        // d=8 is the memory game's id.
        assertTrue(posted, posted.contains("scoreboard/set/tiles\td=8&e=100&r=ana&u=ana%40example.com"));
    }

    /** A small picture of one colour (shade n) on the content folder. */
    private void picture(String path, int n) throws Exception {
        final File image = new File(content, path);
        image.getParentFile().mkdirs();
        final java.awt.image.BufferedImage picture = new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB);
        // Only the corner pixel is set, to n × 0x101010, which puts 16n in each of red, green and
        // blue. For example, shade 3 gives 0x303030. The rest stays black, so each shade gives a
        // different file, and shade 0 is all black.
        picture.setRGB(0, 0, n * 0x101010);
        javax.imageio.ImageIO.write(picture, "png", image);
    }

    @Test
    public void howToPlayShowsTheGamesTutorial() throws Exception {
        // The tutorial text that the how-to-play menu item loads for the sliding game.
        AppHarness.write(content, "www.news-site.example/mobileapp_v2/v1.1.0/sliding/tutorial", "{\"response\": {\"data\": {\"description\": \"Slide the tiles into place.\"}}}");
        final GameActivity games = open(GameType.PUZZLE_GAME);

        shadowOf(games).clickMenuItem(ResourceIds.action_how_to_play);
        later();

        assertTrue(app.screen(), app.screen().contains("Slide the tiles into place."));
    }

    @Test
    public void hulaWhoAnswerSpelledWithinTheClockSolvesTheRound() throws Exception {
        final GameActivity games = hulaWhoPlayed();
        final HulaWhoFragment hula = (HulaWhoFragment) (Object) games.gameFragment;
        // Five seconds of looper time let the round's posted start-up steps finish before letters
        // are clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        final List<View> used = new ArrayList<>();
        // For each letter of the answer, clicks the first letter tile with that text that is not
        // already used, so a repeated letter takes a second tile.
        for (char letter : "ana".toCharArray()) {
            for (int id : hula.binding.letters.getReferencedIds()) {
                final TextView tile = (TextView) hula.binding.getRoot().getViewById(id);
                if (!used.contains(tile) && tile.getText().toString().equals(String.valueOf(letter))) {
                    used.add(tile);
                    tile.performClick();
                    break;
                }
            }
        }
        AppHarness.settle();
        assertTrue(hula.isSolved());

        // the solved round is scored through Hula Who's own endpoint, with its removes and reveal
        AppHarness.write(content, "www.news-site.example/mobileapp_v2/v1.1.0/hulawho/save", "{\"data\": {\"result\": 1, \"message\": \"Saved\", \"score\": 90}}");
        hula.requireView().findViewById(ViewIds.next_button).performClick();
        AppHarness.settle();
        app.follow();
        assertTrue(app.current() instanceof ScoreActivity);
        AppHarness.until(() -> app.screen().contains("90"));
        final String posted = new String(Files.readAllBytes(new File(content, "requests.log").toPath()));
        // d=13 is the round's game id; t%5Bup2%5D=0 is the percent-encoded field t[up2] with the
        // value 0.
        assertTrue(posted, posted.contains("mobileapp_v2/v1.1.0/hulawho/save\t") && posted.contains("d=13") && posted.contains("t%5Bup2%5D=0"));
    }

    /** Back during a game pauses it and asks to quit; Yes returns to the day list. */
    @Test
    public void backDuringAGameAsksToQuit() throws Exception {
        final GameActivity games = open(GameType.PUZZLE_GAME);
        app.click("play_button");
        later();
        assertTrue(games.isGameVisible());
        app.back();
        assertTrue(app.screen(), app.screen().contains("Quit the game?"));
        // The game must stop running while the quit dialog is open.
        assertTrue(!games.gameFragment.isRunning());
        app.click("Yes");
        later();
        assertTrue(!games.isGameVisible() && games.binding.playButton.isShown());
    }

    /** Leaving the app mid-game pauses it; on return the reloaded day offers to resume it, and Yes does. */
    @Test
    public void gameLeftMidwayIsOfferedToResume() throws Exception {
        final GameActivity games = open(GameType.PUZZLE_GAME);
        app.click("play_button");
        later();
        // Pauses and stops the top activity's controller the way leaving the app would, then
        // restarts and resumes it.
        app.stack.get(app.stack.size() - 1).pause().stop();
        app.stack.get(app.stack.size() - 1).restart().resume();
        AppHarness.until(() -> app.screen().contains("Resume the game?"));
        app.click("Yes");
        assertTrue(games.isGameVisible() && games.gameFragment.isRunning());
    }

    /** Left during the puzzle's countdown, the resumed game counts down again; it does not show as solved. */
    @Test
    public void puzzleLeftDuringTheCountdownIsNotSolvedOnResume() throws Exception {
        final GameActivity games = open(GameType.PUZZLE_GAME);
        app.click("play_button");
        // No later() runs after play here, so the screen is left while the countdown is still
        // going.
        app.stack.get(app.stack.size() - 1).pause().stop();
        app.stack.get(app.stack.size() - 1).restart().resume();
        AppHarness.until(() -> app.screen().contains("Resume the game?"));
        app.click("Yes");
        assertTrue(games.isGameVisible() && games.gameFragment.isRunning());
        // The solved overlay stays hidden for the resumed board.
        assertEquals(View.INVISIBLE, ((PuzzleGameFragment) games.gameFragment).binding.completeGroup.getVisibility());
    }

    /** A guest's leaderboard asks to sign in; its link asks for the add-account (sign-in) screen. */
    @Test
    public void guestLeaderboardLinksToSignIn() throws Exception {
        AppHarness.write(content, "www.news-site.example/mobileapp_v2/v1.1.0/scoreboard/get", "{\"data\": {\"data\": {\"members\": []}}}");
        // Logging the current user out makes the session a guest before the leaderboard opens.
        graph().account().userAccounts().logout(graph().account().userAccounts().getCurrentUser(), RuntimeEnvironment.getApplication());
        app.start(new Intent(RuntimeEnvironment.getApplication(), LeaderboardActivity.class));
        later();
        final TextView message = (TextView) app.find("Sign in to join the leaderboard.");
        final android.text.Spanned text = (android.text.Spanned) message.getText();
        // Invokes the first clickable span in the message directly, as a tap on the link would.
        text.getSpans(0, text.length(), android.text.style.ClickableSpan.class)[0].onClick(message);
        // Only the action of the next Intent is checked; the sign-in screen itself is not started.
        assertEquals("com.gmanetwork.action.ADD_ACCOUNT", shadowOf(app.current()).getNextStartedActivity().getAction());
    }

    /** A week of games that can't be loaded shows the error; closing it closes the games screen. */
    @Test
    public void gamesThatFailToLoadShowTheErrorAndClose() throws Exception {
        final GameActivity games = (GameActivity) app.start(new Intent(RuntimeEnvironment.getApplication(), GameActivity.class)
            .putExtra("ent.extra.GAME_TYPE", GameType.MEMORY_GAME)); // no memory games on the server (404)
        AppHarness.until(() -> app.screen().contains("Error"));
        app.click("Close");
        assertTrue(games.isFinishing());
    }

    @Test
    public void hulaWhoClockRunningOutShowsTimesUpThenTheGameAgain() throws Exception {
        final GameActivity games = hulaWhoPlayed();
        // the round's three minutes, on the screen's own clock
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(170));
        assertNull(shadowOf(games).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        // follow then picks up the TimesUpActivity that the clock's end started.
        app.follow();
        assertTrue(app.current() instanceof TimesUpActivity);

        // its result goes to the game screen that asked for it, which opens the day's game again
        app.click("closeButton");
        // Closing the times-up screen makes the game screen reload the day, so the same wait as
        // after a first open is needed.
        loaded(games);
        assertTrue(games.isGameVisible());
    }

    /** Today's Hula Who, its play button pressed and its clock on screen. */
    private GameActivity hulaWhoPlayed() throws Exception {
        // Today's Hula Who round, game 13, with the answer, body, hint and tiles the fragment
        // reads.
        AppHarness.write(content, "data.example/entertainment/mobileapp/game/hulawho", "{\"data\": {\"data\": [{\"game_id\": 13, \"schedule\": \""
            + today + "\", \"image_500\": \"puzzle.png\", \"answer\": \"ana\", \"body\": \"Who is it?\", \"hint\": \"2\", \"tiles\": [1, 2, 3]}]}}");
        final GameActivity games = open(GameType.HULA_WHO);
        app.click("play_button");
        ((HulaWhoFragment) (Object) games.gameFragment).binding.chronometer.dispatchWindowVisibilityChanged(View.VISIBLE);
        return games;
    }

    /**
     * A tile's placeholder is the view its top is constrained to, which the anchors set by
     * setTileAnchors decide.
     */
    private static int place(View tile) {
        return ((ConstraintLayout.LayoutParams) tile.getLayoutParams()).topToTop;
    }
}
