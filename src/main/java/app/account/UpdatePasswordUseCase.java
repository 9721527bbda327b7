/*
 * Starts a password change by passing the result of AccountApi.updatePassword to the inherited
 * load; this view model's result type is MessageResponse.
 */
package app.account;

import ent.core.api.MessageResponse;
import ent.feature.account.api.AccountApi;

import app.account2.User;
import app.ui.result.ResultViewModel;

public class UpdatePasswordUseCase extends ResultViewModel<MessageResponse> {

    public final AccountApi accountApi;

    public UpdatePasswordUseCase(AccountApi accountApi) {
        this.accountApi = accountApi;
    }

    public void updatePassword(
            String url, User user, String oldPassword, String newPassword, String recaptchaToken) {
        // newPassword fills both the fourth and fifth arguments; a null user throws
        // NullPointerException at getSessionId().
        load(accountApi.updatePassword(
                url,
                user.getSessionId(),
                oldPassword,
                newPassword,
                newPassword,
                recaptchaToken
        ));
    }
}
