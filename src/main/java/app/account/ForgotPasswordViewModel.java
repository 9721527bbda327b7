/*
 * View model for a password-reset request. requestPasswordReset passes the URL, email and
 * reCAPTCHA token to the account API. It hands the returned call to the inherited load, which
 * makes a MessageResponse the result type.
 */
package app.account;

import ent.core.api.MessageResponse;
import ent.feature.account.api.AccountApi;

import app.ui.result.ResultViewModel;

public class ForgotPasswordViewModel extends ResultViewModel<MessageResponse> {

    public final AccountApi api;

    public ForgotPasswordViewModel(AccountApi api) {
        this.api = api;
    }

    public void requestPasswordReset(String url, String email, String recaptchaToken) {
        load(api.forgotPassword(url, email, recaptchaToken));
    }
}
