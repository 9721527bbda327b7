/*
 * Sends a registration request through AccountApi and hands the resulting MessageResponse stream
 * to the inherited load, which tracks its outcome.
 */
package app.account;

import ent.core.api.MessageResponse;
import ent.feature.account.api.AccountApi;

import app.ui.result.ResultViewModel;

public class RegisterViewModel extends ResultViewModel<MessageResponse> {
   public final AccountApi accountApi;

   public RegisterViewModel(AccountApi accountApi) {
      this.accountApi = accountApi;
   }

   public void register(String url, String email, String username, String password, String birthdate, String gender, String captchaToken) {
      // The single password value fills two consecutive password arguments of the API call.
      this.load(this.accountApi.register(url, email, username, password, password, birthdate, gender, captchaToken));
   }
}
