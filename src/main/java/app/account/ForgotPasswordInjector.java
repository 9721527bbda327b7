/*
 * Injection contract with one method that fills a ForgotPasswordActivity's dependencies.
 */
package app.account;

import ent.feature.account.ForgotPasswordActivity;

public interface ForgotPasswordInjector {

    void inject(ForgotPasswordActivity forgotPasswordActivity);
}
