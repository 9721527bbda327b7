/*
 * Shows a non-cancelable error dialog with a fixed icon and title, the caller's message, and retry
 * and cancel buttons. The message and tag travel in the fragment arguments. Each button click
 * posts the tag and the button code to the parent fragment manager under the retry-dialog key.
 */
package app.dialog;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import app.account2.DrawableIds;
import app.account2.StringResources;

public class RetryDialogFragment extends AppCompatDialogFragment implements DialogInterface.OnClickListener {
    private static final String KEY_ARG_MESSAGE = "ent.arg.MESSAGE";
    private static final String KEY_ARG_TAG = "ent.arg.TAG";
    private static final String KEY_TAG = "ent.key.TAG";
    private static final String KEY_RESULT = "ent.key.RESULT";
    private static final String KEY_RETRY_DIALOG = "ent.key.RETRY_DIALOG";

    @NonNull
    public static RetryDialogFragment createWithMessage(CharSequence message) {
        return createWithMessageAndTag(message, 0);
    }

    @NonNull
    public static RetryDialogFragment createWithMessageAndTag(CharSequence message, int tag) {
        Bundle args = new Bundle(2);
        args.putCharSequence(KEY_ARG_MESSAGE, message);
        args.putInt(KEY_ARG_TAG, tag);

        RetryDialogFragment dialogFragment = new RetryDialogFragment();
        dialogFragment.setArguments(args);
        // Back press and outside touch don't close the dialog, so the user has to pick retry or
        // cancel.
        dialogFragment.setCancelable(false);
        return dialogFragment;
    }

    // -- lifecycle methods --------------------------------------------------

    @NonNull
    @Override
    public AlertDialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Both buttons use this fragment as their listener, so either click goes through onClick
        // and posts a result.
        return new com.google.android.material.dialog.MaterialAlertDialogBuilder(requireContext())
                .setIcon(DrawableIds.ic_error_48)
                .setTitle(StringResources.title_error)
                .setMessage(requireArguments().getCharSequence(KEY_ARG_MESSAGE))
                .setPositiveButton(StringResources.action_retry, this)
                .setNegativeButton(android.R.string.cancel, this)
                .create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Bundle response = new Bundle(2);
        response.putInt(KEY_TAG, requireArguments().getInt(KEY_ARG_TAG));
        // which is the DialogInterface constant: BUTTON_POSITIVE (-1) for retry and
        // BUTTON_NEGATIVE (-2) for cancel.
        response.putInt(KEY_RESULT, which);
        // A click made while no listener is registered replaces any result still pending under the
        // retry-dialog key.
        getParentFragmentManager().setFragmentResult(KEY_RETRY_DIALOG, response);
    }
}
