/*
 * Builds the shelf list for the watchlist screen and keeps the local watchlist in step with the
 * server. The constructor follows the user stream to track session and login state, then starts
 * refreshShelves. refreshShelves combines the ksItem shelf, server time, the server's shelf list
 * and the stored continue-watching and watchlist records into one ordered List<ShelfData>
 * published as Result.success, with each show's details fetched through getShowDetails. The add,
 * remove and sync methods write local storage through WatchlistManager and block on server calls,
 * reading session, which is set only after the user stream first emits.
 */
package evdano.watchlist;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;

import app.account2.User;
import app.account2.UserAccounts;

import ent.core.settings.SettingsFragment;
import ent.feature.evdano.api.EvdaNoApi;
import ent.feature.evdano.api.ShelfData;
import ent.feature.evdano.api.ShelfDetailsData;
import ent.feature.evdano.api.ShelfListData;
import ent.feature.evdano.api.ShelfWatchlistData;
import ent.feature.evdano.api.ShowData;
import ent.feature.evdano.api.ShowWrapper;
import ent.feature.evdano.api.WatchListResponseData;
import ent.feature.evdano.api.WatchListStorageData;
import ent.feature.evdano.db.ContinueWatchingManager;
import ent.feature.evdano.db.WatchRecord;
import ent.feature.evdano.db.watchlist.WatchList;
import ent.feature.evdano.db.watchlist.WatchlistManager;
import ent.feature.evdano.widgets.WatchWidgetProvider;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.ui.result.Result;
import app.ui.result.ResultViewModel;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

// Manages watchlist shows locally and remotely
public class WatchlistViewModel extends ResultViewModel<List<ShelfData>> {
    public final io.reactivex.rxjava3.disposables.Disposable sessionSubscription;
    /**
     * Holds the local save and delete subscriptions started by persistShow and deleteShowLocally.
     */
    public final CompositeDisposable disposables;
    /**
     * One thread, so queued syncWatchlist calls run one at a time in the order submitted.
     */
    public final ExecutorService syncExecutor = Executors.newSingleThreadExecutor();
    public final EvdaNoApi api;
    public final ContinueWatchingManager localDao;
    public final WatchlistManager watchlistRepository;
    /**
     * A BehaviorSubject, so each new subscriber gets the latest login state at once.
     */
    public final io.reactivex.rxjava3.subjects.Subject<Boolean> loggedInSubject;
    public io.reactivex.rxjava3.disposables.Disposable refreshSubscription;
    public User session;
    public final Application application;

    // Initialize watchlist view
    public WatchlistViewModel(Application application,
                              EvdaNoApi api,
                              ContinueWatchingManager localDao,
                              UserAccounts sessions,
                              WatchlistManager repo) {
        super(io.reactivex.rxjava3.subjects.BehaviorSubject.create());
        this.application = application;
        this.api = api;
        this.localDao = localDao;
        this.watchlistRepository = repo;
        this.disposables = new CompositeDisposable();
        this.loggedInSubject = io.reactivex.rxjava3.subjects.BehaviorSubject.create();
        // distinctUntilChanged skips a User equal to the previous one, so login state is pushed
        // only on a real change.
        this.sessionSubscription = sessions.getUserStream()
                .distinctUntilChanged()
                .subscribe(this::onSessionChanged);
        // Shelves start loading as soon as the view model is built.
        refreshShelves();
    }

    //Monitors login state
    private void onSessionChanged(User session) throws Throwable {
        this.session = session;
        // A default user counts as signed out, so this emits false for it and true for any other
        // user.
        loggedInSubject.onNext(!session.isDefault());
    }

    // Replaces the shows of a shelf
    public static ShelfData replaceShows(ShelfData shelf, List<ShowData> shows) {
        // Fills the shelf's own list in place and returns the same object, so the empty list given
        // to the ShelfData constructor ends up holding the fetched shows.
        List<ShowData> currentShows = shelf.getShows();
        currentShows.clear();
        currentShows.addAll(shows);
        return shelf;
    }

