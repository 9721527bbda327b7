/*
 * Creates a showable snackbar handle from a config and two callbacks.
 */
package app.snackbar;

public interface SnackbarFactory {
    SnackbarHandle create(SnackbarConfig snackbarConfig, Runnable action, Runnable onDismiss);
}
