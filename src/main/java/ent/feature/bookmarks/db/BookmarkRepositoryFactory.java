package ent.feature.bookmarks.db;

import android.content.Context;

public final class BookmarkRepositoryFactory implements qp.d_2
{
    /**
     * Each call builds a new repository with its own database instance.
     */
    public static BookmarkRepository create(final Context context)
    {
        return new BookmarkRepository(context);
    }
}
