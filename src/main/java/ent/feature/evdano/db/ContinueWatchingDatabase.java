package ent.feature.evdano.db;

import androidx.room.RoomDatabase;

/**
 * Room database holding watch records and episode positions.
 */
abstract class ContinueWatchingDatabase extends RoomDatabase {
  /**
   * Implemented in ContinueWatchingDatabase_Impl, which creates each DAO at most once and then
   * reuses it.
   */
  public ContinueWatchingDatabase() {}

  public abstract WatchRecordDao watchRecordDao();

  public abstract EpisodePositionDao episodePositionDao();
}
