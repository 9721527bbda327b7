/*
 * Runs a timed shake promo. onResume asks the view model for server time. showData then either
 * shows an intro screen and a ticking timer until the promo's show date, or goes straight to a
 * three-second countdown. The countdown ends with "go" and starts shaking: a looping sound, a
 * wobble animation and a ShakeDetector adding to shakeCount while a per-second timer runs for the
 * promo's shake duration. The count is then sent with a reCAPTCHA token, and an Integer result
 * opens HeartsActivity with that many hearts. Rx timers live in disposables, which onResume
 * creates and onPause disposes; audio focus is requested and abandoned in the same pair.
 */
package ent.feature.promos.impl;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.media.AudioAttributesCompat;
import androidx.media.AudioFocusRequestCompat;

import androidx.media.AudioManagerCompat;

import bindings.ShakeToWinBinding;

import androidx.core.content.ContextCompat;

import androidx.appcompat.content.res.AppCompatResources;

import ent.feature.promos.api.PromoData;
import ent.feature.promos.post.HeartsActivity;

import java.util.Date;
import java.util.Formatter;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.promos.shake.HowToShakeDialog;
import app.promos.shake.ShakeToWinBaseActivity;
import app.promos.shake.ShakeToWinViewModel;

import io.reactivex.rxjava3.core.Observable;

import com.valvotro.entertainment.mobile.R;

import app.ui.result.Result;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import app.promos.util.ShakeDetector;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import org.apache.commons.lang3.ArrayUtils;

