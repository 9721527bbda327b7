/*
 * Builds a GalleryViewModel from the given news API and saved-state handle; createGalleryViewModel
 * passes both straight to the constructor.
 */
package app.news.ui;

import androidx.lifecycle.SavedStateHandle;

import ent.feature.news.api.NewsApi;

import app.di.factory.ProvisionFactory;

public final class GalleryViewModelFactory implements ProvisionFactory {

    public static GalleryViewModel createGalleryViewModel(NewsApi api, SavedStateHandle savedState) {
        return new GalleryViewModel(api, savedState);
    }
}
