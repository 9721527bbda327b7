/*
 * Shows a running or counting-down clock as milliseconds of SystemClock.elapsedRealtime, formatted
 * by DateUtils.formatElapsedTime. start() and stop() mark a requested run and fold each finished
 * interval into an accumulated total. updateRunning() decides whether the once-a-second tick loop
 * is actually scheduled, which needs the run started, the window visible and the view shown, so a
 * hidden view does no work. Each tick recomputes the value in updateText(), which displays it and
 * passes it to the tick listener. Accumulated time, the current run's start and the started flag
 * are kept across state saving through SavedState.
 */
package ent.feature.games.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Keep;

import res.Styleable;

import androidx.customview.view.AbsSavedState;

import androidx.appcompat.widget.AppCompatTextView;

import org.apache.commons.lang3.ObjectUtils;

import androidx.core.view.ViewCompat;

public class Chronometer extends AppCompatTextView {
    /**
     * Offset in milliseconds that measured time is added to, or subtracted from in countdown mode;
     * it holds the construction-time elapsedRealtime until setBase replaces it.
     */
    public long base;
    public boolean countDown;
    /**
     * Milliseconds from runs that have already been stopped; the current run's share is added only
     * when the text is computed.
     */
    public long elapsed;
    /**
     * elapsedRealtime at which the current run began; it is only read while started is true.
     */
    public long start;
    /**
     * Whether the caller wants the clock to run; actually ticking also needs the view to be
     * visible.
     */
    public boolean started;
    public Chronometer.OnChronometerTickListener onTickListener;
    /**
     * Reposts itself before updating, so the loop continues every second until updateRunning
     * clears running and removes the pending callback.
     */
    public final Runnable tickRunnable = new Runnable() {
        public void run() {
            if (running) {
                postDelayed(this, 1000L);
                updateText();
            }
        }
    };
    public boolean running;
    public final StringBuilder timeBuilder = new StringBuilder(8);
    /**
     * Last value computed by updateText in milliseconds; zero until the first update.
     */
    public long time;
    /**
     * False until the window reports VISIBLE; detaching clears it again.
     */
    public boolean windowVisible;

    {
        this.base = this.start = SystemClock.elapsedRealtime();
    }

