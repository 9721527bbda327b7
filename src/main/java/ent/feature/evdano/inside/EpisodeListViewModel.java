/*
 * Loads the episode list of the show passed in under "ent.extra.CONTENT". loadEpisodes first tries
 * the show-info path, whose response goes through ResponseTransform(15) and j_2. Only if that
 * fails does the direct episode request, mapped by ResponseMapper(17), take over. u_2 maps
 * whichever one succeeded.
 */
package ent.feature.evdano.inside;

import androidx.datastore.preferences.protobuf.j_2;
import androidx.datastore.preferences.protobuf.u_2;
import androidx.lifecycle.SavedStateHandle;

import adapters.ResponseTransform;

import callbacks.ResponseMapper;

import ent.feature.evdano.api.EpisodeData;
import ent.feature.evdano.api.EvdaNoApi;
import ent.feature.evdano.api.ShowData;

import internalfunctions.Functions;

import java.util.List;

import io.reactivex.rxjava3.internal.operators.single.SingleMap;
import io.reactivex.rxjava3.internal.operators.single.SingleResumeNext;

import state.StateViewModel;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

public class EpisodeListViewModel extends StateViewModel<List<EpisodeData>> {

    public final ShowData show;

    public final EvdaNoApi api;

    public EpisodeListViewModel(SavedStateHandle savedState, EvdaNoApi api) {

        super(BehaviorSubject.create());

        // Must be present, because loadEpisodes reads show.type straight away.
        this.show = (ShowData) savedState.c("ent.extra.CONTENT");

        this.api = api;

        loadEpisodes();
    }

    public final void loadEpisodes() {

        // A type of "pa" in any case, such as "PA", selects the alias request and the "/pa" prefix
        // below; any other type uses the plain ID. SingleResumeNext subscribes to this Single only
        // after the seasons chain errors.
        final var episodes =
                "pa".equalsIgnoreCase(show.type) ?
                        api.getAliasEpisodes(show.alias, show.id) :
                        api.getEpisodes(show.id);

        final var seasons =
                new SingleMap<>(
                        new SingleMap<>(
                                api.getShowInfo("pa".equalsIgnoreCase(show.type) ? "/pa" : "", show.id),
                                new ResponseTransform(15)),
                        new j_2());

        // On failure, fall back to the mapped episode list.
        load(new SingleMap<>(
                new SingleResumeNext<>(seasons, new Functions.JustValue<>(new SingleMap<>(episodes, new ResponseMapper(17)))),
                new u_2()), 0);
    }
}
