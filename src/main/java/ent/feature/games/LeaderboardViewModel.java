/*
 * Follows the game session's player stream and loads the leaderboard for a room. The constructor
 * subscribes to the session's player stream, and PlayerConsumer receives each value.
 * loadLeaderboard reads request, so request must be set before it runs. onCleared cancels pending
 * requests and disposes the player subscription.
 */
package ent.feature.games;

import dl.i_2;

import ent.feature.games.api.GameRepository;
import ent.feature.games.api.LeaderboardData;

import session.GameSession;
import session.Player;

import t3.j_2;

import viewmodel.StateViewModel;

import z.b1_2;

public class LeaderboardViewModel extends StateViewModel<LeaderboardData> {

    public final GameRepository api;
    public final i_2 disposable;

    /**
     * loadLeaderboard reads its room id, so it must be non-null when that method is called.
     */
    public Player request;

    public LeaderboardViewModel(GameSession apiWrapper,
                                GameRepository api) {
        super(io.reactivex.rxjava3.subjects.BehaviorSubject.n());
        this.api = api;
        io.reactivex.rxjava3.core.Observable players = new il.f_2<>(apiWrapper.player, bl.b_2.a);
        // Errors from the player stream go to bl.a_2.e instead of PlayerConsumer.
        i_2 observer = new i_2<>(new PlayerConsumer(this), bl.a_2.e);
        players.a(observer);
        disposable = observer;
    }

    @Override
    public final void onCleared() {
        cancelRequests();
        io.reactivex.rxjava3.internal.disposables.DisposableHelper.b(disposable);
    }

    public final void loadLeaderboard() {
        // Maps the leaderboard response twice, first with t3.j_2(16) and then with b1_2(14), and
        // runs the result under tag 0.
        execute(new io.reactivex.rxjava3.internal.operators.single.SingleMap<>(
                new io.reactivex.rxjava3.internal.operators.single.SingleMap<>(api.getLeaderboard(request.roomId), new j_2(16)),
                new b1_2(14)), 0);
    }
}
