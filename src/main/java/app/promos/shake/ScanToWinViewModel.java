/*
 * Loads the promo's QR code list with a clock offset, submits scanned codes, and records accepted
 * codes per user in the tracker. loadScanState either replays the offset and list cached in saved
 * state after one second, or validates server time, fetches the list and caches both. submitScan
 * records the entry and marks the code on success. On failure mapScanError rewrites HTTP errors,
 * turning an already-submitted message into a scanned code reported as a 409 conflict.
 */
package app.promos.shake;

import android.os.SystemClock;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;

import com.bluelinelabs.logansquare.LoganSquare;

import ent.core.api.ErrorResponse;
import ent.feature.promos.api.PromosApi;
import ent.feature.promos.api.scan.QrCodeData;
import ent.feature.promos.api.scan.QrCodeListData;

import org.apache.commons.lang3.StringUtils;

import java.io.IOException;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import app.account2.UserAccounts;
import app.promos.util.PromoCache;

import kotlin.Pair;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

import retrofit2.HttpException;
import retrofit2.Response;

import io.reactivex.rxjava3.core.Single;

public class ScanToWinViewModel extends PromoViewModel {

    public ScanToWinViewModel(UserAccounts accounts, PromosApi api, PromoCache store, SavedStateHandle savedState) {
        super(BehaviorSubject.create(), accounts, api, store, savedState);
    }

    @MainThread
    public void saveQrCode(@NonNull QrCodeData code) {
        tracker.markQrCodeScanned(user, code);
    }

    @NonNull
    @MainThread
    public Single<Object> mapScanError(@NonNull Throwable t, @NonNull QrCodeData code) {
        if (t instanceof HttpException) {
            retrofit2.Response<?> response = ((HttpException) t).response();
            // The error body can be read only once and is closed by try-with-resources, so each
            // return from here builds a new response from the text already read.
            try (ResponseBody body = response.errorBody()) {
                String result = null;
                try {
                    result = body.string();
                    ErrorResponse er = LoganSquare.parse(result, ErrorResponse.class);
                    String msg = er.getMessage();
                    // StringUtils.contains is null-safe, so a null message simply fails the match.
                    if (StringUtils.contains(msg,  "already submitted")) {
                        // the code counts as scanned and is reported as a conflict
                        recordEntry();
                        saveQrCode(code);
                        // The replacement uses a fixed message and status 409, whatever status the
                        // server sent.
                        result = "{\"error\":{\"code\":409,\"message\":\"This QR Code has already been redeemed or is invalid\"}}";
                        ResponseBody replaced = ResponseBody.create(result, MediaType.get("application/json"));
                        retrofit2.Response<?> mapped = Response.error(409, replaced);
                        return Single.error(new HttpException(mapped));
                    }
                } catch (IOException e) {
                    // unreadable body: pass on what was read
                }
                // Any other error is rebuilt with the original status and content type around the
                // text read.
                ResponseBody replaced = ResponseBody.create(result, body.contentType());
                retrofit2.Response<?> mapped = Response.error(response.code(), replaced);
                return Single.error(new HttpException(mapped));
            }
        }
        return Single.error(t);
    }

    public void submitScan(@NonNull QrCodeData data, String documentKey) {
        Single<Object> call = promosApi.submitScanToWinEntry(promo.getId(), getProfileFields(), data.getCodeId(), data.getCodeValue(), documentKey)
                .cast(Object.class)
                .doOnSuccess(unused -> onScanComplete(data, unused))
                .onErrorResumeNext(e ->onScanError(data, e));

        execute(call, SUBMIT_ENTRY);
    }

    @MainThread
    public boolean isCurrentQrCode(@NonNull QrCodeData data) {
        // True when the tracker already holds this code as scanned for the current user.
        return tracker.isQrCodeScanned(user, data);
    }

    public void loadScanState() {
        if (savedState.contains("ent.state.vm.QR_CODES")) {
            // TIME_OFFSET is taken as present whenever QR_CODES is, because storeQrCodes writes
            // both.
            Long offset = (Long) savedState.get("ent.state.vm.TIME_OFFSET");
            QrCodeListData current = (QrCodeListData) savedState.get("ent.state.vm.QR_CODES");
            Single<Pair<Long, QrCodeListData>> result = Single.just(new Pair<>(offset, current));
            // delay runs on RxJava's computation scheduler by default, so the cached pair arrives
            // one second later on another thread.
            Single<Pair<Long, QrCodeListData>> stateReady = result.delay(1L, TimeUnit.SECONDS);
            Single<Object> action = stateReady.cast(Object.class);
            execute(action, FETCH_SERVER_TIME);
            return;
        }
        Single<Pair<Long, QrCodeListData>> first = promosApi.getServerTime()
                .map(this::validateServerTime)
                .flatMap(this::fetchQrCodes);

        Single<Object> action = first
                .doOnSuccess(this::storeQrCodes)
                .cast(Object.class);
        execute(action, FETCH_SERVER_TIME);
    }

    @NonNull
    private Single<Pair<Long, QrCodeListData>> fetchQrCodes(@NonNull Date utcTime) {
        long serverTime = utcTime.getTime();
        // The offset ties server epoch time to elapsedRealtime, which counts from boot and ignores
        // wall-clock changes. Example: server time 1,000,000 ms at elapsedRealtime 400,000 gives
        // offset 600,000, so at elapsedRealtime 405,000 the server time is estimated as 1,005,000.
        long offset = serverTime - SystemClock.elapsedRealtime();
        return Single.zip(
                Single.just(offset),
                promosApi.getQrCodeList(promo.toJson(), promo.getId()),
                Pair::new
        );
    }

    @MainThread
    private void storeQrCodes(@NonNull Pair<Long, QrCodeListData> data) {
        savedState.set("ent.state.vm.TIME_OFFSET", data.getFirst());
        savedState.set("ent.state.vm.QR_CODES", data.getSecond());
    }

    @MainThread
    private void onScanComplete(@NonNull QrCodeData code, @SuppressWarnings("unused") @Nullable Object unused) {
        // The entry is recorded before the code is marked, the same order as the already-submitted
        // path in mapScanError.
        recordEntry();
        saveQrCode(code);
    }

    @MainThread
    private Single<Object> onScanError(@NonNull QrCodeData code, @NonNull Throwable e) {
        // this either handles the error as it was already scanned (it will save the code) or
        // passes the original error on
        return mapScanError(e, code);
    }
}
