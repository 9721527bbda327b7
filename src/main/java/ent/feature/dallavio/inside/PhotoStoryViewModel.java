package ent.feature.dallavio.inside;

import ent.feature.dallavio.api.GalleryData;

import state.StateViewModel;

import subjects.Subject;

/**
 * Takes its subject from the caller instead of creating a BehaviorSubject.
 */
public class PhotoStoryViewModel extends StateViewModel<GalleryData> {

    public PhotoStoryViewModel(Subject first) {
        super(first);
    }
}