public class ShakeToWinActivity extends ShakeToWinBaseActivity<ShakeToWinViewModel>
        implements AudioManager.OnAudioFocusChangeListener {
    /**
     * Shared by the countdown and timer text; formatter appends to it, so every use clears it
     * first.
     */
    public final StringBuilder formatBuffer = new StringBuilder(5);
    public final Formatter formatter = new Formatter(formatBuffer, Locale.getDefault());

    /**
     * Created in onResume, then disposed and nulled in onPause, so timers run only while the
     * activity is resumed.
     */
    public CompositeDisposable disposables;
    public ObjectAnimator shakeAnimator;
    public ShakeDetector shakeDetector;
    public AudioManager audioManager;
    public AudioFocusRequestCompat audioFocusRequest;
    public MediaPlayer countdownPlayer;
    public MediaPlayer shakingPlayer;
    /**
     * Set when the shake period ends; together with the timer's activated state it tells onResume
     * whether to rerun the countdown.
     */
    public boolean shook;
    /**
     * Reset to 0 when shaking starts and summed from detector callbacks; this is the value
     * submitted.
     */
    public int shakeCount;
    public ShakeToWinBinding binding;

    private void submitShakeResult(String reCaptchaResponse) {
        getViewModel().submitShake(shakeCount, reCaptchaResponse);
    }

    private void showError(Exception error) {
        onResultChanged(Result.failure(error, 94));
    }

    private void initAudio() {
        audioManager = ContextCompat.getSystemService(this, AudioManager.class);

        AudioAttributesCompat audioAttributes = new AudioAttributesCompat.Builder()
                .setContentType(AudioAttributesCompat.CONTENT_TYPE_MUSIC)
                .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                .setUsage(AudioAttributesCompat.USAGE_GAME)
                .build();
        audioFocusRequest = new AudioFocusRequestCompat.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setAudioAttributes(audioAttributes)
                .setOnAudioFocusChangeListener(this)
                .build();

        // Both players share one audio session and the same game-music attributes, so a focus
        // change affects them together.
        int sessionId = audioManager.generateAudioSessionId();
        countdownPlayer = MediaPlayer.create(this, R.raw.shake_countdown,
                (android.media.AudioAttributes) audioAttributes.unwrap(), sessionId);
        countdownPlayer.setVolume(1f, 1f);
        shakingPlayer = MediaPlayer.create(this, R.raw.shake_shaking,
                (android.media.AudioAttributes) audioAttributes.unwrap(), sessionId);
        shakingPlayer.setVolume(1f, 1f);
        // Only the shaking sound loops; it plays until finishShaking stops it or onPause pauses
        // it.
        shakingPlayer.setLooping(true);
    }

    @Override public void retrySubmit() {
        binding.throbber.getRoot().setVisibility(View.VISIBLE);
        getViewModel().fetchServerTime();
    }

    @Override public void retryCaptcha() {
        binding.throbber.getRoot().setVisibility(View.VISIBLE);
        loadRecaptcha(binding.recaptchaWebview,
                reCaptchaResponse -> submitShakeResult(reCaptchaResponse),
                this::showError);
    }

    public void updateCountdown(long seconds) {
        // The incoming value is the tick index 0 to 3. Ticks 0, 1 and 2 display 3, 2 and 1, and
        // tick 3 shows the go message and starts shaking.
        seconds = 3 - seconds;
        if (seconds > 0) {
            formatBuffer.setLength(0);
            formatter.format("%d", seconds);
            binding.countdownText.setText(formatBuffer);
        } else {
            // The timer's activated state marks the game as started for onResume, onBackPressed
            // and saved state; on shakeView it selects the activated background.
            binding.timer.setActivated(true);
            binding.shakeView.setActivated(true);
            binding.countdownText.setText(R.string.msg_go);
            startShaking();
        }

        // Each tick fades the text out over one second, so each number is gone as the next
        // appears.
        binding.countdownText.setAlpha(1);
        binding.countdownText.animate()
                .alpha(0)
                .setDuration(1000)
                .start();
    }

    /**
     * Declared to throw Throwable so it fits an RxJava 3 consumer lambda; it shows the seconds
     * still left.
     */
    public final void updateShakeTimer(int totalSeconds, Long elapsedSeconds) throws Throwable {
        updateTimerDisplay(totalSeconds - elapsedSeconds);
    }

    public final void updateTimerTick(long seconds, Long tick) throws Throwable {
        updateTimerDisplay(seconds - tick);
    }

    public void addShakeCount(int shakeCount) {
        this.shakeCount += shakeCount;
    }

    /**
     * Sets the timer to 00:00, replays the countdown sound from the start, and emits four ticks
     * one second apart, the first at once.
     */
    public void startCountdown() {
        binding.introGroup.setVisibility(View.INVISIBLE);
        invalidateOptionsMenu();
        updateTimerDisplay(0);
        countdownPlayer.seekTo(0);
        countdownPlayer.start();
        disposables.add(Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(4)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::updateCountdown)
                .subscribe());
    }

    public void startShaking() {
        shakingPlayer.seekTo(0);
        shakingPlayer.start();
        shakeCount = 0;
        shakeAnimator.start();
        shakeDetector.start(ContextCompat.getSystemService(this, SensorManager.class));
        int duration = getViewModel().getPromo().getShakeDuration();
        // take(duration) emits ticks 0 to duration-1 and completes right after the last one. With
        // a duration of 10, the timer shows 00:10 down to 00:01, and finishShaking sets 00:00
        // about nine seconds in.
        disposables.add(Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(duration)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(tick -> updateShakeTimer(duration, tick))
                .doOnComplete(this::finishShaking)
                .subscribe());
    }

    public void runCountdown(long millis) {
        binding.introGroup.setVisibility(View.VISIBLE);
        invalidateOptionsMenu();
        // Seconds are truncated, while take stops on elapsed time. For example, 125500 ms gives
        // 125, so the timer starts at 02:05, and the countdown begins once the full wait has
        // passed.
        long seconds = millis / 1000;
        disposables.add(Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(millis, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(tick -> updateTimerTick(seconds, tick))
                .doOnComplete(this::startCountdown)
                .subscribe());
    }

    public void finishShaking() {
        // Setting shook keeps onResume from rerunning the countdown once the result is being
        // submitted.
        shook = true;
        updateTimerDisplay(0);
        shakeDetector.stop();
        shakingPlayer.stop();
        retryCaptcha();
    }

    public void updateTimerDisplay(long seconds) {
        formatBuffer.setLength(0);
        // For example, 125 seconds becomes 2 minutes and 5 seconds, shown as 02:05.
        long minutes = seconds / 60;
        seconds %= 60;
        formatter.format("%02d:%02d", minutes, seconds);
        binding.timer.setText(formatBuffer);
    }

    @Override public void onCreate(Bundle state) {
        super.onCreate(state);

        binding = ShakeToWinBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.title.setText(getViewModel().getPromo().getTitle());
        // The activated state picks bg_shake_activated; the empty state set matches every state,
        // so it has to be added last.
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[] {android.R.attr.state_activated},
                AppCompatResources.getDrawable(this, R.drawable.bg_shake_activated));
        background.addState(ArrayUtils.EMPTY_INT_ARRAY, AppCompatResources.getDrawable(this,
                R.drawable.bg_shake));
        binding.shakeView.setBackgroundDrawable(background);
        shakeAnimator = ObjectAnimator.ofFloat(binding.shakeView, "rotation", 0f, 10f, 0f, -10f, 0f);
        shakeAnimator.setDuration(1000);
        shakeAnimator.setInterpolator(new LinearInterpolator());
        // Each rotation cycle takes one second, so duration-1 repeats give exactly duration
        // cycles, matching the shake timer.
        shakeAnimator.setRepeatCount(getViewModel().getPromo().getShakeDuration() - 1);
        shakeDetector = new ShakeDetector(this::addShakeCount);
        initAudio();

        // Restoring the activated flag, count and shook lets onResume carry on where the recreated
        // activity left off.
        if (state != null) {
            binding.timer.setActivated(state.getBoolean("ent.state.ACTIVATED"));
            shakeCount = state.getInt("ent.state.SHAKE_COUNT");
            shook = state.getBoolean("ent.state.SHOOK");
        }
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        getMenuInflater().inflate(R.menu.shake_to_win, menu);
        return true;
    }

    @Override public void onDestroy() {
        super.onDestroy();

        countdownPlayer.release();
        countdownPlayer = null;
        shakingPlayer.release();
        shakingPlayer = null;
        audioFocusRequest = null;
        audioManager = null;
        shakeAnimator = null;
        shakeDetector = null;
        binding = null;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.info) {
            HowToShakeDialog.newInstance().show(getSupportFragmentManager(), null);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override public void onPause() {
        super.onPause();

        // Disposing cancels any running wait, countdown or shake timer; if shaking had started but
        // not finished, onResume reruns the countdown from 3.
        disposables.dispose();
        disposables = null;

        shakeAnimator.end();
        shakeDetector.stop();
        if (shakingPlayer.isPlaying()) {
            shakingPlayer.pause();
        }
        if (countdownPlayer.isPlaying()) {
            countdownPlayer.pause();
        }
        if (audioManager != null) {
            AudioManagerCompat.abandonAudioFocusRequest(audioManager, audioFocusRequest);
        }
    }

    @Override public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // The info item shows only while the intro screen does; runCountdown and startCountdown
        // change that visibility and call invalidateOptionsMenu.
        boolean activated = binding.introGroup.getVisibility() == View.VISIBLE;
        menu.findItem(R.id.info).setVisible(activated);
        return true;
    }

    @Override public void onResume() {
        super.onResume();

        // Without an AudioManager the volume keys still control the music stream. Otherwise focus
        // is requested, and the keys follow the request's legacy stream type.
        if (audioManager == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
        } else {
            AudioManagerCompat.requestAudioFocus(audioManager, audioFocusRequest);
            setVolumeControlStream(audioFocusRequest.getAudioAttributesCompat().getLegacyStreamType());
        }

        disposables = new CompositeDisposable();
        // Before the game starts, server time is fetched again; after the start but before shaking
        // finishes, the countdown reruns; after shook, nothing restarts.
        if (!binding.timer.isActivated()) {
            retrySubmit();
        } else if (!shook) {
            startCountdown();
        }
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBoolean("ent.state.ACTIVATED", binding.timer.isActivated());
        outState.putInt("ent.state.SHAKE_COUNT", shakeCount);
        outState.putBoolean("ent.state.SHOOK", shook);
    }

    @Override public void onResultChanged(Result<Object> result) {
        super.onResultChanged(result);

        binding.throbber.getRoot().setVisibility(View.INVISIBLE);
    }

    @Override public void showData(Object result) {
        PromoData data = getViewModel().getPromo();
        // A Date result is compared with the promo's show date; for example, 30 seconds before it,
        // runCountdown gets 30000 ms.
        if (result instanceof Date) {
            Date now = (Date) result;
            if (now.after(data.getDateToShow())) {
                startCountdown();
            } else {
                runCountdown(data.getDateToShow().getTime() - now.getTime());
            }
        } else if (result instanceof Integer) {
            Intent intent = new Intent(this, HeartsActivity.class);
            intent.putExtra("ent.extra.CONTENT", data);
            intent.putExtra("ent.extra.HEARTS", (int) result);
            startActivity(intent);
        }
    }

    @Override public void onAudioFocusChange(int focusChange) {
        float targetVolume = 0f;
        // Full volume on gain, half while ducking, and silence for any other change, such as a
        // loss.
        if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            targetVolume = 1f;
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
            targetVolume = 0.5f;
        }

        countdownPlayer.setVolume(targetVolume, targetVolume);
        shakingPlayer.setVolume(targetVolume, targetVolume);
    }

    @Override public void onBackPressed() {
        // Back is ignored from the moment the timer is activated, so the game cannot be left this
        // way mid-shake.
        if (!binding.timer.isActivated()) {
            super.onBackPressed();
        }
    }
}
