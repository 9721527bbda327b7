/*
 * Loads gallery data into a ResultViewModel, reusing a copy saved in SavedStateHandle when one
 * exists. Otherwise it zips the gallery request with the geolocation and restricted item requests,
 * both subscribed on the IO scheduler. Outside PH, a restricted entry that equals the gallery's
 * show ID sets the details' ready flag.
 */
package app.detail;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import app.ui.result.ResultViewModel;

import ent.core.api.IdFormatter;
import ent.feature.dallavio.api.DallaVioApi;
import ent.feature.dallavio.api.GalleryData;

import io.reactivex.rxjava3.core.Single;

import io.reactivex.rxjava3.schedulers.Schedulers;

public class GalleryViewModel extends ResultViewModel<GalleryData> {

    public GalleryViewModel(Application application, DallaVioApi api, SavedStateHandle savedState) {
        super(io.reactivex.rxjava3.subjects.BehaviorSubject.create());
        if (savedState.contains("ent.state.vm.GALLERY_DATA")) {
            // A restored gallery skips the geolocation and restriction checks entirely.
            load(Single.just((GalleryData) savedState.get("ent.state.vm.GALLERY_DATA")));
        } else {
            // Unboxing throws NullPointerException if the ID extra is missing.
            long id = (Long) savedState.get("ent.extra.ID");
            // The gallery is saved as soon as its own request succeeds, before the zip combines
            // the results, so it is kept even if the geolocation or restricted request fails.
            load(Single.zip(api.getGalleryData(IdFormatter.toShortCode(id), id).doOnSuccess(galleryData -> savedState.set("ent.state.vm.GALLERY_DATA", galleryData)),
                    api.geoLocate().subscribeOn(Schedulers.io()),
                    api.getRestrictedItems().subscribeOn(Schedulers.io()),
                    (galleryData, geolocationData, restrictedGallery) -> {
                        // Outside PH, restricted shows are marked as pinned.
                        String country = geolocationData.getCountry();
                        if (!country.equals("PH")) {
                            for (String gallery : restrictedGallery) {
                                // Show IDs are compared as strings, so show 42 matches the entry
                                // "42".
                                if (gallery.equals(String.valueOf(galleryData.getGalleryDetails().getShowId()))) {
                                    galleryData.getGalleryDetails().setReady(true);
                                }
                            }
                        }
                        return galleryData;

                    }
                    )
                    );
        }
    }
}
