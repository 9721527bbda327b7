/*
 * Creates a new BookmarkRepository, with its own database handle, on each call to create.
 */
package ent.feature.bookmarks.db;

import android.content.Context;

public final class BookmarkRepositoryFactory implements app.di.factory.ProvisionFactory
{
    public static BookmarkRepository create(final Context context)
    {
        return new BookmarkRepository(context);
    }
}
