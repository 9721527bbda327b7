package app.home;

import com.valvotro.entertainment.mobile.home.MoreFragment;

import app.account2.UserAccounts;

public final class MoreFragmentBinder {
    public static void injectPresenter(MoreFragment moreFragment, UserAccounts userAccounts) {
        // Only the presenter is set; the fragment keeps userAccounts as given.
        moreFragment.presenter = userAccounts;
    }
}
