/*
 * Shows a promo's banner, title, HTML mechanics and legal link, and on a join tap decides whether
 * the user may play. The promo comes from the launch intent in onCreate; a join tap shows a
 * progress indicator and asks the view model to refresh the profile, and a triple of account,
 * profile and time reaches showData. showData checks schedule, sign-in and profile before opening
 * the game screen for the promo's type. From onStart to onStop a time stream enables the join
 * button only within the type's duration before the show date.
 */
package ent.feature.promos.mechanics;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Annotation;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import app.account2.User;

import ui.binding.PromoMechanicsBinding;

import app.promos.util.PromoCache;

import com.squareup.picasso.Picasso;

import app.dialog.ConfirmDialogFragment;
import app.dialog.ErrorDialogFragment;

import ent.core.settings.SettingsFragment;
import ent.feature.account.KapusoAccountActivity;
import ent.feature.account.SignInActivity;
import ent.feature.account.api.ProfileData;
import ent.feature.promos.api.PromoData;
import ent.feature.promos.impl.AnswerToWinActivity;
import ent.feature.promos.impl.PicToWinActivity;
import ent.feature.promos.impl.ScanToWinActivity;
import ent.feature.promos.impl.ShakeToWinActivity;

import android.text.method.LinkMovementMethod;

import timber.log.Timber;

import app.analytics.IntentUtils;

import app.resources7.StringResourceIds;
import app.resources7.ViewIds;

import app.ui.result.Result;

import app.promos.AbstractMechanicsActivity;
import app.promos.LegalDialogFragment;
import app.promos.ProfileSyncViewModel;

import kotlin.Triple;

import java.nio.charset.StandardCharsets;
import java.util.Date;

/**
 * Details about the given promo.
 */
public class MechanicsActivity extends AbstractMechanicsActivity<Triple<User, ProfileData, Date>, ProfileSyncViewModel> {

    /**
     * Read from the intent in onCreate; nearly every method dereferences it, so the intent must
     * carry it.
     */
    public PromoData promo;
    public PromoMechanicsBinding binding;
    /**
     * Notified when showData finds that the promo has ended.
     */
    public PromoCache promoCache;
    /**
     * The time stream subscription, live only between onStart and onStop.
     */
    public io.reactivex.rxjava3.disposables.Disposable subscription;

    public MechanicsActivity() {
        listenForResult("ent.key.ERROR_DIALOG", this::onSessionExpiry);
        listenForResult("ent.key.MESSAGE_DIALOG", this::onSessionExpiryAlt);
    }

