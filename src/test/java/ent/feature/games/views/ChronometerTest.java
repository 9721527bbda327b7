package ent.feature.games.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Hula Who's clock: a 180 s count-down that only runs while started, and reaches zero on time. */
@RunWith(RobolectricTestRunner.class)
public class ChronometerTest {

    @Test
    public void countsDownOnlyWhileStartedAndReachesZero() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Chronometer clock = new Chronometer(activity, null);
        activity.setContentView(clock);
        // Robolectric reports the window as not visible; the device tells a shown view so.
        clock.dispatchWindowVisibilityChanged(View.VISIBLE);
        List<Long> ticks = new ArrayList<>();
        clock.setOnChronometerTickListener((chronometer, time) -> ticks.add(time));
        clock.setCountDown(true);
        clock.setBase(180_000L);

        clock.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        clock.stop();
        assertEquals("02:00", clock.getText().toString());

        // Stopped (a dialog is open): the time does not run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(120_000L, clock.getTime());

        clock.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
        assertTrue("the last tick reaches zero", ticks.get(ticks.size() - 1) <= 0L);
    }
}
