/*
 * Holds one poll's state for an activity and its fragments. The constructor starts, at once, a
 * parallel load of the poll, the user's location and the restricted-show list. It merges them
 * through applyRestrictions, then sets loading to false and pushes the poll or the error into the
 * details subject. The server clock, profile fetch and vote are lazy streams that run only when
 * subscribed. The profile fetch and the vote raise and lower loading around their requests.
 * submitAnswers reads the latest details, so the load must have succeeded first. onCleared stops
 * the details load.
 */
package pollui;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.account2.User;
import app.account2.UserAccounts;
import app.analytics.IntentUtils;

import ent.core.api.IdFormatter;
import ent.core.api.ServerTime;
import ent.feature.account.api.AccountApi;
import ent.feature.account.api.ProfileData;
import ent.feature.polls.api.GeolocationData;
import ent.feature.polls.api.PollDetailsData;
import ent.feature.polls.api.PollsRepository;
import ent.feature.polls.api.QuestionData;
import ent.feature.polls.api.ResultResponse;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Shared by PollActivity, MechanicsFragment and QuestionnaireFragment (activity scope): the poll
 * details (with the country restriction applied), the server clock, the profile check and the vote.
 */
public class PollViewModel extends ViewModel {

    public final PollsRepository repository;
    public final UserAccounts accounts;
    public final AccountApi accountApi;

    /**
     * The BehaviorSubject keeps the last poll, so a fragment that subscribes late still gets it.
     * After an error, every new subscriber gets that error instead.
     */
    public final BehaviorSubject<PollDetailsData> details = BehaviorSubject.create();
    /**
     * Stays true until the first details load ends, whether it succeeds or fails.
     */
    public final BehaviorSubject<Boolean> loading = BehaviorSubject.createDefault(true);
    /**
     * A cold stream: each subscriber starts its own interval and its own requests. onErrorComplete
     * drops a failed reading, so that tick emits nothing and the clock keeps running.
     */
    public final Observable<Date> time;
    public final Disposable detailsSubscription;

    public PollViewModel(SavedStateHandle savedStateHandle, PollsRepository repository, UserAccounts accounts, AccountApi accountApi) {
        this.repository = repository;
        this.accounts = accounts;
        this.accountApi = accountApi;

        // content_id is put as an Integer by every caller (list, deep link, notification).
        long pollId = (Integer) savedStateHandle.get("content_id");
        // zip waits for all three requests. If any of them fails, onDetailsError gets that error
        // and no poll is built.
        detailsSubscription = Single.zip(
                repository.getPoll(IdFormatter.toShortCode(pollId), pollId).subscribeOn(Schedulers.io()),
                repository.geoLocate().subscribeOn(Schedulers.io()),
                repository.getRestrictedItems().subscribeOn(Schedulers.io()),
                PollViewModel::applyRestrictions)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDetails, this::onDetailsError);

        // Server clock: first reading after one second, then every 15 seconds.
        time = Observable.interval(1L, 15L, TimeUnit.SECONDS)
                .flatMapMaybe(i -> repository.getServerTime()
                        .subscribeOn(Schedulers.io())
                        .map(ServerTime::getServerTime)
                        .toMaybe()
                        .onErrorComplete())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same rule as the poll list: outside "PH" a poll whose show id is restricted is marked
     * expired, which shows the restricted panel.
     */
    public static PollDetailsData applyRestrictions(PollDetailsData poll, GeolocationData geolocation, List<String> restrictions) {
        // Example: country "US", show id 42 and restrictions ["42"] mark the poll expired, while
        // in "PH" the list is never checked. The poll object is changed in place and returned.
        if (!geolocation.getCountry().equals("PH")) {
            for (String restrictedItem : restrictions) {
                if (restrictedItem.equals(String.valueOf(poll.getShowId()))) {
                    poll.setExpired(true);
                    break;
                }
            }
        }
        return poll;
    }

    private void onDetails(PollDetailsData data) {
        // loading is lowered before the poll is pushed, so observers of details already see
        // loading as false.
        loading.onNext(false);
        details.onNext(data);
    }

    private void onDetailsError(Throwable err) {
        loading.onNext(false);
        details.onError(err);
    }

    public Observable<PollDetailsData> getPollDetails() {
        return details;
    }

    public Observable<Date> getTime() {
        return time;
    }

    public Observable<Boolean> getLoading() {
        return loading;
    }

    public boolean isSignedIn() {
        // The default user stands for a guest.
        return !accounts.getCurrentUser().isDefault();
    }

    /**
     * Completes empty for a guest; otherwise fetches the signed-in user's profile.
     */
    public Maybe<ProfileData> loadProfile(String url) {
        User user = accounts.getCurrentUser();
        if (user.isDefault()) {
            // A guest fetches nothing and leaves loading unchanged.
            return Maybe.empty();
        }
        // loading goes true on subscribe and false on success, error or disposal.
        return accountApi.getProfile(url, user.getSessionId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> loading.onNext(true))
                .doFinally(() -> loading.onNext(false))
                .toMaybe();
    }

    public void handleSessionExpired(Context context) {
        // Logs out the current user before opening the launcher to add an account.
        accounts.logout(accounts.getCurrentUser(), context);
        IntentUtils.openLauncherAndAddAccount(context);
    }

    /**
     * Sends one vote: option[question id] = chosen option id for every question, is_promo, the
     * promo entrant's details (promo polls with a profile), and the user's email hash and pid as
     * hash and key (a guest sends them empty).
     */
    public Single<ResultResponse> submitAnswers(int[] selections, ProfileData profile) {
        // getValue is null until details arrive, so this needs a loaded poll.
        PollDetailsData poll = details.getValue();
        QuestionData[] questions = poll.getContent();
        // LinkedHashMap keeps the fields in question order.
        Map<String, Integer> vote = new LinkedHashMap<>();
        for (int i = 0; i < questions.length; i++) {
            // selections[i] is the index of the chosen option in question i, so there must be one
            // entry per question. Example: question ids 7 and 9 with selections {1, 0} give
            // option[7] = the id of question 7's second option and option[9] = the id of question
            // 9's first option.
            vote.put("option[" + questions[i].getQuestionId() + "]", questions[i].getOptions()[selections[i]].getId());
        }

        Map<String, String> answers = new LinkedHashMap<>();
        // A promo poll without a profile sends no entrant fields.
        if (poll.isPromo() && profile != null) {
            answers.put("firstname", profile.getFirstName());
            answers.put("lastname", profile.getLastName());
            // MM/dd/yyyy
            String bday = profile.getBirthday();
            // For "03/15/1990" this gives month "03", day "15" and year "1990".
            answers.put("birthday_month", bday.substring(0, 2));
            answers.put("birthday_day", bday.substring(3, 5));
            answers.put("birthday_year", bday.substring(6, 10));
            answers.put("address", profile.getFullAddress());
            answers.put("email", profile.getEmail());
            answers.put("mobile", profile.getMobileNumber());
        }

        User user = accounts.getCurrentUser();
        // is_promo is sent as 1 or 0.
        return repository.submitVote(poll.getPollId(), vote, poll.isPromo() ? 1 : 0, answers,
                        user.getEmailHash(), user.getPid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> loading.onNext(true))
                .doFinally(() -> loading.onNext(false));
    }

    @Override
    public void onCleared() {
        // Stops the details load if it is still running; the clock, profile and vote streams are
        // ended by whoever subscribes to them.
        detailsSubscription.dispose();
    }
}
