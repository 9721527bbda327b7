/*
 * Submits the current user's score through the view model when the screen is first created, and
 * shows a throbber until the result arrives. onResultChanged then either shows the score in an
 * annotated message or opens a dialog. Sharing starts from the inline link or the menu item and
 * goes through shareScore, which opens a chooser. When the share link is visible, the chooser
 * reports the picked app back through a package-only broadcast to shareResultReceiver, which may
 * retry the score. Results from the retry and error dialogs come back through listeners registered
 * in the constructor; they either finish the screen or resubmit. The banner ad follows the
 * activity's lifecycle.
 */
package ent.feature.games.post;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Annotation;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ShareCompat;
import androidx.core.content.ContextCompat;

import app.account2.User;
import app.account2.UserAccounts;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import app.analytics.ChartbeatTracker;
import app.version.AdsConfig;
import app.binding.ShareDialogBinding;
import app.dialog.ErrorDialogFragment;
import app.dialog.RetryDialogFragment;
import timber.log.Timber;
import app.games.base.DrawableIds;
import app.games.base.MiscIds;
import app.games.base.ResourceIds;
import app.games.base.StringResources;
import app.games.score.ScoreBaseActivity;
import app.games.score.ScoreSubmitViewModel;
import android.text.method.LinkMovementMethod;
import app.ui.result.Result;

import ent.feature.games.api.GameData;
import ent.feature.games.api.ScoreResponse;
import ent.feature.games.impl.GameType;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Locale;

public class ScoreActivity extends ScoreBaseActivity<ScoreResponse, ScoreSubmitViewModel> {
    /**
     * Dereferenced in onCreate, so it must be non-null before onCreate runs.
     */
    public UserAccounts userAccounts;

