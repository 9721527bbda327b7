/*
 * Declares the Room database that supplies the bookmarks DAO.
 */
package ent.feature.bookmarks.db;

import androidx.room.RoomDatabase;

abstract class BookmarkDatabase extends RoomDatabase {
	public abstract BookmarkDao getBookmarkDao();
}
