package app.account;

import ent.feature.account.api.AccountApi;

import qp.d_2;

public final class ForgotPasswordViewModelFactory implements d_2 {

    /**
     * Returns a new view model on every call.
     */
    public static ForgotPasswordViewModel create(AccountApi api) {
        return new ForgotPasswordViewModel(api);
    }
}
