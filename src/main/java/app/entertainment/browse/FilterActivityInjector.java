package app.entertainment.browse;

import ent.feature.entertainment.filter.FilterActivity;

/**
 * The component from generatedComponent() in FilterBaseActivity must implement this, or the cast there throws.
 */
public interface FilterActivityInjector {

    void inject(FilterActivity activity);
}
