package app.account2;

import android.content.Context;

import inject.AccountProvider;

public final class AccountStoreFactory implements AccountProvider {

    /**
     * Each call makes a new UserAccounts, which registers its own account listener or receiver.
     */
    public static UserAccounts create(Context context) {
        return new UserAccounts(context);
    }
}
