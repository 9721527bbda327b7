/*
 * Plain holder for one leaderboard row, rank, username and total points, filled by its JSON
 * mapper.
 */
package ent.feature.games.api;

public class LeaderboardEntryData {

    public int rank;

    public String username;

    public int totalPoints;

    public int getTotalPoints() {
        return totalPoints;
    }

    public int getRank() {
        return rank;
    }

    public String getUsername() {
        return username;
    }
}
