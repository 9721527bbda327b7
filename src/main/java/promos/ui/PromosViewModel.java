/*
 * Loads promos and keeps their statuses current. load fetches promos, geolocation and restricted
 * ids together, marks restricted promos, and pushes the list into resultSubject. The constructor
 * combines that subject with a server-time poll, the signed-in account and its profile, and
 * participation timestamps. Each combination stamps every promo with a status against server time,
 * drops expired ones, sorts the rest, and hands the outcome to the inherited result handling.
 * Account changes also drive refreshingSubject, and onCleared disposes the combined subscription.
 */
package promos.ui;

import android.app.Application;

import com.fasterxml.jackson.core.JsonParseException;

import app.account2.User;
import app.account2.UserAccounts;
import app.analytics.IntentUtils;
import app.promos.util.PromoCache;
import io.reactivex.rxjava3.schedulers.Schedulers;
import app.ui.result.Result;
import app.ui.result.ResultViewModel;

import io.reactivex.rxjava3.disposables.Disposable;

import ent.core.api.ServerTime;
import ent.core.okhttp.ContentTypeMismatchException;
import ent.feature.account.api.AccountApi;
import ent.feature.account.api.ProfileData;
import ent.feature.promos.api.GeolocationData;
import ent.feature.promos.api.PromoData;
import ent.feature.promos.api.PromoStatus;
import ent.feature.promos.api.PromosApi;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;

import retrofit2.HttpException;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.subjects.Subject;

/**
 *  view model to retrieve promos from remote api
 *
 */
public class PromosViewModel extends ResultViewModel<List<PromoData>> {

    /**
     * promos are ordered first by status, then by hide date and show date
     */
    public static final Comparator<PromoData> PROMO_ORDER =
            (promoData, other) -> promoData.getStatus() != other.getStatus()
                    ? promoData.getStatus().ordinal() - other.getStatus().ordinal()
                    :
                        (promoData.getEffectiveHideDate().equals(other.getEffectiveHideDate())
                                ? promoData.getDateToShow().compareTo(other.getDateToShow())
                                : promoData.getEffectiveHideDate().compareTo(other.getEffectiveHideDate()))
                                * (promoData.getStatus() == PromoStatus.ACTIVE
                                || other.getStatus() == PromoStatus.COMING_SOON
                                ? 1
                                : -1);

    /**
     * Holds the latest zipped promo list. combineLatest reads from it, and the list it stores is
     * the one combineResults edits in place.
     */
    public final Subject<Result<List<PromoData>>> resultSubject;
    public final Subject<Boolean> refreshingSubject;

    public final PromosApi promosApi;
    public final Application application;
    public final PromoCache participationChecker;
    public final Disposable promosSubscription;

    /**
     * currentAccount and profile are set from the account stream on each combination and stay null
     * until the first one.
     */
    public User currentAccount;
    public ProfileData profile;

    public PromosViewModel(
            UserAccounts userAccounts, AccountApi accountApi, PromosApi promosApi,
            PromoCache participationChecker, Application application) {
        super(BehaviorSubject.create());
        this.promosApi = promosApi;
        this.participationChecker = participationChecker;
        this.application = application;
        this.refreshingSubject = BehaviorSubject.create();
        this.resultSubject = BehaviorSubject.create();
        // combineLatest emits nothing until all four sources have emitted, then recombines
        // whenever any one of them emits. Server time is polled at once and then every 15 seconds,
        // and a failed poll is skipped rather than ending the stream. A default user gets
        // ProfileData.INSTANCE with no network call. Other users have their profile fetched and
        // retried every 15 seconds, except on the three listed error types. Any error that gets
        // through ends the account stream with a single failure Result. The timestamps value is
        // ignored but still triggers a recombination.
        promosSubscription =
                Observable.combineLatest(
                        resultSubject,
                        Observable.interval(0, 15, TimeUnit.SECONDS)
                                .flatMapMaybe(
                                        aLong ->
                                                promosApi
                                                        .getServerTime()
                                                        .subscribeOn(Schedulers.io())
                                                        .map(ServerTime::getServerTime)
                                                        .onErrorComplete()),
                        userAccounts
                                .getUserStream()
                                .doOnNext(this::onAccountChanged)
                                .flatMapSingle(
                                        user ->
                                                user.isDefault()
                                                        ? Single.just(new Pair<>(user, ProfileData.INSTANCE))
                                                        : accountApi
                                                        .getProfile(IntentUtils.buildSsoUrl(application, "profile"),
                                                                user.getSessionId())
                                                        .subscribeOn(Schedulers.io())
                                                        // retry every 15 seconds, except for rejected
                                                        // or malformed responses
                                                        .retryWhen(
                                                                e ->
                                                                        e.flatMap(
                                                                                error ->
                                                                                        error instanceof ContentTypeMismatchException
                                                                                                || error instanceof HttpException
                                                                                                || error instanceof JsonParseException
                                                                                                ? Flowable.error(error)
                                                                                                : Flowable.timer(
                                                                                                        15, TimeUnit.SECONDS)))
                                                        .map(profile -> new Pair<>(user, profile)))
                                .map(Result::success)
                                .onErrorResumeNext(error -> Observable.just(Result.failure(error))),
                        participationChecker.getTimestamps(),
                        this::combineResults)
                        .subscribe(this::handleResult);

        // Starts the first fetch; no combination happens until it has put a value into
        // resultSubject.
        load();
    }

