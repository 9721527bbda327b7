package app.account;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import ent.feature.account.api.AccountApi;
import ent.feature.account.api.CountryListApi;

import qp.d_2;

/**
 * Static helper that builds a new AccountViewModel on each call. Nothing is cached.
 */
public final class AccountViewModelFactory implements d_2 {
   public static AccountViewModel create(AccountApi accountApi, CountryListApi countryListApi, SavedStateHandle savedStateHandle, Application application) {
      return new AccountViewModel(accountApi, countryListApi, savedStateHandle, application);
   }
}
