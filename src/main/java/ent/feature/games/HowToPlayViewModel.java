package ent.feature.games;

import viewmodel.StateViewModel;

public class HowToPlayViewModel extends StateViewModel<String> {

    /**
     * The string state comes from the caller's result, and nothing is loaded here.
     */
    public HowToPlayViewModel(wl.e_2 result) {
        super(result);
    }
}
