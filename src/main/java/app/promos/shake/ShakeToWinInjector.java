/*
 * Declares one injection entry point for ShakeToWinActivity instances.
 */
package app.promos.shake;

import ent.feature.promos.impl.ShakeToWinActivity;

public interface ShakeToWinInjector {

    void inject(ShakeToWinActivity fragment);
}
