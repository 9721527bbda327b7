/*
 * Loads gallery data for one ID from MusicApi, or reuses the copy kept in saved state, and
 * publishes it through load.
 */
package app.music.story;

import androidx.lifecycle.SavedStateHandle;

import ent.core.api.IdFormatter;
import ent.feature.music.api.GalleryData;
import ent.feature.music.api.MusicApi;

import io.reactivex.rxjava3.core.Single;

import app.ui.result.ResultViewModel;

public class GalleryViewModel extends ResultViewModel<GalleryData> {

  public GalleryViewModel(MusicApi musicApi, SavedStateHandle savedState) {
    super(io.reactivex.rxjava3.subjects.BehaviorSubject.create());
    if (savedState.contains("ent.state.vm.GALLERY_DATA")) {
      load(Single.just((GalleryData) savedState.get("ent.state.vm.GALLERY_DATA")));
    }
    else {
      long galleryId = (Long) savedState.get("ent.extra.ID");
      // Saved only on success, so a failed request leaves the key absent and a later instance
      // fetches again.
      load(musicApi.getGalleryData(IdFormatter.toShortCode(galleryId), galleryId)
          .doOnSuccess(item -> savedState.set("ent.state.vm.GALLERY_DATA", item)));
    }
  }

}
