package ent.feature.bookmarks.db;

import java.util.Collection;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

/**
 * The DAO class for bookmarks, which houses all of operations such as
 * adding, removing, and getting bookmarks.
 */
public interface BookmarkDao {
	
	/**
	 * Matches on the same (contentId, contentType) pair that the unique index covers.
	 */
	Single<Boolean> existsByContent(long contentId,  String contentType);
	
	/**
	 * Emits again whenever the bookmarks table changes.
	 */
	Observable<Boolean> hasBookmarks();
	
	Observable<Boolean> hasBookmarksForSite(byte site);
	
	Completable deleteByContent(long contentId, String contentType);
	
	Completable deleteBookmarks(Collection<Bookmark> bookmarks);
	
	Completable insertBookmarks(Collection<Bookmark> bookmarks);
}