    // Loads full details for a show
    public Flowable<ShowData> fetchShowDetails(ShowData record) {
        // A failed detail request completes empty instead of erroring, so that show is dropped: a
        // shelf of three shows whose second request fails ends up with two.
        return api.getShowDetails(record.getUrlPrefix(), record.getId())
                .map(ShowWrapper::getShow)
                .onErrorComplete()
                .toFlowable();
    }

    // Extracts show details with the url prefix and id
    public Flowable<ShowData> loadShowDetails(ShowData record) {
        return api.getShowDetails(record.getUrlPrefix(), record.getId())
                .map(ShowWrapper::getShow)
                .onErrorComplete()
                .toFlowable();
    }

    // Loads details for every show of the shelf
    public Single<ShelfData> loadShelfShows(final ShelfData shelf) {
        // concatMapEager starts every detail request at once but emits results in input order, so
        // shows keep their shelf order whatever order the responses come back in.
        return Flowable.fromIterable(shelf.getShows())
                .concatMapEager(this::fetchShowDetails)
                .toList()
                .map(shows -> replaceShows(shelf, shows));
    }

    // Runs the watchlist manager's close call, logging failures
    public final void syncWatchlist() {
        // Runs on syncExecutor from syncWatchlistWithServer; a failure is printed to standard
        // error and not rethrown.
        try {
            watchlistRepository.close();
        } catch (Exception e) {
            System.err.println("Data sync failed: " + e.getMessage());
        }
    }

    // Publishes the loaded shelves in the order the refresh emits them (a load per emission ran on
    // its own io thread, so an older list could arrive last and leave a shelf still loading)
    public final void onShelvesLoaded(ArrayList shelves) throws Throwable {
        subject.onNext(Result.success(shelves, 0));
    }

    public final void onShelvesError(Throwable err) throws Throwable {
        load(Single.error(err));
    }

    // Saves the show and then deletes its stored record
    public final io.reactivex.rxjava3.core.CompletableSource pushWatchlistItem(ShowData show, WatchList localShow) throws Throwable {
        // The entry is stamped before saving so the stored copy carries the time of this push;
        // deleteRecord runs only after saveShow completes.
        localShow.touchLastUpdated();
        return watchlistRepository.saveShow(localShow, show)
                .andThen(watchlistRepository.deleteRecord(localShow));
    }

    // Retrieves shows and metadata from shelves
    public Observable<List<ShelfData>> buildShelves(ShelfListData shelfData) {
        //Prepare the Shelf Data Items and Execute Requests
        ShelfDetailsData[] existingShelves = shelfData.getShelves();
        // One slot per server shelf plus one for the shelf inserted at index 0.
        final int count = existingShelves.length + 1;
        ArrayList subjects = new ArrayList<>(count);
        io.reactivex.rxjava3.subjects.UnicastSubject subject;
        ShelfDetailsData itemShelf;

        for (ShelfDetailsData shelfMetadata : existingShelves) {
            itemShelf = shelfMetadata;
            // Each subject is seeded with a placeholder whose shows are null, so combineLatest has
            // a value from every source at once and a shelf counts as loading until its request
            // emits; a UnicastSubject takes a single subscriber, so the returned observable can be
            // subscribed only once.
            subject = io.reactivex.rxjava3.subjects.UnicastSubject.create(1);
            subject.onNext(new ShelfData(itemShelf, null));
            subjects.add(subject);
            // With onErrorComplete, a failed shelf request never replaces the placeholder, so that
            // shelf stays in the null-shows state.
            api.getShelf(itemShelf.getShelfIdText())
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .flatMap(this::loadShelfShows)
                    .onErrorComplete()
                    .toObservable()
                    .subscribe(subject);
        }

        //Insert the Kapuso Stream shelf at the top of the page
        subject = io.reactivex.rxjava3.subjects.UnicastSubject.create(1);
        subject.onNext(new ShelfData(shelfData.getShelf().getDetails(), null));
        // This request has no onErrorComplete, so a failure here errors the whole combined
        // observable.
        subjects.add(0, subject);
        Single.just(shelfData.getShelf())
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .flatMap(this::loadShelfShows)
                .toObservable()
                .subscribe(subject);

        //Aggregate shelf data subjects into grid data items and remove empty shelves
        return Observable.combineLatest(
                subjects,
                (shelves) ->
                {
                    ArrayList<ShelfData> result = new ArrayList<>(shelves.length);
                    for (Object i : shelves) {
                        final ShelfData shelf = (ShelfData) i;
                        final List<ShowData> shows = shelf.getShows();
                        // Null shows means still loading, so the shelf is kept, and only a loaded
                        // but empty shelf is dropped: shelves with shows null, [a] and [] give a
                        // result holding the first two.
                        if (shows == null || !shows.isEmpty()) {
                            result.add(shelf);
                        }
                    }
                    return result;
                }
        );
    }

