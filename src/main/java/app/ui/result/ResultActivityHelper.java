package app.ui.result;

import app.account2.UserAccounts;

public final class ResultActivityHelper<D, VM extends ResultViewModel<D>> {
    /**
     * Must run before onResume or any session-expiry result, because both dereference accounts.
     */
    public static <D,VM extends ResultViewModel<D>> void injectAccounts(final ResultActivity<D,VM> t, UserAccounts accounts) {
        t.accounts = accounts;
    }
}
