package io.requery.android.database.sqlite;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

/**
 * Stand-in for requery's sqlite-android (a bundled native SQLite build, not served by Maven Central):
 * opens Room databases through the platform SQLite instead.
 */
public final class RequerySQLiteOpenHelperFactory implements SupportSQLiteOpenHelper.Factory {
  private final FrameworkSQLiteOpenHelperFactory delegate = new FrameworkSQLiteOpenHelperFactory();

  @Override
  public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
    return delegate.create(configuration);
  }
}
