package ent.feature.music.inside.artist;

import ent.feature.music.api.ArtistListData;

import viewmodel.StateViewModel;

import io.reactivex.rxjava3.subjects.Subject;

/**
 * Adds nothing to the base class beyond fixing the state type to ArtistListData.
 */
public class ArtistListViewModel extends StateViewModel<ArtistListData> {

    public ArtistListViewModel(Subject environment) {
        super(environment);
    }
}
