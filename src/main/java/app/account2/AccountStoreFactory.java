package app.account2;

import android.content.Context;

import app.di.factory.ProvisionFactory;

public final class AccountStoreFactory implements ProvisionFactory {

    /**
     * Each call makes a new UserAccounts, which registers its own account listener or receiver.
     */
    public static UserAccounts create(Context context) {
        return new UserAccounts(context);
    }
}
