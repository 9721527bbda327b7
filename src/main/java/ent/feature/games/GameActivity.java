/*
 * Hosts a daily game: the view model delivers a list of game entries plus a reference date,
 * showData indexes them by key and sets up a radio bar of day buttons, and checking a day loads
 * that entry into a game fragment that starts out hidden. The play button reveals the fragment and
 * starts it, while quitting, finishing or scoring hides it again through showDayList. The loaded
 * map, the saved game bundle and the resultReceived flag carry state between lifecycle callbacks:
 * onPause snapshots a visible game, onSaveInstanceState persists that snapshot, and onCreate plus
 * onDaySelected hand it back to the fragment once. While the play button is animating, the day
 * buttons are disabled, and afterwards their earlier states are restored from per-button tags.
 */
package ent.feature.games;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.collection.ArrayMap;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;

import app.account2.User;
import app.account2.UserAccounts;
import app.analytics.ChartbeatTracker;
import app.analytics.IntentUtils;
import org.apache.commons.lang3.time.DateUtils;
import com.google.android.material.color.MaterialColors;
import app.binding.GameLayoutBinding;
import androidx.appcompat.app.AlertDialog.Builder;
import app.games.base.AnimResources;
import gamebase.AttrResources;
import app.games.base.BaseGameActivity;
import gamebase.ColorResources;
import app.games.base.DrawableIds;
import app.games.base.GamesListViewModel;
import app.games.base.HowToPlayDialog;
import app.games.base.MiscIds;
import app.games.base.ResourceIds;
import app.games.base.StringResources;
import app.reporting.ResultCallback;
import timber.log.Timber;
import app.ui.result.Result;
import androidx.transition.TransitionManager;
import kotlin.Pair;

import ent.feature.games.api.GameData;
import ent.feature.games.impl.GameFragment;
import ent.feature.games.impl.GameType;
import ent.feature.games.post.GameCompletedActivity;
import ent.feature.games.post.ScoreActivity;
import ent.feature.games.post.TimesUpActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.apache.commons.lang3.exception.UncheckedReflectiveOperationException;

public class GameActivity extends BaseGameActivity<Pair<List<? extends GameData>, Date>, GamesListViewModel> implements ResultCallback {

    /**
     * Main-thread handler that runs the delayed enable and disable runnables; onDestroy removes
     * both from it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public UserAccounts sessionManager;

    public GameLayoutBinding binding;

    public GameType gameType;

    public GameFragment<GameData> gameFragment;

    /**
     * The resume or quit prompt currently showing, if any; onPause dismisses it so it does not
     * survive into the next resume.
     */
    public Dialog activeDialog;

    /**
     * Dialog shown by showError that finishes the activity when dismissed; onStop detaches that
     * listener before dismissing it.
     */
    public Dialog errorDialog;

    /**
     * Entries keyed by GameData.getKey(), the same strings used as tags on the day buttons. It is
     * null until showData runs and again after onStop, and onDaySelected does nothing while it is
     * null.
     */
    public ArrayMap<String, GameData> gameDataByDay;

    /**
     * Game snapshot, taken from the fragment in onPause or from the restored instance state;
     * onDaySelected passes it to the first load and then clears it.
     */
    public Bundle savedGameState;

    /**
     * Set when the times-up screen returns RESULT_OK. onLoaded consumes it to reopen the game
     * directly, and onDaySelected skips the play-button animation while it is set.
     */
    public boolean resultReceived;

    /**
     * Reference date from the loaded pair; days scheduled after it are locked in updateDayButtons.
     */
    public Date currentDate;