    public final void handleResult(Result<List<PromoData>> result) throws Throwable {
        if (result.hasError()) {
            // Errors and values both go through the inherited load(Single), as a failing or a
            // succeeding Single.
            load(Single.error(result.getError()));
        } else {
            load(Single.just(result.getValue()));
        }
    }

    public void load() {
        // Promos, geolocation and restricted ids are requested on Schedulers.io() and merged by
        // applyRestrictions.
        Single.zip(
                promosApi.getPromos().subscribeOn(Schedulers.io()),
                promosApi.geoLocate().subscribeOn(Schedulers.io()),
                promosApi.getRestrictedItems().subscribeOn(Schedulers.io()),
                this::applyRestrictions
        ).subscribe(new ResultViewModel.ResultObserver<>(resultSubject, 0));
    }

    public Result<List<PromoData>> combineResults(
            Result<List<PromoData>> promos,
            Date serverTime,
            Result<Pair<User, ProfileData>> account,
            long ignored) {
        // A promo error takes precedence over an account error; otherwise an account error
        // replaces the promo result.
        if (promos.hasError()) {
            return promos;
        }
        if (account.hasError()) {
            return Result.failure(account.getError());
        }
        List<PromoData> promoData = promos.getValue();
        // remember the latest account and profile
        currentAccount = account.getValue().getFirst();
        profile = account.getValue().getSecond();
        // Each promo is checked in order. Past its effective expiration it becomes EXPIRED and is
        // removed. Before its show date it is COMING_SOON. Before its hide date it is JOINED,
        // CANCELED or ACTIVE. After that it is WITH_RESULTS if it has a winner, else JOINED,
        // CANCELED or INACTIVE, with joined checked before canceled.
        for (Iterator<PromoData> iterator = promoData.iterator(); iterator.hasNext(); ) {
            PromoData next = iterator.next();
            boolean participated = participationChecker.isJoined(currentAccount, next);
            boolean cancelled = participationChecker.isCanceled(currentAccount, next);
            if (serverTime.after(next.getEffectiveExpiration())) {
                next.setStatus(PromoStatus.EXPIRED);
                // Removal goes through the iterator to avoid ConcurrentModificationException.
                // Because the list is shared with resultSubject, a removed promo stays gone on
                // later ticks until load fetches again.
                iterator.remove();
            } else if (serverTime.before(next.getDateToShow())) {
                next.setStatus(PromoStatus.COMING_SOON);
            } else if (serverTime.before(next.getEffectiveHideDate())) {
                next.setStatus(
                        participated
                                ? PromoStatus.JOINED
                                : cancelled ? PromoStatus.CANCELED : PromoStatus.ACTIVE);
            } else {
                next.setStatus(
                        next.hasWinner()
                                ? PromoStatus.WITH_RESULTS
                                : participated
                                ? PromoStatus.JOINED
                                : cancelled ? PromoStatus.CANCELED : PromoStatus.INACTIVE);
            }
        }
        // PROMO_ORDER sorts by status ordinal first. Within one status it compares hide dates, or
        // show dates when the hide dates are equal. The order is ascending for ACTIVE and
        // COMING_SOON and descending for every other status.
        Collections.sort(promoData, PROMO_ORDER);
        return promos;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Disposing stops the server-time poll and any account and profile requests held by the
        // combined subscription.
        promosSubscription.dispose();
    }

    public Observable<Boolean> getRefreshing() {
        return refreshingSubject;
    }

    public ProfileData getProfile() {
        return profile;
    }

    public User getCurrentAccount() {
        return currentAccount;
    }

    public final List<PromoData> applyRestrictions(List<PromoData> promos, GeolocationData geo, List<String> restricted) throws Throwable {
        // Restrictions apply only when the geolocated country differs from the literal code. A
        // matching show id sets progress to 1, which PromoAdapter renders as restricted and not
        // clickable.
        if(!geo.getCountry().equals("PH")) {
            for (PromoData promo : promos) {
                for (String showId : restricted) {
                    // Show ids are compared as strings, so the numeric id goes through
                    // String.valueOf; the inner loop stops at the first match.
                    if (showId.equals(String.valueOf(promo.getShowId()))) {
                        promo.setProgress(1);
                        break;
                    }
                }
            }
        }
        return promos;
    }

    public final void onAccountChanged(User user) throws Throwable {
        // Refreshing is true for a non-default user, whose profile must be fetched, and false for
        // the default user.
        refreshingSubject.onNext(!user.isDefault());
    }
}
