package start;

import android.graphics.Interpolator;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The platform's native key-frame interpolator ({@link Interpolator}, which fades a view's scroll bars
 * out), which Robolectric's legacy graphics leave unimplemented: there every time answers "running", so
 * a fading scroll bar redraws at every frame and the device clock never settles. Here the values move
 * in straight lines from key frame to key frame, hold before the first (FREEZE_START) and end at the
 * last (FREEZE_END), as the platform's do (blends, repeats and mirroring are not used by the views).
 * Installed for every run by robolectric.properties ({@code shadows=}).
 */
@Implements(Interpolator.class)
public class KeyFrames {

    private static final Map<Long, TreeMap<Integer, float[]>> FRAMES = new HashMap<>();
    private static long next = 1;

    @Implementation
    protected static synchronized long nativeConstructor(int valueCount, int frameCount) {
        FRAMES.put(next, new TreeMap<>());
        return next++;
    }

    @Implementation
    protected static synchronized void nativeDestructor(long instance) {
        FRAMES.remove(instance);
    }

    @Implementation
    protected static synchronized void nativeReset(long instance, int valueCount, int frameCount) {
        FRAMES.put(instance, new TreeMap<>());
    }

    @Implementation
    protected static synchronized void nativeSetKeyFrame(long instance, int index, int msec, float[] values, float[] blend) {
        FRAMES.get(instance).put(msec, values == null ? new float[0] : values.clone());
    }

    @Implementation
    protected static synchronized int nativeTimeToValues(long instance, int msec, float[] values) {
        final TreeMap<Integer, float[]> frames = FRAMES.get(instance);
        if (frames == null || frames.isEmpty()) {
            return Interpolator.Result.FREEZE_END.ordinal();
        }
        final Map.Entry<Integer, float[]> before = frames.floorEntry(msec);
        final Map.Entry<Integer, float[]> after = frames.ceilingEntry(msec);
        final Interpolator.Result result = before == null ? Interpolator.Result.FREEZE_START
            : after == null || msec >= frames.lastKey() ? Interpolator.Result.FREEZE_END : Interpolator.Result.NORMAL;
        final float[] from = before == null ? after.getValue() : before.getValue();
        final float[] to = after == null ? before.getValue() : after.getValue();
        final float part = before == null || after == null || after.getKey().equals(before.getKey()) ? 0f
            : (msec - before.getKey()) / (float) (after.getKey() - before.getKey());
        for (int i = 0; values != null && i < values.length && i < from.length; i++) {
            values[i] = from[i] + (to[i] - from[i]) * part;
        }
        return result.ordinal();
    }
}
