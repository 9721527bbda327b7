/*
 * Pairs the phone with a TV from a scanned QR code. A scan is decrypted into a Uri of the form
 * pair?socket=host:port:name:name. The socket value is split, and the TV name is shown in a
 * confirmation dialog. Once the user confirms, a background thread connects, sends the encrypted
 * session token, and reports back through dialogs posted to the UI thread. The fields host, port,
 * session and pairingInProgress are shared between the UI callbacks and that thread.
 */
package com.valvotro.tv.pairing

import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.resources6.DialogHelper
import app.resources.LayoutIds as Layouts
import app.resources6.SocketClient
import app.resources6.ViewIds
import com.valvotro.ctv.crypto.CryptData
import com.valvotro.ctv.crypto.encrypt
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

/**
 * QR-code pairing fragment — after confirmation it connects to the TV, sends the
 * session token, and shows success or error dialogs.
 */
class LoginFragment : Fragment() {

    private var barcodeView: DecoratedBarcodeView? = null

    /**
     * Set when the confirmation dialog opens. Cancel and error clear it again; success leaves it
     * set until the activity finishes.
     */
    private var pairingInProgress = false

    private var host: String = ""
    private var port: Int = 0
    private lateinit var session: String

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(Layouts.fragment_login, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        barcodeView = view.findViewById(ViewIds.barcode_scanner)
        barcodeView?.setStatusText("Scan the QR code on your TV to connect.")

        // The token must arrive as an intent extra; the !! throws if the activity was started
        // without it.
        session = requireActivity().intent.getStringExtra("session_token")!!

        barcodeView?.resume()
        // Continuous decoding can report the same code many times, which is why handleSocket
        // checks pairingInProgress.
        barcodeView?.decodeContinuous(scanCallback)
    }

    override fun onStart() {
        super.onStart()
        // Fails fast if the session token was never set.
        session
    }

    override fun onResume() {
        super.onResume()
        barcodeView?.resume()
    }

    override fun onPause() {
        barcodeView?.pause()
        super.onPause()
    }

    fun handleUri(data: android.net.Uri?) {
        if (data == null) return
        // Only Uris whose host is "pair" and that carry a socket query parameter go on; anything
        // else is silently dropped.
        if ("pair" == data.host) {
            val sock = data.getQueryParameter("socket")
            if (sock != null) {
                handleSocket(sock)
            }
        }
    }

    // Expects "host:port:" followed by two parts of the TV name.
    private fun handleSocket(sock: String) {
        val parts = sock.split(Regex(":")).dropLastWhile { it.isEmpty() }

        if (parts.size < 4) return
        // This drops repeat scans while a dialog is open or a connection is in progress.
        if (pairingInProgress) return

        host = parts[0]
        // The second piece must be a decimal integer, or toInt throws NumberFormatException.
        port = parts[1].toInt()

        val pub = parts[2]
        var tv = parts[3]

        try {
            // The two name pieces are joined with a space and then URL-decoded, so "Living" and
            // "Room%21" become "Living Room!"; a '+' also decodes to a space.
            tv = URLDecoder.decode("$pub $tv", "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            tv = "$pub $tv"
        }

        val socket = SocketClient()
        val name = tv
        pairingInProgress = true
        DialogHelper.showSignInConfirmation(
            requireContext(),
            name,
            { startPairing(socket, this@LoginFragment, name) },
            { dialog ->
                pairingInProgress = false
                dismissDialog(dialog)
            },
        )
    }

    private val scanCallback: BarcodeCallback = object : BarcodeCallback {
        override fun barcodeResult(result: BarcodeResult) {
            if (result.text != null) {
                // The decoded CryptData's data string is expected to hold the pair Uri.
                val data = decryptData(this@LoginFragment, result.text!!)
                handleUri(Uri.parse(data.data))
            }
        }
    }

    private fun showPairError(tv: String) {
        // Pairing callbacks run off the main thread, so the flag reset and the dialog are posted
        // back to the UI thread.
        requireActivity().runOnUiThread {
            pairingInProgress = false
            showErrorDialog(this, tv)
        }
    }

    private fun showSuccess(tv: String) {
        requireActivity().runOnUiThread {
            showSuccessDialog(this, tv)
        }
    }

    private fun decryptWithContext(tokenJson: String): CryptData {
        return CryptData.fromEncryptedJson(requireContext(), tokenJson)
    }

    companion object {
        private fun dismissDialog(dialogInterface: DialogInterface) {
            dialogInterface.dismiss()
        }

        private fun decryptData(fragment: LoginFragment, qrText: String): CryptData {
            return fragment.decryptWithContext(qrText)
        }

        private fun startPairing(socket: SocketClient, fragment: LoginFragment, tvName: String) {
            // The connection runs on its own thread so that network work stays off the UI thread.
            Thread { runPairing(socket, fragment, tvName) }.start()
        }

        private fun runPairing(socket: SocketClient, fragment: LoginFragment, tvName: String) {
            // The three callbacks handle a successful connection, a failure, and incoming
            // messages; messages are ignored.
            socket.connect(
                fragment.host, fragment.port,
                { sendSessionToken(fragment, socket, tvName) },
                { err -> onPairFailure(fragment, tvName, err) },
                { msg -> ignoreResult(msg) },
            )
        }

        private fun sendSessionToken(fragment: LoginFragment, socket: SocketClient, tvName: String) {
            // The session string is encrypted and wrapped in CryptData, then sent as
            // "session_token=" followed by its JSON form.
            val payload = fragment.session.encrypt(fragment.requireContext())
            val token = CryptData(payload)
            socket.send(
                "session_token=" + token.toJsonString(),
                { onPaired(fragment, tvName) },
                { err -> onPairFailure(fragment, tvName, err) },
            )
        }

        private fun onPaired(fragment: LoginFragment, tvName: String) {
            fragment.showSuccess(tvName)
        }

        private fun onPairFailure(fragment: LoginFragment, tvName: String, err: Throwable) {
            fragment.showPairError(tvName)
        }

        private fun ignoreError(err: Throwable) {
        }

        private fun ignoreResult(msg: String) {
        }

        private fun showErrorDialog(fragment: LoginFragment, tvName: String) {
            DialogHelper.showMessage(
                fragment.requireContext(),
                "Error Pairing",
                "There was an error connecting your account to $tvName. Please ensure that your phone and TV are connected to the same Wi-Fi network and try again.",
                { dialog -> dismissErrorDialog(dialog) },
            )
            // Clearing the intent data stops PairingActivity.onResume from passing the same pair
            // Uri to handleUri again.
            fragment.requireActivity().intent.data = null
        }

        private fun dismissErrorDialog(dialogInterface: DialogInterface) {
            dialogInterface.dismiss()
        }

        private fun showSuccessDialog(fragment: LoginFragment, tvName: String) {
            DialogHelper.showMessage(
                fragment.requireContext(),
                "Success!",
                "Your Brightwave Account has been successfully connected to $tvName.",
                { dialog -> onSuccessDismissed(fragment, tvName, dialog) },
            )
        }

        private fun onSuccessDismissed(fragment: LoginFragment, tvName: String, dialogInterface: DialogInterface) {
            dialogInterface.dismiss()
            // The TV's host, port and name are saved only after the user dismisses the success
            // dialog. After that the activity closes.
            DialogHelper.saveServerPreference(fragment.requireContext(), fragment.host, fragment.port, tvName)
            fragment.requireActivity().intent.data = null
            fragment.requireActivity().finish()
        }
    }
}
