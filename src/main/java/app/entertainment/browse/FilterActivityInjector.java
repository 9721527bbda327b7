package app.entertainment.browse;

import ent.feature.entertainment.filter.FilterActivity;

/**
 * The component from get2() in FilterBaseActivity must implement this, or the cast there throws.
 */
public interface FilterActivityInjector {

    void inject(FilterActivity activity);
}
