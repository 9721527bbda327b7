package start;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDisplayEventReceiver;

/**
 * The display's vsync (android.view.DisplayEventReceiver), as Robolectric gives it, but for a screen
 * that draws without end. Robolectric delivers a frame at once (the clock moved on by a frame), so a
 * frame asked for by the frame before (an endless animation, e.g. a scanner's moving line, asks at
 * each frame) comes at once again and the looper never idles. On a device it comes at the next vsync:
 * here, after a run of 200 such frames (3 s: a screen's transitions and scrolls end within them), or
 * at once while a {@code wait} moves the clock, each next one waits until the clock passes the next
 * vsync ({@link AppHarness#pass}'s steps, or {@link #next}). Installed for every run by
 * robolectric.properties ({@code shadows=}).
 */
@Implements(className = "android.view.DisplayEventReceiver", isInAndroidSdk = false)
public class Vsync extends ShadowDisplayEventReceiver {

    /** Frames of a run that come at once, as Robolectric gives them (a screen's transitions run within them). */
    private static final int AT_ONCE = 200;

    /**
     * The end (uptime ms) of the wait running now, else no limit: meanwhile a run's frames come with the
     * clock, and {@link #next} lets a waiting frame come only up to it.
     */
    static long until = Long.MAX_VALUE;

    /** The clock (uptime ms) at the last frame, and how many frames in a run asked for the next. */
    private static long lastFrame = -1;
    private static int run;

    @Implementation
    protected static void nativeScheduleVsync(long receiverPtr) {
        run = SystemClock.uptimeMillis() == lastFrame ? run + 1 : 0;
        final boolean wait = run > 0 && (run > AT_ONCE || until != Long.MAX_VALUE) && !ShadowChoreographer.isPaused();
        if (wait) {
            run = AT_ONCE + 1; // the run goes on one frame a vsync
            // Robolectric's paused choreographer: the vsync comes when the clock passes it
            ShadowChoreographer.setPaused(true);
        }
        try {
            ShadowDisplayEventReceiver.nativeScheduleVsync(receiverPtr);
        } finally {
            if (wait) {
                ShadowChoreographer.setPaused(false);
            }
        }
    }

    @Override
    protected void onVsync(long timestampNanos, int frame, Object vsyncEventData) {
        lastFrame = SystemClock.uptimeMillis();
        super.onVsync(timestampNanos, frame, vsyncEventData);
    }

    /**
     * The frame that waits for the next vsync, if any (and not past {@link #until}), comes: the clock
     * moves on to it (at most a frame) and the main looper runs it. Returns whether one came.
     */
    public static boolean next() {
        final long at = ShadowChoreographer.getNextVsyncTimeNanos();
        if (at == 0 || at / 1_000_000 > until) {
            return false;
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(
            Math.max(1, (at + 999_999) / 1_000_000 - SystemClock.uptimeMillis())));
        return true;
    }
}
