/*
 * Keeps watch-list rows in a Room database and the full data of each show in a JSON file named
 * after its record id, inside a private files subdirectory. The constructor builds the database
 * with two migrations, both of which empty the main table, and makes sure the directory exists
 * before any other method runs. Every file goes through getShowFile, and writeShowFile and
 * readShowFile serialize it with LoganSquare. The async methods defer that file work into Rx
 * types, and several route their work through applySchedulers or applySingleSchedulers so it runs
 * on the io scheduler and delivers on the main thread.
 */
package ent.feature.evdano.db.watchlist;

import android.content.Context;

import androidx.annotation.NonNull;

import androidx.sqlite.db.SupportSQLiteDatabase;

import ent.feature.evdano.api.ShowData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.AccessControlException;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import com.bluelinelabs.logansquare.LoganSquare;

import androidx.room.Room;

import androidx.room.migration.Migration;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class WatchlistManager {

    /**
     * Version 1 to 2 empties the shows table before renaming it, so no old row carries over into
     * records. The DELETE has to come first, because after the rename no table is called shows.
     */
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

            // Drop old shows
            database.execSQL("DELETE FROM shows");

            // Rename tables
            database.execSQL("ALTER TABLE shows RENAME TO records");
            database.execSQL("ALTER TABLE episodes RENAME TO episode_positions");
        }
    };

    /**
     * Version 2 to 3 keeps the schema and only clears every row of records.
     */
    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

            database.execSQL("DELETE FROM records");
        }
    };

    /**
     * The dao and the directory are set once in the constructor, and they pair a row with the JSON
     * file named after that row's id.
     */
    public final WatchlistDao dao;
    public final File directory;

    public WatchlistManager(@NonNull Context context) {

        // Room chains migrations by version, so a version 1 database runs MIGRATION_1_2 and then
        // MIGRATION_2_3. The database name is fixed, so every instance opens the same file.
        WatchlistDatabase database = Room.databaseBuilder(
                context, WatchlistDatabase.class, "ent-evdano-WatchListManager")
                .addMigrations(MIGRATION_1_2)
                .addMigrations(MIGRATION_2_3)
                .build();

        dao = database.getWatchlistDao();

        directory = new File(context.getFilesDir(), "ent_wlm");

        // If a plain file already has this name, isDirectory is false and mkdirs fails, so the
        // constructor throws instead of leaving a manager with no usable directory.
        if (!directory.isDirectory()) {
            if (!directory.mkdirs()) {
                throw new AccessControlException("Unable to make directory at " + directory);
            }
        }
    }

    /**
     * Subscription runs on Schedulers.io(), and downstream callbacks arrive on the main thread, so
     * subscribers may touch views.
     */
    public static Completable applySchedulers(@NonNull Completable completable) {
        return completable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Single counterpart of applySchedulers, with the same thread rules.
     */
    public static <T> Single<T> applySingleSchedulers(@NonNull Single<T> single) {
        return single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @NonNull
    public Completable saveShowAsync(long recordId, @NonNull ShowData show) {

        // fromAction delays the write until subscription, so the file I/O runs on the io
        // scheduler, and an exception from writeShowFile reaches the subscriber as onError.
        return applySchedulers(Completable.fromAction(() -> writeShowFile(recordId, show)));
    }

    @NonNull
    public Completable saveShow(@NonNull WatchList record, @NonNull ShowData show) {

        return saveShowAsync(record.getId(), show);
    }



    public Completable deleteShow(@NonNull ShowData show) {

        // Removes the row whose id equals the show's id.
        return applySchedulers(dao.deleteById(show.getId()));
    }

    public void close() {
        dao.deleteAll();
    }

    @NonNull
    public Single<ShowData> loadShowAsync(long recordId) {
        // The file is read only at subscription, on the subscribing thread, because no scheduler
        // is applied here.
        return Single.fromCallable(() -> readShowFile(recordId));
    }


    @NonNull
    public Single<ShowData> loadShow(@NonNull WatchList record) {
        return loadShowAsync(record.getId());
    }

    public Observable<List<WatchList>> observeShows(int startFrom) {
        return dao.loadRecent(startFrom);
    }

    public Single<WatchList> addShow(@NonNull ShowData InProgress) {
        // If the lookup by the show's id completes empty, a new WatchList built from the show is
        // emitted instead; that fallback is not stored by this call.
        return applySingleSchedulers(dao.findById(InProgress.getId())
                .defaultIfEmpty(new WatchList(InProgress)));
    }

    @NonNull
    public File getShowFile(long showId) {

        // Locale.ROOT keeps the digits ASCII whatever the device locale; id 42 gives
        // record_42_show.json.
        return new File(directory, String.format(Locale.ROOT, "record_%d_show.json", showId));
    }

    public Observable<Boolean> isInWatchlist(long id) {
        return dao.existsById(id);
    }

    public final void writeShowFile(long recordId, @NonNull ShowData show) throws Throwable {
        // FileOutputStream truncates an existing file, so saving again under the same record id
        // replaces the old JSON. Try-with-resources closes the stream even when serialize throws.
        try (FileOutputStream stream = new FileOutputStream(getShowFile(recordId))) {
            LoganSquare.serialize(show, stream);
        }
    }

    @NonNull
    public final ShowData readShowFile(long recordId) throws Exception {
        // If nothing was ever saved for this id, opening the stream throws FileNotFoundException,
        // which loadShowAsync passes on as onError.
        try (FileInputStream stream = new FileInputStream(getShowFile(recordId))) {
            return LoganSquare.parse(stream, ShowData.class);
        }
    }

    public Completable deleteRecord(@NonNull WatchList show) {
        return applySchedulers(dao.insertAll(Collections.singleton(show)));
    }

}
