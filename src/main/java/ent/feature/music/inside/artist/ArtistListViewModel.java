package ent.feature.music.inside.artist;

import ent.feature.music.api.ArtistListData;

import viewmodel.StateViewModel;

import wl.e_2;

/**
 * Adds nothing to the base class beyond fixing the state type to ArtistListData.
 */
public class ArtistListViewModel extends StateViewModel<ArtistListData> {

    public ArtistListViewModel(e_2 environment) {
        super(environment);
    }
}
