package start;

import android.graphics.Interpolator;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * The device's key-frame timing of {@link Interpolator} (native on a device), which Robolectric's
 * legacy graphics leaves out: there every time reads as mid-way, so a scroll bar's fade
 * (View.onDrawScrollBars) never ends and a shown scroll view redraws for ever, each frame moving
 * the clock on, and the looper never gets idle. Here the values go linearly from key frame to key
 * frame, held at the first before it (FREEZE_START) and at the last after it (FREEZE_END).
 * Installed for every run by robolectric.properties ({@code shadows=}).
 */
@Implements(Interpolator.class)
public class KeyFrames {

    @RealObject private Interpolator real;
    private int[] times = new int[0];
    private float[][] values = new float[0][];

    @Implementation
    protected void setKeyFrame(int index, int msec, float[] frame, float[] blend) {
        if (times.length != real.getKeyFrameCount()) {
            times = new int[real.getKeyFrameCount()];
            values = new float[times.length][];
        }
        times[index] = msec;
        values[index] = frame.clone();
    }

    @Implementation
    protected Interpolator.Result timeToValues(int msec, float[] out) {
        final int last = times.length - 1;
        if (last < 0 || values[0] == null || values[last] == null) {
            return Interpolator.Result.FREEZE_END;
        }
        if (msec <= times[0]) {
            System.arraycopy(values[0], 0, out, 0, out.length);
            return Interpolator.Result.FREEZE_START;
        }
        if (msec >= times[last]) {
            System.arraycopy(values[last], 0, out, 0, out.length);
            return Interpolator.Result.FREEZE_END;
        }
        int at = 0;
        while (msec >= times[at + 1]) {
            at++;
        }
        final float part = (float) (msec - times[at]) / (times[at + 1] - times[at]);
        for (int i = 0; i < out.length; i++) {
            out[i] = values[at][i] + (values[at + 1][i] - values[at][i]) * part;
        }
        return Interpolator.Result.NORMAL;
    }
}
