/*
 * Checks that a game progress store built over real Robolectric accounts keeps each completion
 * flag under both the account and the game id. Two accounts are registered with the AccountManager
 * before the store is created. One game is then marked for one account. Reads for another game,
 * another account and the guest show that the flag stays where it was written.
 */
package app.games2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import app.account2.User;
import app.account2.UserAccounts;

import ent.feature.games.api.GameData;

import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A finished day is remembered for the account that played it, and only for that game. */
@RunWith(RobolectricTestRunner.class)
public class GameProgressStoreTest {

    /**
     * Builds a user whose account, display and user names all equal the given name, with a random
     * UUID and a session id derived from the name.
     */
    private static User user(String name) {
        return new User.UserBuilder().setAccountName(name).setDisplayName(name).setUsername(name)
            .setSessionId("sid-" + name).setUuid(UUID.randomUUID()).setHasFeedTopics(false).build();
    }

    /**
     * Only the game id is set, and each call makes a new instance, so a match has to come from the
     * id alone.
     */
    private static GameData game(int id) {
        GameData game = new GameData();
        game.gameId = id;
        return game;
    }

    @Test
    public void completionIsKeptPerAccountAndGame() {
        Context context = RuntimeEnvironment.getApplication();
        UserAccounts accounts = new UserAccounts(context);
        User ana = user("ana@example.com");
        User ben = user("ben@example.com");
        // The store keeps flags on accounts, so both users are added to the AccountManager under
        // the account type this UserAccounts instance reports, before the store is made.
        for (User user : new User[] {ana, ben}) {
            AccountManager.get(context).addAccountExplicitly(new Account(user.getAccountName(), accounts.accountType), null, null);
        }
        GameProgressStore store = GameProgressStoreFactory.create(accounts);

        store.markCompleted(ana, game(42));

        assertTrue(store.isCompleted(ana, game(42)));
        assertFalse(store.isCompleted(ana, game(43)));
        assertFalse(store.isCompleted(ben, game(42)));
        // The guest has no account to hold flags.
        store.markCompleted(User.GUEST, game(42));
        assertFalse(store.isCompleted(User.GUEST, game(42)));
    }
}
