/*
 * Loads the promo's questionnaire once, keeps it in saved state, and submits the user's answer to
 * it. loadQuestionnaire emits the cached questionnaire if present; otherwise it validates server
 * time before fetching and caching one. submitAnswer reads that cached copy, so it must run after
 * a load has succeeded.
 */
package app.promos.shake;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;

import ent.core.api.ObjectResponse;
import ent.feature.promos.api.PromosApi;
import ent.feature.promos.api.answer.QuestionnaireData;

import java.util.Date;

import app.account2.UserAccounts;
import app.promos.util.PromoCache;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

import io.reactivex.rxjava3.core.Single;

public class AnswerToWinViewModel extends PromoViewModel {
    public AnswerToWinViewModel(UserAccounts accounts, PromosApi api, PromoCache store, SavedStateHandle savedState) {
        super(BehaviorSubject.create(), accounts, api, store, savedState);
    }

    public QuestionnaireData getQuestionnaire() {
        return (QuestionnaireData) savedState.get("ent.state.vm.QUESTIONNAIRE");
    }

    public void loadQuestionnaire(String from) {
        if (savedState.contains("ent.state.vm.QUESTIONNAIRE")) {
            Single<Object> current = Single.just(savedState.get("ent.state.vm.QUESTIONNAIRE"));
            // The cached path makes no network call and skips server time validation, yet reports
            // under the same FETCH_SERVER_TIME action.
            execute(current, FETCH_SERVER_TIME);
            return;
        }
        Single<Object> action = promosApi.getServerTime().map(this::validateServerTime)
                .flatMap(time -> fetchQuestionnaire(from, time))
                .map(ObjectResponse::getData)
                .doOnSuccess(this::saveQuestionnaire)
                .cast(Object.class);
        execute(action, FETCH_SERVER_TIME);
    }

    @NonNull
    private Single<ObjectResponse<QuestionnaireData>> fetchQuestionnaire(String documentKey, @SuppressWarnings("unused") @NonNull Date serverTime) {
        return promosApi.getQuestionnaire(promo.getId(), documentKey);
    }

    @MainThread
    private void saveQuestionnaire(@NonNull QuestionnaireData data) {
        savedState.set("ent.state.vm.QUESTIONNAIRE", data);
    }

    @MainThread
    private void onAnswerSubmitted(@SuppressWarnings("unused") Object unused) {
        recordEntry();
    }

    public void resetAnswer() {
        // Only marks the promo canceled for this user in the tracker; the cached questionnaire
        // stays in saved state.
        tracker.markCanceled(user, promo);
    }

    public void submitAnswer(int answerId, String documentKey) {
        QuestionnaireData questionnaire = (QuestionnaireData) savedState.get("ent.state.vm.QUESTIONNAIRE");
        // choiceCount is the length of the questions array. It is sent with the answer id, the
        // minimum hearts and the promo's submission limit.
        int choiceCount = questionnaire.getQuestions().length;

        Single<Object> answer = promosApi.submitAnswerToWinEntry(promo.getId(), getProfileFields(),
                        answerId, choiceCount, questionnaire.getMinHearts(), promo.getSubmissionLimit(), documentKey)
                .map(ObjectResponse::getData)
                .cast(Object.class)
                .doOnSuccess(this::onAnswerSubmitted)
                .onErrorResumeNext(this::toHttpErrorResult);

        execute(answer, SUBMIT_ENTRY);
    }
}
