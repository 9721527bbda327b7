/*
 * Runs searches and keeps the latest term in saved state, so a recreated view model repeats that
 * search. search stores the term, then loads the API result after fetching details for each show
 * item; fetches that fail are dropped. retry clears the term and loads the empty response.
 */
package search;

import androidx.lifecycle.SavedStateHandle;

import com.valvotro.entertainment.mobile.search.api.SearchApi;
import com.valvotro.entertainment.mobile.search.api.SearchResponse;
import com.valvotro.entertainment.mobile.search.api.ShowItem;

import ent.feature.evdano.api.ShowData;
import ent.feature.evdano.api.ShowWrapper;

import app.ui.result.ResultViewModel;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

public class SearchViewModel extends ResultViewModel<SearchResponse> {
  private static final String ENT_STATE_VM_SEARCH_TERM = "ent.state.vm.SEARCH_TERM";
  public final SearchApi api;
  public final SavedStateHandle savedState;

  public SearchViewModel(SearchApi api, SavedStateHandle savedState) {
    super(BehaviorSubject.create());
    this.api = api;
    this.savedState = savedState;

    // A term saved by an earlier instance starts the same search at construction.
    if (savedState.contains(ENT_STATE_VM_SEARCH_TERM)) {
      CharSequence term = (CharSequence) savedState.get(ENT_STATE_VM_SEARCH_TERM);
      search(term);
    }
  }

  public void retry() {
    savedState.remove(ENT_STATE_VM_SEARCH_TERM);
    load(Single.just(SearchResponse.EMPTY));
  }

  public Flowable<ShowData> loadShowDetails(ShowItem item) {
    return api
        .getShowDetails(item.getOriginPath(), item.getId())
        .map(ShowWrapper::getShow)
        .onErrorComplete()
        .toFlowable();
  }

  public Single<SearchResponse> attachShowDetails(SearchResponse response) {
    // concatMapEager runs the detail requests concurrently but emits results in item order; for
    // example, if the second of three requests fails, the list holds the first and third shows in
    // order.
    return Flowable.fromIterable(response.getShowItems())
        .concatMapEager(this::loadShowDetails)
        .toList()
        .map(showDatas -> {
          // Sets the shows on the response that was passed in and returns that same object.
          response.setShows(showDatas);
          return response;
        });
  }

  public void search(CharSequence term) {
    savedState.set(ENT_STATE_VM_SEARCH_TERM, term);
    load(
        api.search(term.toString()).flatMap(this::attachShowDetails)
    );
  }
}
