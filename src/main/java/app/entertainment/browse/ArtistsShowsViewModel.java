/*
 * Builds a pair of all artists and all shows, fetched page by page from EntertainmentApi and
 * published through load. Both branches run in parallel on the io scheduler and are joined by
 * Single.zip. Each branch merges and sorts its pages, and shows are also filtered. The pair is
 * kept in SavedStateHandle, so a recreated instance skips the network.
 */
package app.entertainment.browse;

import ent.core.api.ArrayResponse;
import ent.core.api.TrackerResponse;
import ent.feature.entertainment.api.ArtistData;
import ent.feature.entertainment.api.EntertainmentApi;
import ent.feature.entertainment.api.ShowData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.lifecycle.SavedStateHandle;

import kotlin.Pair;

import io.reactivex.rxjava3.core.Single;

import app.ui.result.ResultViewModel;

public class ArtistsShowsViewModel extends ResultViewModel<Pair<List<ArtistData>, List<ShowData>>> {

    public final EntertainmentApi entertainmentApi;

    public ArtistsShowsViewModel(EntertainmentApi entertainmentApi, SavedStateHandle savedState) {
        super(io.reactivex.rxjava3.subjects.BehaviorSubject.create());
        this.entertainmentApi = entertainmentApi;
        // Both keys are needed; with only one of them present, both lists are fetched again.
        if (savedState.contains("ent.state.vm.ARTISTS") && savedState.contains("ent.state.vm.SHOWS")) {
            load(Single.just(new Pair<>((List) savedState.get("ent.state.vm.ARTISTS"), (List) savedState.get("ent.state.vm.SHOWS"))));
        }
        else {
            load(
                Single.zip(
                    entertainmentApi.getArtists(1)
                        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                        .flatMap(this::loadArtistPages),
                    entertainmentApi.getNumShowPages()
                        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                        .flatMap(this::loadShowPages),
                    (artistsData, showPages) -> {
                        // Saved only after both branches succeed, so a half-finished load never
                        // satisfies the restore check above.
                        savedState.set("ent.state.vm.ARTISTS", artistsData);
                        savedState.set("ent.state.vm.SHOWS", showPages);
                        return new Pair<>(artistsData, showPages);
                    }
                )
            );
            savedState.set("ent.state.vm.QUEUED", Boolean.TRUE);
        }
    }

    public static List<ArtistData> sortArtists(List<ArtistData> artists) {
        Collections.sort(artists);
        return artists;
    }

    public static List<ShowData> sortAndFilterShows(List<ShowData> shows) {
        shows.removeIf(new ShowPredicate());
        Collections.sort(shows);
        return shows;
    }

    /**
     * Uses page 1's total page count. For 3 pages it requests pages 2 and 3, appends them to page
     * 1's data and sorts the whole list.
     */
    public Single<List<ArtistData>> loadArtistPages(ArrayResponse<ArtistData> firstPage) {
        int pages = firstPage.getTotalPages();
        // With zero or one page nothing is left to request, and Single.zip over an empty list
        // signals an error.
        if (pages <= 1) {
            return Single.just(sortArtists(firstPage.getData()));
        }

        List<Single<List<ArtistData>>> calls = new ArrayList<>(pages - 1);
        for (int i = 2; i <= pages; i++) {
            // A failed page becomes an empty list, so it cannot fail the zip; only a failed page 1
            // fails the artist branch.
            calls.add(entertainmentApi.getArtists(i)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .map(ArrayResponse::getData)
                .onErrorReturnItem(Collections.emptyList()));
        }
        return Single.zip(calls, (os) -> {
            List<ArtistData> combined = new ArrayList<>(firstPage.getData());
            for (Object o : os) {
                combined.addAll((List<ArtistData>) o);
            }
            return sortArtists(combined);
        });
    }

    /**
     * Queues pages from the count down to 1, so a count of 3 gives pages 3, 2, 1; the stable sort
     * keeps equal shows in that order.
     */
    public Single<List<ShowData>> loadShowPages(TrackerResponse trackerResponse) {
        int pages = trackerResponse.getCount();
        List<Single<List<ShowData>>> calls = new ArrayList<>(pages);
        for (int i = pages; i >= 1; i--) {
            calls.add(entertainmentApi.getShows(i)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .map(ArrayResponse::getData)
                .onErrorReturnItem(Collections.emptyList()));
        }
        // A count of zero or less leaves no calls, and zipping an empty list would error, so an
        // empty filtered list is returned directly.
        if (calls.isEmpty()) {
            return Single.just(sortAndFilterShows(new ArrayList<>()));
        }
        return Single.zip(calls, (os) -> {
            List<ShowData> combined = new ArrayList<>();
            for (Object o : os) {
                combined.addAll((List<ShowData>) o);
            }
            return sortAndFilterShows(combined);
        });
    }
}
