/*
 * Creates SearchViewModel instances; create builds a new one from the given SearchApi and
 * SavedStateHandle on each call.
 */
package search;

import androidx.lifecycle.SavedStateHandle;

import com.valvotro.entertainment.mobile.search.api.SearchApi;

import app.di.factory.ProvisionFactory;

public final class SearchViewModelFactory implements ProvisionFactory {

  public static SearchViewModel create(SearchApi api, SavedStateHandle savedState) {
    return new SearchViewModel(api, savedState);
  }
}
