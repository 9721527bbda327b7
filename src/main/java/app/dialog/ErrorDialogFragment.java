/*
 * Shows an error dialog with an optional title, a message and one button, all carried in the
 * fragment arguments. The factories differ in button label and cancelability: the plain ones use a
 * close label and block cancel, while the cancelable ones use OK. Whenever the dialog is
 * dismissed, it posts its tag to the parent fragment manager under the error-dialog key. The
 * button has no listener of its own, so that dismissal result is the only signal this dialog
 * sends.
 */
package app.dialog;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import org.apache.commons.lang3.StringUtils;

import app.account2.StringResources;

public class ErrorDialogFragment extends AppCompatDialogFragment {
    private static final String KEY_ARG_TITLE = "ent.arg.TITLE";
    private static final String KEY_ARG_MESSAGE = "ent.arg.MESSAGE";
    private static final String KEY_ARG_BUTTON_RES = "ent.arg.BUTTON_RES";
    private static final String KEY_ARG_TAG = "ent.arg.TAG";
    private static final String KEY_TAG = "ent.key.TAG";
    private static final String KEY_ERROR_DIALOG = "ent.key.ERROR_DIALOG";

    @NonNull
    public static ErrorDialogFragment createWithMessage(CharSequence message) {
        // A null title makes onCreateDialog fall back to the generic error title.
        return createWithTitleAndMessage(null, message, 0);
    }

    @NonNull
    public static ErrorDialogFragment createWithMessageAndTag(CharSequence message, int tag) {
        return createWithTitleAndMessage(null, message, tag);
    }

    @NonNull
    public static ErrorDialogFragment createWithTitleAndMessage(CharSequence title, CharSequence message, int tag) {
        // Not cancelable, so the close button is the user's way out; the message-only and tag
        // factories both come through here.
        return createWithArguments(title, message, StringResources.action_close, tag, false);
    }

    @NonNull
    public static ErrorDialogFragment createCancelable(CharSequence message) {
        return createCancelable(null, message, 0);
    }

    @NonNull
    public static ErrorDialogFragment createCancelableWithTag(CharSequence message, int tag) {
        return createCancelable(null, message, tag);
    }

    @NonNull
    public static ErrorDialogFragment createCancelableWithTitle(CharSequence title, CharSequence message) {
        return createCancelable(title, message, 0);
    }

    @NonNull
    public static ErrorDialogFragment createCancelable(CharSequence title, CharSequence message, int tag) {
        // Cancelable with an OK label. Closing by back press or outside touch still reaches
        // onDismiss and reports the tag.
        return createWithArguments(title, message, android.R.string.ok, tag, true);
    }

    @NonNull
    public static ErrorDialogFragment createWithArguments(CharSequence title, CharSequence message, int buttonRes,
                                                          int tag, boolean cancelable) {
        Bundle args = new Bundle(4);
        // Title and message are stored even when null; onCreateDialog treats a null title the same
        // as an empty one.
        args.putCharSequence(KEY_ARG_TITLE, title);
        args.putCharSequence(KEY_ARG_MESSAGE, message);
        args.putInt(KEY_ARG_BUTTON_RES, buttonRes);
        args.putInt(KEY_ARG_TAG, tag);

        ErrorDialogFragment dialogFragment = new ErrorDialogFragment();
        dialogFragment.setArguments(args);
        dialogFragment.setCancelable(cancelable);
        return dialogFragment;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Runs however the dialog closes, by its button or, when cancelable, by back press or
        // outside touch, so each close yields one result.
        super.onDismiss(dialog);
        // report result to fragment manager
        Bundle response = new Bundle(1);
        // Only the tag is sent, with no button code, because the single button has no listener.
        response.putInt(KEY_TAG, requireArguments().getInt(KEY_ARG_TAG));
        // A dismissal made while no listener is registered replaces any result still pending under
        // this key.
        getParentFragmentManager().setFragmentResult(KEY_ERROR_DIALOG, response);
    }

    // -- lifecycle methods --------------------------------------------------

    @NonNull
    @Override
    public AlertDialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        CharSequence title = requireArguments().getCharSequence(KEY_ARG_TITLE);
        // When the title is empty, the generic error title replaces the argument.
        CharSequence dialogTitle = StringUtils.isEmpty(title) ? getText(StringResources.title_error) : title;
        // The null button listener still lets a tap close the dialog, and that close then reaches
        // onDismiss.
        return new com.google.android.material.dialog.MaterialAlertDialogBuilder(requireContext())
                .setTitle(dialogTitle)
                .setMessage(requireArguments().getCharSequence(KEY_ARG_MESSAGE))
                .setPositiveButton(requireArguments().getInt(KEY_ARG_BUTTON_RES), null)
                .create();
    }
}
