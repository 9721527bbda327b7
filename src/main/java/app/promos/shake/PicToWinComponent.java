/*
 * Declares one inject method taking a PicToWinActivity.
 */
package app.promos.shake;

import ent.feature.promos.impl.PicToWinActivity;

public interface PicToWinComponent {
    void inject(PicToWinActivity activity);
}