    // Refreshes watchlist shelves
    public void refreshShelves() {
        // Only one refresh pipeline may publish at a time, so the previous one is cancelled.
        if (refreshSubscription != null) {
            refreshSubscription.dispose();
        }

        // combineLatest emits only once every source has emitted, then again whenever any of them
        // emits, rebuilding the whole list each time.
        refreshSubscription = Observable.combineLatest(
                api.getKapusoStream()
                        .flatMapObservable((wrapper) -> Observable.just(wrapper.toShelfData())),
                api.getServerTime()
                        .flatMapObservable(Observable::just),
                api.getShelves()
                        .flatMapObservable(this::buildShelves),
                localDao.getRecordsPage(20).flatMap(this::continueWatchingShelf),
                watchlistRepository.observeShows(20).flatMap(this::watchlistShelf),

                (ksItem, serverTime, shelfList, continueWatchList, watchlist) ->
                {
                    // Copied so the inserts below leave the list from buildShelves untouched.
                    ArrayList<ShelfData> shelfData = new ArrayList<>(shelfList);

                    // Checking time and date
                    Date currentDateAndTime = serverTime.getServerTime();
                    // ksItem must hold at least one show; its first show carries the status and
                    // auto-hide fields used below.
                    ShowData showData = ksItem.getShows().get(0);
                    String autoHideDate = showData.getAutoHideDate();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                    // The date must match this pattern; a value that doesn't throws here, outside
                    // the try below, and the error reaches onShelvesError.
                    Date autoHideDate_ = sdf.parse(autoHideDate);

                    //Insert the persistent shelves under the Kapuso Stream shelf
                    if (!watchlist.getShows().isEmpty()) {
                        // Every insert goes to index 1, and later ones push earlier ones down, so
                        // the final order is the first entry from buildShelves, continue watching,
                        // ksItem, watchlist, then the remaining shelves; a shelf not inserted
                        // leaves the others in that order.
                        shelfData.add(1, watchlist);
                    }

                    // Checking for banner if visible or not
                    if (showData.getStatus() == 1) {

                        // With the flag at 1, the shelf appears only while the hide time is
                        // strictly later than the server time, and equal or earlier times leave it
                        // out; any other flag value shows it whenever status is 1.
                        if (showData.getAutoHideDateFlag() == 1) {
                            try {
                                if ((autoHideDate_.getTime() - currentDateAndTime.getTime()) > 0) {
                                    shelfData.add(1, ksItem);
                                }
                            }
                            catch (Exception ignore) {}
                        }
                        else {
                            shelfData.add(1, ksItem);
                        }
                    }

                    if (!continueWatchList.getShows().isEmpty()) {
                        shelfData.add(1, continueWatchList);
                    }
                    return shelfData;
                }
        )
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .subscribe(this::onShelvesLoaded, this::onShelvesError);

        // Refresh widgets
        AppWidgetManager widgetManager = AppWidgetManager.getInstance(application);
        ComponentName provider = new ComponentName(application, WatchWidgetProvider.class);
        // The widget refresh happens right after subscribing, without waiting for the shelves to
        // load, and is skipped when no widget of this provider is placed.
        int[] ids = widgetManager.getAppWidgetIds(provider);

        if (org.apache.commons.lang3.ArrayUtils.isNotEmpty(ids)) {
            Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            intent.setComponent(provider);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            // Sends the update broadcast for all of this provider's widget ids so that each one
            // redraws.
            application.sendBroadcast(intent);
        }
    }

