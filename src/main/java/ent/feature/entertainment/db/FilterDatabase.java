package ent.feature.entertainment.db;

import v6.s_2;

abstract class FilterDatabase extends s_2 {

  public FilterDatabase() {}

  /**
   * Implemented by FilterDatabase_Impl, which creates the DAO once and reuses it.
   */
  public abstract FilterDao getFilterDao();
}
