/*
 * Interface whose single method injects dependencies into a LoaderActivity.
 */
package app.promos;

import ent.feature.promos.mechanics.LoaderActivity;

public interface LoaderInjector {
    void inject(LoaderActivity activity);
}
