package app.home;

import com.valvotro.entertainment.mobile.home.MoreFragment;

import app.account2.UserAccounts;

public final class MoreFragmentBinder {
    public static void injectUserAccounts(MoreFragment moreFragment, UserAccounts userAccounts) {
        // Only userAccounts is set; the fragment keeps it as given.
        moreFragment.userAccounts = userAccounts;
    }
}