    // Gets shows to the ContinueWatching Shelf
    public Flowable<ShowData> fetchContinueWatchingShow(WatchRecord record) {
        // blockingFirst waits on the current thread for the stored pair, whose first element is
        // the show passed to loadShowDetails.
        return loadShowDetails(localDao.loadRecordPair(record).map(kotlin.Pair::getFirst).toFlowable().blockingFirst());
    }

    // Loads the details of a stored watchlist entry
    public Flowable<ShowData> fetchWatchlistShow(WatchList entry) {
        return loadShowDetails(watchlistRepository.loadShow(entry).toFlowable().blockingFirst());
    }

    // Create shelf Data Items from Continue Watching Shelf
    public Observable<ShelfData> continueWatchingShelf(List<WatchRecord> update) {
        final ShelfDetailsData itemShelf = new ShelfDetailsData(65534, "Continue Watching");
        // The records list is kept on the shelf as well; the show list starts empty and is filled
        // by replaceShows.
        final ShelfData shelfData = new ShelfData(itemShelf, new ArrayList<ShowData>(update.size()), update);

        return Flowable.fromIterable(update)
                .concatMapEager(this::fetchContinueWatchingShow)
                .toList()
                .map((itemShows) -> replaceShows(shelfData, itemShows))
                .toObservable();
    }

    // Create shelf Data Items from Watchlist Shelf
    public Observable<ShelfData> watchlistShelf(List<WatchList> update) {
        final ShelfDetailsData itemShelf = new ShelfDetailsData(262136, "My Watchlist");
        final ShelfData shelfData = new ShelfWatchlistData(itemShelf, new ArrayList<ShowData>(update.size()), update);

        return Flowable.fromIterable(update)
                .concatMapEager(this::fetchWatchlistShow)
                .toList()
                .map((itemShows) -> replaceShows(shelfData, itemShows))
                .toObservable();
    }

    // Adds shows to watchlist; false when the server reports a recaptcha error
    public boolean addToWatchlist(ShowData show, String recaptchaToken) {
        // The show is stored locally before the server call, so the local watchlist changes even
        // when the server rejects the request.
        persistShow(show);

        WatchListResponseData response = api.postWatchListAction(
                        session.getPid(),
                        show.getId(),
                        "add",
                        recaptchaToken,
                        "production",
                        "sso",
                        "generate_token")
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .blockingGet();

        // Only an error whose message contains recaptcha, in any letter case, gives false; any
        // other error, or none, returns true.
        if (response.getError() != null) {
            boolean captchaErro = response.getError().getMessage().toLowerCase().contains("recaptcha");
            if (captchaErro) {
                return false;
            }
        }
        return true;
    }

    // Stores the show locally and pushes it
    public void persistShow(final ShowData show) {
        // The server copy is pushed only after addShow hands back the stored entry.
        final io.reactivex.rxjava3.disposables.Disposable subscription = watchlistRepository.addShow(show)
                .flatMapCompletable((localShow) -> pushWatchlistItem(show, localShow))
                .subscribe();
        // Tracked so onCleared() cancels saves still pending.
        disposables.add(subscription);
    }

    // Releases subscriptions when the view model is cleared
    @Override
    public void onCleared() {
        super.onCleared();
        refreshSubscription.dispose();
        disposables.dispose();
        sessionSubscription.dispose();
        refreshSubscription = null;
    }

    // Checking if show is from local watchlist
    public boolean isInLocalWatchlist(long showId) {
        return watchlistRepository.isInWatchlist(showId).blockingFirst();
    }

