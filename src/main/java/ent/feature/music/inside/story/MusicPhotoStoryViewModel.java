package ent.feature.music.inside.story;

import ent.feature.music.api.GalleryData;

import viewmodel.StateViewModel;

import wl.e_2;

public class MusicPhotoStoryViewModel extends StateViewModel<GalleryData> {

    public MusicPhotoStoryViewModel(e_2 environment) {
        super(environment);
    }
}
