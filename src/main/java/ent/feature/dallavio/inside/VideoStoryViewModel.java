/*
 * Loads a video story and decides whether it may be played where the device is. Saved data under
 * "ent.state.vm.VIDEO_DATA" and a fresh fetch by ID both flow through resolveVideo. That method
 * resolves the stream URLs and sets data.accessState. For geo-grouped videos it waits on both the
 * device location and the group lookup before GeoAvailabilityZipper builds the result.
 */
package ent.feature.dallavio.inside;

import android.app.Application;
import android.os.Build;

import androidx.lifecycle.SavedStateHandle;

import ent.core.api.ApiPaths;
import ent.feature.dallavio.api.ArticleApi;
import ent.feature.dallavio.api.VideoData;

import io.reactivex.rxjava3.functions.Function;

import geolocation.GeolocationSource;

import java.io.IOException;

import result.Result;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.core.Single;

import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap;

import state.StateViewModel;

import streaming.StreamUrls;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

import text.Strings;

public class VideoStoryViewModel extends StateViewModel<Result<VideoData, String>> {

    public final SavedStateHandle savedState;

    public final Application application;

    public VideoStoryViewModel(SavedStateHandle savedState, ArticleApi api, GeolocationSource geoSource, Application application) {

        super(BehaviorSubject.create());

        this.savedState = savedState;

        this.application = application;

        if (savedState.a.containsKey("ent.state.vm.VIDEO_DATA"))
            load(new SingleFlatMap<>(Single.just((VideoData) savedState.c("ent.state.vm.VIDEO_DATA")), (Function<VideoData, Single>) data -> resolveVideo(geoSource, data)), 0);
        else {
            final long id = (Long) savedState.c("ent.extra.ID");
            load(new SingleFlatMap<>(api.getVideo(ApiPaths.forId(id), id), (Function<VideoData, Single>) data -> resolveVideo(geoSource, data)), 0);
        }
    }

    /**
     * Runs inside the flat map, so an IOException thrown here, for example from
     * StreamUrls.resolve, reaches load as an error of the Single instead of escaping the
     * constructor.
     */
    public final Single resolveVideo(GeolocationSource geoSource, VideoData data) throws IOException {

        savedState.e(data, "ent.state.vm.VIDEO_DATA");

        final var response = StreamUrls.resolve(data, application);

        // Below API 23 accessState is set to 1 with no geo check at all.
        if (Build.VERSION.SDK_INT < 23) {
            data.accessState = 1;
            return Single.just(Result.of(data, response));
        } else if ((data.geoGroup & 0xFF) != 0 && data.geoRestriction() != 0)
            return Single.zip(
                    geoSource.location().j(Schedulers.c),
                    geoSource.getGroup(data.geoGroup & 0xFF).j(Schedulers.c),
                    new GeoAvailabilityZipper(data, response));
        else {
            // Reached when the low byte of geoGroup is zero or geoRestriction() is zero. Example:
            // geoRestriction() of 2 with non-empty geoRegions gives accessState 2, while a
            // restriction of 1 or empty regions gives 1.
            if (data.geoRestriction() == 1 || Strings.isEmpty(data.geoRegions))
                data.accessState = 1;
            else
                data.accessState = 2;
            return Single.just(Result.of(data, response));
        }
    }
}
