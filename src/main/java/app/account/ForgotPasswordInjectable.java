package app.account;

import ent.feature.account.ForgotPasswordActivity;

public interface ForgotPasswordInjectable {

    /**
     * Fills in the dependencies of the given activity.
     */
    void injectInto(ForgotPasswordActivity forgotPasswordActivity);
}
