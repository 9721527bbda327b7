/*
 * Static provision factory that builds a PromoCache over the given account store.
 */
package app.promos.util;

import app.account2.UserAccounts;

import app.di.factory.ProvisionFactory;

public final class PromoCacheFactory implements ProvisionFactory {
    public static PromoCache create(UserAccounts store) {
        return new PromoCache(store);
    }
}
