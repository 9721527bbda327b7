package start;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's key-frame interpolator (android.graphics.Interpolator, Skia's), which Robolectric's
 * legacy graphics leave empty (never at its end): a view's scroll bars, which fade through it once
 * the view has shown or scrolled, then fade on without end, and a shown screen draws frames without
 * end (each moving the clock on), so the looper never idles. Here its values run linearly from key
 * frame to key frame. Installed for every run by robolectric.properties ({@code shadows=}).
 */
@Implements(android.graphics.Interpolator.class)
public class KeyFrames {

    private static final Map<Long, KeyFrames> INSTANCES = new HashMap<>();
    private static long next;

    private int[] times;
    private float[][] values;

    @Implementation
    protected static synchronized long nativeConstructor(int valueCount, int frameCount) {
        final KeyFrames frames = new KeyFrames();
        frames.reset(valueCount, frameCount);
        INSTANCES.put(++next, frames);
        return next;
    }

    @Implementation
    protected static synchronized void nativeDestructor(long instance) {
        INSTANCES.remove(instance);
    }

    @Implementation
    protected static synchronized void nativeReset(long instance, int valueCount, int frameCount) {
        INSTANCES.get(instance).reset(valueCount, frameCount);
    }

    @Implementation
    protected static synchronized void nativeSetKeyFrame(long instance, int index, int msec, float[] values, float[] blend) {
        final KeyFrames frames = INSTANCES.get(instance);
        frames.times[index] = msec;
        frames.values[index] = values.clone();
    }

    /** 0: between key frames, 1: before the first (its values), 2: at or past the last (its values). */
    @Implementation
    protected static synchronized int nativeTimeToValues(long instance, int msec, float[] out) {
        final KeyFrames frames = INSTANCES.get(instance);
        final int last = frames.times.length - 1;
        if (msec < frames.times[0]) {
            frames.copy(frames.values[0], out);
            return 1;
        }
        if (msec >= frames.times[last]) {
            frames.copy(frames.values[last], out);
            return 2;
        }
        int i = 0;
        while (msec >= frames.times[i + 1]) {
            i++;
        }
        final float t = (msec - frames.times[i]) / (float) (frames.times[i + 1] - frames.times[i]);
        if (out != null) {
            for (int v = 0; v < out.length && v < frames.values[i].length; v++) {
                out[v] = frames.values[i][v] + t * (frames.values[i + 1][v] - frames.values[i][v]);
            }
        }
        return 0;
    }

    private void reset(int valueCount, int frameCount) {
        times = new int[frameCount];
        values = new float[frameCount][valueCount];
    }

    private void copy(float[] from, float[] out) {
        if (out != null) {
            System.arraycopy(from, 0, out, 0, Math.min(from.length, out.length));
        }
    }
}
