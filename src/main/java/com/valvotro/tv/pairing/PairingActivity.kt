/*
 * Hosts the QR pairing screen once camera permission is granted. If permission is missing, it asks
 * for it and adds LoginFragment only when the result comes back granted; otherwise it finishes. On
 * every resume it passes the intent's data Uri to the fragment's handleUri, so a pair link opened
 * with the activity follows the same path as a scan.
 */
package com.valvotro.tv.pairing

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.resources.LayoutIds as Layouts
import app.resources6.ViewIds

/**
 * Pairing activity — requests the camera permission and hosts the QR scanner.
 */
class PairingActivity : AppCompatActivity() {

    /**
     * Stays null while permission is pending, which makes forwardIntentData a no-op.
     */
    private var currentFragment: Fragment? = null

    private fun forwardIntentData() {
        if (currentFragment is LoginFragment) {
            val data = intent.data
            (currentFragment as LoginFragment).handleUri(data)
        }
    }

    @SuppressLint("CommitTransaction")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(Layouts.activity_pairing)

        val toolbar = findViewById<Toolbar>(ViewIds.material_toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setTitle("")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar?.setNavigationOnClickListener { view -> closeOnNavigate(this, view) }

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // A recreated activity is still waiting for the result of the first request.
            if (savedInstanceState == null) ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), CAMERA_PERMISSION_REQUEST_CODE)
        } else {
            currentFragment = LoginFragment()
        }

        // With no fragment yet, onCreate stops here, and onRequestPermissionsResult adds the
        // fragment later.
        val fragment = currentFragment ?: return
        supportFragmentManager.beginTransaction()
            .replace(ViewIds.fragment_container, fragment)
            .commit()
    }

    @SuppressLint("CommitTransaction")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // An empty grantResults array, which is what an interrupted request produces, counts as a
        // denial and closes the activity.
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            currentFragment = LoginFragment()
            supportFragmentManager.beginTransaction()
                .replace(ViewIds.fragment_container, currentFragment!!)
                .commit()
        } else {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the intent data is delivered again until LoginFragment sets it
        // to null.
        forwardIntentData()
    }

    companion object {
        /**
         * Must match the code checked in onRequestPermissionsResult.
         */
        private const val CAMERA_PERMISSION_REQUEST_CODE = 1001

        /**
         * The toolbar's up arrow simply closes the activity; the view is not used.
         */
        fun closeOnNavigate(context: PairingActivity, v: View) {
            context.finish()
        }
    }
}
