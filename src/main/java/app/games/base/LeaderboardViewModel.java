/*
 * Loads leaderboard data for whichever user is current. Each distinct user from UserAccounts is
 * stored, published as a signed-in flag, and triggers a new request through the inherited load.
 * The subscription starts in the constructor and is disposed in onCleared. loadLeaderboard reads
 * the stored session, so a user must have arrived first.
 */
package app.games.base;

import ent.core.api.ObjectResponse;
import ent.feature.games.api.GamesApi;
import ent.feature.games.api.LeaderboardData;

import app.account2.User;
import app.account2.UserAccounts;
import app.ui.result.ResultViewModel;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.subjects.Subject;

public class LeaderboardViewModel extends ResultViewModel<LeaderboardData> 
{
    public final GamesApi api;
    public final Subject<Boolean> signedInSubject;
    public final Disposable sessionSubscription;
    public User session;


    public LeaderboardViewModel(final UserAccounts userSessionManager,
                                final GamesApi     api)
    {
        super(BehaviorSubject.create());

        this.api = api;
        signedInSubject = BehaviorSubject.create();

        // distinctUntilChanged drops repeats of an equal user, so the leaderboard is fetched again
        // only when the user changes.
        sessionSubscription=
            userSessionManager
                .getUserStream()
                .distinctUntilChanged()
                .subscribe(this::onSessionChanged);
    }


    /**
     * Declared to throw Throwable so the method reference fits RxJava 3's Consumer for subscribe.
     */
    private void onSessionChanged(final User session) throws Throwable
    {
        this.session = session;

        // A default user counts as signed out, and the BehaviorSubject replays the latest flag to
        // later subscribers.
        signedInSubject.onNext(!session.isDefault());

        loadLeaderboard();
    }


    @Override
    public void onCleared()
    {
        super.onCleared();

        // Disposing stops user changes from reaching a cleared view model.
        sessionSubscription.dispose();
    }


    public Observable<Boolean> getSignedInObservable()
    {
        return signedInSubject;
    }


    public void loadLeaderboard()
    {
        // The response is unwrapped twice: the outer ObjectResponse holds another one whose data
        // is the LeaderboardData.
        load(
            api.getLeaderboard(session.getUsername())
                .map(ObjectResponse::getData)
                .map(ObjectResponse::getData));
    }
}
