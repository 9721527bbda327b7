/*
 * Submits a picture entry for a promo. loadServerTime checks the server clock against the promo's
 * end through validateServerTime. submitPicture builds the text form fields and a PNG image part,
 * zips them, posts them through promosApi, records the entry on success and remaps HTTP failures
 * with toHttpErrorResult. Both results go through loadPage under the FETCH_SERVER_TIME or
 * SUBMIT_ENTRY tag, which PromoBaseFragment uses to route dialog actions.
 */
package app.promos.shake;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;

import app.account2.UserAccounts;
import app.promos.util.PromoCache;

import androidx.collection.ArrayMap;

import ent.feature.promos.api.PromosApi;

import java.io.ByteArrayOutputStream;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.core.Single;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

import kotlin.Pair;

public class PicEntryViewModel extends PromoViewModel {

    public PicEntryViewModel(
            @NonNull UserAccounts account,
            @NonNull PromosApi promosApi,
            @NonNull PromoCache tracker,
            @NonNull SavedStateHandle savedInstanceState
    ) {
        super(BehaviorSubject.create(), account, promosApi, tracker, savedInstanceState);
    }

    public void loadServerTime() {
        loadPage(promosApi.getServerTime()
                .map(this::validateServerTime), FETCH_SERVER_TIME);
    }

    public Map<String, RequestBody> buildFormBody(@NonNull String captchaToken) {
        // A capacity of 9 fits the six profile fields from getProfileFields plus the three fields
        // added below.
        ArrayMap<String, RequestBody> form = new ArrayMap<>(9);

        MediaType mediaType = MediaType.get("text/plain");

        Map<String, String> fields = getProfileFields();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            RequestBody requestBody = RequestBody.create(field.getValue(), mediaType);
            form.put(field.getKey(), requestBody);
        }

        form.put("kapuso_hearts", RequestBody.create(Integer.toString(promo.getKapusoHearts()), mediaType));
        form.put("g-recaptcha-response", RequestBody.create(captchaToken, mediaType));
        // The platform field carries the literal text "null", not an empty or missing value.
        form.put("platform", RequestBody.create("null", mediaType));

        return form;
    }

    public MultipartBody.Part buildImagePart(@NonNull Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect on the output bytes.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);

        RequestBody picRequestBody = RequestBody.create(stream.toByteArray(), MediaType.get("image/png"));
        // The image is sent under the form name "file" with the fixed filename pic.png.
        return MultipartBody.Part.createFormData("file", "pic.png", picRequestBody);
    }

    private SingleSource<?> submitEntry(Pair<Map<String, RequestBody>, MultipartBody.Part> pair) throws Throwable {
        return promosApi.submitPicToWinEntry(promo.getId(), pair.getFirst(), pair.getSecond());
    }

    private void onSubmitSuccess(Object response) throws Throwable {
        recordEntry();
    }

    public void submitPicture(@NonNull Bitmap bitmap, @NonNull String captchaToken) {
        // Both parts are built inside Single.map, so form building and bitmap compression run when
        // loadPage subscribes, not when submitPicture is called.
        Single<Map<String, RequestBody>> formSingle = Single.just(captchaToken)
                .map(this::buildFormBody);

        Single<MultipartBody.Part> imageSingle = Single.just(bitmap)
                .map(this::buildImagePart);

        // The cast lets the chain match loadPage's Object results. Errors from the zip, the
        // request or onSubmitSuccess all reach toHttpErrorResult.
        Single<Object> request = Single.zip(formSingle, imageSingle, Pair::new)
                .flatMap(this::submitEntry)
                .cast(Object.class)
                .doOnSuccess(this::onSubmitSuccess)
                .onErrorResumeNext(this::toHttpErrorResult);

        loadPage(request, SUBMIT_ENTRY);
    }
}
