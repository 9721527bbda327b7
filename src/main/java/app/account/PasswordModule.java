/*
 * Supplies a fresh UpdatePasswordUseCase wrapping the given AccountApi on each call to
 * providePasswordUseCase.
 */
package app.account;

import ent.feature.account.api.AccountApi;

import app.di.factory.ProvisionFactory;

public final class PasswordModule implements ProvisionFactory {

  public static UpdatePasswordUseCase providePasswordUseCase(AccountApi accountApi) {
    return new UpdatePasswordUseCase(accountApi);
  }
}
