/*
 * Loads video data and its HTML into a ResultViewModel and sets the playback source override. Both
 * restored data from SavedStateHandle and a fresh zip of the video, geolocation and restricted
 * item requests feed into loadVideo. Before that, the fresh path sets the pinned flag outside PH
 * when a restricted entry equals the show ID. loadVideo saves the data and renders HTML using the
 * pinned flag. When both the geo exception and the source are nonzero, it also looks up the
 * exception group for the current country before updateVideoState sets the source override.
 */
package app.detail;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import app.article.ArticleUtils;
import app.ui.result.ResultViewModel;

import ent.core.api.IdFormatter;
import ent.core.players.api.GeolocationApi;
import ent.feature.dallavio.api.DallaVioApi;
import ent.feature.dallavio.api.VideoData;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

import java.io.IOException;

import kotlin.Pair;

import io.reactivex.rxjava3.core.Single;

import io.reactivex.rxjava3.schedulers.Schedulers;

public class VideoViewModel extends ResultViewModel<Pair<VideoData, String>> {
    public final Application application;
    public final SavedStateHandle savedState;

    public VideoViewModel(Application application, DallaVioApi dallaVioApi, GeolocationApi geolocationApi, SavedStateHandle savedState) {
        super(io.reactivex.rxjava3.subjects.BehaviorSubject.create());
        this.application = application;
        this.savedState = savedState;
        if (savedState.contains("ent.state.vm.VIDEO_DATA")) {
            VideoData videoData = (VideoData) savedState.get("ent.state.vm.VIDEO_DATA");
            Single<VideoData> videoSingle = Single.just(videoData);
            // Uses flatMap because loadVideo can return an asynchronous zip rather than a ready
            // value; restored data skips the restriction check.
            load(videoSingle.flatMap(video -> loadVideo(video, geolocationApi)));
        } else {
            // Unboxing throws NullPointerException if the ID extra is missing.
            long id = (Long) savedState.get("ent.extra.ID");

            load(Single.zip(dallaVioApi.getVideoData(IdFormatter.toShortCode(id), id),
                    dallaVioApi.geoLocate().subscribeOn(Schedulers.io()),
                    dallaVioApi.getRestrictedItems().subscribeOn(Schedulers.io()),
                    (videoData, geoLocationData, restrictedItems) -> {
                        // Outside PH, restricted shows are marked as pinned.
                        if (!geoLocationData.getCountry().equals("PH")) {
                            for (String item : restrictedItems) {
                                // Show IDs are compared as strings, so show 42 matches the entry
                                // "42".
                                if (item.equals(String.valueOf(videoData.getShowId()))) {
                                    videoData.setPinned(true);
                                }
                            }
                        }
                        return videoData;
                    }
            ).flatMap(video -> loadVideo(video, geolocationApi)));

        }
    }

    /**
     * Sets override 2 when the source is not 1 and a Dailymotion file name is present, and
     * override 1 in every other case. For example, source 0 with a non-empty file gives 2, while
     * source 1 gives 1 whatever the file; a null or empty file name counts as absent.
     */
    public static void updateVideoState(VideoData videoData) {
        byte source = videoData.getSource();
        String dailymotionFile = videoData.getDailymotionFile();
        if (source != 1 && !StringUtils.isEmpty(dailymotionFile)) {
            videoData.setSourceOverride((byte) 2);
            return;
        }
        videoData.setSourceOverride((byte) 1);
    }

    /**
     * Runs for both restored and fresh data; saving first lets a recreated view model reuse the
     * data and its pinned flag, and an IOException from rendering fails the Single.
     */
    public Single<Pair<VideoData, String>> loadVideo(VideoData videoData, GeolocationApi geolocationApi) throws IOException {
        savedState.set("ent.state.vm.VIDEO_DATA", videoData);
        String html = ArticleUtils.loadArticleHtml(application, videoData, videoData.isPinned());
        // A geo exception of 0 or a source of 0 skips both extra lookups and returns a ready
        // Single straight away.
        if (videoData.getGeoException() != 0 && videoData.getSource() != 0) {
            // This geolocation comes from the GeolocationApi, separate from the DallaVioApi call
            // used for the pinned check; both requests are subscribed on the IO scheduler.
            return Single.zip(geolocationApi.geoLocate().subscribeOn(Schedulers.io()), geolocationApi.getGroup(videoData.getGeoException()).subscribeOn(Schedulers.io()), (geolocationData, groupData) -> {
                String countryCode = geolocationData.getCountry();
                // Swaps the source for countries in the geo exception group.
                if (ArrayUtils.contains(groupData.getCountries(), countryCode)) {
                    if (videoData.getSource() == 1) {
                        videoData.setSourceOverride((byte) 2);
                    } else {
                        videoData.setSourceOverride((byte) 1);
                    }
                }
                updateVideoState(videoData);
                return new Pair<>(videoData, html);
            });
        }
        updateVideoState(videoData);
        return Single.just(new Pair<>(videoData, html));
    }
}
