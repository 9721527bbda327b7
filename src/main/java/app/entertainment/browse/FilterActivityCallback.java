package app.entertainment.browse;

import ent.feature.entertainment.filter.FilterActivity;

/**
 * component() in FilterBaseActivity must implement this, or the cast there throws.
 */
public interface FilterActivityCallback {

    void onFilterActivity(FilterActivity activity);
}
