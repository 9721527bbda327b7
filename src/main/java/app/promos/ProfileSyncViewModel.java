/*
 * Loads a Triple of current user, profile data and server time into the ResultViewModel, and
 * separately exposes a polled server-time stream. refreshProfile runs a server-time-only load for
 * the default user. For any other user it runs a zipped profile and time load, with both requests
 * subscribed on the io scheduler. timeStream is built once in the constructor and returned as-is.
 */
package app.promos;

import ent.core.api.ServerTime;
import ent.feature.account.api.AccountApi;
import ent.feature.account.api.ProfileData;
import ent.feature.promos.api.PromosApi;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import app.account2.User;
import app.account2.UserAccounts;
import io.reactivex.rxjava3.schedulers.Schedulers;
import app.ui.result.ResultViewModel;

import kotlin.Triple;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class ProfileSyncViewModel extends ResultViewModel<Triple<User, ProfileData, Date>> {
    public final UserAccounts sessionProvider;
    public final AccountApi accountApi;
    public final PromosApi promosApi;
    public final Observable<Date> timeStream;

    public ProfileSyncViewModel(UserAccounts sessionProvider, AccountApi accountApi, PromosApi promosApi) {
        this.sessionProvider = sessionProvider;
        this.accountApi = accountApi;
        this.promosApi = promosApi;

        // Ticks at 0s, 15s, 30s and so on, each fetching server time on io. A failed fetch
        // completes empty, so that tick emits nothing and polling continues. Each subscriber gets
        // its own timer.
        timeStream = Observable.interval(0L, 15L, TimeUnit.SECONDS)
                .flatMapMaybe(i -> promosApi.getServerTime()
                        .subscribeOn(Schedulers.io())
                        .map(ServerTime::getServerTime)
                        .toMaybe()
                        .onErrorComplete())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void refreshProfile(String profileUrl) {
        User user = sessionProvider.getCurrentUser();
        // Default users get a null ProfileData in the Triple and no profile request.
        if (user.isDefault()) {
            load(promosApi.getServerTime()
                    .map(serverTime -> new Triple<>(user, null, serverTime.getServerTime())));
        } else {
            // Profile and server time run concurrently on the computation scheduler. zip fails the
            // load if either fails; profileUrl is used only here.
            load(Single.zip(Single.just(user), accountApi.getProfile(profileUrl, user.getSessionId()).subscribeOn(Schedulers.io()), promosApi.getServerTime().subscribeOn(Schedulers.io()).map(serverTime -> serverTime.getServerTime()), (user1, profile, serverTime) -> new Triple<>(user1, profile, serverTime)));
        }
    }

    public Observable<Date> getTimeStream() {
        return timeStream;
    }
}
