/*
 * Shows a running or counting-down time as whole seconds and keeps its clock state across
 * instance-state saves. Finished runs are summed in elapsed, and start marks when the current run
 * began; start() and stop() open and close a run, and updateText derives the shown time as base
 * plus or minus that total. updateRunning decides whether the once-a-second ticker is posted,
 * which needs a visible window, a shown view and a started clock, so the visibility and detach
 * callbacks all go through it. When a tick listener is set and the computed time is zero or less,
 * the game fragment behind it is told time is up and both clocks stop.
 */
package ent.feature.games.widgets;

import listeners.ChronometerTickHandler;

import viewattrs.AttributeHelper;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Keep;

import ent.feature.games.impl.GameFragment;
import ent.feature.games.impl.HulaWhoFragment;

import res.Styleables;

import savedstate.ViewSavedState;

import views.BaseTextView;

public class Chronometer extends BaseTextView {
    /**
     * Reference time in milliseconds that the accumulated time is added to or subtracted from; the
     * constructor sets it to the current elapsedRealtime.
     */
    public long base;
    public boolean countDown;
    /**
     * Reused buffer handed to DateUtils.formatElapsedTime on every redraw of the text.
     */
    public final StringBuilder formatBuilder;
    public OnChronometerTickListener tickListener;
    /**
     * Last value computed by updateText; getTime treats zero as not yet computed.
     */
    public long time;
    public final Runnable ticker;

    /**
     * Milliseconds summed over finished runs; the running run is added only when stop() is called.
     */
    public long elapsed;
    /**
     * started is the start/stop request, while running says whether the ticker is actually posted;
     * updateRunning keeps running in step with started and visibility.
     */
    public boolean started;
    public long start;
    public boolean running;
    public boolean windowVisible;

