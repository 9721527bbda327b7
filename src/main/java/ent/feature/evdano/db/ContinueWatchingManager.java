package ent.feature.evdano.db;

import android.content.Context;

import ent.feature.evdano.api.EpisodeData;
import ent.feature.evdano.api.ShowData;

import androidx.paging.PagingSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.AccessControlException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import kotlin.Pair;

import androidx.room.Room;

import androidx.room.migration.Migration;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * This class facilitates the storing of user watch progress.
 */
public class ContinueWatchingManager {

  /**
   * Rows in shows are deleted before the rename, so version 1 progress is not carried into
   * records. The episodes table keeps its rows when it becomes episode_positions.
   */
  public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
    @Override
    public void migrate(final androidx.sqlite.db.SupportSQLiteDatabase database) {
      database.execSQL("DELETE FROM shows");
      database.execSQL("ALTER TABLE shows RENAME TO records");
      database.execSQL("ALTER TABLE episodes RENAME TO episode_positions");
    }
  };

  /**
   * Upgrading from version 2 empties records. Saved episode positions and the JSON files under
   * dataDirectory are left in place.
   */
  public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
    @Override
    public void migrate(final androidx.sqlite.db.SupportSQLiteDatabase database) {
      database.execSQL("DELETE FROM records");
    }
  };

  public final File dataDirectory;

  public final WatchRecordDao watchRecordDao;

  public final EpisodePositionDao episodePositionDao;

  public ContinueWatchingManager(final Context context) {
    // Changing this file name opens a different, empty database instead of migrating the old one.
    final ContinueWatchingDatabase database = Room.databaseBuilder(context, ContinueWatchingDatabase.class, "ent-evdano-ContinueWatchingManager1")
            .addMigrations(MIGRATION_1_2)
            .addMigrations(MIGRATION_2_3)
            .build();
    watchRecordDao = database.watchRecordDao();
    episodePositionDao = database.episodePositionDao();

    // The constructor fails with AccessControlException when the directory is neither present nor
    // creatable. An existing directory is accepted as it is.
    dataDirectory = new File(context.getFilesDir(), "ent_cwm");
    if (!dataDirectory.isDirectory() && !dataDirectory.mkdirs()) {
      throw new AccessControlException("Unable to make directory at " + dataDirectory);
    }
  }

  public static io.reactivex.rxjava3.core.Completable applyCompletableSchedulers(final io.reactivex.rxjava3.core.Completable completable) {
    return completable
            .subscribeOn(Schedulers.computation())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
  }

  public static <T> Single<T> applySingleSchedulers(final Single<T> single) {
    return single
            .subscribeOn(Schedulers.computation())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
  }

  /**
   * Gets the user progress for the show provided.
   *
   * @param show {@link ShowData} for which we need to get user progress.
   * @return the saved watch record, or a new one for the show if none was saved.
   */
  public Single<WatchRecord> insertRecord(final ShowData show) {
    // Only reads. The fallback WatchRecord built from the show is not stored here; saveRecord does
    // that.
    return applySingleSchedulers(watchRecordDao.getRecord(show.getId())
            .defaultIfEmpty(new WatchRecord(show)));
  }

  /**
   * Gets the ids of the saved watch records.
   *
   * @param limit maximum number of ids.
   * @return {@link Observable} emitting the record ids.
   */
  public Observable<long[]> getRecordIds(int limit) {
    return watchRecordDao.getRecordIds(limit);
  }

  /**
   * Get last EpisodeData watched and the corresponding ShowData, read from disk.
   *
   * @param id of current record.
   * @return the saved value as a pair of {@link ShowData} and  {@link EpisodeData}.
   */
  public Single<Pair<ShowData, EpisodeData>> loadRecordPair(final long id) {
    // Each file is read on its own. When nothing was saved for the id, FileInputStream throws
    // FileNotFoundException.
    return Single.zip(
            Single.fromCallable(() -> readShowData(id)),
            Single.fromCallable(() -> readEpisodeData(id)),
            Pair::new);
  }

  /**
   * Get last EpisodeData watched and the corresponding ShowData, read from disk.
   *
   * @param record current record.
   * @return the saved value as a pair of {@link ShowData} and  {@link EpisodeData}.
   */
  public Single<Pair<ShowData, EpisodeData>> loadRecordPair(WatchRecord record) {
    return loadRecordPair(record.getId());
  }

  /**
   * Get the episode file associated with the record id.
   *
   * @param id of current record.
   * @return the file where the episode data is stored.
   */
  public File getEpisodeFile(long id) {
    // Locale.ROOT keeps ASCII digits whatever the device locale is. For example, id 42 gives
    // record_42_episode.json and id -5 gives record_-5_episode.json.
    return new File(dataDirectory,
            String.format(Locale.ROOT, "record_%d_episode.json", id));
  }

  /**
   * Gets a paging source of WatchRecords.
   *
   * @return paging source of WatchRecords.
   */
  public PagingSource<Integer, WatchRecord> getPositionsSource() {
    return watchRecordDao.getDataSourceFactory();
  }

  /**
   * Retrieves the position for the episode provided.
   *
   * @param episode an episode that has been serialized prior.
   * @return a Single with position, 0 if none have been saved.
   */
  public Single<Integer> getEpisodePosition(EpisodeData episode) {
    return applySingleSchedulers(
            episodePositionDao
                    .getPosition(episode.getId())
                    .defaultIfEmpty(0));
  }

  /**
   * Gets an observable list of WatchRecords.
   *
   * @param limit maximum number of records.
   * @return Observable of WatchRecords.
   */

  public Observable<List<WatchRecord>> getRecordsPage(int limit) {
    return watchRecordDao.getRecords(limit);
  }

  /**
   * Deletes the saved position for the episode provided.
   *
   * @param episode {@link EpisodeData} whose position is deleted.
   */
  public io.reactivex.rxjava3.core.Completable deleteEpisodePosition(final EpisodeData episode) {
    return applyCompletableSchedulers(
        episodePositionDao.deletePosition(episode.getId()));
  }

  /**
   * Saves the position for the episode provided.
   *
   * @param episode  an episode that has been serialized prior.
   * @param position current position of the episode.
   */
  public io.reactivex.rxjava3.core.Completable savePosition(final EpisodeData episode,
                          int position) {
    EpisodePosition episodePosition = new EpisodePosition(
            episode.getId(), position);
    return applyCompletableSchedulers(
            episodePositionDao.insertPosition(
                    episodePosition));
  }

  /**
   * Serializes show and episode data to disk for later use.
   *
   * @param id      Id of the record to save progress to.
   * @param show    {@link ShowData} show that is selected to play.
   * @param episode {@link EpisodeData} episode associated with the show data.
   */
  public io.reactivex.rxjava3.core.Completable saveRecordById(final long id,
                                    final ShowData show,
                                    final EpisodeData episode) {
    return applyCompletableSchedulers(io.reactivex.rxjava3.core.Completable.fromAction(
            () -> writeDataFiles(id, episode, show)));
  }

  public final void writeDataFiles(final long recordId,
                              final EpisodeData episodeData,
                              final ShowData showData) throws Throwable {
    // FileOutputStream truncates any earlier file. The episode file is written before the show
    // file, so a failure on the show file can leave a new episode file next to an older show file.
    try (FileOutputStream outputStream =
                 new FileOutputStream(getEpisodeFile(recordId))) {
      com.bluelinelabs.logansquare.LoganSquare.serialize(episodeData, outputStream);
    }
    try (FileOutputStream outputStream =
                 new FileOutputStream(getShowFile(recordId))) {
      com.bluelinelabs.logansquare.LoganSquare.serialize(showData, outputStream);
    }
  }

  /**
   * Serializes show and episode data to disk for the record provided.
   *
   * @param record  A record, preferably one returned by this manager.
   * @param show    {@link ShowData} show that is selected to play.
   * @param episode {@link EpisodeData} episode that is associated with the show data.
   */
  public io.reactivex.rxjava3.core.Completable saveRecordWithData(final WatchRecord record,
                                        final ShowData show,
                                        final EpisodeData episode) {
    return saveRecordById(record.getId(),
            show, episode);
  }

  /**
   * Saves the record provided to the watch record table.
   *
   * @param record {@link WatchRecord} record to insert into the watch record table.
   */
  public io.reactivex.rxjava3.core.Completable saveRecord(final WatchRecord record) {
    return applyCompletableSchedulers(
            watchRecordDao.insertRecords(Collections.singleton(record)));
  }

  /**
   * Saves several records provided to the watch record table.
   *
   * @param records {@link WatchRecord} records to insert into the watch record table.
   */
  public io.reactivex.rxjava3.core.Completable saveRecords(final Collection<WatchRecord> records) {
    return applyCompletableSchedulers(watchRecordDao.insertRecords(records));
  }

  /**
   * Saves copies of the records provided with their last updated time reset to 0.
   */
  public io.reactivex.rxjava3.core.Completable resetAndInsertRecords(final Collection<WatchRecord> records) {
    // Copies are modified so the caller's records keep their own lastUpdated values. An empty
    // collection gives an empty insert.
    ArrayList<WatchRecord> result = new ArrayList<>(records.size());
    for (WatchRecord r : records) {
      WatchRecord copy = new WatchRecord(r);
      copy.lastUpdated = 0;
      result.add(copy);
    }
    return applyCompletableSchedulers(
            watchRecordDao.insertRecords(result));
  }

  public final ShowData readShowData(long id) throws Exception  {
    try (FileInputStream fileInputStream =
                 new FileInputStream(getShowFile(id))) {
      return com.bluelinelabs.logansquare.LoganSquare.parse(fileInputStream, ShowData.class);
    }
  }

  public final EpisodeData readEpisodeData(long id) throws Exception {
    try (FileInputStream fileInputStream =
                 new FileInputStream(getEpisodeFile(id))) {
      return com.bluelinelabs.logansquare.LoganSquare.parse(fileInputStream, EpisodeData.class);
    }
  }

  /**
   * Get the show file associated with the record id.
   *
   * @param id of current record.
   */
  public File getShowFile(long id) {
    // The same naming scheme as getEpisodeFile, with _show in place of _episode. For example, id
    // 42 gives record_42_show.json.
    return new File(dataDirectory, String.format(Locale.ROOT, "record_%d_show.json", id));
  }
}
