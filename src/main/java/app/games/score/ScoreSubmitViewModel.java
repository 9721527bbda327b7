/*
 * Submits or retries a game score through GamesApi and feeds the resulting Single to loadPage,
 * tagging a first submit with 5 and a retry with 85. Each success stores the response and its tag
 * in SavedStateHandle and marks the game completed in the progress store, so a recreated view
 * model replays the saved response from its constructor. Game data, game type and score parameters
 * are read from saved-state extras. Submit errors carrying an HTTP body are checked for an
 * existing-score message, then rebuilt because the body can be read only once.
 */
package app.games.score;

import androidx.lifecycle.SavedStateHandle;

import com.bluelinelabs.logansquare.LoganSquare;

import app.account2.User;
import app.games2.GameProgressStore;
import app.ui.result.ResultViewModel;

import ent.core.api.ErrorResponse;
import ent.feature.games.api.GameData;
import ent.feature.games.api.GamesApi;
import ent.feature.games.api.ScoreResponse;
import ent.feature.games.impl.GameType;

import org.apache.commons.lang3.StringUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

import androidx.collection.ArrayMap;

import retrofit2.HttpException;
import retrofit2.Response;

import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.core.Single;

import io.reactivex.rxjava3.schedulers.Schedulers;

public class ScoreSubmitViewModel extends ResultViewModel<ScoreResponse> {
    public final GamesApi gamesApi;
    public final GameProgressStore scoreCache;
    public final SavedStateHandle savedState;

    public ScoreSubmitViewModel(GamesApi gamesApi, GameProgressStore scoreCache, SavedStateHandle savedState) {
        super(io.reactivex.rxjava3.subjects.BehaviorSubject.create());
        this.gamesApi = gamesApi;
        this.scoreCache = scoreCache;
        this.savedState = savedState;
        // A restored response is replayed as an already successful Single under its saved tag.
        if (savedState.contains("ent.state.vm.SCORE_RESPONSE")) {
            ScoreResponse response = savedState.get("ent.state.vm.SCORE_RESPONSE");
            Integer returnCode = savedState.get("ent.state.vm.RESPONSE_TAG");
            loadPage(Single.just(response), returnCode);
        }
    }

    public boolean hasNoResponseTag() {
        return !savedState.contains("ent.state.vm.RESPONSE_TAG");
    }

    /**
     * True unless the saved tag is 85; e.g. after a first submit succeeds the tag is 5, so this
     * returns true, while after a retry succeeds it returns false.
     */
    public boolean shouldReload() {
        return hasNoResponseTag() || ((Integer) savedState.get("ent.state.vm.RESPONSE_TAG")).intValue() != 85;
    }

    public GameData getGameData() {
        return savedState.get("ent.extra.GAME_DATA");
    }

    public GameType getGameType() {
        return savedState.get("ent.extra.GAME_TYPE");
    }

    public final void onScoreSuccess(User user, ScoreResponse response) throws Throwable {
        saveResponse(user, response, 5);
    }

    public final SingleSource onScoreError(User user, Throwable t) throws Throwable {
        return toErrorResult(user, t);
    }

    public final void onRetrySuccess(User user, ScoreResponse response) throws Throwable {
        saveResponse(user, response, 85);
    }

    public Single<ScoreResponse> toErrorResult(User user, Throwable t) {
        if (t instanceof HttpException) {
            Response<?> response = ((HttpException) t).response();
            try (ResponseBody errorBody = response.errorBody()) {
                String newBody = null;
                try {
                    // Reading consumes the body, which is why a new body is built from the text
                    // below.
                    String oldBody = errorBody.string();
                    newBody = oldBody;
                    ErrorResponse error = LoganSquare.parse(oldBody, ErrorResponse.class);
                    // StringUtils.contains returns false for a null message, so an error without
                    // one does not mark the game completed.
                    if (StringUtils.contains(error.getMessage(), "score already exist")) {
                        scoreCache.markCompleted(user, getGameData());
                    }
                } catch (IOException e) {
                    // rewrap whatever was read
                }
                ResponseBody body = ResponseBody.create(newBody, errorBody.contentType());
                Response<?> newResponse = Response.error(response.code(), body);
                return Single.error(new HttpException(newResponse));
            }
        }
        return Single.error(t);
    }

    public void saveResponse(User user, ScoreResponse response, int tag) {
        savedState.set("ent.state.vm.SCORE_RESPONSE", response);
        savedState.set("ent.state.vm.RESPONSE_TAG", tag);
        scoreCache.markCompleted(user, getGameData());
    }

    public void submitScore(User user) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("r", user.getUsername());
        params.put("u", user.getAccountName());
        params.put("d", Integer.toString(getGameData().getGameId()));

        // Added last, so score-data entries with keys r, u or d replace the values put above.
        params.putAll((Map) savedState.get("ent.extra.SCORE_DATA"));

        GameType gameType = getGameType();
        // Only the submit path routes errors through toErrorResult; retry errors reach loadPage
        // unchanged.
        Single<ScoreResponse> response = gameType.submit(gamesApi, params)
                .doOnSuccess((r) -> onScoreSuccess(user, r))
                .onErrorResumeNext((t) -> onScoreError(user, t));
        loadPage(response, 5);
    }

    public void retryScore(User user) {
        GameType gameType = getGameType();
        Single<ScoreResponse> response = gameType.retry(gamesApi, user.getUsername(), user.getAccountName(), getGameData().getGameId())
                .doOnSuccess((r) -> onRetrySuccess(user, r));
        loadPage(response, 85);
    }

}
