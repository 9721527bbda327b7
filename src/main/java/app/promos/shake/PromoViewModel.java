/*
 * Shared state and helpers for promo view models. The constructor reads the promo, user and
 * profile from the saved state handle, and subclasses pass Singles to loadPage under one of two
 * request tags. validateServerTime rejects a server time past the promo's hide date with a
 * synthetic 410 HTTP error. getProfileFields flattens the profile into form fields with a UTC
 * birthday. toHttpErrorResult rewrites an "already submitted" server error into a 409 and records
 * the entry, which recordEntry marks as joined in the PromoCache.
 */
package app.promos.shake;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;

import app.account2.User;
import app.account2.UserAccounts;

import app.promos.util.PromoCache;

import androidx.collection.ArrayMap;

import dates.DateUtils;

import ent.core.api.ErrorResponse;
import ent.core.api.ServerTime;
import ent.feature.account.api.ProfileData;
import ent.feature.promos.api.PromoData;
import ent.feature.promos.api.PromosApi;

import java.util.TimeZone;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import com.bluelinelabs.logansquare.LoganSquare;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import io.reactivex.rxjava3.core.Single;

import app.ui.result.Result;
import app.ui.result.ResultViewModel;

import retrofit2.HttpException;
import retrofit2.Response;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

import org.apache.commons.lang3.StringUtils;

public abstract class PromoViewModel extends ResultViewModel<Object> {
    // Request tags of the server time check and of the entry submission
    static final int FETCH_SERVER_TIME = 29;
    /**
     * PromoBaseFragment also switches on these tags to route dialog results, so the two values
     * must stay distinct.
     */
    static final int SUBMIT_ENTRY = 94;

    public final UserAccounts userAccounts;
    public final SavedStateHandle savedState;
    public final PromoCache tracker;
    public final PromosApi promosApi;
    public final PromoData promo;
    public final User user;
    public final ProfileData profile;

    @SuppressLint("ConstantLocale")
    public static final DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.US);

    static {
        // UTC keeps the formatted day from shifting with the device's time zone.
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    public PromoViewModel(
            @NonNull BehaviorSubject<Result<Object>> result,
            @NonNull UserAccounts account,
            @NonNull PromosApi promosApi,
            @NonNull PromoCache tracker,
            @NonNull SavedStateHandle savedInstanceState
    ) {
        super(result);

        savedState = savedInstanceState;
        userAccounts = account;
        this.tracker = tracker;
        this.promosApi = promosApi;
        // Each value is read once here and is null when its key is absent. getParentActivityIntent
        // puts the promo back under the same key.
        this.promo = savedInstanceState.get("ent.extra.CONTENT");
        this.user = savedInstanceState.get("ent.extra.USER");
        this.profile = savedInstanceState.get("ent.extra.PROFILE");
    }

    // Fails with a 410 error once the promo has ended.
    public Date validateServerTime(ServerTime serverTime) {
        Date date = serverTime.getServerTime();
        // Only a time strictly after the hide date fails. The tracker is notified before the error
        // is thrown.
        if (date.after(promo.getEffectiveHideDate())) {
            tracker.notifyChanged();
            // The body uses the same error JSON shape that toHttpErrorResult parses from real
            // server responses.
            String resp = "{\"error\":{\"code\":410,\"message\":\"Sorry, " +
                    "the promo has already ended. Better luck next time.\"}}";

            // Thrown inside map in loadServerTime, so it becomes the error of the Single that
            // loadPage receives.
            throw new HttpException(Response.error(410,
                    ResponseBody.create(resp, MediaType.get("application/json"))));
        }
        return date;
    }

    public void execute(Single<?> single, int code) {
        // Casting to Object lets a Single of any element type share the Object result stream.
        loadPage(single.cast(Object.class), code);
    }

    public PromoData getPromo() {
        return promo;
    }

    public Map<String, String> getProfileFields() {
        // A capacity of 6 fits the six fields put below.
        ArrayMap<String, String> userFields = new ArrayMap<>(6);

        userFields.put("firstname", profile.getFirstName());
        userFields.put("lastname", profile.getLastName());
        userFields.put("address", profile.getFullAddress());
        userFields.put("email", profile.getEmail());
        userFields.put("mobile", profile.getMobileNumber());
        // The birthday is converted to milliseconds, then formatted as yyyy/MM/dd in UTC by
        // dateFormat.
        long millis = DateUtils.toMillis(profile.getBirthday());
        userFields.put("birthday", dateFormat.format(new Date(millis)));

        return userFields;
    }

    public void recordEntry() {
        tracker.markJoined(user, promo);
    }

    // Turns an "already submitted" error into a 409 error and marks the promo as joined.
    public Single<Object> toHttpErrorResult(Throwable error) {
        if (error instanceof HttpException) {
            Response<?> response = ((HttpException) error).response();
            // try-with-resources closes the error body after reading. Since the body can be read
            // only once, each rethrown exception carries a newly built body.
            try (ResponseBody body = response.errorBody()) {
                String errorBody = null;
                try {
                    // If reading or parsing throws IOException, errorBody keeps whatever text was
                    // read, or null, and control falls through to the generic rebuild.
                    errorBody = body.string();

                    ErrorResponse errorResponse = LoganSquare.parse(errorBody, ErrorResponse.class);
                    // StringUtils.contains returns false for a null message, so a response without
                    // one is rethrown with its original code.
                    if (StringUtils.contains(errorResponse.getMessage(), "already submitted")) {
                        recordEntry();

                        errorBody = "{\"error\":{\"code\":409,\"message\":\"You have already joined this promo\"}}";
                        return Single.error(new HttpException(Response.error(409,
                                ResponseBody.create(errorBody, MediaType.get("application/json")))));
                    }
                } catch (IOException ignored) {
                }
                // Rebuilt with the original status code and content type, because the original
                // body has already been consumed.
                return Single.error(new HttpException(Response.error(response.code(),
                        ResponseBody.create(errorBody, body.contentType()))));
            }
        }
        // Errors that are not HTTP errors pass through unchanged.
        return Single.error(error);
    }
}
