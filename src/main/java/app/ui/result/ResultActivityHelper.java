package app.ui.result;

import app.account2.UserAccounts;

public final class ResultActivityHelper<D, VM extends ResultViewModel<D>> {
    /**
     * Must run before onResume or any session-expiry result, because both dereference helper.
     */
    public static <D,VM extends ResultViewModel<D>> void injectHelper(final ResultActivity<D,VM> t, UserAccounts helper) {
        t.helper = helper;
    }
}
