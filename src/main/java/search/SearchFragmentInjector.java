/*
 * Injects dependencies into a SearchFragment; SearchBaseFragment.inject calls it once per
 * fragment.
 */
package search;

import com.valvotro.entertainment.mobile.search.SearchFragment;

public interface SearchFragmentInjector {

  void inject(
      SearchFragment searchFragment
  );
}
