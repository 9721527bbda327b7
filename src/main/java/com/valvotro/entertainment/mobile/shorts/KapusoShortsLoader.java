/*
 * Loads the data for the shorts screen as soon as it is constructed. loadSources zips three
 * requests into one Triple, which is handed to the ResultViewModel base through load. The first
 * slot is the featured response. The second slot comes from a separate featured call, followed by
 * a blocking inside lookup for that response's first item. The third slot is the listing, which
 * falls back to an empty list on error. Only the listing has that fallback, so a failure in either
 * featured branch fails the whole result.
 */
package com.valvotro.entertainment.mobile.shorts;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.valvotro.entertainment.mobile.shorts.api.KapusoShortsApi;
import com.valvotro.entertainment.mobile.shorts.api.KapusoShortsData;
import com.valvotro.entertainment.mobile.shorts.api.KapusoShortsFeaturedData;
import com.valvotro.entertainment.mobile.shorts.api.KapusoShortsInsideData;
import com.valvotro.entertainment.mobile.shorts.api.KapusoShortsResponseData;

import io.reactivex.rxjava3.schedulers.Schedulers;
import kotlin.Triple;
import io.reactivex.rxjava3.core.Single;
import app.ui.result.ResultViewModel;
import org.apache.commons.lang3.StringUtils;

import java.util.Collections;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class KapusoShortsLoader extends ResultViewModel<Triple<KapusoShortsFeaturedData, KapusoShortsInsideData, List<KapusoShortsData>>> {
    @NonNull
    public final Application application;

    @NonNull
    public final KapusoShortsApi api;

    public KapusoShortsLoader(@NonNull Application application, @NonNull KapusoShortsApi api) {
        super(io.reactivex.rxjava3.subjects.BehaviorSubject.create());
        this.api = api;
        this.application = application;

        loadSources();
    }

    /**
     * Blocks the calling thread until the inside request finishes; inside loadSources that thread
     * is a computation thread. The id must parse as an int, or NumberFormatException is thrown
     * before any request.
     */
    public KapusoShortsInsideData fetchInside(final String id) {
        return api
                .getKapusoShortsInside(toShortKey(id), Integer.parseInt(id))
                .blockingGet();
    }

    public final KapusoShortsInsideData fetchInsideForFeatured(KapusoShortsFeaturedData payload) throws Throwable {
        // Uses only the first featured item; an empty data list throws before any request is made.
        return fetchInside(Long.toString(payload.getData().get(0).getId()));
    }

    public void loadSources() {
        // Triple order is featured, inside-of-first-featured, listing; Single.zip emits only after
        // all three succeed.
        load(Single.zip(
                api.getKapusoShortsFeatured()
                        .subscribeOn(Schedulers.computation()),

                api.getKapusoShortsFeatured()
                        .subscribeOn(Schedulers.computation())
                        .map(this::fetchInsideForFeatured),

                api.getKapusoShortsListing()
                        .subscribeOn(Schedulers.computation())
                        .map(KapusoShortsResponseData::getData)
                        .onErrorReturnItem(Collections.emptyList()),
                Triple::new
        ));
    }

    public static String toShortKey(String id) {
        String shortKey;
        // Example: "12345" takes its last three characters "345" and reverses them to "543", while
        // "7" is left-padded to "007", so the key always has exactly three characters.
        if (id.length() >= 3) {
            shortKey = TextUtils.getReverse(id, id.length() - 3, id.length()).toString();
        } else {
            shortKey = StringUtils.leftPad(id, 3, '0');
        }

        return shortKey;
    }
}
