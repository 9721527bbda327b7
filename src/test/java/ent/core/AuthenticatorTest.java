/*
 * Binds the account authenticator service under Robolectric and calls its authenticator object
 * directly, without going through AccountManager. The first addAccount call returns an intent for
 * the sign-in screen. Once an account of the app's type exists, addAccount returns a cancel error
 * instead. Removal is refused until allowAccountRemoval grants a single approval, and that
 * approval is used up by the next check. The removal flag is static and shared across tests, so
 * the test resets it before starting.
 */
package ent.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.account2.StringResources;

@RunWith(RobolectricTestRunner.class)
public class AuthenticatorTest {

    /** Job 8: the bound service adds one account through the sign-in screen and guards removal. */
    @Test
    public void addsOneAccountThroughSignInAndAllowsRemovalOnce() {
        Authenticator.removalAllowed = false; // a fresh process (the flag is static: other tests' logouts leave it set)
        Authenticator.Service service = Robolectric.setupService(Authenticator.Service.class);
        // onBind is called with the system's authenticator action and must return a binder.
        assertNotNull(service.onBind(new Intent("android.accounts.AccountAuthenticator")));
        String type = service.getString(StringResources.account_type);

        // With no account of this type present, the answer bundle holds KEY_INTENT. Resolving that
        // intent through the package manager shows which activity the manifest maps it to.
        Intent intent = service.authenticator.addAccount(null, type, null, null, null).getParcelable(AccountManager.KEY_INTENT);
        ResolveInfo target = service.getPackageManager().resolveActivity(intent, 0);
        assertEquals("ent.feature.account.SignInActivity", target.activityInfo.name);

        Account account = new Account("user@example.com", type);
        // An account added through AccountManager is what the next addAccount call finds, so it
        // answers ERROR_CODE_CANCELED rather than an intent.
        AccountManager.get(RuntimeEnvironment.getApplication()).addAccountExplicitly(account, null, null);
        Bundle second = service.authenticator.addAccount(null, type, null, null, null);
        assertEquals(AccountManager.ERROR_CODE_CANCELED, second.getInt(AccountManager.KEY_ERROR_CODE));

        // Removal is refused by default. After one allowAccountRemoval, the first check reads true
        // and the next reads false again.
        assertFalse(service.authenticator.getAccountRemovalAllowed(null, account).getBoolean(AccountManager.KEY_BOOLEAN_RESULT));
        Authenticator.allowAccountRemoval();
        assertTrue(service.authenticator.getAccountRemovalAllowed(null, account).getBoolean(AccountManager.KEY_BOOLEAN_RESULT));
        assertFalse(service.authenticator.getAccountRemovalAllowed(null, account).getBoolean(AccountManager.KEY_BOOLEAN_RESULT));
    }
}
