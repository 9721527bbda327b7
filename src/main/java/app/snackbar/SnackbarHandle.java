/*
 * Handle to a created snackbar that callers can show or dismiss.
 */
package app.snackbar;

public interface SnackbarHandle {
    void show();
    void dismiss();
}
