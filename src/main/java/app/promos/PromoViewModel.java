/*
 * Loads one PromoData into the ResultViewModel, either by numeric id or by show id and title. Each
 * path zips the promo request with a geolocation lookup and the restricted-items list, so any
 * failure fails the load. Both paths then apply the same rule, which may set the promo's progress
 * to 1.
 */
package app.promos;

import android.app.Application;

import ent.core.api.IdFormatter;
import ent.core.api.ObjectResponse;
import ent.feature.promos.api.GeolocationData;
import ent.feature.promos.api.PromoData;
import ent.feature.promos.api.PromosApi;

import java.util.List;

import app.ui.result.ResultViewModel;

import io.reactivex.rxjava3.core.Single;

import io.reactivex.rxjava3.schedulers.Schedulers;

public class PromoViewModel extends ResultViewModel<PromoData> {
    public final PromosApi promosApi;
    public final Application application;


    public PromoViewModel(PromosApi promosApi, Application application) {
        this.promosApi = promosApi;
        this.application = application;
    }

    public void loadPromo(int id) {
        // getPromo receives the id both as a short code from IdFormatter and as the raw number.
        load(Single.zip(
                promosApi.getPromo(IdFormatter.toShortCode(id), id),
                promosApi.geoLocate().subscribeOn(Schedulers.io()),
                promosApi.getRestrictedItems().subscribeOn(Schedulers.io()),
                (promo, geoLocationData, promotions) -> restrict(promo, geoLocationData, promotions)
        ));
    }

    public void loadPromoBySlug(int showId, String title) {
        // This getPromo overload returns an ObjectResponse, so its data is unwrapped before
        // zipping.
        load(Single.zip(
                promosApi.getPromo(showId, title).map(ObjectResponse::getData),
                promosApi.geoLocate().subscribeOn(Schedulers.io()),
                promosApi.getRestrictedItems().subscribeOn(Schedulers.io()),
                (promo, geoLocationData, promotions) -> restrictFromSearch(promo, geoLocationData, promotions)
        ));
    }

    public final PromoData restrict(PromoData promoData, GeolocationData geoLocationData, List<String> promotions) throws Throwable {
        // Outside country "PH", a promo whose show id appears as a string in the list gets
        // progress 1. For example, show id 42 with list ["7","42"] and country "US" sets progress,
        // while country "PH" leaves it unchanged.
        if (!geoLocationData.getCountry().equals("PH")) {
            for(String i : promotions) {
                if (i.equals(String.valueOf(promoData.getShowId()))) {
                    promoData.setProgress(1);
                    break;
                }
            }
        }
        return promoData;
    }

    public final PromoData restrictFromSearch(PromoData promoData, GeolocationData geoLocationData, List<String> promotions) throws Throwable {
        // Applies the same country and list check as restrict, mutating and returning the passed
        // PromoData.
        if (!geoLocationData.getCountry().equals("PH")) {
            for(String i : promotions) {
                if (i.equals(String.valueOf(promoData.getShowId()))) {
                    promoData.setProgress(1);
                    break;
                }
            }
        }
        return promoData;
    }
}
