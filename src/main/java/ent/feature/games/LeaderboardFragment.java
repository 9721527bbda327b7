/*
 * Shows the signed-in user's leaderboard in a table with a banner ad, or a guest prompt that links
 * to adding an account. onViewCreated binds the views, loads the ad, fills the guest prompt and
 * subscribes to the view model's signed-in stream, which toggles the guest and leaderboard
 * sections. handleResult empties the table before passing each result to the base class. onData
 * appends a header and one row per member, and onError appends a single row holding the message.
 * The binding and subscription live from onViewCreated to onDestroyView, and the ad view follows
 * pause, resume and destroy.
 */
package ent.feature.games;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Annotation;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableLayout;

import app.analytics.IntentUtils;
import gamebase.AttrResources;
import app.games.base.HiltBaseFragment;
import app.games.base.LayoutIds;
import app.games.base.LeaderboardViewModel;
import app.games.base.StringResources;
import app.version.AdsConfig;
import app.binding.LeaderboardBinding;
import app.binding.LeaderboardRowBinding;
import app.lifecycle.Refreshable;
import app.ui.result.Result;
import android.text.method.LinkMovementMethod;
import org.apache.commons.lang3.StringUtils;

import ent.feature.games.api.LeaderboardData;
import ent.feature.games.api.LeaderboardEntryData;

import java.util.Locale;

import io.reactivex.rxjava3.disposables.Disposable;

public class LeaderboardFragment extends HiltBaseFragment<LeaderboardData, LeaderboardViewModel> implements Refreshable {

    /**
     * Set in onViewCreated and cleared in onDestroyView, so it is only usable while the view
     * exists.
     */
    public LeaderboardBinding binding;
    /**
     * Subscription to the signed-in stream; it is disposed and cleared in onDestroyView.
     */
    public Disposable disposable;

    public LeaderboardFragment() {
        super("games/", "Games", LayoutIds.leaderboard);
    }

    @Override
    public void onData(LeaderboardData data) {
        // StringUtils.isEmpty treats null and "" alike; with no username nothing is drawn, and
        // section visibility stays as the signed-in stream last set it.
        if (!StringUtils.isEmpty(data.getMyUsername())) {
            binding.guestModeSection.setVisibility(View.GONE);
            binding.leaderboardSection.setVisibility(View.VISIBLE);

            binding.rank.setText(getString(StringResources.format_rank_user, data.getMyRank()));
            // %,d groups digits by the default locale, e.g. 1234567 becomes "1,234,567" in an
            // English locale.
            binding.score.setText(String.format(Locale.getDefault(), "%,d", data.getMyPoints()));

            final TableLayout leaderboard = binding.leaderboard;
            final LayoutInflater inflater = LayoutInflater.from(leaderboard.getContext());
            // attachToRoot true adds the header straight to the table as its first child, ahead of
            // the member rows.
            inflater.inflate(LayoutIds.leaderboard_header, leaderboard, true);

            final LeaderboardEntryData[] leaderboards = data.getMembers();
            // Row of the current user, highlighted below
            final int position = data.getMyRank() - 1;
            // Counts member rows drawn and is compared with position, e.g. rank 3 gives position
            // 2, so the third member row is highlighted.
            int i = 0;
            for (LeaderboardEntryData leaderboardData : leaderboards) {
                // Inflated without attaching so the row binding can be filled before addView
                // places it in the table.
                LeaderboardRowBinding row = LeaderboardRowBinding.inflate(inflater, leaderboard, false);

                row.rank.setText(String.format(Locale.getDefault(), "%d.", leaderboardData.getRank()));
                row.name.setText(leaderboardData.getUsername());
                row.score.setText(String.format(Locale.getDefault(), "%,d", leaderboardData.getTotalPoints()));

                if (i == position) {
                    // Resolves the primary colour from the row's theme, so the highlight follows
                    // the current theme.
                    final int primaryColor = com.google.android.material.color.MaterialColors.getColor(row.getRoot(), AttrResources.colorPrimary);
                    row.rank.setTextColor(primaryColor);
                    row.rank.setTypeface(Typeface.DEFAULT_BOLD);
                    row.name.setTextColor(primaryColor);
                    row.name.setTypeface(Typeface.DEFAULT_BOLD);
                    row.score.setTextColor(primaryColor);
                    row.score.setTypeface(Typeface.DEFAULT_BOLD);
                }

                leaderboard.addView(row.getRoot());
                i += 1;
            }
        }
    }

    /**
     * The string is read with getText so its Annotation spans survive; the text under the first
     * annotation becomes a link that calls IntentUtils.openAddAccount. The resource must carry at
     * least one annotation.
     */
    public final void showGuestPrompt() {
        final Spannable message = new SpannableString(getText(StringResources.msg_leaderboard_guest));
        final Annotation[] annotations = message.getSpans(0, message.length(), Annotation.class);
        final Annotation annotation = annotations[0];
        message.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                IntentUtils.openAddAccount(widget.getContext());
            }
        }, message.getSpanStart(annotation), message.getSpanEnd(annotation), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        binding.guestModeMessage.setMovementMethod(LinkMovementMethod.getInstance());
        binding.guestModeMessage.setText(message);
    }

    @Override
    public void refresh() {
        // Scrolls the leaderboard back to the top when the host asks for a refresh.
        binding.scrollView.smoothScrollTo(0, 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing stops visibility updates to views that are being destroyed.
        disposable.dispose();
        disposable = null;

        // The ad view is destroyed while the binding, the only path to it here, is still set.
        binding.adContainer.adView.destroy();
        binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.adContainer.adView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.adContainer.adView.resume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binding is assigned first because every later step and the other lifecycle methods read
        // it.
        binding = LeaderboardBinding.bind(view);

        // refresh is called before getUid is read, and the uid goes into the ad request as custom
        // targeting.
        AdsConfig.getInstance().refresh();
        final String uid = AdsConfig.getInstance().getUid();
        binding.adContainer.adView.loadAd(new com.google.android.gms.ads.admanager.AdManagerAdRequest.Builder().addCustomTargeting("uid2", uid).build());

        showGuestPrompt();
        // The lambda captures this local copy rather than the field, so it never reads the field
        // after onDestroyView sets it to null.
        final LeaderboardBinding binding = this.binding;
        disposable = getViewModel().getSignedInObservable().subscribe(isLoggedIn -> {
            // Signed in shows the leaderboard section and hides the guest prompt; signed out does
            // the opposite.
            binding.guestModeSection.setVisibility(isLoggedIn ? View.GONE : View.VISIBLE);
            binding.leaderboardSection.setVisibility(isLoggedIn ? View.VISIBLE : View.GONE);
        });
    }

    @Override
    public void onError(Result<?> result) {
        final TableLayout leaderboard = binding.leaderboard;
        final LayoutInflater inflater = LayoutInflater.from(leaderboard.getContext());

        // A member row is reused to show the error text in its name column; rank and score stay as
        // inflated.
        LeaderboardRowBinding row = LeaderboardRowBinding.inflate(inflater, leaderboard, false);
        row.name.setText(result.getErrorMessage(getResources()));
        leaderboard.addView(row.getRoot());
    }

    @Override
    public void handleResult(Result<LeaderboardData> result) {
        // Clears the previous result's rows, header included, because onData and onError only
        // append.
        binding.leaderboard.removeAllViews();
        super.handleResult(result);
    }

}
