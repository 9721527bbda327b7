/*
 * Loads the games of one game type together with the server's current date, and marks the games
 * the user has already played. The first load zips three background calls, retries while no game
 * falls on the server's day, and caches the list in saved state. Later loads reuse the cached list
 * and refetch only server time and user records. markEligibleGames does both the date check and
 * the marking, and its Pair is what load receives.
 */
package app.games.base;

import android.database.StaleDataException;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;

import app.account2.User;
import app.games2.GameProgressStore;
import app.ui.result.ResultViewModel;

import org.apache.commons.lang3.time.DateUtils;

import ent.core.api.ServerTime;
import ent.feature.games.api.GameData;
import ent.feature.games.api.GamesApi;
import ent.feature.games.api.UserData;
import ent.feature.games.impl.GameType;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import androidx.collection.ArrayMap;

import kotlin.Pair;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;

public class GamesListViewModel extends ResultViewModel<Pair<List<? extends GameData>, Date>> {
    public final GameType gameType;
    public final GamesApi api;
    public final GameProgressStore progressStore;
    public final SavedStateHandle savedState;

    public GamesListViewModel(GamesApi api, GameProgressStore progressStore, SavedStateHandle savedState) {
        this.api = api;
        this.progressStore = progressStore;
        this.savedState = savedState;
        // Read once from the GAME_TYPE entry of saved state. loadGames and markEligibleGames use
        // it without a null check, so that entry must be set.
        this.gameType = (GameType) savedState.get("ent.extra.GAME_TYPE");
    }

    @NonNull
    public GameType getGameType() {
        return gameType;
    }

    public void loadGames(@NonNull User user) {
        List<? extends GameData> saved = savedState.get("ent.state.vm.GAME_DATA");
        if (saved == null) {

            // Each source runs on the io scheduler, so the three calls overlap; zip emits once all
            // three succeed and fails if any one fails.
            Single<Pair<List<? extends GameData>, Date>> gamed = Single.zip(
                    gameType.fetchGames(api).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()),
                    api.getServerTime().subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).map(ServerTime::getServerTime),
                    api.getUserData(user.getSessionId()).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()),
                    (games, date, data) -> markEligibleGames(games, user, data, date));

            // retry after a delay while game dates and server time disagree
           load(gamed.retryWhen(errors -> errors.flatMap(t -> {
                        // Only a StaleDataException is retried: the whole zip is resubscribed
                        // after 15 seconds, so all three calls run again. Any other error ends the
                        // load.
                        if (t instanceof StaleDataException) {
                            return Flowable.timer(15L, TimeUnit.SECONDS);
                        }
                        return Flowable.error(t);
                    }))
                    .doOnSuccess(games -> savedState.set("ent.state.vm.GAME_DATA", games.getFirst())));
        } else {
            Single<Pair<List<? extends GameData>, Date>> refreshed = Single.zip(
                    Single.just(saved),
                    api.getServerTime().subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).map(ServerTime::getServerTime),
                    api.getUserData(user.getSessionId()).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()),
                    (games, date, data) -> markEligibleGames(games, user, data, date));
            // This branch has no retry, so a StaleDataException here fails the load at once.
            load(refreshed);
        }
    }

    public Pair<List<? extends GameData>, Date> markEligibleGames(List<? extends GameData> games, @NonNull User user, UserData data, Date date) {
        // An empty list counts as released. Example: with server date D, games scheduled only on
        // D-1 cause a throw, while a single game on D passes.
        boolean gamesReleased = games.isEmpty();
        for (GameData game : games) {
            if (DateUtils.isSameDay(game.getSchedule(), date)) {
                gamesReleased = true;
                break;
            }
        }

        if (!gamesReleased) {
            throw new StaleDataException("GameData dates and server time do not match");
        }

        ArrayMap<Integer, Boolean> played = new ArrayMap<>();
        for (UserData.Record record : data.getRecords(gameType.getKey())) {
            played.put(record.getGameId(), record.isPlayed());
        }

        // With no records for this game type, selection flags are left as they were and completion
        // in the progress store is not consulted.
        if(played.isEmpty()) {
            return new Pair<>(games, date);
        }

        // mark games the user has already played or completed
        for (GameData game : games) {
            // A game with no record counts as unplayed unless the progress store reports it
            // completed. setSelected changes the given GameData objects themselves.
            boolean isPlayed = played.getOrDefault(game.getGameId(), false) || progressStore.isCompleted(user, game);
            game.setSelected(isPlayed);
        }

        return new Pair<>(games, date);
    }
}
