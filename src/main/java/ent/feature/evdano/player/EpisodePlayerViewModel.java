/*
 * Works out how an episode should be played and where playback should resume, then publishes both
 * as one pair in the view model's state. The episode and show come from the saved state handle.
 * The player-type byte comes either from a fixed rule or from a geolocation lookup. The start
 * position comes from the progress store, with 0 as the fallback. refresh() saves progress and,
 * when a show is present, updates the show, keeping both writes in a composite that onCleared
 * disposes.
 */
package ent.feature.evdano.player;

import android.os.Build;

import androidx.lifecycle.SavedStateHandle;

import dl.h_2;

import ent.feature.evdano.api.EpisodeData;
import ent.feature.evdano.api.EpisodeVideoData;
import ent.feature.evdano.api.ShowData;
import ent.feature.evdano.db.EpisodeDatabase;

import geo.GeolocationRepository;

import gl.j_2;

import java.util.Objects;

import io.reactivex.rxjava3.internal.operators.single.SingleObserveOn;
import io.reactivex.rxjava3.internal.operators.single.SingleSubscribeOn;

import org.apache.commons.lang3.StringUtils;

import kotlin.Pair;

import viewmodel.StateViewModel;

import io.reactivex.rxjava3.core.Single;

public class EpisodePlayerViewModel extends StateViewModel<Pair<Byte, Integer>> {

    public final EpisodeDatabase db;
    public final ShowData show;
    public final EpisodeData episode;
    /**
     * Holds the database writes started by refresh so onCleared can dispose them together.
     */
    public final io.reactivex.rxjava3.disposables.CompositeDisposable disposables;

    public EpisodePlayerViewModel(SavedStateHandle handle,
                                  GeolocationRepository geolocation,
                                  EpisodeDatabase db) {
        episode = (EpisodeData) handle.c("ent.extra.CONTENT");
        show = (ShowData) handle.c("ent.extra.SHOW");
        this.db = db;
        disposables = new io.reactivex.rxjava3.disposables.CompositeDisposable();
        Single<Byte> videoType;
        // Below API 23 the type is always 1, with no lookup.
        if (Build.VERSION.SDK_INT < 23) {
            videoType = Single.f((byte) 1);
        } else {
            EpisodeVideoData video = episode.video;
            // The episode's own player type wins, then the video's, and 0 when there is no video;
            // for example, an episode type of null with a video type of 2 gives 2.
            byte playerType = episode.playerType == null
                    ? (video == null ? 0 : video.playerType)
                    : episode.playerType;
            // videos with a geolocation group resolve their type from the user's location
            if (video != null && (video.geoGroup & 0xff) != 0 && playerType != 0) {
                // The location and the group lookups both run on Schedulers.c, and
                // GeolocationCombiner merges their results into the type.
                videoType = Single.m(
                        geolocation.getGeolocation().j(io.reactivex.rxjava3.schedulers.Schedulers.c),
                        geolocation.getGroup(video.geoGroup & 0xff).j(io.reactivex.rxjava3.schedulers.Schedulers.c),
                        new GeolocationCombiner(this)
                );
            } else {
                // The type is 2 only when the player type is not 1 and a URL exists, taking the
                // video's URL, or the episode's URL when there is no video; for example, type 0
                // with a URL gives 2, while type 1 or an empty URL gives 1.
                String url = video == null ? episode.url : video.url;
                videoType = Single.f(playerType != 1 && !StringUtils.isEmpty(url) ? (byte) 2 : (byte) 1);
            }
        }
        gl.d_2 savedPosition = db.progress.getPosition(episode.id);
        // Position used when the progress store has none saved for this episode.
        Integer defaultPosition = 0;
        Objects.requireNonNull(defaultPosition, "defaultItem is null");
        final SingleSubscribeOn position = new j_2<>(savedPosition, defaultPosition)
                .j(io.reactivex.rxjava3.schedulers.Schedulers.c);
        // Joins the type with the position, which is observed on the Android main thread, through
        // t3.j_2(15) and runs the result under tag 0.
        execute(Single.m(videoType, new SingleObserveOn<>(position, io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.a()), new t3.j_2(15)), 0);
    }

    @Override
    public final void onCleared() {
        cancelRequests();
        disposables.h();
    }

    public final void refresh() {
        // The progress write starts at once, and its observer goes into disposables so it can be
        // cancelled on clear.
        io.reactivex.rxjava3.core.Completable progressUpdate = EpisodeDatabase.asCompletable(db.progress.save(episode.id));
        h_2 progressObserver = new h_2();
        progressUpdate.b(progressObserver);
        disposables.c(progressObserver);
        // Without a show only the progress is saved.
        if (show == null) return;
        io.reactivex.rxjava3.core.Completable showUpdate = new io.reactivex.rxjava3.internal.operators.single.SingleFlatMapCompletable<>(db.updateShow(show), new ShowUpdateFunction(this));
        h_2 showObserver = new h_2();
        showUpdate.b(showObserver);
        disposables.c(showObserver);
    }
}
