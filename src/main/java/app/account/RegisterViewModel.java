package app.account;

import ent.core.api.MessageResponse;
import ent.feature.account.api.AccountApi;

import app.ui.result.ResultViewModel;

public class RegisterViewModel extends ResultViewModel<MessageResponse> {
   public final AccountApi accountApi;

   public RegisterViewModel(AccountApi accountApi) {
      this.accountApi = accountApi;
   }

   public void register(String url, String login, String email, String password, String firstName, String lastName, String captchaToken) {
      // The password is passed twice, once as its confirmation, so the two always match.
      this.load(this.accountApi.register(url, login, email, password, password, firstName, lastName, captchaToken));
   }
}
