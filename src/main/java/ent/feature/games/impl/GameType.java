package ent.feature.games.impl;

import app.games.base.DrawableIds;
import app.games.base.StringResources;

import ent.core.api.ObjectResponse;
import ent.feature.games.api.GameData;
import ent.feature.games.api.GamesApi;
import ent.feature.games.api.ScoreResponse;

import io.reactivex.rxjava3.core.Single;

import java.util.List;
import java.util.Map;

/**
 * The three daily games. Passed between screens as the "ent.extra.GAME_TYPE" extra (an enum is
 * Serializable) and named by HomeFragment's tags (valueOf). The code names the game on the server:
 * the tutorial path, the score path and the key of the user's records.
 */
public enum GameType {
    HULA_WHO("hulawho", StringResources.game_hula_who, DrawableIds.game_hula_who_inside, HulaWhoFragment.class),
    MEMORY_GAME("tiles", StringResources.game_memory, DrawableIds.game_memory_inside, MemoryGameFragment.class),
    PUZZLE_GAME("sliding", StringResources.game_puzzle, DrawableIds.game_puzzle_inside, PuzzleGameFragment.class);

    public final String code;
    public final int titleRes;
    public final int coverRes;
    public final Class<? extends GameFragment<?>> fragmentClass;

    GameType(String code, int titleRes, int coverRes, Class<? extends GameFragment<?>> fragmentClass) {
        this.code = code;
        this.titleRes = titleRes;
        this.coverRes = coverRes;
        this.fragmentClass = fragmentClass;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getTitleResId() {
        return titleRes;
    }

    public int getCoverRes() {
        return coverRes;
    }

    public Class<? extends GameFragment<?>> getFragmentClass() {
        return fragmentClass;
    }

    /** The game code the tutorial is loaded for. */
    public String getHowToPlay() {
        return code;
    }

    /** Key of this game's records in UserData. */
    public String getKey() {
        return code;
    }

    /** Analytics section of the game screens. */
    public String getSection() {
        return "games/" + code;
    }

    public String getPath() {
        return getSection();
    }

    /** This week's games of this type. */
    public Single<List<? extends GameData>> fetchGames(GamesApi api) {
        switch (this) {
            case HULA_WHO:
                return api.getHulaWhoGames().<List<? extends GameData>>map(response -> response.getData().getData());
            case MEMORY_GAME:
                return api.getMemoryGames().<List<? extends GameData>>map(response -> response.getData().getData());
            default:
                return api.getPuzzleGames().<List<? extends GameData>>map(response -> response.getData().getData());
        }
    }

    /** Posts the score fields (r, u, d and the game's own) for this game. */
    public Single<ScoreResponse> submit(GamesApi api, Map<String, String> params) {
        if (this == HULA_WHO) {
            return api.submitHulaWhoScore(params).map(ObjectResponse::getData);
        }
        return api.submitScore(code, params).map(ObjectResponse::getData);
    }

    /** Posts the share score after the score was shared. */
    public Single<ScoreResponse> retry(GamesApi api, String result, String username, int gameId) {
        if (this == HULA_WHO) {
            return api.submitHulaWhoShareScore(result, username, gameId).map(ObjectResponse::getData);
        }
        return api.submitShareScore(code, result, username, gameId).map(ObjectResponse::getData);
    }
}
