/*
 * Shows a fixed session-expired message with one OK button. When the dialog is dismissed, it posts
 * the caller's tag to the parent fragment manager under the session-expiry key. Only the tag goes
 * in the arguments, since the text comes from a string resource.
 */
package app.dialog;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import app.account2.StringResources;

public class SessionExpiredDialogFragment extends AppCompatDialogFragment {
    private static final String KEY_ARG_TAG = "ent.arg.TAG";
    private static final String KEY_TAG = "ent.key.TAG";
    private static final String KEY_SESSION_EXPIRY_DIALOG = "ent.key.SESSION_EXPIRY_DIALOG";

    @NonNull
    public static SessionExpiredDialogFragment createWithTag(int tag) {
        Bundle args = new Bundle(1);
        args.putInt(KEY_ARG_TAG, tag);

        SessionExpiredDialogFragment dialogFragment = new SessionExpiredDialogFragment();
        dialogFragment.setArguments(args);
        // Not cancelable, so the OK button is the user's way out.
        dialogFragment.setCancelable(false);
        return dialogFragment;
    }

    @NonNull
    @Override
    public AlertDialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // With a null listener the OK button only closes the dialog, and onDismiss then sends the
        // result.
        return new com.google.android.material.dialog.MaterialAlertDialogBuilder(requireContext())
                .setMessage(StringResources.msg_t_session_expired)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // report result to fragment manager
        Bundle response = new Bundle(1);
        // Only the tag is reported, since there is a single button and no button code to tell
        // apart.
        response.putInt(KEY_TAG, requireArguments().getInt(KEY_ARG_TAG));
        getParentFragmentManager().setFragmentResult(KEY_SESSION_EXPIRY_DIALOG, response);
    }
}
