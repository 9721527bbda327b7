/*
 * Submits a finished game's score and runs each request through execute under a tag. When the
 * saved state already holds a response, the constructor replays it with its saved tag. submitScore
 * sends the first submission under tag 5 and has a fallback for errors. resubmitScore sends a
 * retry under tag 85, and isIdle checks the saved tag. The game data, the score map and the game
 * type are all read from the saved state handle.
 */
package ent.feature.games.post;

import androidx.lifecycle.SavedStateHandle;

import config.FlagStore;

import ent.feature.games.api.GameData;
import ent.feature.games.api.GameRepository;
import ent.feature.games.api.ScoreResponse;
import ent.feature.games.impl.GameType;

import java.util.Map;

import io.reactivex.rxjava3.internal.operators.single.SingleResumeNext;

import session.Player;

import viewmodel.StateViewModel;

import io.reactivex.rxjava3.core.Single;

public class ScoreViewModel extends StateViewModel<ScoreResponse> {

    /**
     * Saved-state keys for the last response and the tag it was run under.
     */
    private static final String SCORE_RESPONSE = "ent.state.vm.SCORE_RESPONSE";
    private static final String RESPONSE_TAG = "ent.state.vm.RESPONSE_TAG";

    public final GameRepository api;
    public final FlagStore flags;
    public final SavedStateHandle savedState;

    public ScoreViewModel(SavedStateHandle savedState,
                          FlagStore ab,
                          GameRepository api) {
        super(io.reactivex.rxjava3.subjects.BehaviorSubject.n());
        this.savedState = savedState;
        flags = ab;
        this.api = api;
        // A saved response is replayed only when one exists, using its saved tag, so the screen
        // gets it back without a new request.
        if (savedState.a.containsKey(SCORE_RESPONSE)) {
            execute(Single.f((ScoreResponse) savedState.c(SCORE_RESPONSE)),
                    (Integer) savedState.c(RESPONSE_TAG));
        }
    }

    // tag 85 marks a resubmitted score
    public final boolean isIdle() {
        // Returns true when no tag is stored or the tag is anything other than 85; for example,
        // tag 5 gives true and tag 85 gives false.
        return !savedState.b(RESPONSE_TAG) ||
                ((Integer) savedState.c(RESPONSE_TAG)).intValue() != 85;
    }

    public final void submitScore(Player request) {
        // Parameters are room "r", user "u" and game id "d" as a string, then every entry of the
        // score map; a score key equal to one of those three overwrites it.
        m1.a_2 params = new m1.a_2<>();
        params.put("r", request.roomId);
        params.put("u", request.userId);
        params.put("d", Integer.toString(
                ((GameData) savedState.c("ent.extra.GAME_DATA")).id
        ));
        Map<String, String> score = (Map<String, String>)
                savedState.c("ent.extra.SCORE_DATA");
        params.putAll(score);
        // The game type decides how the parameters are sent to the repository.
        io.reactivex.rxjava3.internal.operators.single.SingleMap submission = ((GameType) savedState.c("ent.extra.GAME_TYPE")).submitScore(api, params);
        // ScoreSubmitCallback is attached to the submission, and on error ScoreSubmitFallback
        // supplies the source to continue with instead.
        execute(new SingleResumeNext<>(
                        new kl.d_2<>(submission, new ScoreSubmitCallback(this, request)),
                        new ScoreSubmitFallback(this, request)),
                5
        );
    }

    public final void resubmitScore(Player request) {
        // Unlike submitScore, there is no error fallback here, so a failure goes straight to
        // execute.
        execute(new kl.d_2<>(((GameType) savedState.c("ent.extra.GAME_TYPE"))
                        .resubmitScore(api, request.roomId, request.userId, ((GameData)
                                savedState.c("ent.extra.GAME_DATA")).id),
                        new ScoreResubmitCallback(this, request)),
                85
        );
    }
}
