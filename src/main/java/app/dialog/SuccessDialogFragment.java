/*
 * Shows the caller's message with one close button. Once the dialog is dismissed, it posts the
 * caller's tag to the parent fragment manager under the success-dialog key. The message and tag
 * live in the fragment arguments, and back press or outside touch can't cancel the dialog.
 */
package app.dialog;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import app.account2.StringResources;

public class SuccessDialogFragment extends AppCompatDialogFragment {
    private static final String KEY_ARG_MESSAGE = "ent.arg.MESSAGE";
    private static final String KEY_ARG_TAG = "ent.arg.TAG";
    private static final String KEY_TAG = "ent.key.TAG";
    private static final String KEY_SUCCESS_DIALOG = "ent.key.SUCCESS_DIALOG";

    @NonNull
    public static SuccessDialogFragment createWithMessage(CharSequence message) {
        return createWithMessageAndTag(message, 0);
    }

    @NonNull
    public static SuccessDialogFragment createWithMessageAndTag(CharSequence message, int tag) {
        Bundle args = new Bundle(2);
        args.putCharSequence(KEY_ARG_MESSAGE, message);
        args.putInt(KEY_ARG_TAG, tag);

        SuccessDialogFragment dialogFragment = new SuccessDialogFragment();
        dialogFragment.setArguments(args);
        // With cancel off, the close button is the user's way out, so each result comes from that
        // tap.
        dialogFragment.setCancelable(false);
        return dialogFragment;
    }

    // -- lifecycle methods --------------------------------------------------

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // report result to fragment manager
        Bundle response = new Bundle(1);
        // createWithMessage stores tag 0 here; callers showing several success dialogs tell their
        // results apart by giving each a distinct tag.
        response.putInt(KEY_TAG, requireArguments().getInt(KEY_ARG_TAG));
        getParentFragmentManager().setFragmentResult(KEY_SUCCESS_DIALOG, response);
    }

    @NonNull
    @Override
    public AlertDialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The button has no listener: tapping it closes the dialog, and onDismiss then reports the
        // tag.
        return new com.google.android.material.dialog.MaterialAlertDialogBuilder(requireContext())
                .setMessage(requireArguments().getCharSequence(KEY_ARG_MESSAGE))
                .setPositiveButton(StringResources.action_close, null)
                .create();
    }
}
