package ent.feature.promos.post.winners;

import android.os.Bundle;
import android.view.View;

import app.promos.winners.BaseInjectActivity;
import app.promos.winners.EmailAdapter;
import app.promos.winners.WinnersViewModel;
import app.promos.winners.WinnerAdapter;
import app.account2.UserAccounts;
import timber.log.Timber;
import app.ui.result.Result;

import ent.core.utils.RecaptchaHelper;
import ent.feature.promos.api.answer.WinnerData;

import java.util.Iterator;
import java.util.List;

import app.dialog.ErrorDialogFragment;

import ui.binding.WinnersBinding;

public class WinnersActivity extends BaseInjectActivity<List<?>, WinnersViewModel> {

    public WinnersBinding binding;
    public UserAccounts session;
    public RecaptchaHelper recaptchaHelper;

    public WinnersActivity() {
        // The listener is registered in the constructor, so it is in place before any dialog
        // result is delivered.
        listenForResult("ent.key.ERROR_DIALOG", this::onSessionExpiry);
    }

    private void onSessionExpiry(String key, Bundle data) {
        finish();
    }

    /**
     * The list must be mutable, because the user's entry is removed and reinserted. Only the first
     * match moves to the front.
     */
    public final void showWinnerEntries(List<WinnerData> rows) {
        // show the winner's entry first
        String userEmail = session.getCurrentUser().getAccountName();
        WinnerData fact = null;
        for (Iterator<WinnerData> it = rows.iterator(); it.hasNext(); ) {
            WinnerData next = it.next();
            if (next.getDecodedEmail().equals(userEmail)) {
                fact = next;
                it.remove();
                break;
            }
        }
        if (fact != null) {
            rows.add(0, fact);
        }
        // show the winners in a recycler view
        binding.winnersList.swapAdapter(new WinnerAdapter(rows, userEmail), false);
    }

    /**
     * Shows the winners' rows in the list, the user's own row first.
     *
     * @param rows the records, each ending with an e-mail address
     */
    public final void showWinnerRows(List<String[]> rows) {
        // show the winner's entry first
        String userEmail = session.getCurrentUser().getAccountName();
        String[] fact = null;
        for (Iterator<String[]> it = rows.iterator(); it.hasNext(); ) {
            String[] row = it.next();
            // Every row needs at least one element, since the last one is read as the e-mail
            // address.
            if (row[row.length - 1].equals(userEmail)) {
                fact = row;
                it.remove();
                break;
            }
        }
        if (fact != null) {
            rows.add(0, fact);
        }
        // show email addresses of winners in a recycler view
        binding.winnersList.swapAdapter(new EmailAdapter(rows, userEmail), false);
    }

    public final void onRecaptchaError(Exception error) {
        // A reCAPTCHA failure goes through the same result path, so the throbber is hidden as it
        // is for any other result.
        onResultChanged(Result.failure(error));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WinnersBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // show the title of the promo
        binding.titleView.setText(getViewModel().getPromo().getTitle());
        // the RecyclerView with winners uses a fixed size
        binding.winnersList.setHasFixedSize(true);
        // show the progress container
        binding.progressContainer.getRoot().setVisibility(View.VISIBLE);
        if (getViewModel().isAnswerToWin()) {
            recaptchaHelper = new RecaptchaHelper(this);
            // run reCAPTCHA in the web view, then load the winners with its result
            recaptchaHelper.loadRecaptcha(binding.recaptchaWebView, getViewModel()::loadWinnersForAnswer,
                    this::onRecaptchaError);
        } else {
            getViewModel().loadWinners();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The helper is destroyed before binding is cleared, because it was started with the
        // binding's web view.
        if (recaptchaHelper != null) {
            recaptchaHelper.clear();
            recaptchaHelper = null;
        }
        binding = null;
    }

    @Override
    public void showData(List<?> value) {
        // results are handled in onResultChanged
    }

    @Override
    public void onResultChanged(Result<List<?>> result) {
        super.onResultChanged(result);
        // Code 0 carries String[] rows and 12 carries WinnerData. Any other code shows nothing,
        // but the throbber is still hidden.
        if (!result.hasError()) {
            if (result.getCode() == 0) {
                //noinspection unchecked
                showWinnerRows((List<String[]>) result.getValue());
            } else if (result.getCode() == 12) {
                //noinspection unchecked
                showWinnerEntries((List<WinnerData>) result.getValue());
            }
        }
        // hide the throbber
        binding.progressContainer.getRoot().setVisibility(View.INVISIBLE);
    }

    @Override
    public void showError(Result<?> result) {
        Throwable t = result.getError();
        Timber.e(t, "Unable to load winners");
        ErrorDialogFragment.createWithMessage(result.getErrorMessage(getResources()))
                .show(getSupportFragmentManager(), "ent_ResultDialog");
    }
}
