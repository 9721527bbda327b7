/*
 * Leaderboard result: the user's own entry plus the member list, with getters that read the user's
 * points, rank and name from me, so me must be set before they are called.
 */
package ent.feature.games.api;

public class LeaderboardData {

    public LeaderboardEntryData me;

    public LeaderboardEntryData[] members;

    public int getMyPoints() {
        return me.getTotalPoints();
    }

    public int getMyRank() {
        return me.getRank();
    }

    public String getMyUsername() {
        return me.getUsername();
    }

    public LeaderboardEntryData[] getMembers() {
        return members;
    }

}
