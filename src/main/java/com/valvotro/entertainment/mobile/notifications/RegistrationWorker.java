/*
 * Sends a push token, read from the work's input data under the key ent.data.TOKEN, to the backend
 * through PushNotificationApi.
 */
package com.valvotro.entertainment.mobile.notifications;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.WorkerParameters;
import androidx.work.rxjava3.RxWorker;

import com.valvotro.entertainment.mobile.notifications.api.PushNotificationApi;

import io.reactivex.rxjava3.core.Single;

public class RegistrationWorker extends RxWorker {

    public final PushNotificationApi api;

    public RegistrationWorker(@NonNull Context context, @NonNull WorkerParameters workerParams, PushNotificationApi api) {
        super(context, workerParams);
        this.api = api;
    }

    @NonNull
    @Override
    public Single<Result> createWork() {
        // Completion maps to success and any error maps to retry, so WorkManager runs the job
        // again later under its backoff policy.
        return api.registerToken(getInputData().getString("ent.data.TOKEN"))
                .toSingle(Result::success)
                .onErrorReturnItem(Result.retry());
    }
}
