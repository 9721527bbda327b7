package app.account;

import ent.feature.account.api.AccountApi;

import qp.d_2;

/**
 * Builds a new RegisterViewModel on every call; nothing is cached.
 */
public final class RegisterViewModelFactory implements d_2 {
   public static RegisterViewModel create(AccountApi accountApi) {
      return new RegisterViewModel(accountApi);
   }
}
