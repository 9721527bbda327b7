package start;

import android.graphics.Interpolator;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * The platform's key-frame {@link Interpolator} (native on a device), which Robolectric's legacy
 * graphics leaves empty: every time reads as between its key frames, so a view's scroll bars, which
 * fade out through it, never end fading and redraw the window on every frame. Here it keeps its key
 * frames and answers as the device's does: before the first, the first's values (FREEZE_START); past
 * the last, the last's (FREEZE_END); between two, their values in proportion. Installed for every
 * run by robolectric.properties ({@code shadows=}).
 */
@Implements(Interpolator.class)
public class KeyFrameInterpolator {

    private static final Map<Long, float[][]> FRAMES = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT = new AtomicLong();

    /** Each key frame is {time, value...}. */
    @Implementation
    protected static long nativeConstructor(int valueCount, int frameCount) {
        final long handle = NEXT.incrementAndGet();
        FRAMES.put(handle, new float[frameCount][valueCount + 1]);
        return handle;
    }

    @Implementation
    protected static void nativeDestructor(long handle) {
        FRAMES.remove(handle);
    }

    @Implementation
    protected static void nativeReset(long handle, int valueCount, int frameCount) {
        FRAMES.put(handle, new float[frameCount][valueCount + 1]);
    }

    @Implementation
    protected static void nativeSetKeyFrame(long handle, int index, int msec, float[] values, float[] blend) {
        final float[][] frames = FRAMES.get(handle);
        if (frames == null) {
            return;
        }
        final float[] frame = frames[index];
        frame[0] = msec;
        for (int i = 1; i < frame.length; i++) {
            frame[i] = values == null ? 0 : values[i - 1];
        }
    }

    @Implementation
    protected static void nativeSetRepeatMirror(long handle, float repeatCount, boolean mirror) {
    }

    /** 0: NORMAL, 1: FREEZE_START, 2: FREEZE_END. */
    @Implementation
    protected static int nativeTimeToValues(long handle, int msec, float[] values) {
        final float[][] frames = FRAMES.get(handle);
        if (frames == null || frames.length == 0) {
            return 2;
        }
        final float[] first = frames[0];
        final float[] last = frames[frames.length - 1];
        if (msec <= first[0] || msec >= last[0]) {
            final float[] at = msec <= first[0] ? first : last;
            for (int i = 1; values != null && i < at.length; i++) {
                values[i - 1] = at[i];
            }
            return msec <= first[0] ? 1 : 2;
        }
        int next = 1;
        while (frames[next][0] <= msec) {
            next++;
        }
        final float[] from = frames[next - 1];
        final float[] to = frames[next];
        final float part = (msec - from[0]) / (to[0] - from[0]);
        for (int i = 1; values != null && i < from.length; i++) {
            values[i - 1] = from[i] + (to[i] - from[i]) * part;
        }
        return 0;
    }

    @Resetter
    public static void reset() {
        FRAMES.clear();
    }
}