    public Chronometer(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.ticker = new Runnable() {
            @Override
            public final void run() {
                // The ticker posts its next run before updating the text, so a stop() triggered
                // inside updateText can remove that pending run through updateRunning.
                if (Chronometer.this.running) {
                    Chronometer.this.postDelayed(this, 1000L);
                    Chronometer.this.updateText();
                }
            }
        };
        this.start = this.base = SystemClock.elapsedRealtime();
        this.formatBuilder = new StringBuilder(8);
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, Styleables.CHRONOMETER, android.R.attr.textViewStyle, 0);
        AttributeHelper.loadAttributes(this, context, Styleables.CHRONOMETER, attrs, styledAttributes, android.R.attr.textViewStyle);
        // Attribute index 0 is the count-down flag; it defaults to counting up.
        this.setCountDown(styledAttributes.getBoolean(0, false));
        // Lets TextView keep the displayed text in its own saved state.
        this.setFreezesText(true);
        styledAttributes.recycle();
    }

    public long getBase() {
        return this.base;
    }

    public OnChronometerTickListener getOnChronometerTickListener() {
        return this.tickListener;
    }

    public long getTime() {
        // With countDown, base 60000 and elapsed 15000 this returns 45000; elapsed here excludes
        // any run still in progress.
        return (this.time == 0L) ? (this.countDown ? (this.base - this.elapsed) : (this.base + this.elapsed)) : this.time;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.windowVisible = false;
        this.updateRunning();
    }

    @Override
    public final void onRestoreInstanceState(final Parcelable parcelable) {
        // Any state not written by this class goes straight to the superclass.
        if (!(parcelable instanceof SavedState)) {
            super.onRestoreInstanceState(parcelable);
            return;
        }
        final SavedState savedState = (SavedState)parcelable;
        super.onRestoreInstanceState(savedState.getSuperState());
        this.elapsed = savedState.elapsed;
        this.start = savedState.start;
        this.started = savedState.started;
        // The restored start is an elapsedRealtime timestamp; base and countDown are not part of
        // the saved state, and updateRunning resumes ticking only if the view is visible again.
        this.updateRunning();
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        final SavedState savedState = new SavedState(super.onSaveInstanceState());
        savedState.elapsed = this.elapsed;
        savedState.start = this.start;
        savedState.started = this.started;
        return savedState;
    }

    @Override
    public final void onVisibilityChanged(final View view, final int visibility) {
        super.onVisibilityChanged(view, visibility);
        this.updateRunning();
    }

    @Override
    public final void onWindowVisibilityChanged(final int visibility) {
        super.onWindowVisibilityChanged(visibility);
        this.windowVisible = (visibility == 0);
        this.updateRunning();
    }

    public void setBase(final long base) {
        this.base = base;
        this.updateText();
    }

    public void setCountDown(final boolean countDown) {
        this.countDown = countDown;
        this.updateText();
    }

    public void setOnChronometerTickListener(final OnChronometerTickListener tickListener) {
        this.tickListener = tickListener;
    }

    public final void start() {
        if (!this.started) {
            this.started = true;
            this.start = SystemClock.elapsedRealtime();
            this.updateRunning();
        }
    }

    public final void stop() {
        if (this.started) {
            // A run started at 10000 and stopped at 13500 adds 3500 ms to elapsed.
            this.elapsed += SystemClock.elapsedRealtime() - this.start;
            this.started = false;
            this.updateRunning();
        }
    }

    public final void updateRunning() {
        final boolean shouldRun = this.windowVisible && this.started && this.isShown();
        if (shouldRun != this.running) {
            if (shouldRun) {
                // align the first tick with the next whole second
                this.postDelayed(this.ticker, 1000L - this.elapsed % 1000L);
                this.updateText();
            }
            else {
                this.removeCallbacks(this.ticker);
                // On pause the text shows the last computed time without recomputing it, rounded
                // to the nearest second, so 44500 ms shows as 00:45.
                this.setText(DateUtils.formatElapsedTime(this.formatBuilder, Math.round(this.time / 1000.0)));
            }
            this.running = shouldRun;
        }
    }

    public final void updateText() {
        // With elapsed 5000, a run started at 20000 and now 23000, elapsedNow is 8000; counting
        // down from base 60000 gives 52000, shown as 00:52.
        final long elapsedNow = this.elapsed + (this.started ? (SystemClock.elapsedRealtime() - this.start) : 0L);
        this.time = (this.countDown ? (this.base - elapsedNow) : (this.base + elapsedNow));
        this.setText(DateUtils.formatElapsedTime(this.formatBuilder, Math.round(this.time / 1000.0)));
        final OnChronometerTickListener tickListener = this.tickListener;
        if (tickListener != null) {
            final long time = this.time;
            // The listener must be a ChronometerTickHandler whose fragment is a HulaWhoFragment,
            // otherwise the casts throw ClassCastException.
            final GameFragment fragment = (HulaWhoFragment)((ChronometerTickHandler)tickListener).fragment;
            // the time has run out: end the game
            if (time <= 0L) {
                fragment.onTimeUp();
                // stop() only acts if this clock is started; it cancels the pending tick, then the
                // fragment's own timer is stopped.
                this.stop();
                fragment.timer.stop();
            }
        }
    }

    /**
     * Carries no methods; updateText reaches the game fragment by casting an instance to
     * ChronometerTickHandler.
     */
    public interface OnChronometerTickListener
    {
    }

    @Keep
    public static class SavedState extends ViewSavedState
    {
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.ClassLoaderCreator<SavedState>() {
            @Override
            public SavedState createFromParcel(final Parcel parcel) {
                // Passing a null loader makes the other overload fall back to Chronometer's class
                // loader.
                return this.createFromParcel(parcel, null);
            }

            @Override
            public SavedState createFromParcel(final Parcel parcel, final ClassLoader loader) {
                return new SavedState(parcel, (loader == null) ? Chronometer.class.getClassLoader() : loader);
            }

            @Override
            public SavedState[] newArray(final int size) {
                return new SavedState[size];
            }
        };

        long elapsed;
        long start;
        boolean started;

        public SavedState(final Parcel parcel, final ClassLoader loader) {
            super(parcel, loader);
            // Fields must be read in the order writeToParcel writes them: elapsed, start, started.
            this.elapsed = parcel.readLong();
            this.start = parcel.readLong();
            this.started = (parcel.readByte() != 0);
        }

        public SavedState(final Parcelable parcelable) {
            super(parcelable);
        }

        @Override
        public void writeToParcel(final Parcel parcel, final int flags) {
            super.writeToParcel(parcel, flags);
            parcel.writeLong(this.elapsed);
            parcel.writeLong(this.start);
            // The boolean goes into the parcel as a byte, 1 for true and 0 for false.
            parcel.writeByte((byte)(this.started ? 1 : 0));
        }
    }
}
