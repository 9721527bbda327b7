/*
 * Holds gallery state through the shared state base, using whatever subject the caller supplies.
 */
package ent.feature.dallavio.inside;

import ent.feature.dallavio.api.GalleryData;

import state.StateViewModel;

import io.reactivex.rxjava3.subjects.Subject;

public class PhotoStoryViewModel extends StateViewModel<GalleryData> {

    public PhotoStoryViewModel(Subject first) {
        super(first);
    }
}
