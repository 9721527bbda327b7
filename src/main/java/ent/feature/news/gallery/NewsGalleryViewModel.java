package ent.feature.news.gallery;

import ent.feature.news.api.GalleryPhotoData;

import java.util.List;

import viewmodel.StateViewModel;

import wl.e_2;

/**
 * Adds only the state type, a list of gallery photos, to the base class.
 */
public class NewsGalleryViewModel extends StateViewModel<List<GalleryPhotoData>> {

    public NewsGalleryViewModel(e_2 environment) {
        super(environment);
    }
}
