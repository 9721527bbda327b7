package app.promos.util;

import app.account2.UserAccounts;

import app.di.AccountProvider;

public final class PromoCacheFactory implements AccountProvider {
    /**
     * Each call gives a separate cache with its own timestamp subject.
     */
    public static PromoCache create(UserAccounts store) {
        return new PromoCache(store);
    }
}