    /**
     * Registered as a field initializer because a result launcher has to be registered before the
     * activity reaches STARTED.
     */
    public final ActivityResultLauncher<Intent> timesUpLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onActivityResult);

    /**
     * Kept as fields so that onDestroy can remove these exact instances from the handler.
     */
    public final Runnable enableDayButtonsRunnable = () -> enableDayButtons();

    public final Runnable disableDayButtonsRunnable = () -> disableDayButtons();

    /**
     * Shared formatter for the day header text, with its time zone fixed so the shown date does
     * not depend on the device zone.
     */
    public static final SimpleDateFormat dateFormat;

    static {
        // Reorders the skeleton's fields and punctuation to suit the default locale.
        String pattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), "EEE, MMM dd, yyyy");
        dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        dateFormat.setTimeZone(TimeZone.getTimeZone("Asia/Manila"));
    }

    /**
     * Called from onResume; the up button and title are set only when both the toolbar and the
     * action bar exist.
     */
    private void setupToolbar() {
        Toolbar toolbar = findViewById(ResourceIds.toolbar);

        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null && toolbar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(gameType.getTitleRes()));
        }
    }

    @Override
    public void onPostResume() {
        super.onPostResume();

        // Prompts only when data is loaded, the game fragment is shown and the game is not already
        // running, such as after returning from the background with the game paused.
        if (gameDataByDay == null || !isGameVisible() || gameFragment.isRunning()) {
            return;
        }

        // Not cancelable, so the user must choose either to resume or to go back to the day list.
        activeDialog = new Builder(this)
                .setMessage(StringResources.msg_resume_game)
                .setPositiveButton(StringResources.action_yes, (dialog, which) -> onResumeGameAccepted(dialog, which))
                .setNegativeButton(StringResources.action_no, (dialog, which) -> onResumeGameDeclined(dialog, which))
                .setCancelable(false)
                .show();
    }

    // Animated transitions

    public void animateDaySelection(boolean isEnabled) {
        final int duration = getAnimationDuration();
        final GameLayoutBinding layout = binding;
        final MaterialButton button = layout.playButton;

        ValueAnimator fadeAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
        fadeAnimator.setDuration(duration >> 1);
        fadeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Stops the endless spin started in animateDayButtonOut once the indicator has
                // shrunk away.
                layout.loadingIndicator.clearAnimation();
            }
        });

        fadeAnimator.addUpdateListener(animation -> {
            float scale = (float) animation.getAnimatedValue();

            layout.loadingIndicator.setScaleX(scale);
            layout.loadingIndicator.setScaleY(scale);
        });

        ObjectAnimator playButtonAnimator = ObjectAnimator.ofFloat(button, "textScaleX", 0.0f, 1.0f);
        playButtonAnimator.setStartDelay(duration >> 1);
        playButtonAnimator.setDuration(duration >> 2);

        // The start width equals the button's visible height (its height minus the top and bottom
        // insets), which is the collapsed shape left by animateDayButtonOut.
        ValueAnimator resizeAnimator = ValueAnimator.ofInt(button.getHeight() - button.getInsetTop() - button.getInsetBottom(), button.getMinimumWidth());
        resizeAnimator.setStartDelay(duration >> 1);
        resizeAnimator.setDuration(duration >> 1);
        resizeAnimator.addUpdateListener(animation -> {
            ViewGroup.LayoutParams params = button.getLayoutParams();

            params.width = (int) animation.getAnimatedValue();

            button.setLayoutParams(params);
        });

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(fadeAnimator, playButtonAnimator, resizeAnimator);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                final ViewGroup dailyGamesBar = layout.dailyGamesBar;
                final int childCount = dailyGamesBar.getChildCount();

                // Restore the enabled state for each day button based on the
                // previously set tag
                for (int i = 0; i < childCount; i++) {
                    View button = dailyGamesBar.getChildAt(i);

                    // Reads the Boolean that animateDayButtonOut's start listener stored, so that
                    // animation must have run before this one ends.
                    button.setEnabled((Boolean) button.getTag(ResourceIds.daily_games_bar));
                }

                // Here button is the play button again, because the loop variable is no longer in
                // scope.
                button.setEnabled(isEnabled);
            }
        });

        animatorSet.start();
    }

    /**
     * Collapses the play button into the loading indicator over a total duration D. The width
     * shrinks from the minimum width to the visible height during [0, D/2], the text scales out
     * during [D/4, D/2], and the indicator grows and starts spinning during [D/2, D]. While the
     * button is narrower than its minimum width, onPlayButtonClick ignores clicks.
     */
    public void animateDayButtonOut() {
        final int duration = getAnimationDuration();
        final GameLayoutBinding layout = binding;
        final MaterialButton button = layout.playButton;

        ValueAnimator resizeAnimator = ValueAnimator.ofInt(button.getMinimumWidth(), button.getHeight() - button.getInsetTop() - button.getInsetBottom());
        resizeAnimator.setDuration(duration >> 1);
        resizeAnimator.addUpdateListener(animation -> {
            ViewGroup.LayoutParams params = button.getLayoutParams();

            params.width = (int) animation.getAnimatedValue();

            button.setLayoutParams(params);
        });

        ObjectAnimator playButtonAnimator = ObjectAnimator.ofFloat(button, "textScaleX", 1.0f, 0.0f);
        playButtonAnimator.setStartDelay(duration >> 2);
        playButtonAnimator.setDuration(duration >> 2);

        ValueAnimator fadeAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        fadeAnimator.setStartDelay(duration >> 1);
        fadeAnimator.setDuration(duration >> 1);
        fadeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Pivots at the view's center, so the indicator spins in place.
                Animation spinAnimation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                // Duration of the animation for a full spin cycle (0-360).
                spinAnimation.setDuration(getResources().getInteger(android.R.integer.config_longAnimTime));
                // Repeat indefinitely until the animation is canceled/stopped.
                spinAnimation.setRepeatCount(Animation.INFINITE);

                layout.loadingIndicator.startAnimation(spinAnimation);
            }
        });

        fadeAnimator.addUpdateListener(animation -> {
            float scale = (float) animation.getAnimatedValue();

            layout.loadingIndicator.setScaleX(scale);
            layout.loadingIndicator.setScaleY(scale);
        });

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(resizeAnimator, playButtonAnimator, fadeAnimator);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                final ViewGroup dailyGamesBar = layout.dailyGamesBar;
                final int childCount = dailyGamesBar.getChildCount();

                // Fetch the current enabled state for each day button and
                // store it, then set it to be disabled for the duration of
                // the animation
                for (int i = 0; i < childCount; i++) {
                    View button = dailyGamesBar.getChildAt(i);

                    // Saves each button's state before disabling it, so that animateDaySelection
                    // can restore exactly what was enabled before.
                    button.setTag(ResourceIds.daily_games_bar, button.isEnabled());
                    button.setEnabled(false);
                }
            }
        });
        animatorSet.start();
    }

    /**
     * Twice the platform's long animation time; for example, 500 ms gives 1000 ms. Both animations
     * and the handler delays are derived from it.
     */
    public final int getAnimationDuration() {
        return getResources().getInteger(android.R.integer.config_longAnimTime) << 1;
    }

    @Override
    public void showData(Pair<List<? extends GameData>, Date> value) {
        Timber.d("handleSuccess");

        ArrayMap<String, GameData> gameDataByDay = this.gameDataByDay = new ArrayMap<>();

        for (GameData gameData : value.getFirst()) {
            gameDataByDay.put(gameData.getKey(), gameData);
        }

        currentDate = value.getSecond();
        updateDayButtons();

        final RadioGroup dailyGamesBar = binding.dailyGamesBar;
        final int selectedId = dailyGamesBar.getCheckedRadioButtonId();

        // RadioGroup returns -1 when no button is checked.
        if (selectedId == -1) {
            binding.playButton.setEnabled(false);

            // Compares calendar days in the same zone that dateFormat uses, so "today" matches
            // what the header shows. If no entry falls on that day, nothing is checked and the
            // play button stays disabled.
            TimeZone timeZone = TimeZone.getTimeZone("Asia/Manila");
            Calendar today = Calendar.getInstance(timeZone);
            Calendar calendar = Calendar.getInstance(timeZone);
            today.setTime(currentDate);

            for (GameData gameData: value.getFirst()) {
                calendar.setTime(gameData.getSchedule());

                if (DateUtils.isSameDay(calendar, today)) {
                    binding.playButton.setEnabled(true);

                    Timber.d("Checking default day...");

                    CompoundButton button = dailyGamesBar.findViewWithTag(gameData.getKey());
                    // Checking the radio button fires the group's change listener, which runs
                    // onDaySelected and loads this game.
                    button.setChecked(true);

                    break;
                }
            }

        } else {
            Timber.d("Calling listener on already checked day...");

            onDaySelected(dailyGamesBar, selectedId);
        }
    }

    /**
     * The fragment is added hidden in onCreate, so the game counts as visible only after
     * showGameFragment.
     */
    public final boolean isGameVisible() {
        return !gameFragment.isHidden();
    }

    public final void finishOnDismiss(DialogInterface dialog) {
        finish();
    }

    /**
     * Handles three cases. After a successful times-up result, the game is shown straight away. If
     * the game is already visible but stopped, as after a restore, the user is asked whether to
     * resume. Otherwise the play button is re-enabled once the collapse animation has had time to
     * finish.
     */
    @Override
    public void onLoaded() {
        Timber.d("onGameLoaded");

        if (resultReceived) {
            resultReceived = false;

            showGameFragment();
        } else if (isGameVisible()) {
            if (!gameFragment.isRunning()) {
                activeDialog = new Builder(this)
                        .setMessage(StringResources.msg_resume_game)
                        .setPositiveButton(StringResources.action_yes, (dialog, which) -> onResumeGameConfirmed(dialog, which))
                        .setNegativeButton(StringResources.action_no, (dialog, which) -> onResumeGameCancelled(dialog, which))
                        .setCancelable(false)
                        .show();
            }
        } else {
            // Waits one full animation duration so animateDayButtonOut completes, and its tags are
            // stored, before animateDaySelection reads them.
            handler.postDelayed(enableDayButtonsRunnable, getAnimationDuration());
        }
    }

    public final void enableDayButtons() {
        animateDaySelection(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        if (isGameVisible()) {
            showQuitDialog();

            // Keeps the activity open; the quit dialog decides what happens next.
            return false;
        }

        return super.onSupportNavigateUp();
    }

    public final void disableDayButtons() {
        animateDaySelection(false);
    }

    public final void onResumeGameConfirmed(DialogInterface dialog, int which) {
        gameFragment.resume();
    }

    public final void onResumeGameCancelled(DialogInterface dialog, int which) {
        showDayList();
    }

    public final void onResumeGameDeclined(DialogInterface dialog, int which) {
        showDayList();
    }

    @Override
    public void onData(Map<String, String> scores) {
        final int activeDay = binding.dailyGamesBar.getCheckedRadioButtonId();
        final View activeDayButton = binding.dailyGamesBar.findViewById(activeDay);
        // The checked button's tag is the key into gameDataByDay.
        final GameData gameData = gameDataByDay.get(activeDayButton.getTag().toString());

        if (gameData.getSelected()) {
            Intent intent = new Intent(this, GameCompletedActivity.class);
            intent.putExtras(getIntent());

            startActivity(intent);
        } else {
            Intent intent = new Intent(this, ScoreActivity.class);
            intent.putExtra("ent.extra.GAME_TYPE", gameType);
            intent.putExtra("ent.extra.GAME_DATA", gameData);
            intent.putExtra("ent.extra.SCORE_DATA", new HashMap<>(scores));

            startActivity(intent);
        }

        showDayList();
    }

    public final void onResumeGameAccepted(DialogInterface dialog, int which) {
        gameFragment.resume();
    }

    /**
     * Launched for a result; a RESULT_OK reply sets resultReceived, so the next load reopens the
     * game without the play button.
     */
    @Override
    public void onComplete() {
        Intent intent = new Intent(this, TimesUpActivity.class);
        intent.putExtras(getIntent());

        timesUpLauncher.launch(intent);
        showDayList();
    }

    public final void onQuitConfirmed(DialogInterface dialog, int which) {
        showDayList();
    }

    public final void onQuitCancelled(DialogInterface dialog, int which) {
        gameFragment.resume();
    }

    @Override
    public ChartbeatTracker createChartbeatHelper() {
        return new ChartbeatTracker(gameType.getSection(), getTitle().toString());
    }

    /**
     * Runs from the radio group's listener and also directly from showData. It updates the
     * header's icon, status, color and date for the chosen entry, places dayIcon, animates the
     * play button out unless the game is showing or a result is pending, and then loads the entry
     * into the fragment.
     */
    public void onDaySelected(RadioGroup radioGroup, int checkedId) {
        Timber.d("onDaySelected %s", getResources().getResourceEntryName(checkedId));

        if (gameDataByDay == null) {
            Timber.d("No data loaded yet");

            return;
        } else {
            Timber.d("Loading game...");
        }

        final View button = radioGroup.findViewById(checkedId);
        final Object tag = button.getTag();
        final GameData gameData = gameDataByDay.get(tag.toString());

        if (gameData.getSelected()) {
            binding.dayIcon.setImageResource(DrawableIds.day_played);
            binding.dayStatus.setText(StringResources.day_played);
            binding.dayText.setTextColor(getResources().getColor(ColorResources.jungle_green));
        } else {
            binding.dayIcon.setImageResource(DrawableIds.day_new);
            binding.dayStatus.setText(StringResources.day_new);
            binding.dayText.setTextColor(MaterialColors.getColor(binding.dayText, AttrResources.colorPrimary));
        }
        binding.dayText.setText(dateFormat.format(gameData.getSchedule()));

        final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.dayIcon.getLayoutParams();

        // When the day list is visible, the icon is placed over the chosen button so that the
        // delayed transition in showGameFragment animates it to the placeholder. When the day list
        // is hidden, the icon goes straight to the placeholder.
        if (radioGroup.getVisibility() == View.VISIBLE) {
            params.leftMargin = button.getLeft();
            params.topMargin = button.getTop();
            params.width = button.getWidth();
        } else {
            View placeholder = binding.dayIconPlaceholder;

            params.leftMargin = 0;
            params.topMargin = 0;
            params.width = placeholder.getWidth();
        }

        binding.dayIcon.setLayoutParams(params);

        if (!isGameVisible() && !resultReceived) {
            animateDayButtonOut();
        }

        gameFragment.load(gameData, savedGameState);

        if (savedGameState != null) {
            Timber.d("Save File: %s", savedGameState);
        }
        // Cleared so the snapshot is applied to only one load.
        savedGameState = null;
    }

    public void onActivityResult(ActivityResult result) {
        // Any other result code resets the flag to false.
        resultReceived = result.getResultCode() == Activity.RESULT_OK;
    }

    @Override
    public void onError(Throwable throwable) {
        Timber.e(throwable, "Unable to load game");

        // After a failure, the play button expands back disabled once the collapse animation would
        // have finished.
        handler.postDelayed(disableDayButtonsRunnable, getAnimationDuration());

        Result<?> error = Result.failure(throwable);
        CharSequence text = error.getErrorMessage(getResources());

        Snackbar.make(binding.getRoot(), text, Snackbar.LENGTH_LONG).show();
    }

    public void onPlayButtonClick(View v) {
        // Accepts clicks only while the button is fully expanded, not during or after a collapse.
        if (v.getWidth() != v.getMinimumWidth()) {
            return;
        }

        showGameFragment();
    }

    /**
     * For each day button, looked up by its tag, this sets the text, the enabled state and the
     * level of its top compound drawable. Level 0 means no data or a future date, 1 means
     * available, and 2 means already played. For example, with a reference date of Tuesday, an
     * entry scheduled on Wednesday is disabled at level 0.
     */
    public final void updateDayButtons() {
        final ViewGroup dailyGamesBar = binding.dailyGamesBar;
        final int childCount = dailyGamesBar.getChildCount();

        for (int i = 0; i < childCount; i++) {
            final TextView button = (TextView) dailyGamesBar.getChildAt(i);
            final Drawable[] drawables = button.getCompoundDrawables();
            // Index 1 is the top drawable. mutate() stops a level change here from reaching other
            // buttons that share the same drawable state.
            final LevelListDrawable icon = (LevelListDrawable) drawables[1].mutate();
            final GameData gameData = gameDataByDay.get(button.getTag().toString());

            if (gameData == null) {
                button.setEnabled(false);
                button.setText(null);

                icon.setLevel(0);
            } else {
                // The format string takes the schedule date as its argument, and fromHtml renders
                // any markup in it.
                button.setText(Html.fromHtml(getString(StringResources.format_day, gameData.getSchedule())));

                // Uses a strict after check, so an entry scheduled exactly at currentDate stays
                // playable.
                if (gameData.getSchedule().after(currentDate)) {
                    button.setEnabled(false);

                    icon.setLevel(0);
                } else {
                    button.setEnabled(true);
                    icon.setLevel(gameData.getSelected() ? 2 : 1);
                }
            }
        }
    }

    public final void showQuitDialog() {
        // Pauses first so the game does not keep running behind the dialog; "yes" returns to the
        // day list and "no" resumes.
        gameFragment.pause();

        activeDialog = new Builder(this)
                .setMessage(StringResources.msg_quit_game)
                .setPositiveButton(StringResources.action_yes, (dialog, which) -> onQuitConfirmed(dialog, which))
                .setNegativeButton(StringResources.action_no, (dialog, which) -> onQuitCancelled(dialog, which))
                .setCancelable(false)
                .show();
    }

    /**
     * Moves dayIcon to the placeholder and swaps the day list for the day bar inside a delayed
     * transition, so the layout changes animate. The fragment slides in, and start runs only after
     * the transaction commits, once the fragment is shown.
     */
    public void showGameFragment() {
        final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.dayIcon.getLayoutParams();
        final View placeholder = binding.dayIconPlaceholder;

        params.leftMargin = 0;
        params.topMargin = 0;
        params.width = placeholder.getWidth();

        TransitionManager.beginDelayedTransition(binding.sceneRoot);
        binding.dailyGamesBar.setVisibility(View.INVISIBLE);
        binding.dayBar.setVisibility(View.VISIBLE);
        binding.dayIcon.setLayoutParams(params);
        binding.cover.setVisibility(View.INVISIBLE);
        binding.playButton.setVisibility(View.INVISIBLE);
        binding.loadingIndicator.setVisibility(View.INVISIBLE);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        transaction.setCustomAnimations(AnimResources.slide_in_right, AnimResources.slide_out_left);
        transaction.show(gameFragment);
        transaction.runOnCommit(gameFragment::start);
        transaction.commit();
    }

    /**
     * Reverses showGameFragment. It hides the fragment and puts dayIcon back over the checked day
     * button, so a day must be checked when this runs.
     */
    public void showDayList() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        transaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        transaction.hide(gameFragment);
        transaction.commit();

        final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.dayIcon.getLayoutParams();

        final int checkedId = binding.dailyGamesBar.getCheckedRadioButtonId();
        final View checkedButton = binding.dailyGamesBar.findViewById(checkedId);

        params.leftMargin = checkedButton.getLeft();
        params.topMargin = checkedButton.getTop();
        params.width = checkedButton.getWidth();

        TransitionManager.beginDelayedTransition(binding.sceneRoot);
        binding.dailyGamesBar.setVisibility(View.VISIBLE);
        binding.dayBar.setVisibility(View.INVISIBLE);
        binding.dayIcon.setLayoutParams(params);
        binding.cover.setVisibility(View.VISIBLE);
        binding.playButton.setVisibility(View.VISIBLE);
        binding.loadingIndicator.setVisibility(View.VISIBLE);
    }

    // Activity callbacks

    @Override
    public void onBackPressed() {
        if (isGameVisible()) {
            showQuitDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // On a fresh start the game fragment is created from the game type and added hidden. On
        // recreation, the existing fragment is found again and the saved game snapshot is read
        // back.
        super.onCreate(savedInstanceState);

        gameType = getViewModel().getGameType();
        binding = GameLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setTitle(getString(gameType.getTitleRes()));
        binding.dailyGamesBar.setOnCheckedChangeListener(this::onDaySelected);
        binding.cover.setImageResource(gameType.getCoverRes());
        binding.playButton.setOnClickListener(this::onPlayButtonClick);

        final FragmentManager fragmentManager = getSupportFragmentManager();

        if (savedInstanceState == null) {
            try {
                // Needs a public no-argument constructor; reflective failures are rethrown
                // unchecked.
                gameFragment = (GameFragment<GameData>) gameType.getFragmentClass().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new UncheckedReflectiveOperationException(e);
            }

            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            fragmentTransaction.add(ResourceIds.game_fragment_container, gameFragment);
            fragmentTransaction.hide(gameFragment);
            fragmentTransaction.commit();
        } else {
            gameFragment = (GameFragment<GameData>) fragmentManager.findFragmentById(ResourceIds.game_fragment_container);
            savedGameState = savedInstanceState.getBundle("ent.state.GAME_SAVE");
        }

        // Without a saved game, the layout keeps its default day-list state.
        if (savedGameState == null) {
            return;
        }

        // With a saved game, the game layout is applied immediately and without a transition, so
        // the restored game stays on screen and onLoaded then offers to resume it.
        final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.dayIcon.getLayoutParams();
        final View placeholder = binding.dayIconPlaceholder;

        params.leftMargin = 0;
        params.topMargin = 0;
        params.width = placeholder.getWidth();

        binding.dailyGamesBar.setVisibility(View.INVISIBLE);
        binding.dayBar.setVisibility(View.VISIBLE);
        binding.dayIcon.setLayoutParams(params);
        binding.cover.setVisibility(View.INVISIBLE);
        binding.playButton.setVisibility(View.INVISIBLE);
        binding.loadingIndicator.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        getMenuInflater().inflate(MiscIds.game, menu);

        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removes pending runnables so they cannot run against the binding after it is set to
        // null.
        handler.removeCallbacks(enableDayButtonsRunnable);
        handler.removeCallbacks(disableDayButtonsRunnable);

        activeDialog = null;
        errorDialog = null;
        gameFragment = null;
        gameType = null;
        binding = null;
        sessionManager = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();

        if (itemId == ResourceIds.action_how_to_play) {
            HowToPlayDialog.newInstance(gameType.getHowToPlay()).show(getSupportFragmentManager(), null);

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pauses before saving, so the snapshot reflects the paused game.
        if (isGameVisible()) {
            Timber.d("Pausing game...");

            gameFragment.pause();
            savedGameState = gameFragment.save();

            Timber.d("Save File: %s", savedGameState);
        }

        if (activeDialog != null) {
            activeDialog.dismiss();
            activeDialog = null;
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();

        // Closes the screen when the session was logged out while the activity was stopped.
        if (!sessionManager.isLoggedIn()) {
            finish();

            return;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        setupToolbar();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // May store null, in which case onCreate reads null back and restores no game.
        outState.putBundle("ent.state.GAME_SAVE", savedGameState);
    }

    @Override
    public void onStart() {
        super.onStart();

        // A default user is sent to add an account, and no data is loaded. Otherwise the throbber
        // is shown until onResultChanged hides it.
        final User user = sessionManager.getCurrentUser();

        if (user.isDefault()) {
            IntentUtils.openAddAccount(this);

            return;
        }

        binding.throbber.getRoot().setVisibility(View.VISIBLE);
        getViewModel().loadGames(user);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Clearing the map makes onDaySelected ignore selection changes until the next load.
        gameDataByDay = null;
        currentDate = null;

        if (errorDialog != null) {
            // Detaches the listener first so that dismissing here does not finish the activity.
            errorDialog.setOnDismissListener(null);
            errorDialog.dismiss();
            errorDialog = null;
        }
    }

    @Override
    public void showError(Result<?> error) {
        Timber.e(error.getError(), "Unable to load data");

        // Closing the dialog, by the button or otherwise, runs finishOnDismiss and ends the
        // activity.
        errorDialog = new Builder(this)
                .setIcon(DrawableIds.ic_error_48)
                .setTitle(StringResources.title_error)
                .setMessage(error.getErrorMessage(getResources()))
                .setPositiveButton(StringResources.action_close, null)
                .setOnDismissListener(this::finishOnDismiss)
                .setCancelable(false)
                .show();
    }

    @Override
    public void onResultChanged(Result<Pair<List<? extends GameData>, Date>> result) {
        super.onResultChanged(result);

        // Hides the throbber whether the load succeeded or failed.
        binding.throbber.getRoot().setVisibility(View.INVISIBLE);
    }
}
