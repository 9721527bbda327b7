/*
 * Loads what an episode screen needs before playback and later records watch progress. The
 * constructor reads the episode and the show from saved state. It then builds a playback status,
 * the saved position and the keywords, and zips them into one Triple that it passes to load. The
 * status is geolocation-based when the episode has both a geo group and a type. Later calls save
 * positions or mark the episode completed or last watched. Every subscription goes into one
 * CompositeDisposable, which onCleared disposes.
 */
package app.episodes;

import androidx.lifecycle.SavedStateHandle;

import app.ui.result.ResultViewModel;

import ent.core.players.api.GeolocationApi;
import ent.core.players.api.GeolocationData;
import ent.core.players.api.GeolocationGroupData;
import ent.feature.evdano.api.EpisodeData;
import ent.feature.evdano.api.EvdaNoApi;
import ent.feature.evdano.api.KeywordsData;
import ent.feature.evdano.api.ShowData;
import ent.feature.evdano.db.ContinueWatchingManager;
import ent.feature.evdano.db.WatchRecord;

import io.reactivex.rxjava3.core.Single;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public class EpisodeDetailViewModel extends ResultViewModel<kotlin.Triple<Byte, Integer, String>> {

    public final EpisodeData episode;
    public final ShowData show;
    public final ContinueWatchingManager episodeDao;
    public final CompositeDisposable disposables;

    public EpisodeDetailViewModel(EvdaNoApi api, GeolocationApi geolocationApi,
                                  ContinueWatchingManager episodeDao, SavedStateHandle savedStateHandle) {
        // The episode must be present under this key, because the next step reads it without a
        // null check. The show may be absent, and loadEpisode and saveShow allow for that.
        this.episode = (EpisodeData) savedStateHandle.get("ent.extra.CONTENT");
        this.show = (ShowData) savedStateHandle.get("ent.extra.SHOW");
        this.episodeDao = episodeDao;
        disposables = new CompositeDisposable();

        Single<Byte> mediaStatus;
        // A zero geo group or a zero type skips both network calls.
        if (episode.getGeoGroup() != 0 && episode.getType() != 0) {
            // resolve the status from the user's location and the episode's geo group
            mediaStatus = Single.zip(geolocationApi.geoLocate().subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()),
                    geolocationApi.getGroup(episode.getGeoGroup()).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()),
                    this::applyGeolocation);
        } else {
            // Single.just computes the status right away, inside the constructor.
            mediaStatus = Single.just(computeStatus(episode));
        }

        // A failed keyword request becomes an empty string, so it cannot fail the combined load.
        Single<String> keywords = api.getEpisodeKeywords(episode.getShareUrl(), episode.getId())
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .map(KeywordsData::getKeywords)
                .onErrorReturnItem("");
        // The Triple is emitted only after all three succeed; a failing status or position fails
        // it, since only the keywords have a fallback.
        Single<kotlin.Triple<Byte, Integer, String>> playbackData = Single.zip(
                mediaStatus,
                episodeDao.getEpisodePosition(episode),
                keywords,
                kotlin.Triple::new
        );
        load(playbackData);
    }

    /**
     * The status is 2 only when the type is not 1 and org.apache.commons.lang3.StringUtils.isEmpty(dailymotionId) is false; every
     * other case gives 1.
     */
    public static byte computeStatus(EpisodeData episode) {
        byte type = episode.getType();
        String dailymotionId = episode.getDailymotionId();
        // For example, type 3 with a non-empty id gives 2, type 1 with any id gives 1, and type 3
        // with an empty or null id gives 1.
        return type != 1 && !org.apache.commons.lang3.StringUtils.isEmpty(dailymotionId) ? (byte) 2 : (byte) 1;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        disposables.dispose();
    }

    public EpisodeData getEpisode() {
        return episode;
    }

    public ShowData getShow() {
        return show;
    }

    /**
     * Runs as the zip's combiner on the thread that delivers the last result, and changes episode
     * through setTypeOverride before the status is computed from it.
     */
    public final Byte applyGeolocation(GeolocationData myGeoLocation, GeolocationGroupData countriesInGroup) throws Throwable {
        String myCountryCode = myGeoLocation.getCountry();

        // swap the episode type when the user's country is in the episode's group
        if (org.apache.commons.lang3.ArrayUtils.contains(countriesInGroup.getCountries(), myCountryCode)) {
            // Example: type 1 in a matching country gets override 2, and any other type gets
            // override 1.
            if (episode.getType() == 1) {
                episode.setTypeOverride((byte) 2);
            } else {
                episode.setTypeOverride((byte) 1);
            }
        }

        return computeStatus(episode);
    }

    public final io.reactivex.rxjava3.core.CompletableSource saveEpisode(WatchRecord record) throws Throwable {
        record.setLastEpisodeCompleted(episode.getId());
        return episodeDao.saveRecord(record);
    }

    public final io.reactivex.rxjava3.core.CompletableSource saveEpisodeWithShow(WatchRecord record) throws Throwable {
        record.setLastEpisodeWatched(episode.getId(), episode.getTitle().toString());
        // andThen starts the second save only after the first completes, and an error in the first
        // skips it.
        return episodeDao.saveRecordWithData(record, show, episode).andThen(episodeDao.saveRecord(record));
    }

    public void loadEpisode() {
        // The stored position is deleted even when there is no show.
        disposables.add(episodeDao.deleteEpisodePosition(episode).subscribe());
        if (show == null) return;
        // The record that insertRecord emits goes to saveEpisode, so the completed mark is written
        // on that record.
        io.reactivex.rxjava3.disposables.Disposable saveEpisodeSub = episodeDao.insertRecord(show)
                .flatMapCompletable(this::saveEpisode)
                .subscribe();
        disposables.add(saveEpisodeSub);
    }

    public void onPositionChanged(int position) {

    }

    public void updateProgress(int positionInSeconds) {
        // Each save is added to disposables, so all pending writes are disposed together in onCleared().
        disposables.add(episodeDao.savePosition(episode, positionInSeconds).subscribe());

    }

    public void saveShow() {
        // Save episode WatchRecord and original episode show
        if (show == null) return;
        // Same chain as loadEpisode, but it marks the episode as last watched, with its title,
        // instead of completed.
        io.reactivex.rxjava3.disposables.Disposable saveEpisodeSub = episodeDao.insertRecord(show)
                .flatMapCompletable(this::saveEpisodeWithShow)
                .subscribe();
        disposables.add(saveEpisodeSub);
    }
}
