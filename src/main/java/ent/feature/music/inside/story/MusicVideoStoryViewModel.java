/*
 * Provides one video story as StateViewModel state, pairing VideoData with a String through
 * VideoStoryHandler. A video saved under ent.state.vm.VIDEO_DATA is wrapped and mapped without a
 * network call. Otherwise the repository fetches it by the id under ent.extra.ID. Either way, a
 * new handler built with this view model maps the value before load publishes it.
 */
package ent.feature.music.inside.story;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;

import ent.core.api.Ids;
import ent.feature.music.api.MusicRepository;
import ent.feature.music.api.VideoData;

import io.reactivex.rxjava3.internal.operators.single.SingleJust;

import viewmodel.StateViewModel;

import wq.c_2;

import io.reactivex.rxjava3.core.Single;

public class MusicVideoStoryViewModel extends StateViewModel<c_2<VideoData, String>> {

    @NonNull public final SavedStateHandle savedStateHandle;
    @NonNull public final Application application;

    public MusicVideoStoryViewModel(@NonNull SavedStateHandle savedStateHandle, @NonNull MusicRepository repository, @NonNull Application application) {
        super(io.reactivex.rxjava3.subjects.BehaviorSubject.n());

        this.savedStateHandle = savedStateHandle;
        this.application = application;

        // Uses the saved video if present, else loads it by id
        if (savedStateHandle.a.containsKey("ent.state.vm.VIDEO_DATA")) {
            VideoData data = savedStateHandle.c("ent.state.vm.VIDEO_DATA");
            SingleJust single = Single.f(data);
            load(new io.reactivex.rxjava3.internal.operators.single.SingleMap<>(single, new VideoStoryHandler(this)), 0);
        } else {
            // The stored id is unboxed to long, so a missing ent.extra.ID value throws
            // NullPointerException here.
            long storyId = savedStateHandle.c("ent.extra.ID");
            Single single = repository.getVideo(Ids.key(storyId), storyId);
            load(new io.reactivex.rxjava3.internal.operators.single.SingleMap<>(single, new VideoStoryHandler(this)), 0);
        }
    }
}
