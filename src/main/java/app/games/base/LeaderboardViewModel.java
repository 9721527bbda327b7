package app.games.base;

import ent.core.api.ObjectResponse;
import ent.feature.games.api.GamesApi;
import ent.feature.games.api.LeaderboardData;

import app.account2.User;
import app.account2.UserAccounts;
import app.ui.result.ResultViewModel;

import ws.o_2;

import xs.d_2;

import zt.a_2;
import zt.e_2;

public class LeaderboardViewModel extends ResultViewModel<LeaderboardData> 
{
    public final GamesApi api;
    public final e_2<Boolean> guestSubject;
    public final d_2 subscription2;
    public User session;


    public LeaderboardViewModel(final UserAccounts userSessionManager,
                                final GamesApi     api)
    {
        super(a_2.c());

        this.api = api;
        guestSubject = a_2.c();

        // distinctUntilChanged stops repeated emissions of an equal user from reloading the
        // leaderboard.
        subscription2=
            userSessionManager
                .getUserStream()
                .distinctUntilChanged()
                .subscribe(this::onSessionChanged);
    }


    /**
     * The session is stored before loadLeaderboard runs, because loading reads
     * session.getUsername().
     */
    private void onSessionChanged(final User session) throws Throwable
    {
        this.session = session;

        // The value emitted is the negation of session.isDefault().
        guestSubject.onNext(!session.isDefault());

        loadLeaderboard();
    }


    @Override
    public void onCleared()
    {
        super.onCleared();

        // Disposing stops session updates from reaching a cleared ViewModel.
        subscription2.dispose();
    }


    public o_2<Boolean> getGuestObservable()
    {
        return guestSubject;
    }


    /**
     * Precondition: a session must already have been received; before that, session is null.
     */
    public void loadLeaderboard()
    {
        load(
            api.getLeaderboard(session.getUsername())
                .x(ObjectResponse::getData)
                .x(ObjectResponse::getData));
    }
}
