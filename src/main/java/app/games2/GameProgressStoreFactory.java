/*
 * Static factory that returns a new GameProgressStore over the given UserAccounts on each call.
 */
package app.games2;

import app.account2.UserAccounts;
import app.di.factory.ProvisionFactory;

public final class GameProgressStoreFactory implements ProvisionFactory {

    public static GameProgressStore create(UserAccounts store) {
        return new GameProgressStore(store);
    }
}
