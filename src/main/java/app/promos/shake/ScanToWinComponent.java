/*
 * Declares one inject method taking a ScanToWinActivity.
 */
package app.promos.shake;

import ent.feature.promos.impl.ScanToWinActivity;

public interface ScanToWinComponent {
    void inject(ScanToWinActivity activity);
}
