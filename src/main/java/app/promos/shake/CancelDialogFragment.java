/*
 * Shows a yes/no dialog built from string resources and hands the choice to the parent fragment
 * manager as a fragment result. Either button posts a one-entry Bundle under CANCEL_DIALOG. Its
 * RESULT int is the button code: BUTTON_POSITIVE (-1) for yes, BUTTON_NEGATIVE (-2) for no.
 */
package app.promos.shake;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.resources7.StringResourceIds;

public class CancelDialogFragment extends AppCompatDialogFragment implements DialogInterface.OnClickListener {

    public static CancelDialogFragment newInstance() {
        CancelDialogFragment dialog = new CancelDialogFragment();
        // The dialog is not cancelable, so back or an outside tap cannot dismiss it without a
        // result being posted.
        dialog.setCancelable(false);
        return dialog;
    }

    @NonNull
    @Override
    public AlertDialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new MaterialAlertDialogBuilder(requireContext())
                .setTitle(StringResourceIds.title_promo_error)
                .setMessage(StringResourceIds.msg_promo_cancel)
                .setPositiveButton(StringResourceIds.action_yes, this)
                .setNegativeButton(StringResourceIds.action_no, this)
                .create();
    }

    @Override
    public void onClick(@NonNull DialogInterface dialog, int which) {
        Bundle result = new Bundle(1);
        result.putInt("ent.key.RESULT", which);

        getParentFragmentManager().setFragmentResult("ent.key.CANCEL_DIALOG", result);
    }
}
