/*
 * Checks a promo cache built over a UserAccounts that holds one real account. Joined and canceled
 * states are kept per promo id, and the guest reads as not joined.
 */
package app.promos.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.account2.User;
import app.account2.UserAccounts;
import ent.feature.promos.api.PromoData;

@RunWith(RobolectricTestRunner.class)
public class PromoCacheTest {

    /** Joined and canceled share one key per promo: marking one replaces the other; guests never hold either. */
    @Test
    public void joinAndCancelReplaceEachOtherPerAccount() {
        UserAccounts accounts = new UserAccounts(RuntimeEnvironment.getApplication());
        // Fields are set directly on the builder. The photo URL, email hash and pid are given
        // empty strings rather than left unset.
        User.UserBuilder builder = new User.UserBuilder();
        builder.accountName = "ana";
        builder.displayName = "Ana";
        builder.username = "ana";
        builder.sessionId = "s1";
        builder.uuid = UUID.randomUUID();
        builder.hasFeedTopics = false;
        builder.photoUrl = "";
        builder.emailHash = "";
        builder.pid = "";
        User user = builder.build();
        // The user is added as an account before the cache is created, since the flags are read
        // and written per account.
        accounts.addAccount(user);
        PromoCache cache = PromoCacheFactory.create(accounts);
        PromoData promo = new PromoData();
        // The two promos differ only by id, so a flag for 7 must not show for 8.
        promo.promoId = 7;
        PromoData other = new PromoData();
        other.promoId = 8;

        cache.markJoined(user, promo);
        assertTrue(cache.isJoined(user, promo));
        assertFalse(cache.isJoined(user, other));

        // Marking canceled after joined must clear the joined state for the same promo.
        cache.markCanceled(user, promo);
        assertTrue(cache.isCanceled(user, promo));
        assertFalse(cache.isJoined(user, promo));
        assertFalse(cache.isJoined(User.GUEST, promo));
    }
}
