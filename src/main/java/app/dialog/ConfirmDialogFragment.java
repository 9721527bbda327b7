/*
 * Builds a confirmation dialog whose message, button labels and tag travel in the fragment
 * arguments, so the dialog can be rebuilt from them alone. The static factories fill the bundle
 * with either a message string resource or literal text. onCreateDialog reads the bundle back,
 * preferring the text when its key is present, and adds a negative button only when its resource
 * ID is nonzero. Each button click posts a result to the parent fragment manager under the
 * message-dialog key, carrying the caller's tag and the clicked button's code, so a listener can
 * tell which dialog and which button fired.
 */
package app.dialog;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import app.account2.StringResources;

public class ConfirmDialogFragment extends AppCompatDialogFragment implements DialogInterface.OnClickListener {
    /**
     * Keys with arg in them name entries of the fragment arguments. Keys with key in them name
     * entries of the result bundle and the result request key.
     */
    private static final String KEY_ARG_TAG = "ent.arg.TAG";
    private static final String KEY_ARG_MESSAGE = "ent.arg.MESSAGE";
    private static final String KEY_ARG_MESSAGE_RES = "ent.arg.MESSAGE_RES";
    private static final String KEY_ARG_POSITIVE_RES = "ent.arg.POSITIVE_RES";
    private static final String KEY_ARG_NEGATIVE_RES = "ent.arg.NEGATIVE_RES";
    private static final String KEY_TAG = "ent.key.TAG";
    private static final String KEY_RESULT = "ent.key.RESULT";
    private static final String KEY_MESSAGE_DIALOG = "ent.key.MESSAGE_DIALOG";

    @NonNull
    public static ConfirmDialogFragment createWithMessageResOnly(int messageRes) {
        // Uses tag 0, so every result from this dialog carries 0 as its tag.
        return createWithMessageResAndTag(messageRes, 0);
    }

    @NonNull
    public static ConfirmDialogFragment createWithMessageResAndTag(int messageRes, int tag) {
        // Shows a single OK button, because negative resource 0 makes onCreateDialog skip the
        // negative button. This dialog stays cancelable.
        return createWithResIds(messageRes, android.R.string.ok, 0, tag, true);
    }

    @NonNull
    public static ConfirmDialogFragment createNonCancelableWithRes(int messageRes) {
        return createNonCancelableWithResAndTag(messageRes, 0);
    }

    @NonNull
    public static ConfirmDialogFragment createNonCancelableWithResAndTag(int messageRes, int tag) {
        // Offers yes and no buttons with cancel turned off, so back press and outside touch don't
        // close it and the user has to pick one.
        return createWithResIds(messageRes, StringResources.action_yes, StringResources.action_no, tag, false);
    }

    @NonNull
    public static ConfirmDialogFragment createWithMessageText(CharSequence message) {
        return createWithMessageTextAndTag(message, 0);
    }

    @NonNull
    public static ConfirmDialogFragment createWithMessageTextAndTag(CharSequence message, int tag) {
        return createWithMessageText(message, android.R.string.ok, 0, tag, true);
    }

    @NonNull
    public static ConfirmDialogFragment createWithResIds(int messageRes, int positiveRes, int negativeRes,
                                                         int tag, boolean cancelable) {
        // Stores the message as a resource ID and leaves the text key absent, which is what sends
        // onCreateDialog to the resource branch.
        Bundle args = new Bundle(4);
        args.putInt(KEY_ARG_MESSAGE_RES, messageRes);
        args.putInt(KEY_ARG_POSITIVE_RES, positiveRes);
        args.putInt(KEY_ARG_NEGATIVE_RES, negativeRes);
        args.putInt(KEY_ARG_TAG, tag);

        ConfirmDialogFragment dialogFragment = new ConfirmDialogFragment();
        dialogFragment.setArguments(args);
        dialogFragment.setCancelable(cancelable);
        return dialogFragment;
    }

    @NonNull
    public static ConfirmDialogFragment createWithMessageText(CharSequence message, int positiveRes, int negativeRes,
                                                             int tag, boolean cancelable) {
        Bundle args = new Bundle(4);
        // Has the same layout as the resource variant, but with text under the message key in
        // place of a resource ID.
        args.putCharSequence(KEY_ARG_MESSAGE, message);
        args.putInt(KEY_ARG_POSITIVE_RES, positiveRes);
        args.putInt(KEY_ARG_NEGATIVE_RES, negativeRes);
        args.putInt(KEY_ARG_TAG, tag);

        ConfirmDialogFragment dialogFragment = new ConfirmDialogFragment();
        dialogFragment.setArguments(args);
        dialogFragment.setCancelable(cancelable);
        return dialogFragment;
    }

    // -- lifecycle methods --------------------------------------------------

    @NonNull
    @Override
    public AlertDialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        com.google.android.material.dialog.MaterialAlertDialogBuilder builder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(requireContext());
        // The branch is chosen by containsKey, not by a null check, so arguments from the text
        // factory take this path even when the text is null.
        if (requireArguments().containsKey(KEY_ARG_MESSAGE)) {
            builder.setMessage(requireArguments().getCharSequence(KEY_ARG_MESSAGE));
        } else {
            builder.setMessage(requireArguments().getInt(KEY_ARG_MESSAGE_RES));
        }
        // The positive button is always added, using whichever label resource the factory stored.
        builder.setPositiveButton(requireArguments().getInt(KEY_ARG_POSITIVE_RES), this);
        int negativeRes = requireArguments().getInt(KEY_ARG_NEGATIVE_RES);
        // A value of 0 means no negative button; the single-button factories store 0 here.
        if (negativeRes != 0) {
            builder.setNegativeButton(negativeRes, this);
        }
        return builder.create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Bundle response = new Bundle(2);
        response.putInt(KEY_TAG, requireArguments().getInt(KEY_ARG_TAG));
        // which is the DialogInterface button constant, for example BUTTON_POSITIVE (-1) or
        // BUTTON_NEGATIVE (-2), so a listener compares the result value against those constants.
        response.putInt(KEY_RESULT, which);
        // The result reaches callers only through the parent fragment manager, so a listener has
        // to be registered there for this key. A click made while no listener is registered
        // replaces any result still pending under the key.
        getParentFragmentManager().setFragmentResult(KEY_MESSAGE_DIALOG, response);
    }
}
