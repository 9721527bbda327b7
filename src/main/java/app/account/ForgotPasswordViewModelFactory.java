/*
 * Static factory that builds a new ForgotPasswordViewModel around the given AccountApi on each
 * call.
 */
package app.account;

import ent.feature.account.api.AccountApi;

import app.di.factory.ProvisionFactory;

public final class ForgotPasswordViewModelFactory implements ProvisionFactory {

    public static ForgotPasswordViewModel create(AccountApi api) {
        return new ForgotPasswordViewModel(api);
    }
}
