/*
 * View model that asks the account API to resend a verification link to one email address. It
 * passes the call to the inherited load, which delivers a MessageResponse.
 */
package app.account;

import ent.core.api.MessageResponse;
import ent.feature.account.api.AccountApi;

import app.ui.result.ResultViewModel;

public class ResendVerificationViewModel extends ResultViewModel<MessageResponse> {

    public final AccountApi api;

    public ResendVerificationViewModel(AccountApi api) {
        this.api = api;
    }

    public void resendVerification(String url, String emailAddress) {
        load(api.resendVerificationLink(url, emailAddress));
    }
}
