/*
 * Validates server time and submits a shake count for the promo, recording the entry on success.
 */
package app.promos.shake;

import androidx.lifecycle.SavedStateHandle;

import ent.feature.promos.api.PromosApi;

import java.util.Date;

import app.account2.UserAccounts;
import app.promos.util.PromoCache;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

import io.reactivex.rxjava3.core.Single;

public class ShakeToWinViewModel extends PromoViewModel {

    public ShakeToWinViewModel(UserAccounts accounts, PromosApi api, PromoCache store, SavedStateHandle savedState) {
        super(BehaviorSubject.create(), accounts, api, store, savedState);
    }

    public void fetchServerTime() {
        Single<Date> action = promosApi.getServerTime().map(this::validateServerTime);
        execute(action, FETCH_SERVER_TIME);
    }

    public void submitShake(int clicks, String documentKey) {
        // The count is capped at the promo's submission limit. Example: 25 clicks with a limit of
        // 20 sends 20.
        int shakeCount = Math.min(clicks, promo.getSubmissionLimit());

        // The call completes without a value, so toSingleDefault emits the capped count as the
        // success result; errors go through toHttpErrorResult.
        execute(promosApi.submitShakeToWinEntry(promo.getId(), getProfileFields(), shakeCount, documentKey)
                .doOnComplete(this::recordEntry)
                .<Object>toSingleDefault(shakeCount)
                .onErrorResumeNext(this::toHttpErrorResult), SUBMIT_ENTRY);
    }
}
