/*
 * Shows two Material alert dialogs that cannot be cancelled, and hands each button press back
 * through a caller-supplied callback. It also saves a chosen server in private shared preferences
 * as one colon-joined string.
 */
package app.resources6

import android.content.Context
import android.content.DialogInterface
import com.google.android.material.dialog.MaterialAlertDialogBuilder

object DialogHelper {
    fun showSignInConfirmation(context: Context, deviceDetail: String, approved: () -> Unit, denied: (DialogInterface) -> Unit) {
        // Because the dialog is not cancelable, the user leaves it only through Yes or No, and
        // each button also closes it.
        MaterialAlertDialogBuilder(context)
            .setTitle("Confirm Sign-in")
            .setMessage("A sign-in attempt was detected on your $deviceDetail. Is this you?")
            .setPositiveButton("Yes") { _, _ -> approved() }
            .setNegativeButton("No") { dialog, _ -> denied(dialog) }
            .setCancelable(false)
            .show()
    }

    fun showMessage(context: Context, title: String, message: String, dismiss: (DialogInterface) -> Unit) {
        MaterialAlertDialogBuilder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton("Dismiss") { dialog, _ -> dismiss(dialog) }
            .setCancelable(false)
            .show()
    }

    fun saveServerPreference(context: Context, ipAddress: String, port: Int, deviceDetail: String) {
        val sharedPreferences = context.getSharedPreferences("AppPreferences.v2", Context.MODE_PRIVATE)
        // Host, port and device detail share one value, so port 8080 gives "host:8080:detail";
        // apply writes the change without blocking.
        sharedPreferences.edit()
            .putString("tv_server", "$ipAddress:$port:$deviceDetail")
            .apply()
    }
}
