/*
 * Holds a user's game records grouped by a string key, with a lookup that falls back to a shared
 * empty array.
 */
package ent.feature.games.api;

import java.util.Map;

public class UserData {

    /**
     * One shared zero-length array is returned for absent keys and for a null map, so callers can
     * loop over the result in those cases without a null check.
     */
    public static final Record[] EMPTY_RECORDS = new Record[0];

    public static class Record {

        public int gameId;

        public byte played;

        public int getGameId() {
            return gameId;
        }

        public boolean isPlayed() {
            return played == 1;
        }
    }

    public Map<String, Record[]> gameRecords;

    public Record[] getRecords(String gameId) {
        if (gameRecords == null) return EMPTY_RECORDS;

        return gameRecords.getOrDefault(gameId, EMPTY_RECORDS);
    }
}
