/*
 * ViewModel for setup requests. Each method builds a request observable and passes it, with a
 * fixed number, to loadPage from ResultViewModel.
 */
package app.setup;

import ent.feature.account.api.AccountApi;
import ent.feature.feed.api.FeedApi;

import app.account2.User;
import app.ui.result.ResultViewModel;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

import java.util.Arrays;
import java.util.Collection;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

public class SetupViewModel extends ResultViewModel<Object>
{
    public final AccountApi accountApi;
    public final FeedApi feedApi;

    public SetupViewModel(AccountApi accountApi, FeedApi feedApi)
    {
        super(BehaviorSubject.create());

        this.accountApi = accountApi;
        this.feedApi = feedApi;
    }

    public void loadProfile(String sessionId, User user)
    {
        // Boxes the returned byte array into a List of Byte so that it fits the Object result
        // type.
        loadPage(accountApi.getProfile(sessionId, user.getSessionId())
            .map(data -> Arrays.asList(ArrayUtils.toObject(data.getAppOnlyBytes()))), 4269);
    }

    public void updateTopics(User user, Collection<Byte> topics, String categoryIds)
    {
        // Topics become a bracketed, comma-separated list: bytes 3, 7 and 12 give "[3,7,12]", and
        // an empty collection gives "[]".
        String selectedTopics = "[" + StringUtils.join(topics, ',') + "]";

        loadPage(feedApi.updateFeedTopics(user.getSessionId(), selectedTopics, categoryIds)
            .cast(Object.class), 23230);
    }
}
