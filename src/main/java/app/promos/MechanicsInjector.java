/*
 * Interface with one method that injects dependencies into a MechanicsActivity.
 */
package app.promos;

import ent.feature.promos.mechanics.MechanicsActivity;

public interface MechanicsInjector {
    void inject(MechanicsActivity activity);
}
