/*
 * Loads a gallery's photos in two chained requests. It fetches the gallery data for the
 * "ent.extra.ID" saved-state value, takes its tag stub and requests the photo list with it. A
 * failure in the first request skips the second.
 */
package app.news.ui;

import androidx.lifecycle.SavedStateHandle;

import ent.feature.news.api.GalleryData;
import ent.feature.news.api.GalleryPhotoData;
import ent.feature.news.api.NewsApi;

import app.ui.result.ResultViewModel;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class GalleryViewModel extends ResultViewModel<List<GalleryPhotoData>> {

    public GalleryViewModel(NewsApi api, SavedStateHandle savedState) {
        super(io.reactivex.rxjava3.subjects.BehaviorSubject.create());
        load(api.getGalleryData(savedState.get("ent.extra.ID"))
                .map(GalleryData::getTagStub)
                .flatMap(api::getGallery));
    }
}
