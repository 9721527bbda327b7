package start;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/**
 * A finger's tap on a place of the screen, named by a view that marks it (shown or not, e.g. a
 * board's invisible placeholder): whatever shows on that place takes the touch, as the touch screen
 * hands it to the window (e.g. the puzzle tile that lies on placeholder 5, whichever tile it is).
 */
final class Places {

    private Places() {
    }

    /**
     * Taps the middle of the place of the first view of that id name, of the part of it on the screen
     * (the touch screen: down, then up).
     */
    static void tap(AppHarness app, String name) {
        final View place = AppHarness.first(app.root(), view -> AppHarness.called(view, name));
        if (place == null) {
            throw new IllegalArgumentException("no view on the screen is called " + name + "\n" + app.screen());
        }
        // the part of the place on the screen (the layouts holding it may show only part of it)
        final android.graphics.Rect shown = new android.graphics.Rect();
        if (!place.getGlobalVisibleRect(shown)) {
            System.out.println("(" + name + " is off the screen: the tap does nothing)");
            return;
        }
        final float x = shown.exactCenterX(), y = shown.exactCenterY();
        final long down = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            AppHarness.touch(place, down, action, x, y);
        }
        AppHarness.settle();
        app.follow();
    }
}
