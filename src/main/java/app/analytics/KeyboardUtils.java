/*
 * Hides or shows the soft keyboard for an EditText. It acts at once when focus is already in the
 * wanted state; otherwise it changes focus and acts from a one-shot focus listener. That listener
 * restores the previously installed listener and forwards the focus event to it, so existing focus
 * handling still runs.
 */
package app.analytics;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

public final class KeyboardUtils {

    public static void hideKeyboardOnFocusLoss(EditText editText) {
        InputMethodManager imm = ContextCompat.getSystemService(editText.getContext(), InputMethodManager.class);
        if (imm == null)
            return;

        if (!editText.hasFocus()) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        } else {
            final View.OnFocusChangeListener oldListener = editText.getOnFocusChangeListener();
            editText.setOnFocusChangeListener((view, hasFocus) -> {
                if (!hasFocus) {
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);

                    editText.setOnFocusChangeListener(oldListener);
                    if (oldListener != null)
                        oldListener.onFocusChange(view, false);
                }
            });
            // Clearing focus fires the temporary listener with hasFocus false, which hides the
            // keyboard and reinstates the old listener.
            editText.clearFocus();
        }
    }

    public static void showKeyboardOnFocus(EditText editText) {
        InputMethodManager imm = ContextCompat.getSystemService(editText.getContext(), InputMethodManager.class);
        if (imm == null)
            return;

        if (editText.hasFocus()) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        } else {
            final View.OnFocusChangeListener oldListener = editText.getOnFocusChangeListener();
            editText.setOnFocusChangeListener((view, hasFocus) -> {
                if (hasFocus) {
                    // The show request is posted to the view's queue instead of being made inside
                    // the focus callback, so it runs after the focus change has finished.
                    editText.post(() -> imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT));
                    editText.setOnFocusChangeListener(oldListener);
                    if (oldListener != null) {
                        oldListener.onFocusChange(view, true);
                    }
                }
            });
            editText.requestFocus();
        }
    }
}
