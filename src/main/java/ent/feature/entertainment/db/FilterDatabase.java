/*
 * Abstract Room database for filters whose only accessor yields the FilterDao.
 */
package ent.feature.entertainment.db;

import androidx.room.RoomDatabase;

abstract class FilterDatabase extends RoomDatabase {

  public FilterDatabase() {}

  public abstract FilterDao getFilterDao();
}
