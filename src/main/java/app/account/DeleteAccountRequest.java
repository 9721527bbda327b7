/*
 * Builds an account deletion call on AccountApi from the user's session id plus the given fields,
 * and passes its return value to the inherited load method.
 */
package app.account;

import ent.core.api.MessageResponse;
import ent.feature.account.api.AccountApi;

import app.account2.User;
import app.ui.result.ResultViewModel;

public class DeleteAccountRequest extends ResultViewModel<MessageResponse> {

  public final AccountApi accountApi;

  public DeleteAccountRequest(AccountApi accountApi) {
    this.accountApi = accountApi;
  }

  public void deleteAccount(String url, User user, int reasonId,
      String content, String password, String recaptchaToken) {
    // A null user throws here, before AccountApi is ever called.
    load(accountApi.deleteAccount(url, user.getSessionId(), reasonId, content, password,
        recaptchaToken));
  }
}
