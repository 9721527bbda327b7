/*
 * Builds Material snackbars attached to one view. create takes the message resource from the
 * config but the duration from this factory, and wires the action button to run the given action.
 * It also registers a dismissal callback filtered by event, then wraps the snackbar so callers
 * only get show and dismiss.
 */
package app.snackbar;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public class ViewSnackbarFactory implements SnackbarFactory {

    public final View view;
    /**
     * Applied to every snackbar created here; it starts as LENGTH_INDEFINITE, so those snackbars
     * stay until dismissed.
     */
    public int duration;
    public int defaultActionTextRes;

    public ViewSnackbarFactory(View view) {
        this.view = view;
        this.defaultActionTextRes = android.R.string.ok;
        this.duration = Snackbar.LENGTH_INDEFINITE;
    }

    @Override
    public SnackbarHandle create(SnackbarConfig snackbarConfig, Runnable action, Runnable onDismiss) {
        Snackbar snackbar = Snackbar.make(view, snackbarConfig.message, duration);
        // An actionTextRes of 0 falls back to defaultActionTextRes, which starts as the platform
        // OK string.
        snackbar.setAction(
                snackbarConfig.actionTextRes == 0 ? defaultActionTextRes : snackbarConfig.actionTextRes,
                v -> action.run());

        snackbar.addCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar transientBottomBar, int event) {
                // onDismiss runs only for a swipe or a consecutive snackbar; every other event is ignored.
                if (event != DISMISS_EVENT_SWIPE && event != DISMISS_EVENT_CONSECUTIVE) {
                    return;
                }
                onDismiss.run();
            }
        });

        return new SnackbarWrapper(snackbar);
    }

    public void setDefaultActionTextRes(int defaultActionTextRes) {
        this.defaultActionTextRes = defaultActionTextRes;
    }

    public static class SnackbarWrapper implements SnackbarHandle {
        public final Snackbar snackbar;

        public SnackbarWrapper(Snackbar snackbar) {
            this.snackbar = snackbar;
        }

        @Override
        public void show() {
            snackbar.show();
        }

        @Override
        public void dismiss() {
            snackbar.dismiss();
        }
    }
}
