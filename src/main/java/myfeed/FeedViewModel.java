/*
 * View model that loads the feed as soon as it is constructed. It fetches the user's profile,
 * requests the feed keyed by the profile's app-only bytes, removes invalid items, and sets each
 * remaining item's share URL from the topics string array by its section ID. The result goes to
 * ResultViewModel.load, which is backed by a BehaviorSubject.
 */
package myfeed;

import android.app.Application;

import app.account2.UserAccounts;
import app.analytics.IntentUtils;
import app.colors.ArrayResources;
import app.ui.result.ResultViewModel;

import ent.feature.account.api.AccountApi;
import ent.feature.account.api.ProfileData;
import ent.feature.feed.api.FeedApi;
import ent.feature.feed.api.FeedItemData;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

import java.util.List;

import io.reactivex.rxjava3.core.SingleSource;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

public class FeedViewModel extends ResultViewModel<List<FeedItemData>> {
    public final Application application;
    public final UserAccounts session;

    public final AccountApi accountApi;
    public final FeedApi feedApi;

    public FeedViewModel(Application application,
                         UserAccounts session,
                         AccountApi accountApi,
                         FeedApi feedApi)
    {
        super(BehaviorSubject.create());
        this.application = application;
        this.session = session;
        this.accountApi = accountApi;
        this.feedApi = feedApi;

        // Called last, so every dependency field is set before the stream that reads them is
        // built.
        loadFeed();
    }

    public final SingleSource<List<FeedItemData>> fetchFeed(ProfileData profile) throws Throwable {
        // Boxing lets StringUtils.join concatenate the bytes' decimal forms with no separator; for
        // example, the bytes 1 and 23 give "123".
        Byte[] appBytes = ArrayUtils.toObject(profile.getAppOnlyBytes());
        return feedApi.getFeed(StringUtils.join(appBytes));
    }

    /**
     * Loads the feed for the current user's profile.
     */
    public void loadFeed() {
        // Read once on the calling thread and captured by the map lambda.
        final String[] sectionMapping =
            application.getResources()
                .getStringArray(ArrayResources.topics);

        final String userId = session.getCurrentUser().getSessionId();
        load(accountApi
            .getProfile(IntentUtils.buildSsoUrl(application, "profile"), userId)
            .flatMap(t -> fetchFeed(t))
            .map(feed -> {
                // Invalid items are removed before share URLs are set, so only kept items are
                // indexed; this needs a mutable list.
                feed.removeIf(new InvalidItemPredicate());
                for (FeedItemData feedItem : feed) {
                    // Section IDs are one-based, so a sectionId of 3 reads topics[2]. A sectionId
                    // of 0, or one above the array length, throws ArrayIndexOutOfBoundsException
                    // inside the map step.
                    feedItem.setShareUrl(sectionMapping[feedItem.getSectionId() - 1]);
                }
                return feed;
            })
        );
    }
}
