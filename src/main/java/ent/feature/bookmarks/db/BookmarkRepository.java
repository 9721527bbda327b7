/*
 * Stores bookmarks in a Room database and exposes reads and writes as RxJava streams or a paging
 * source. Writes and one-shot queries go through the applySchedulers helpers, which run the work
 * on the IO scheduler and deliver the result on the Android main thread. The paged listing is
 * built by hand from a raw query so that each row also carries its position. A null site argument
 * means all sites, and any other value limits results to that site. Nothing runs until the caller
 * subscribes to the returned Completable or Single.
 */
package ent.feature.bookmarks.db;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;

import io.requery.android.database.sqlite.RequerySQLiteOpenHelperFactory;

import androidx.paging.PagingSource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import androidx.room.Room;
import androidx.room.RoomSQLiteQuery;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

public class BookmarkRepository
{
    /**
     * Kept as a field because the hand-built paging source needs the database itself, not only the
     * DAO, to run its query and watch the bookmarks table.
     */
    public final BookmarkDatabase database;
    public final BookmarkDao dao;

    public BookmarkRepository(final Context context)
    {
        // Each instance opens its own database handle under this name, with the open helper taken
        // from the requery SQLite build instead of the platform one.
        database = Room.databaseBuilder(context, BookmarkDatabase.class, "ent-web-BookmarkManager")
            .openHelperFactory(new RequerySQLiteOpenHelperFactory())
            .build();
        dao = database.getBookmarkDao();
    }

    /**
     * Subscribing on the IO scheduler keeps database work off the main thread, and observeOn hands
     * the value back to the main thread for UI code.
     */
    public static <T> Single<T> applySchedulers(final Single<T> single)
    {
        return single.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
    }

    public static Completable applySchedulers(final Completable completable)
    {
        return completable.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
    }

    public Completable insertBookmark(final long contentId, final String contentType, final CharSequence title, final String thumbnailUrl, final String webUrl, final byte site)
    {
        final Bookmark bookmark = new Bookmark(contentId, contentType, title, thumbnailUrl, webUrl, site);
        // The single bookmark is wrapped in a one-element set so the DAO's bulk insert serves both
        // this method and insertAll.
        return applySchedulers(dao.insertBookmarks(Collections.singleton(bookmark)));
    }

    public Completable deleteAll(final Collection<Bookmark> bookmarks)
    {
        return applySchedulers(dao.deleteBookmarks(bookmarks));
    }

    // Pages bookmarks newest first; row_no gives each row its position in the list.
    @SuppressLint("RestrictedApi")
    public PagingSource<Integer, Bookmark> getBookmarksPaged(final Byte site)
    {
        final RoomSQLiteQuery query;

        if (site == null)
        {
            // The second argument to acquire is the number of bind arguments: zero here, one in
            // the filtered query.
            query = RoomSQLiteQuery.acquire(
                "SELECT *, row_number() OVER (ORDER BY bookmarked DESC) AS row_no FROM bookmarks ORDER BY bookmarked DESC", 0);
        }
        else
        {
            query = RoomSQLiteQuery.acquire(
                "SELECT *, row_number() OVER (ORDER BY bookmarked DESC) AS row_no FROM bookmarks WHERE site = ? ORDER BY bookmarked DESC", 1);
            // The Byte is unboxed and bound as a long to the query's one placeholder for site.
            query.bindLong(1, site);
        }

        // The paging source applies its limit and offset around this query and is invalidated when
        // the bookmarks table changes. Because of this, row_no counts over the whole filtered list
        // rather than per page: with three bookmarks for a site, the newest gets 1 and the oldest
        // 3.
        return new androidx.room.paging.LimitOffsetPagingSource<Bookmark>(query, database, "bookmarks")
        {
            @Override
            public List<Bookmark> convertRows(final Cursor cursor)
            {
                // Column indexes are looked up once per page, and the lookup throws if a column is
                // missing before any row is read.
                final int columnId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                final int columnContentId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "content_id");
                final int columnContentType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "content_type");
                final int columnTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "title");
                final int columnThumbnailUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail_url");
                final int columnWebUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "web_url");
                final int columnSite = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "site");
                final int columnBookmarked = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "bookmarked");
                final int columnPosition = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "row_no");
                final List<Bookmark> bookmarks = new ArrayList<>(cursor.getCount());

                while (cursor.moveToNext())
                {
                    // A null thumbnail_url stays null, site is read as a short and narrowed to a
                    // byte, and bookmarked is read as epoch milliseconds.
                    final Bookmark bookmark = new Bookmark(
                        cursor.getLong(columnId),
                        cursor.getLong(columnContentId),
                        cursor.getString(columnContentType),
                        cursor.getString(columnTitle), cursor.isNull(columnThumbnailUrl) ? null : cursor.getString(columnThumbnailUrl),
                        cursor.getString(columnWebUrl),
                        (byte)cursor.getShort(columnSite),
                        new Date(cursor.getLong(columnBookmarked)));
                    bookmark.setPosition(cursor.getInt(columnPosition));
                    bookmarks.add(bookmark);
                }

                return bookmarks;
            }
        };
    }

    public Observable<Boolean> hasBookmarks(final Byte site)
    {
        if (site == null)
        {
            // The Observable is returned as the DAO gives it, without applySchedulers, so it runs
            // on whatever threads the DAO sets.
            return dao.hasBookmarks();
        }
        else
        {
            return dao.hasBookmarksForSite(site);
        }
    }

    public Single<Boolean> isBookmarked(final long contentId, final String contentType)
    {
        return applySchedulers(dao.existsByContent(contentId, contentType));
    }

    public Completable remove(final long contentId, final String contentType)
    {
        return applySchedulers(dao.deleteByContent(contentId, contentType));
    }

    public Completable insertAll(final Collection<Bookmark> bookmarks)
    {
        return applySchedulers(dao.insertBookmarks(bookmarks));
    }
}
