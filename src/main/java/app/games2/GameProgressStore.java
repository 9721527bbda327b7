/*
 * Stores per-user game completion as strings in UserAccounts user data. markCompleted writes
 * "true" under a key built from the game id, and isCompleted reads that key back and parses it.
 * Keys have the form "GAMES_game_" plus the id, e.g. id 42 gives GAMES_game_42.
 */
package app.games2;

import ent.feature.games.api.GameData;

import app.account2.User;
import app.account2.UserAccounts;

public class GameProgressStore {

    public final UserAccounts store;

    public GameProgressStore(UserAccounts store) {
        this.store = store;
    }

    public boolean isCompleted(User user, GameData game) {
        String state = store.getUserData(user, keyFor(game));
        // Boolean.parseBoolean returns false for null or any text other than "true" in any letter
        // case, so a game with nothing stored counts as not completed.
        return Boolean.parseBoolean(state);
    }

    public void markCompleted(User user, GameData game) {
        String key = keyFor(game);
        // Boolean.TRUE.toString() is "true", which isCompleted parses back as true.
        store.setUserData(user, key, Boolean.TRUE.toString());
    }

    /**
     * Both methods build their key here, so reads and writes for the same game id always use the
     * same key.
     */
    public static String keyFor(GameData data) {
        return "GAMES_game_" + data.getGameId();
    }
}
