/*
 * Loads the three lists behind the related-shorts screen as soon as it is constructed, choosing
 * the requests from JSON strings held in the SavedStateHandle. The result Triple holds the general
 * shorts list, a second shorts list and the show titles. With no extras, the second list is just
 * another general shorts request. Otherwise it comes from the related endpoint, using the id of
 * the first extra that parses, in the order related, featured, inside. Every request falls back to
 * an empty list on error, so the zip still emits when one request fails.
 */
package com.valvotro.entertainment.mobile.shorts;

import android.app.Application;

import androidx.annotation.NonNull;

import com.valvotro.entertainment.mobile.shorts.api.KapusoShortsApi;
import com.valvotro.entertainment.mobile.shorts.api.KapusoShortsData;
import com.valvotro.entertainment.mobile.shorts.api.KapusoShortsInsideData;
import com.valvotro.entertainment.mobile.shorts.api.KapusoShortsResponseData;
import com.google.gson.Gson;

import com.google.gson.reflect.TypeToken;

import ent.feature.evdano.api.ShowTitleData;
import ent.feature.evdano.api.ShowTitlesResponseData;

import androidx.lifecycle.SavedStateHandle;

import io.reactivex.rxjava3.schedulers.Schedulers;
import kotlin.Triple;
import io.reactivex.rxjava3.core.Single;
import app.ui.result.ResultViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class KapusoShortsRelatedLoader extends ResultViewModel<Triple<List<KapusoShortsData>, List<KapusoShortsData>, List<ShowTitleData>>> {
    @NonNull
    public final Application application;

    @NonNull
    public final SavedStateHandle savedState;

    @NonNull
    public final KapusoShortsApi api;

    public KapusoShortsRelatedLoader(@NonNull Application application, @NonNull SavedStateHandle savedState, @NonNull KapusoShortsApi api) {
        super(io.reactivex.rxjava3.subjects.BehaviorSubject.create());
        this.api = api;
        this.savedState = savedState;
        this.application = application;

        // Runs during construction, so savedState must already hold any extras; which requests are
        // made is fixed at this point.
        loadShorts();
    }

    public void loadShorts() {
        // This branch runs only when none of the three keys exists; a key that is present with any
        // value, even null, sends control to the else branch.
        if (!savedState.contains("ent.extra.KAPUSO_SHORTS_RELATED") && !savedState.contains("ent.extra.KAPUSO_SHORTS_FEATURED") && !savedState.contains("ent.extra.KAPUSO_SHORTS_INSIDE")) {
            // With no extras, both list slots come from getKapusoShorts, so the first two Triple
            // entries carry the same kind of data.
            load(Single.zip(
                    api.getKapusoShorts()
                            .subscribeOn(Schedulers.computation())
                            .map(KapusoShortsResponseData::getData)
                            .onErrorReturnItem(Collections.emptyList()),
                    api.getKapusoShorts()
                            .subscribeOn(Schedulers.computation())
                            .map(KapusoShortsResponseData::getData)
                            .onErrorReturnItem(Collections.emptyList()),
                    api.getShowTitles()
                            .subscribeOn(Schedulers.computation())
                            .map(ShowTitlesResponseData::getData)
                            .onErrorReturnItem(Collections.emptyList()),
                    Triple::new
            ));
        } else {
            // A missing key reads as null here; present values are expected to be JSON text.
            String related = savedState.get("ent.extra.KAPUSO_SHORTS_RELATED");
            String featured = savedState.get("ent.extra.KAPUSO_SHORTS_FEATURED");
            String inside = savedState.get("ent.extra.KAPUSO_SHORTS_INSIDE");
            Gson gson = new Gson();

            // Gson returns null for a null string, which is how an absent extra falls through to
            // the next branch below.
            KapusoShortsData relatedShort = gson.fromJson(related, new TypeToken<KapusoShortsData>() {
            }.getType());
            KapusoShortsInsideData featuredShort = gson.fromJson(featured, new TypeToken<KapusoShortsInsideData>() {
            }.getType());
            KapusoShortsInsideData insideShort = gson.fromJson(inside, new TypeToken<KapusoShortsInsideData>() {
            }.getType());

            // Related takes priority: if it parses, featured and inside are ignored even when
            // present. Its id is passed as is, while the other two hold string ids that must be
            // parsed to long.
            if (relatedShort != null) {
                // An error in the related request yields an empty second list while the general
                // list and titles still load.
                load(Single.zip(
                        api.getKapusoShorts()
                                .subscribeOn(Schedulers.computation())
                                .map(KapusoShortsResponseData::getData)
                                .onErrorReturnItem(Collections.emptyList()),
                        api.getKapusoShortsRelated(relatedShort.getId())
                                .subscribeOn(Schedulers.computation())
                                .map(KapusoShortsResponseData::getData)
                                .onErrorReturnItem(new ArrayList<>()),
                        api.getShowTitles()
                                .subscribeOn(Schedulers.computation())
                                .map(ShowTitlesResponseData::getData)
                                .onErrorReturnItem(Collections.emptyList()),
                        Triple::new
                ));

            } else if (featuredShort != null) {
                // Long.parseLong runs while the zip arguments are built, before anything is
                // subscribed, so a non-numeric id throws NumberFormatException out of loadShorts
                // and the constructor instead of becoming an empty list.
                load(Single.zip(
                        api.getKapusoShorts()
                                .subscribeOn(Schedulers.computation())
                                .map(KapusoShortsResponseData::getData)
                                .onErrorReturnItem(Collections.emptyList()),
                        api.getKapusoShortsRelated(Long.parseLong(featuredShort.getId()))
                                .subscribeOn(Schedulers.computation())
                                .map(KapusoShortsResponseData::getData)
                                .onErrorReturnItem(new ArrayList<>()),
                        api.getShowTitles()
                                .subscribeOn(Schedulers.computation())
                                .map(ShowTitlesResponseData::getData)
                                .onErrorReturnItem(Collections.emptyList()),
                        Triple::new
                ));

            } else if (insideShort != null) {
                // Last option; when this is null too, no branch matches, loadShorts starts nothing
                // and the result receives no value from this call.
                load(Single.zip(
                        api.getKapusoShorts()
                                .subscribeOn(Schedulers.computation())
                                .map(KapusoShortsResponseData::getData)
                                .onErrorReturnItem(Collections.emptyList()),
                        api.getKapusoShortsRelated(Long.parseLong(insideShort.getId()))
                                .subscribeOn(Schedulers.computation())
                                .map(KapusoShortsResponseData::getData)
                                .onErrorReturnItem(new ArrayList<>()),
                        api.getShowTitles()
                                .subscribeOn(Schedulers.computation())
                                .map(ShowTitlesResponseData::getData)
                                .onErrorReturnItem(Collections.emptyList()),
                        Triple::new
                ));
            }
        }
    }
}
