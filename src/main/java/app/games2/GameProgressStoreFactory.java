package app.games2;

import app.account2.UserAccounts;
import qp.d_2;

public final class GameProgressStoreFactory implements d_2 {

    public static GameProgressStore create(UserAccounts store) {
        // Returns a new store on every call.
        return new GameProgressStore(store);
    }
}
