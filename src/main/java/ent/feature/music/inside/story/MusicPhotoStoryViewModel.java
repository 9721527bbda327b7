package ent.feature.music.inside.story;

import ent.feature.music.api.GalleryData;

import viewmodel.StateViewModel;

import io.reactivex.rxjava3.subjects.Subject;

public class MusicPhotoStoryViewModel extends StateViewModel<GalleryData> {

    public MusicPhotoStoryViewModel(Subject environment) {
        super(environment);
    }
}
