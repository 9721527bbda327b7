/*
 * Holds a list of GalleryPhotoData as StateViewModel state, using a Subject that the caller
 * supplies.
 */
package ent.feature.news.gallery;

import ent.feature.news.api.GalleryPhotoData;

import java.util.List;

import viewmodel.StateViewModel;

import io.reactivex.rxjava3.subjects.Subject;

public class NewsGalleryViewModel extends StateViewModel<List<GalleryPhotoData>> {

    public NewsGalleryViewModel(Subject environment) {
        super(environment);
    }
}
