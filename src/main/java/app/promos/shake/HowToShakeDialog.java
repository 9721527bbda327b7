/*
 * Shows a fixed alert dialog with a title, a message and one acknowledging button, all taken from
 * string resource IDs. newInstance returns a fresh fragment with no arguments.
 */
package app.promos.shake;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;


import app.resources7.StringResourceIds;

public class HowToShakeDialog extends AppCompatDialogFragment {

    public static HowToShakeDialog newInstance() {
        return new HowToShakeDialog();
    }

    @Override
    public AlertDialog onCreateDialog(Bundle savedInstanceState) {
        // The positive button has no listener, so pressing it only dismisses the dialog.
        return new AlertDialog.Builder(requireContext())
                .setTitle(StringResourceIds.title_how_to_join)
                .setMessage(StringResourceIds.msg_how_to_shake)
                .setPositiveButton(StringResourceIds.action_got_it, null)
                .create();
    }
}
