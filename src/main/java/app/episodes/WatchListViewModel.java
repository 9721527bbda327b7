/*
 * Loads a show's episode list and adds the show to or removes it from the user's watchlist. The
 * constructor reads the show from saved state, tracks the current user from the session stream and
 * starts loadEpisodes. loadEpisodes falls back to a dynamic endpoint when the regular one fails or
 * returns nothing. Add and remove start a local write, then block on the server request. onCleared
 * releases every subscription.
 */
package app.episodes;

import androidx.lifecycle.SavedStateHandle;

import app.account2.User;
import app.account2.UserAccounts;
import app.ui.result.ResultViewModel;

import ent.core.api.ArrayResponse;
import ent.feature.evdano.api.EpisodeData;
import ent.feature.evdano.api.EvdaNoApi;
import ent.feature.evdano.api.ShowData;
import ent.feature.evdano.api.WatchListResponseData;
import ent.feature.evdano.db.watchlist.WatchList;
import ent.feature.evdano.db.watchlist.WatchlistManager;

import java.util.EmptyStackException;
import java.util.List;

import io.reactivex.rxjava3.core.Single;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public class WatchListViewModel extends ResultViewModel<List<EpisodeData>> {

    public final ShowData show;
    public final CompositeDisposable disposables;
    public final WatchlistManager watchListDao;
    public final EvdaNoApi api;

    public final io.reactivex.rxjava3.disposables.Disposable userSubscription;
    public final io.reactivex.rxjava3.subjects.Subject<Boolean> watchListSubject;
    public User user;

    public WatchListViewModel(EvdaNoApi api, SavedStateHandle savedStateHandle, WatchlistManager watchListDao, UserAccounts sessionManager) {
        super(io.reactivex.rxjava3.subjects.BehaviorSubject.create());
        this.api = api;
        this.show  = (ShowData) savedStateHandle.get("ent.extra.CONTENT");
        this.watchListDao = watchListDao;
        disposables = new CompositeDisposable();
        // The BehaviorSubject replays the latest signed-in flag, true for a non-default user, to
        // each new subscriber.
        watchListSubject = io.reactivex.rxjava3.subjects.BehaviorSubject.create();

        // distinctUntilChanged skips repeats of an equal user. user stays null until the first
        // emission, so add and remove depend on it having arrived.
        userSubscription = sessionManager.getUserStream().distinctUntilChanged().subscribe(this::onUserChanged);
        loadEpisodes();
    }

    // Rejects a missing or empty list
    public static <T> List<T> requireNonEmpty(List<T> value) {
        // Throwing turns an empty first result into an error, which sends loadEpisodes to its
        // dynamic fallback.
        if (value == null || value.isEmpty()) {
            throw new EmptyStackException();
        }
        return value;
    }

    public boolean isWatchListed(long id) {
        // Blocks the calling thread until the watchlist query emits its first value.
        return (Boolean) this.watchListDao.isInWatchlist(id).blockingFirst();
    }

    public boolean removeFromWatchList(ShowData show, String recaptchaToken) {
        clearWatchListEntry(show);
        timber.log.Timber.d("USER PID : %s", user.getPid());
        // blockingGet makes the caller wait for the request that runs on the io scheduler.
        WatchListResponseData result = api.postWatchListAction(user.getPid(), show.getId(),
                "delete", recaptchaToken, "production", "sso",
                "generate_token")
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).blockingGet();
        if (result.getError() == null) {
            return true;
        }
        // Only a recaptcha error yields false, with case ignored: "Invalid reCAPTCHA" gives false
        // and "Server busy" gives true.
        return !result.getError().getMessage().toLowerCase().contains("recaptcha");
    }

    public void clearWatchListEntry(ShowData show) {
        disposables.add(watchListDao.deleteShow(show).subscribe());
    }

    public ShowData getShow() {
        return show;
    }

    @Override
    public void onCleared() {
        // The user stream is disposed first, then the pending local writes, then the base
        // onCleared runs.
        userSubscription.dispose();
        disposables.dispose();
        super.onCleared();
    }

    public final void onUserChanged(User user) throws Throwable {
        this.user = user;
        watchListSubject.onNext(!user.isDefault());
    }

    public final io.reactivex.rxjava3.core.CompletableSource saveWatchList(ShowData show, WatchList watchList) throws Throwable {
        watchList.touchLastUpdated();
        // lastUpdated is touched before saving so the stored copy carries the new time, and
        // deleteRecord runs only after saveShow completes.
        return watchListDao.saveShow(watchList, show).andThen(watchListDao.deleteRecord(watchList));
    }

    public void loadEpisodes() {
        Single<ArrayResponse<EpisodeData>> episodesDynamic;
        // The fallback is chosen here but subscribed only when the primary request fails or comes
        // back empty.
        if (show.isPaCategory()) {
            episodesDynamic = api.getEpisodesDynamicPA(show.getShowCode(), show.getId());
        } else {
            episodesDynamic = api.getEpisodesDynamic(show.getId());
        }
        // The list from either source goes through prepareEpisodes; a failure of the fallback
        // reaches load as an error.
        load(api.getEpisodes(show.getUrlPrefix(), show.getId())
                .map(ArrayResponse::getData)
                .map(WatchListViewModel::requireNonEmpty)
                .onErrorResumeWith(episodesDynamic
                        .map(ArrayResponse::getData))
                .map(this::prepareEpisodes)
        );
    }

    /**
     * Drops the episodes matched by {@link AvailableEpisodeFilter} and sets each
     * remaining episode's section to the show's origin.
     *
     * @param episodes complete list of episodes
     */
    public List<EpisodeData> prepareEpisodes(List<EpisodeData> episodes) {
        // removeIf edits the given list in place, so the response list must be mutable.
        episodes.removeIf(new AvailableEpisodeFilter());
        for (EpisodeData episodeData : episodes) {
            episodeData.setSection(show.getOrigin());
        }
        return episodes;
    }

    public boolean addToWatchList(ShowData show, String recaptchaToken) {
        subscribeToWatchList(show);
        // Same blocking request and recaptcha rule as removeFromWatchList, with the add action;
        // the local save starts first.
        WatchListResponseData result = api.postWatchListAction(user.getPid(), show.getId(),
                        "add", recaptchaToken, "production", "sso",
                        "generate_token")
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).blockingGet();
        if (result.getError() == null) {
            return true;
        }
        return !result.getError().getMessage().toLowerCase().contains("recaptcha");
    }

    public void subscribeToWatchList(ShowData show) {
        // addShow emits the WatchList entry, which saveWatchList stamps, stores with the show and
        // then clears through deleteRecord.
        io.reactivex.rxjava3.disposables.Disposable subscribeSub = watchListDao.addShow(show)
                .flatMapCompletable(data -> saveWatchList(show, data))
                .subscribe();
        disposables.add(subscribeSub);
    }

}
