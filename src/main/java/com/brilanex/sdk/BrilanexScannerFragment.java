package com.brilanex.sdk;

import androidx.annotation.Keep;

import com.brilanex.app_sdk.activities.ScannerFragmentBase;

/**
 * Fragment that is responsible for scanning markers
 */
@Keep
public class BrilanexScannerFragment extends ScannerFragmentBase
{
}
