/*
 * Runs searches and publishes the mapped response as state. It saves the last term in the
 * SavedStateHandle, so a recreated view model repeats that search from its constructor.
 */
package com.valvotro.entertainment.mobile.search;

import androidx.lifecycle.SavedStateHandle;

import com.valvotro.entertainment.mobile.search.api.SearchApi;
import com.valvotro.entertainment.mobile.search.api.SearchResponse;

import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap;

import viewmodel.StateViewModel;

import io.reactivex.rxjava3.core.Single;

public class SearchViewModel extends StateViewModel<SearchResponse> {
  public final SavedStateHandle savedState;
  public final SearchApi searchApi;

  public SearchViewModel(SavedStateHandle savedState, SearchApi searchApi) {
    super(io.reactivex.rxjava3.subjects.BehaviorSubject.n());
    this.savedState = savedState;
    this.searchApi = searchApi;

    if (savedState.a.containsKey("ent.state.vm.SEARCH_TERM")) {
      search((CharSequence) savedState.c("ent.state.vm.SEARCH_TERM"));
    }
  }

  public final void search(CharSequence searchTerm) {
    // The term is saved before the request starts, so it is kept across recreation even if the
    // search fails or has not finished.
    savedState.e(searchTerm, "ent.state.vm.SEARCH_TERM");
    Single searchObs = searchApi.search(searchTerm.toString());
    SearchResultsMapper resultsMapper = new SearchResultsMapper(this);
    load(new SingleFlatMap<>(searchObs, resultsMapper), 0);
  }
}
