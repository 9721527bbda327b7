package com.valvotro.entertainment.mobile.notifications.api;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import io.reactivex.rxjava3.core.Completable;

/**
 * API for push notifications system
 *
 */

public interface PushNotificationApi {

    /**
     * Registers token at the backend server
     *
     * @param token token provided by FCM service
     * @return completable emitting either error or complete
     */
    @FormUrlEncoded
    @POST("api/fcm/subscription#action=add")
    Completable registerToken(@Field("token") String token);

}
