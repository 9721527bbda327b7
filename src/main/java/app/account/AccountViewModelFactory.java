/*
 * Static provision point building an AccountViewModel from its four dependencies; the
 * SavedStateHandle matters here because the constructor reads it at once and may start a profile
 * load.
 */
package app.account;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import ent.feature.account.api.AccountApi;
import ent.feature.account.api.CountryListApi;

import app.di.factory.ProvisionFactory;

public final class AccountViewModelFactory implements ProvisionFactory {
   public static AccountViewModel create(AccountApi accountApi, CountryListApi countryListApi, SavedStateHandle savedStateHandle, Application application) {
      return new AccountViewModel(accountApi, countryListApi, savedStateHandle, application);
   }
}
