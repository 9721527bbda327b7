/*
 * Declares one inject method taking an AnswerToWinActivity.
 */
package app.promos.shake;

import ent.feature.promos.impl.AnswerToWinActivity;

public interface AnswerToWinComponent {
    void inject(AnswerToWinActivity activity);
}