    /**
     * Registered in onCreate and unregistered in onDestroy, so it never fires while binding is
     * null.
     */
    public final BroadcastReceiver shareResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // The chooser fills in the chosen component only when the user actually picked a
            // target, so a cancelled chooser leads to no retry.
            final boolean isShareAction =
                intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT) != null;
            if (isShareAction && getViewModel().shouldReload()) {
                binding.throbber.getRoot().setVisibility(View.VISIBLE);
                // A throbber is shown here and hidden again in onResultChanged when the retried
                // result arrives.
                getViewModel().retryScore(scoreSession);
            }
        }
    };
    public User scoreSession;
    public GameType gameType;
    public GameData gameData;
    public ShareDialogBinding binding;

    public ScoreActivity() {
        super();
        // Registered in the constructor, so a dialog result delivered after recreation still finds
        // its listener. The error dialog's key only finishes the screen, while the retry dialog's
        // key is routed to onSessionExpiryAlt.
        listenForResult("ent.key.ERROR_DIALOG", this::onSessionExpiry);
        listenForResult("ent.key.RETRY_DIALOG", this::onSessionExpiryAlt);
    }

    @Override
    public void showData(final ScoreResponse data) {
        // The score is rendered in onResultChanged.
    }

    public final CharSequence buildScoreText(final int score, final int messageId) {
        // Formats with the default locale, so the digits follow the device's locale. For example,
        // a score of 42 becomes "42", which is then shown at three times the size and in bold.
        final String scoreVerbatim = String.format(Locale.getDefault(), "%d", score);
        final Spannable scoreText = new SpannableString(scoreVerbatim);
        scoreText.setSpan(new RelativeSizeSpan(3.0f), 0, scoreText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        scoreText.setSpan(new StyleSpan(Typeface.BOLD), 0, scoreText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        final SpannableStringBuilder messageBuilder = new SpannableStringBuilder(getText(messageId));
        final Annotation[] annotations = messageBuilder.getSpans(0, messageBuilder.length(), Annotation.class);
        // Only the first Annotation span is used. The message resource must contain at least one
        // annotation, or indexing the empty array throws.
        final Annotation annotation = annotations[0];
        // Replaces the annotated placeholder range with the styled score. The text around it keeps
        // its own spans.
        messageBuilder.replace(
            messageBuilder.getSpanStart(annotation),
            messageBuilder.getSpanEnd(annotation),
            scoreText
        );
        return messageBuilder;
    }

    public final SpannableString buildShareLinkText() {
        final CharSequence message = getText(StringResources.msg_share_game);
        final SpannableString shareMessage = new SpannableString(message);
        final Annotation[] annotations = shareMessage.getSpans(0, shareMessage.length(), Annotation.class);
        // Same rule as buildScoreText: the resource needs an annotation, and only the first
        // annotation's range becomes the clickable share link.
        final Annotation annotation = annotations[0];
        shareMessage.setSpan(
            new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    shareScore();
                }
            },
            shareMessage.getSpanStart(annotation),
            shareMessage.getSpanEnd(annotation),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        return shareMessage;
    }

    public void shareScore() {
        int formatId = StringResources.format_share_game_text;
        // For HULA_WHO, both the image URL and the hint are passed as empty strings. trim drops
        // the whitespace that empty arguments leave at the ends of the formatted text.
        final String shareMessage = getString(
            formatId,
            getTitle(),
            gameData.getSchedule(),
            (gameType == GameType.HULA_WHO) ? "" : gameData.getImageUrl(),
            (gameType != GameType.HULA_WHO) ? gameData.getHint() : ""
        ).trim();

        final Intent shareIntent = new ShareCompat.IntentBuilder(this)
            .setType("text/plain")
            .setText(shareMessage)
            .getIntent();

        final Intent actionIntent;
        // The share link is made visible only for result code 5 in onResultChanged. Only in that
        // case does the chooser get a callback that reports the chosen app.
        if (binding.shareMessage.getVisibility() == View.VISIBLE) {
            final Intent baseIntent = new Intent("com.gmanetwork.action.CONTENT_SHARED");
            baseIntent.setPackage(getPackageName());
            // Uses the uptime as a fresh request code on each call, so an earlier one-shot
            // PendingIntent is not reused. The mutable flag lets the chooser add the chosen
            // component before the broadcast is sent.
            final PendingIntent pendingIntent = PendingIntent.getBroadcast(
                this,
                (int) SystemClock.uptimeMillis(),
                baseIntent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_MUTABLE
            );
            actionIntent = Intent.createChooser(shareIntent, null, pendingIntent.getIntentSender());
        } else {
            actionIntent = Intent.createChooser(shareIntent, null);
        }

        // EXTRA_REPLACEMENT_EXTRAS swaps the extras for the package named as the key. That one
        // target gets the fixed download text instead of the score message.
        Bundle bundle = new Bundle(1);
        bundle.putCharSequence(Intent.EXTRA_TEXT, "https://www.broadcaster.example/mobile#section_download");
        Bundle facebookBundle = new Bundle(1);
        facebookBundle.putBundle("com.facebook.katana", bundle);
        actionIntent.putExtra(Intent.EXTRA_REPLACEMENT_EXTRAS, facebookBundle);

        startActivity(actionIntent);

        // A chooser built with an IntentSender carries EXTRA_CHOSEN_COMPONENT_INTENT_SENDER, and
        // in that case shareResultReceiver handles the retry. Without the sender, the retry starts
        // right after the chooser opens, whether or not anything is shared.
        if (
            !actionIntent.hasExtra(Intent.EXTRA_CHOSEN_COMPONENT_INTENT_SENDER) &&
                getViewModel().shouldReload()
        ) {
            binding.throbber.getRoot().setVisibility(View.VISIBLE);
            getViewModel().retryScore(scoreSession);
        }
    }

    private void setupToolbar() {
        final Toolbar toolbar = findViewById(ResourceIds.toolbar);
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null && toolbar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(gameType.getTitleResId()));
        }
    }

    private void onSessionExpiry(final String requestKey, final Bundle params) {
        finish();
    }

    private void onSessionExpiryAlt(final String requestKey, final Bundle params) {
        // Both values are read as ints and default to 0 when the key is absent. The negative
        // button is checked first, so it finishes the screen whatever the tag is.
        int tag = params.getInt("ent.key.TAG");
        int result = params.getInt("ent.key.RESULT");
        // Request tags: 5 submits the score, 85 retries it.
        if (result == DialogInterface.BUTTON_NEGATIVE) {
            finish();
        } else if (tag == 5) {
            binding.throbber.getRoot().setVisibility(View.VISIBLE);
            getViewModel().submitScore(scoreSession);
        } else if (tag == 85) {
            binding.throbber.getRoot().setVisibility(View.VISIBLE);
            getViewModel().retryScore(scoreSession);
        }
    }

    private void onCloseClick(final View view) {
        finish();
    }

    @Override
    public ChartbeatTracker createChartbeatHelper() {
        return new ChartbeatTracker(gameType.getPath(), getTitle().toString());
    }

    @Override
    public Intent getParentActivityIntent() {
        final Intent intent = super.getParentActivityIntent();
        if (intent != null) {
            // Sets only the game type on the up intent, because this screen gets its game type
            // from the view model rather than from its own launch extras.
            intent.putExtra("ent.extra.GAME_TYPE", gameType);
        }
        return intent;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reads the user before submitting, so the submit and every later retry use this same user
        // object.
        scoreSession = userAccounts.getCurrentUser();
        gameType = getViewModel().getGameType();
        gameData = getViewModel().getGameData();
        binding = ShareDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle(getString(gameType.getTitleResId()));

        // The link movement method is what lets the ClickableSpan from buildShareLinkText receive
        // taps.
        binding.shareMessage.setMovementMethod(LinkMovementMethod.getInstance());
        binding.shareMessage.setText(buildShareLinkText());

        binding.closeButton.setOnClickListener(this::onCloseClick);
        AdsConfig.getInstance().refresh();
        final String uid = AdsConfig.getInstance().getUid();
        binding.adContainer.adView.loadAd(new AdManagerAdRequest.Builder().addCustomTargeting("uid2", uid).build());

        // Submits only on first creation. After a configuration change, the view model's existing
        // result is relied on instead of sending the score again.
        if (savedInstanceState == null) {
            binding.throbber.getRoot().setVisibility(View.VISIBLE);
            getViewModel().submitScore(scoreSession);
        }

        // Not exported, so only broadcasts sent within this app, such as the package-targeted one
        // from shareScore, reach the receiver.
        registerReceiver(
            shareResultReceiver,
            new IntentFilter("com.gmanetwork.action.CONTENT_SHARED"),
            Context.RECEIVER_NOT_EXPORTED
        );
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(MiscIds.share, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters before the binding is cleared, matching the registration in onCreate.
        unregisterReceiver(shareResultReceiver);
        binding.adContainer.adView.destroy();
        binding = null;
        gameType = null;
        gameData = null;
        scoreSession = null;
        userAccounts = null;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int itemId = item.getItemId();
        if (itemId == ResourceIds.action_share) {
            shareScore();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.adContainer.adView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        setupToolbar();
        binding.adContainer.adView.resume();
    }

    @Override
    public void showError(final Result<?> result) {
        final Throwable throwable = result.getError();
        Timber.d(throwable, "Unable to submit score");
        final CharSequence message = result.getErrorMessage(getResources());
        // Socket, timeout and unknown-host failures open the retry dialog; any other error opens
        // the error dialog. Either dialog is tagged with the result code.
        if (
            throwable instanceof SocketException ||
                throwable instanceof SocketTimeoutException ||
                throwable instanceof UnknownHostException
        ) {
            RetryDialogFragment.createWithMessageAndTag(message, result.getCode())
                .show(getSupportFragmentManager(), "ent_ResultDialog");
        } else {
            ErrorDialogFragment.createWithMessageAndTag(message, result.getCode())
                .show(getSupportFragmentManager(), "ent_ResultDialog");
        }
    }

    @Override
    public void onResultChanged(final Result<ScoreResponse> result) {
        // Hides the throbber before anything else, so it is cleared on errors and on rejected
        // scores as well.
        binding.throbber.getRoot().setVisibility(View.INVISIBLE);
        super.onResultChanged(result);
        if (result.hasError()) {
            return;
        }
        final ScoreResponse response = result.getValue();
        // A response the server did not accept shows its own message in a cancelable dialog, and
        // the score is not displayed.
        if (!response.isResult()) {
            ErrorDialogFragment.createCancelable(response.getMessage())
                .show(getSupportFragmentManager(), "ent_ResultDialog");
            return;
        }
        final int icon;
        final int message;
        // Code 5 selects the party face and the score message and shows the share link. Any other
        // code selects the star-eyes face and hides the link. INVISIBLE keeps the link's layout
        // space, and it also turns off the chooser callback in shareScore.
        if (result.getCode() == 5) {
            icon = DrawableIds.face_party;
            message = StringResources.msg_score_game;
            binding.shareMessage.setVisibility(View.VISIBLE);
        } else {
            icon = DrawableIds.face_star_eyes;
            message = StringResources.msg_score_share;
            binding.shareMessage.setVisibility(View.INVISIBLE);
        }
        binding.title.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        binding.message.setText(buildScoreText(response.getScore(), message));
    }
}
