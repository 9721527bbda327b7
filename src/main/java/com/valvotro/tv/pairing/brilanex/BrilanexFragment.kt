/*
 * Scanner fragment that keeps the application context and reports its permissions as granted only
 * when camera permission is held.
 */
package com.valvotro.tv.pairing.brilanex

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import com.brilanex.sdk.BrilanexScannerFragment
import permissions.PermissionCompat

open class BrilanexFragment : BrilanexScannerFragment() {
    lateinit var appContext: Context
    
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Keeps the application context rather than the activity. It is usable only after attach.
        appContext = context.applicationContext
    }
    
    override fun permissionsGranted(): Boolean {
        // requireContext throws if the fragment is not attached.
        return PermissionCompat
                .checkSelfPermission(requireContext(), Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED
    }
}
