/*
 * Binds a search screen whose root is itself a material SearchView holding a refresh layout and a
 * results list. bind, the only factory, looks up the two children and stores the root twice, as
 * rootView and as searchView.
 */
package app.layout.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.search.SearchView;

import app.resources.ViewIds;

public final class SearchResultsBinding {
  public final SearchView rootView;

  public final SwipeRefreshLayout refresher;

  public final RecyclerView searchResults;

  /**
   * The same object as rootView. It needs no separate lookup, because findChildViewById only
   * searches beneath the root.
   */
  public final SearchView searchView;

  public SearchResultsBinding(SearchView rootView, SwipeRefreshLayout refresher,
      RecyclerView searchResults, SearchView searchView) {
    this.rootView = rootView;
    this.refresher = refresher;
    this.searchResults = searchResults;
    this.searchView = searchView;
  }

  public static SearchResultsBinding bind(View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.refresher;
      SwipeRefreshLayout refresher = ViewBindings.findChildViewById(rootView, id);
      if (refresher == null) {
        break missingId;
      }

      id = ViewIds.search_results;
      RecyclerView searchResults = ViewBindings.findChildViewById(rootView, id);
      if (searchResults == null) {
        break missingId;
      }

      // The root is cast to SearchView twice. If both lookups succeed but the root is of another
      // type, this throws ClassCastException.
      return new SearchResultsBinding((SearchView) rootView, refresher, searchResults,
          (SearchView) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