    public Chronometer(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public Chronometer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, Styleable.Chronometer, defStyleAttr, 0);
        ViewCompat.saveAttributeDataForStyleable(this, context, Styleable.Chronometer, attrs, array, defStyleAttr, 0);
        this.setCountDown(array.getBoolean(Styleable.Chronometer_countDown, false));
        // Makes TextView save the shown text as well, so a restored, stopped clock shows its last
        // value without ticking.
        this.setFreezesText(true);
        array.recycle();
    }

    public final void updateRunning() {
        boolean shouldRun;
        if (this.windowVisible && this.started && this.isShown()) {
            shouldRun = true;
        } else {
            shouldRun = false;
        }

        // Acting only on a change means repeated visibility callbacks never post the runnable
        // twice.
        if (shouldRun != this.running) {
            if (shouldRun) {
                // Align the first tick with the next whole second of elapsed time
                this.postDelayed(this.tickRunnable, 1000L - this.elapsed % 1000L);
                // Example of the delay above: with 2,300 ms accumulated, the first tick comes
                // after 700 ms; the text is refreshed now so it is current until then.
                this.updateText();
            } else {
                this.removeCallbacks(this.tickRunnable);
                // Shows the last computed time without recomputing it and without notifying the
                // listener.
                this.setText(DateUtils.formatElapsedTime(this.timeBuilder, Math.round((double) this.time / 1000.0D)));
            }

            this.running = shouldRun;
        }

    }

    public long getBase() {
        return this.base;
    }

    public Chronometer.OnChronometerTickListener getOnChronometerTickListener() {
        return this.onTickListener;
    }

    /**
     * Returns the last displayed value; while that is still zero it falls back to base combined
     * with the accumulated time, leaving out any run in progress.
     */
    public long getTime() {
        long currentTime = this.time;
        long result = currentTime;
        if (currentTime == 0L) {
            if (this.countDown)
                result = this.base - this.elapsed;
            else {
                result = this.base + this.elapsed;
            }
        }

        return result;
    }

    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.windowVisible = false;
        this.updateRunning();
    }

    /**
     * Only elapsed, start and started are restored; base and countDown keep what the constructor
     * and setters gave them, so a running clock continues counting from its saved start reading.
     */
    public void onRestoreInstanceState(Parcelable parcelable) {
        if (!(parcelable instanceof Chronometer.SavedState)) {
            super.onRestoreInstanceState(parcelable);
        } else {
            Chronometer.SavedState state = (Chronometer.SavedState) parcelable;
            super.onRestoreInstanceState(state.getSuperState());
            this.elapsed = state.elapsed;
            this.start = state.start;
            this.started = state.started;
            this.updateRunning();
        }
    }

    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        Chronometer.SavedState state = new Chronometer.SavedState(superState);
        state.elapsed = this.elapsed;
        state.start = this.start;
        state.started = this.started;
        return state;
    }

    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        this.updateRunning();
    }

    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        boolean visible;
        if (visibility == View.VISIBLE) {
            visible = true;
        } else {
            visible = false;
        }

        this.windowVisible = visible;
        this.updateRunning();
    }

    /**
     * Stops the clock first so the tick loop ends, then clears the accumulated time; the clock
     * stays stopped and the text shows base alone.
     */
    public void reset() {
        if (this.started) {
            this.started = false;
            this.updateRunning();
        }

        this.elapsed = 0L;
        this.start = SystemClock.elapsedRealtime();
        this.updateText();
    }

    public void setBase(long base) {
        this.base = base;
        this.updateText();
    }

    public void setCountDown(boolean countDown) {
        this.countDown = countDown;
        this.updateText();
    }

    public void setOnChronometerTickListener(Chronometer.OnChronometerTickListener listener) {
        this.onTickListener = listener;
    }

    public void start() {
        if (!this.started) {
            this.started = true;
            this.start = SystemClock.elapsedRealtime();
            this.updateRunning();
        }
    }

    public void stop() {
        if (this.started) {
            // Example: elapsed 5,000 and a run started 2,500 ms ago leaves elapsed at 7,500.
            this.elapsed = this.elapsed + (SystemClock.elapsedRealtime() - this.start);
            this.started = false;
            this.updateRunning();
        }
    }

    /**
     * Example: base 0, count-up mode and 65,400 ms measured give time 65,400 and text 01:05 after
     * rounding to 65 seconds; in countdown with base 60,000 and 12,600 ms measured, time is 47,400
     * and the text shows 00:47.
     */
    public void updateText() {
        long value = this.elapsed + (this.started ? SystemClock.elapsedRealtime() - this.start : 0L);
        if (this.countDown) {
            value = this.base - value;
        } else {
            value += this.base;
        }

        this.time = value;
        this.setText(DateUtils.formatElapsedTime(this.timeBuilder, Math.round((double) this.time / 1000.0D)));
        Chronometer.OnChronometerTickListener listener = this.onTickListener;
        // The listener runs on every update, including those from setBase, setCountDown and reset,
        // not only on ticks.
        if (listener != null) {
            listener.onChronometerTick(this, this.time);
        }

    }

    public interface OnChronometerTickListener {
        void onChronometerTick(Chronometer chronometer, long time);
    }

    @Keep
    public static class SavedState extends AbsSavedState {
        public static final Parcelable.Creator<Chronometer.SavedState> CREATOR = new Parcelable.ClassLoaderCreator<Chronometer.SavedState>() {
            public Chronometer.SavedState createFromParcel(Parcel parcel) {
                return this.createFromParcel(parcel, Chronometer.class.getClassLoader());
            }

            public Chronometer.SavedState createFromParcel(Parcel parcel, ClassLoader loader) {
                // Falls back to Chronometer's class loader when the platform passes none.
                ClassLoader classLoader = ObjectUtils.defaultIfNull(loader, Chronometer.class.getClassLoader());
                return new Chronometer.SavedState(parcel, classLoader);
            }

            public Chronometer.SavedState[] newArray(int size) {
                return new Chronometer.SavedState[size];
            }
        };
        long elapsed;
        long start;
        boolean started;

        /**
         * Reads fields in the order writeToParcel writes them: elapsed, start, then started as one
         * byte.
         */
        public SavedState(Parcel parcel, ClassLoader loader) {
            super(parcel, loader);
            this.elapsed = parcel.readLong();
            this.start = parcel.readLong();
            boolean wasStarted;
            if (parcel.readByte() != 0) {
                wasStarted = true;
            } else {
                wasStarted = false;
            }

            this.started = wasStarted;
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public void writeToParcel(Parcel parcel, int flags) {
            super.writeToParcel(parcel, flags);
            parcel.writeLong(this.elapsed);
            parcel.writeLong(this.start);
            parcel.writeByte((byte) (this.started ? 1 : 0));
        }
    }
}
