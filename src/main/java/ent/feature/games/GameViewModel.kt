/*
 * Marks games as played before they reach the screen. The game list is first checked against the
 * server date. Each game is then marked from the user's records for the game type read from saved
 * state, or from a stored flag. buildResult needs that type to be present.
 */
package ent.feature.games

import android.database.StaleDataException

import androidx.lifecycle.SavedStateHandle

import collection.CompactMap

import ent.feature.games.api.GameData
import ent.feature.games.api.GameRepository
import ent.feature.games.api.UserData
import ent.feature.games.impl.GameType

import flags.FlagStore

import result.Result
import result.ResultBase

import source.DataSource

import viewmodel.StateViewModel

import java.util.Date

open class GameViewModel(
    val savedState: SavedStateHandle,
    val flags: FlagStore,
    val repository: GameRepository,
) : StateViewModel<Result<List<GameData>, Date>>() {

    val gameType = savedState.get<GameType>("ent.extra.GAME_TYPE")

    /**
     * If the list is not empty and no game has a date equal to the server date, this throws
     * StaleDataException. An empty list skips the check.
     */
    final override fun buildResult(source: DataSource, userData: UserData, date: Date, list: List<GameData>): ResultBase<Result<List<GameData>, Date>> {
        // A non-empty list must contain at least one game dated with the server time
        if (list.isNotEmpty() && list.none { it.date == date }) throw StaleDataException("GameData dates and server time do not match")

        val games = CompactMap<Int, Boolean>()
        val typeKey = gameType!!.key
        var records = UserData.EMPTY_RECORDS
        val recordsByType = userData.records
        if (recordsByType != null) {
            records = recordsByType.getOrDefault(typeKey, UserData.EMPTY_RECORDS)
        }
        for (record in records) {
            // Each game id maps to true only when its record's state is 1.
            games.put(record.gameId, record.state == 1)
        }
        // When the user has no records for this type, the flags are never read and every item
        // keeps its current played value.
        if (games.isEmpty()) {
            return Result.of(list, date)
        }
        for (item in list) {
            // For example, a game with id 7 and no record is played only if the flag string
            // "GAMES_game_7" parses as true.
            item.played = games.getOrDefault(item.id, false) || flags.store.getString(source, "GAMES_game_" + item.id).toBoolean()
        }
        return Result.of(list, date)
    }

}
