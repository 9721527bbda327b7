package app.account;

import ent.feature.account.api.AccountApi;

import qp.d_2;

public final class ResendVerificationViewModelFactory implements d_2 {

    /**
     * Returns a new view model on every call.
     */
    public static ResendVerificationViewModel create(AccountApi api) {
        return new ResendVerificationViewModel(api);
    }
}