    // Reconciles the local watchlist with the server's
    public void syncWatchlistWithServer(boolean signIn) {
        // Any exception ends the sync silently, leaving in place whatever changes were already
        // queued.
        try {
            WatchListStorageData remote =
                    api.getWatchlist(session.getPid(), "get")
                            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                            .blockingGet();

            // Takes the first emission of the local watchlist shelf, which itself waits for each
            // show's details to load.
            ShelfData local =
                    watchlistRepository
                            .observeShows(20)
                            .flatMap(this::watchlistShelf)
                            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                            .blockingFirst();

            if (remote != null) {
                ShelfData remoteShelf = remote.toShelf();
                // With signIn false, an empty remote list changes nothing, so an empty server
                // reply never clears the local watchlist.
                if (remoteShelf != null &&
                        (!remoteShelf.getShows().isEmpty() || signIn)) {

                    // After sign-in, local entries missing on the server are kept and every remote
                    // show not yet local is added: with local 1 and 2 and remote 2 and 3, show 3
                    // is added and nothing is removed.
                    if (signIn) {
                        SettingsFragment.setFromSignIn(application, false);

                        if (!local.getShows().isEmpty())
                            syncExecutor.execute(this::syncWatchlist);

                        for (ShowData s : remoteShelf.getShows()) {
                            if (!isInLocalWatchlist(s.getId())) {
                                persistShow(s);
                            }
                        }
                    } else {
                        if (!local.getShows().isEmpty()) {
                            // If local has at least as many shows, local ones absent on the server
                            // are deleted; otherwise remote ones absent locally are added. Local
                            // 1, 2 against remote 2, 3 deletes 1 and does not add 3; local 1
                            // against remote 1, 2 adds 2.
                            if (local.getShows().size() >=
                                    remoteShelf.getShows().size()) {
                                for (ShowData lShow : local.getShows()) {
                                    int count = 0;
                                    for (ShowData rShow : remoteShelf.getShows()) {
                                        if (rShow.getId() == lShow.getId()) break;
                                        count++;
                                    }
                                    // count reaches the remote size only when no remote show
                                    // matched, the one case that falls through to the delete.
                                    if (count < remoteShelf.getShows().size()) {
                                        continue;
                                    }
                                    deleteShowLocally(lShow);
                                }
                            } else {
                                for (ShowData rShow : remoteShelf.getShows()) {
                                    int count = 0;
                                    for (ShowData lShow : local.getShows()) {
                                        if (rShow.getId() == lShow.getId()) {
                                            break;
                                        }
                                        count++;
                                    }
                                    if (count < local.getShows().size()) {
                                        continue;
                                    }
                                    persistShow(rShow);
                                }
                            }
                        } else {
                            // An empty local watchlist takes every remote show.
                            for (ShowData s : remoteShelf.getShows()) {
                                persistShow(s);
                            }
                        }
                    }
                }
            }
        } catch (Exception ignored) { }
    }

    // Removes shows from watchlist; false when the server reports a recaptcha error
    public boolean removeFromWatchlist(ShowData show, String recaptchaToken) {
        // The show is removed locally before the server call, so the local entry is gone even if
        // the server rejects it; the return value follows the same recaptcha rule as
        // addToWatchlist.
        deleteShowLocally(show);

        WatchListResponseData response = api.postWatchListAction(
                        session.getPid(),
                        show.getId(),
                        "delete",
                        recaptchaToken,
                        "production",
                        "sso",
                        "generate_token")
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .blockingGet();

        if (response.getError() != null) {
            boolean captchaErro = response.getError().getMessage().toLowerCase().contains("recaptcha");
            if (captchaErro) {
                return false;
            }
        }
        return true;
    }

    // Deletes shows from local
    public void deleteShowLocally(ShowData show) {
        // Tracked so onCleared() cancels a pending delete.
        disposables.add(watchlistRepository.deleteShow(show).subscribe());
    }
}
