/*
 * Plugs into Android's AccountManager as the authenticator for one account type, keeping the
 * device to a single account and gating removal. The nested Service builds an Authenticator in
 * onCreate and hands its binder to the system in onBind, and the system reaches the authenticator
 * through that binder. addAccount returns either an intent for an add screen inside this package
 * or an error when an account of that type already exists. Removal is allowed only after
 * allowAccountRemoval has set the shared static flag, and each removal check consumes that flag.
 */
package ent.core;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import app.account2.StringResources;

public class Authenticator extends AbstractAccountAuthenticator
{
    /**
     * Shared by all instances. allowAccountRemoval sets it and every getAccountRemovalAllowed call
     * clears it, so one call to allowAccountRemoval grants exactly one removal check.
     */
    public static boolean removalAllowed;

    public final Context context;

    public Authenticator(Context context)
    {
        super(context);

        this.context = context;
    }

    public static class Service extends android.app.Service
    {
        public Authenticator authenticator;

        @Override
        public IBinder onBind(Intent intent)
        {
            // Relies on onCreate having run first, which Android does before onBind. After
            // onDestroy the field is null.
            return authenticator.getIBinder();
        }

        @Override
        public void onCreate()
        {
            super.onCreate();
            authenticator = new Authenticator(this);
        }

        @Override
        public void onDestroy()
        {
            super.onDestroy();
            authenticator = null;
        }
    }

    public static void allowAccountRemoval()
    {
        removalAllowed = true;
    }

    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType, String[] requiredFeatures, Bundle options)
    {
        var am = AccountManager.get(context);
        var accounts = am.getAccountsByType(accountType);

        if (accounts.length == 0)
        {
            // The response extra lets the screen that handles this action report the outcome back
            // to AccountManager. setPackage keeps the intent inside this app.
            var intent = new Intent("com.example.action.ADD_ACCOUNT");
            intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
            intent.setPackage(context.getPackageName());

            var result = new Bundle(1);
            result.putParcelable(AccountManager.KEY_INTENT, intent);

            return result;
        }
        else
        {
            // There is already an existing account, we don't want to add another one.
            var message = context.getString(StringResources.msg_existing_account);

            // ERROR_CODE_CANCELED with a localized message reports the refusal to the caller
            // instead of starting the add screen.
            var result = new Bundle(2);
            result.putInt(AccountManager.KEY_ERROR_CODE, AccountManager.ERROR_CODE_CANCELED);
            result.putString(AccountManager.KEY_ERROR_MESSAGE, message);

            return result;
        }
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options)
    {
        // Calls to this override and the other throwing overrides fail with
        // UnsupportedOperationException instead of returning a bundle.
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle getAccountRemovalAllowed(AccountAuthenticatorResponse response, Account account)
    {
        // The finally block runs after the bundle has captured the flag. A true answer is
        // therefore returned once, and the next check sees false unless allowAccountRemoval is
        // called again.
        try
        {
            var result = new Bundle();
            result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, removalAllowed);

            return result;
        }
        finally
        {
            removalAllowed = false;
        }
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getAuthTokenLabel(String authTokenType)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features)
    {
        // Answers false for any feature list, including an empty one.
        var result = new Bundle(1);
        result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false);
        return result;
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options)
    {
        throw new UnsupportedOperationException();
    }
}
