/*
 * Static provision point building a RegisterViewModel around the given AccountApi, with no other
 * setup.
 */
package app.account;

import ent.feature.account.api.AccountApi;

import app.di.factory.ProvisionFactory;

public final class RegisterViewModelFactory implements ProvisionFactory {
   public static RegisterViewModel create(AccountApi accountApi) {
      return new RegisterViewModel(accountApi);
   }
}
