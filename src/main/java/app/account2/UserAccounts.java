package app.account2;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import ent.core.Authenticator;
import ent.core.settings.SettingsFragment;
import timber.log.Timber;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.core.Observable;

/**
 * Wraps AccountManager for a single account type. userSubject carries the current User, which is
 * GUEST when no usable account exists.
 */
public class UserAccounts {

    public final AccountManager accountManager;
    public final String accountType;
    public final BehaviorSubject<User> userSubject;

    public UserAccounts(Context context) {
        this.accountManager = AccountManager.get(context);
        this.accountType = context.getString(StringResources.account_type);
        this.userSubject = BehaviorSubject.create();
        // startObserving publishes a first value before the constructor returns, which lets
        // blockingFirst in getCurrentUser return at once.
        startObserving(context);
    }

    public User getCurrentUser() {
        return userSubject.blockingFirst();
    }

    public Observable<User> getUserStream() {
        return userSubject;
    }

    public boolean isLoggedIn() { return !getCurrentUser().isDefault(); }

    @SuppressLint("WrongConstant")
    public final void startObserving(Context context) {
        // The API 26+ listener is registered with updateImmediately false, so without this call
        // nothing is published until the accounts change.
        onAccountsChanged(accountManager.getAccountsByType(accountType));

        // From API 26 the listener can be filtered by account type. Older releases get a broadcast
        // and query the accounts again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            accountManager.addOnAccountsUpdatedListener(
                    this::onAccountsChanged,
                    null,
                    false,
                    new String[]{accountType}
            );
        } else {
            BroadcastReceiver accountUpdateReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    onAccountsChanged(accountManager.getAccountsByType(accountType));
                }
            };
            context.registerReceiver(accountUpdateReceiver,
                    new IntentFilter("android.accounts.LOGIN_ACCOUNTS_CHANGED")
            );
        }
    }

    /**
     * Add a user account
     * @throws IllegalArgumentException if user is default
     * @throws IllegalStateException if a user is already logged in
     */
    public void addAccount(User user) {
        // A null user is ignored without an error.
        if (user == null) return;
        if (user.isDefault()) throw new IllegalArgumentException("Attempting to log in default user");

        Account account = new Account(user.getAccountName(), accountType);
        Bundle userData = new Bundle(8);
        userData.putString("display_name", user.getDisplayName());
        userData.putString("username", user.getUsername());
        userData.putString("photo_url", user.getPhotoUrl());
        userData.putString("session_id", user.getSessionId());
        userData.putString("uuid", user.getUuid().toString());
        // Booleans are stored as the strings "true" and "false", and Boolean.parseBoolean reads
        // anything else as false.
        userData.putString("has_feed_topics", Boolean.toString(user.hasFeedTopics()));
        userData.putString("email_hash", user.getEmailHash());
        userData.putString("pid", user.getPid());

        // This check runs before anything is written, so a rejected call leaves the account store
        // unchanged.
        if (!getCurrentUser().isDefault()) throw new IllegalStateException("A user is already logged in");

        // The new user is not published here; it reaches userSubject through the account-change
        // callback.
        accountManager.addAccountExplicitly(account, null, userData);
    }

    /**
     * Removes user account
     * @throws IllegalArgumentException if user is default
     * @throws IllegalStateException if user to be removed is not logged in
     */
    public void logout(User user, Context context) {
        // The third-party login flag is cleared even when the checks below throw.
        SettingsFragment.setThirdPartyLogin(context, false);
        if (user.isDefault()) throw new IllegalArgumentException("Attempting to logout default user");
        if (!user.equals(getCurrentUser())) throw new IllegalStateException("User is not logged in");

        Authenticator.allowAccountRemoval();
        Account account = new Account(user.getAccountName(), accountType);
        accountManager.removeAccount(account, null, null);
    }

    /**
     * Only the first account of the type is used. If its stored data fails the builder's rules,
     * that account is removed and GUEST is published.
     */
    public void onAccountsChanged(Account[] accounts) {
        if (accounts.length > 0) {
            Account account = accounts[0];

            // A missing value parses as false, so hasFeedTopics is never null here and only the
            // string fields or uuid can fail build().
            String hasFeedTopics = accountManager.getUserData(account, "has_feed_topics");
            try {
                User user = new User.UserBuilder()
                        .setAccountName(accounts[0].name)
                        .setDisplayName(accountManager.getUserData(account, "display_name"))
                        .setUsername(accountManager.getUserData(account, "username"))
                        .setPhotoUrl(accountManager.getUserData(account, "photo_url"))
                        .setSessionId(accountManager.getUserData(account, "session_id"))
                        .setUuidFromString(accountManager.getUserData(account, "uuid"))
                        .setHasFeedTopics(Boolean.parseBoolean(hasFeedTopics))
                        .setEmailHash(accountManager.getUserData(account, "email_hash"))
                        .setPid(accountManager.getUserData(account, "pid"))
                        .build();

                userSubject.onNext(user);
                return;
            } catch (IllegalStateException exception) {
                Timber.w(exception, "Requirements updated. Removing account...");
                Authenticator.allowAccountRemoval();
                accountManager.removeAccount(account, null, null);
            }
        }

        userSubject.onNext(User.GUEST);
    }

    public String getUserData(User user, String key) {
        // A default user gets null and a warning rather than an exception, unlike updateUser.
        if (user.isDefault()) {
            Timber.w("Default user cannot have data");
            return null;
        }
        Account account = new Account(user.getAccountName(), accountType);
        return accountManager.getUserData(account, key);
    }

    public void setUserData(User user, String key, String value) {
        if (user.isDefault()) {
            Timber.w("Default user cannot have data");
            return;
        }
        Account account = new Account(user.getAccountName(), accountType);
        accountManager.setUserData(account, key, value);
    }

    public void updateUser(User user) {
        if (user.isDefault()) throw new IllegalArgumentException("Attempting to update default user");
        if (!user.equals(getCurrentUser())) throw new IllegalStateException("User is not logged in");

        // Every field is written, nulls included. The user is then published directly instead of
        // waiting for an account-change callback.
        Account account = new Account(user.getAccountName(), accountType);
        accountManager.setUserData(account, "display_name", user.getDisplayName());
        accountManager.setUserData(account, "username", user.getUsername());
        accountManager.setUserData(account, "photo_url", user.getPhotoUrl());
        accountManager.setUserData(account, "session_id", user.getSessionId());
        accountManager.setUserData(account, "uuid", user.getUuid().toString());
        accountManager.setUserData(account, "has_feed_topics", Boolean.toString(user.hasFeedTopics()));
        accountManager.setUserData(account, "email_hash", user.getEmailHash());
        accountManager.setUserData(account, "pid", user.getPid());

        userSubject.onNext(user);
    }
}
