/*
 * Holds a String state for a games screen, using a result subject supplied by the caller instead
 * of creating its own.
 */
package ent.feature.games;

import viewmodel.StateViewModel;

public class HowToPlayViewModel extends StateViewModel<String> {

    public HowToPlayViewModel(io.reactivex.rxjava3.subjects.Subject result) {
        super(result);
    }
}