    ///////////////////////////////////////////////////////////////////////////
    // ACTIVITY
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Sets up the app bar
     */
    private void setupToolbar() {
        Toolbar toolbar = findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null && toolbar != null) {
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle(StringResourceIds.label_promo_mechanics);
        }
    }

    /**
     * Finishes this activity when the dialog shown by {@link #onDataLoaded} for an
     * ended promo is closed.
     */
    private void onSessionExpiry(String key, Bundle result) {
        int requestCode = result.getInt("ent.key.TAG");

        // Only tag 14, the ended-promo dialog from showData, finishes; other results under this
        // key are ignored.
        if (requestCode == 14) {
            finish();
        }
    }


    /**
     * Opens the profile activity if the user wishes to update his info.
     *
     * @param key    the fragment result key
     * @param result result from the dialog
     */
    private void onSessionExpiryAlt(String key, Bundle result) {
        int requestCode = result.getInt("ent.key.TAG");
        int dialogResult = result.getInt("ent.key.RESULT");

        // Tag 10 is the profile dialog from showData; only its positive button opens the account
        // screen.
        if (requestCode == 10 && dialogResult == DialogInterface.BUTTON_POSITIVE) {
            Intent intent = new Intent(this, KapusoAccountActivity.class);
            startActivity(intent);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // DATA LOADING & ERROR HANDLING
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Opens the promo's game once the schedule, account and profile checks pass.
     *
     * @param data request data
     */
    @Override
    public void showData(Triple<User, ProfileData, Date> data) {
        // Checks run in order and use the time from the result, not the device clock. With a
        // one-hour duration (3,600,000 ms) and a show date two hours ahead, 7,200,000 > 3,600,000
        // shows the soon dialog; at 30 minutes ahead, 1,800,000 passes on. now equal to effTime
        // already counts as ended.
        long audTime = promo.getDateToShow().getTime();
        long effTime = promo.getEffectiveHideDate().getTime();
        long now = data.getThird().getTime();
        long duration = promo.getType().getDurationMillis();

        if (audTime - now > duration) {
            // The game has not started yet, so don't allow the user to play
            ConfirmDialogFragment.createWithMessageResOnly(StringResourceIds.msg_soon)
                    .show(getSupportFragmentManager(), "ent_ResultDialog");
        } else if (now >= effTime) {
            // The game has finished, so don't allow the user to play
            CharSequence title = getText(StringResourceIds.content_not_found_title);
            CharSequence message = getText(StringResourceIds.content_not_found_message);
            ErrorDialogFragment.createWithTitleAndMessage(title, message, 14)
                    .show(getSupportFragmentManager(), "ent_ResultDialog");
            promoCache.notifyChanged();
        } else if (data.getFirst().isDefault()) {
            // The user has not signed in, so allow the user to sign in
            Intent user = new Intent(this, SignInActivity.class);
            // A default account counts as not signed in, so the sign-in screen opens, scaled up
            // from the join button.
            startActivity(user, IntentUtils.createScaleUpOptions(binding.join_button).toBundle());
        } else if (data.getSecond().hasRequiredFields()) {
            // There is more data required to participate
            ConfirmDialogFragment.createNonCancelableWithResAndTag(StringResourceIds.msg_promos_profile, 10)
                    .show(getSupportFragmentManager(), "ent_ResultDialog");
        } else {
            Class activity;

            // Open the appropriate promo activity
            switch (promo.getType()) {
                case PIC_TO_WIN:
                    activity = PicToWinActivity.class;
                    break;
                case ANSWER_TO_WIN:
                    activity = AnswerToWinActivity.class;
                    break;
                case SHAKE_TO_WIN:
                    activity = ShakeToWinActivity.class;
                    break;
                case SCAN_TO_WIN:
                    activity = ScanToWinActivity.class;
                    break;
                default:
                    return;
            }

            Intent intent = new Intent(this, activity);
            // Same extras keys the list fragment uses, with account and profile taken from the
            // result triple.
            intent.putExtra("ent.extra.CONTENT", promo);
            intent.putExtra("ent.extra.USER", data.getFirst());
            intent.putExtra("ent.extra.PROFILE", data.getSecond());
            startActivity(intent, IntentUtils.createScaleUpOptions(binding.join_button).toBundle());
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // CLICK LISTENERS
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Shows the progress indicator and requests the current account and profile state.
     *
     * @param view target view
     */
    public void onSignInClicked(View view) {
        // Stays visible until onResultChanged hides it after a result.
        binding.throbber.getRoot().setVisibility(View.VISIBLE);
        ProfileSyncViewModel vm = getViewModel();
        vm.refreshProfile(IntentUtils.buildSsoUrl(this, "profile"));
    }

    ///////////////////////////////////////////////////////////////////////////
    // BINDING
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Alters the state of the join button based on the current time.
     *
     * @param now the current time
     */
    public final void updateJoinButton(Date now) throws Throwable {
        long audTime = promo.getDateToShow().getTime();
        long effTime = now.getTime();
        long duration = promo.getType().getDurationMillis();

        View rewardButton = binding.join_button;
        // Uses the same rule as the first check in showData: with a 3,600,000 ms duration, a show
        // date 1,800,000 ms away enables the button and 7,200,000 ms away disables it; a past show
        // date gives a negative difference and enables it.
        rewardButton.setEnabled(audTime - effTime <= duration);
    }

    /**
     * Adds a link to the promo privacy policy.
     */
    public final void setupJoinLink() {
        CharSequence text = getText(StringResourceIds.msg_join);
        SpannableString spannable = new SpannableString(text);
        // Only the first annotation becomes a link, and the text must hold at least one, or
        // annotations[0] throws.
        Annotation[] annotations = spannable.getSpans(0, spannable.length(), Annotation.class);

        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // The policy is read from the promo at tap time.
                LegalDialogFragment dialog = LegalDialogFragment.newInstance(promo.getPrivacyPolicy());
                dialog.show(getSupportFragmentManager(), null);
            }
        };

        int flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;
        spannable.setSpan(span, spannable.getSpanStart(annotations[0]), spannable.getSpanEnd(annotations[0]), flags);
        binding.legal.setMovementMethod(LinkMovementMethod.getInstance());
        binding.legal.setText(spannable);
    }

    /**
     * Loads the HTML version of the mechanics.
     */
    public final void loadMechanicsHtml() {
        String alignment = SettingsFragment.getTextAlignment(this);
        CharSequence format = promo.getMechanics();
        // The mechanics and alignment setting are put into a format resource, and trim drops
        // whitespace around the result.
        String data = getString(StringResourceIds.format_promo_mechanics, format, alignment).trim();

        // Encodes the UTF-8 bytes of the HTML as Base64 for the WebView
        String encoded = Base64.encodeToString(
                data.getBytes(StandardCharsets.UTF_8),
                Base64.NO_PADDING);

        // Passing "base64" means characters such as # and % in the HTML are not read as URL syntax
        // by loadData.
        binding.mechanics.loadData(encoded, "text/html;charset=utf-8", "base64");
        // A transparent background lets the activity's background show through the page.
        binding.mechanics.setBackgroundColor(android.graphics.Color.TRANSPARENT);
    }

    /**
     * Shows the restricted layout in place of the mechanics when {@code getProgress()} is 1.
     */
    public final void showUnavailableState() {
        if (promo.getProgress() == 1) {
            // Replaces the mechanics, legal text and join button with the restricted layout and
            // loads an ad into its ad view; the join button is hidden, so no game can start here.
            binding.restricted_layout.getRoot().setVisibility(View.VISIBLE);
            binding.restricted_image.setVisibility(View.VISIBLE);
            binding.mechanics.setVisibility(View.GONE);
            binding.legal.setVisibility(View.GONE);
            binding.join_button.setVisibility(View.GONE);
            binding.restricted_layout.adView.loadAd(new com.google.android.gms.ads.admanager.AdManagerAdRequest.Builder().build());
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // LIFECYCLE
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra must be present, since the following lines dereference promo right away.
        promo = getIntent().getParcelableExtra("ent.extra.CONTENT");
        binding = PromoMechanicsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Picasso.get().load(promo.getMainImageUrl()).into(binding.banner);
        binding.title.setText(promo.getTitle());
        showUnavailableState();
        binding.join_button.setOnClickListener(this::onSignInClicked);
        loadMechanicsHtml();
        setupJoinLink();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any pending banner load and destroys the WebView before the binding is dropped.
        Picasso.get().cancelRequest(binding.banner);
        binding.mechanics.destroy();
        binding = null;
        promo = null;
        promoCache = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The WebView is paused and resumed along with the activity.
        binding.mechanics.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the toolbar and title are applied again each time.
        setupToolbar();
        binding.mechanics.onResume();
    }


    @Override
    public void onStart() {
        super.onStart();
        ProfileSyncViewModel vm = getViewModel();
        // A new subscription starts with each start; onStop disposes it, so the button updates
        // only while the activity is visible.
        subscription = vm.getTimeStream().subscribe(this::updateJoinButton);
    }

    @Override
    public void onStop() {
        super.onStop();
        subscription.dispose();
        subscription = null;
    }

    @Override
    public void showError(Result<?> result) {
        Throwable error = result.getError();
        Timber.e(error, "Unable to check status");

        CharSequence title = getText(StringResourceIds.title_promo_error);
        CharSequence message = result.getErrorMessage(getResources());

        ErrorDialogFragment.createCancelableWithTitle(title, message)
                .show(getSupportFragmentManager(), "ent_ResultDialog");
    }

    @Override
    public void onResultChanged(Result<Triple<User, ProfileData, Date>> result) {
        super.onResultChanged(result);
        // Runs after the base class handles every result, success or failure; INVISIBLE keeps the
        // indicator's space in the layout.
        binding.throbber.getRoot().setVisibility(View.INVISIBLE);
    }
}
