/*
 * Loads a profile together with the country list and sends the pair on its own BehaviorSubject,
 * next to the base class stream that updateProfile uses. The constructor restores from saved
 * state: a stored session id reloads the profile, or else a saved country list and profile are
 * sent again directly. observe subscribes the consumer to both streams, the extra one on the main
 * thread, and stopObserving disposes that extra subscription.
 */
package ent.feature.account;

import accountapi.AccountApi;
import accountapi.CountriesApi;

import androidx.lifecycle.SavedStateHandle;

import ent.feature.account.api.ProfileData;

import java.util.Collection;
import java.util.List;

import result.Result;
import result.ResultBase;

import session.Session;

import viewmodel.StateViewModel;
import viewmodel.ViewState;

import io.reactivex.rxjava3.core.Single;

public class KapusoAccountViewModel extends StateViewModel<Object> {
  public final SavedStateHandle savedState;
  public final CountriesApi countriesApi;
  public final AccountApi accountApi;
  public final io.reactivex.rxjava3.subjects.BehaviorSubject resultSubject;

  public dl.i_2 subscription;

  public KapusoAccountViewModel(
      SavedStateHandle savedState, CountriesApi countriesApi, AccountApi accountApi) {
    this.savedState = savedState;
    this.countriesApi = countriesApi;
    this.accountApi = accountApi;
    this.resultSubject = io.reactivex.rxjava3.subjects.BehaviorSubject.n();

    // The session id comes first: when it is present the profile is fetched again, even if a
    // profile was also saved.
    if (savedState.a.containsKey("ent.state.vm.SESSION_ID")) {
      loadProfile((String) savedState.c("ent.state.vm.SESSION_ID"));
    } else if (savedState.a.containsKey("ent.state.vm.COUNTRIES")
        && savedState.a.containsKey("ent.state.vm.PROFILE")) {
      final ResultBase result =
          Result.of((Collection) savedState.c("ent.state.vm.COUNTRIES"),
              (ProfileData) savedState.c("ent.state.vm.PROFILE"));
      // Uses the same 2577 code as loadProfile's SubjectObserver, so restored and freshly loaded
      // results reach observers the same way.
      resultSubject.e(new ViewState<>(result, null, 2577));
    }
  }

  @Override
  public final void observe(io.reactivex.rxjava3.functions.Consumer<ViewState<Object>> observer) {
    super.observe(observer);

    // Results are delivered to the observer on the main thread
    final io.reactivex.rxjava3.core.Observable mainThreadResults = resultSubject.i(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.a());
    final dl.i_2 newSubscription = new dl.i_2<>(observer, bl.a_2.e);
    mainThreadResults.a(newSubscription);
    // Kept so that stopObserving can dispose it later.
    subscription = newSubscription;
  }

  @Override
  public final void stopObserving() {
    super.stopObserving();

    // The null check lets stopObserving run before any observe, or a second time, without touching
    // the subject subscription.
    if (subscription != null) {
      io.reactivex.rxjava3.internal.disposables.DisposableHelper.b(subscription);
      subscription = null;
    }
  }

  public final void onSessionCreated(Session session) {
    // The session id is saved before loading, so a recreated view model reloads this same profile.
    savedState.e(session.sessionId, "ent.state.vm.SESSION_ID");
    loadProfile(session.sessionId);
  }

  public final void loadProfile(String sessionId) {
    final Single countriesObs;
    // A saved country list is reused as an already-completed Single; only when none is saved are
    // the countries requested.
    if (savedState.a.containsKey("ent.state.vm.COUNTRIES")) {
      countriesObs = Single.f((List) savedState.c("ent.state.vm.COUNTRIES"));
    } else {
      countriesObs = countriesApi.getCountries().j(io.reactivex.rxjava3.schedulers.Schedulers.c);
    }

    final Single<ProfileData> profileObs = accountApi.getProfile(sessionId);
    final io.reactivex.rxjava3.internal.schedulers.IoScheduler io = io.reactivex.rxjava3.schedulers.Schedulers.c;
    // ProfileZipper receives this view model, and the zipped result goes to resultSubject through
    // SubjectObserver rather than load, so observe's main-thread subscription delivers it.
    Single.m(
        countriesObs,
        profileObs.j(io),
        new ProfileZipper(this))
        .j(io)
        .a(new StateViewModel.SubjectObserver<>(resultSubject, 2577));
  }

  /**
   * Sends every profile field plus the mobile token in one request, and the result goes through
   * the base class's load with code 171, so it arrives on the base stream and not on
   * resultSubject.
   */
  public final void updateProfile(Session session, ProfileData profile, String mobileToken) {
    load(accountApi.updateProfile(
        session.sessionId,
        profile.firstName,
        profile.middleName,
        profile.lastName,
        profile.gender,
        profile.getBirthDate(),
        profile.mobileNumber,
        profile.country,
        profile.region,
        profile.province,
        profile.city,
        profile.address,
        profile.zipCode,
        mobileToken
    ).c(), 171);
  }
}
