package app.colors;

import ent.feature.bookmarks.db.BookmarkRepository;

import app.account2.UserAccounts;
import app.ui.result.ResultViewModel;

/** Injects dependencies into the fields of {@link BaseWebActivity}. */
public final class BaseWebActivityInjector<D, VM extends ResultViewModel<D>> {

    /**
     * Static setters for the injected fields; userAccounts must be set before onCreate runs.
     */
    public static <D, VM extends ResultViewModel<D>> void injectBookmarkDao(BaseWebActivity<D, VM> activity, BookmarkRepository bookmarkDao) {
        activity.bookmarkDao = bookmarkDao;
    }

    public static <D, VM extends ResultViewModel<D>> void injectUserAccounts(BaseWebActivity<D, VM> activity, UserAccounts userAccounts) {
        activity.userAccounts = userAccounts;
    }
}
