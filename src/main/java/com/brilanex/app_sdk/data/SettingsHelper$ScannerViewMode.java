/*
 * Scanner view modes as plain constants with no data or methods.
 */
package com.brilanex.app_sdk.data;

public enum SettingsHelper$ScannerViewMode {
	Normal,
	Troubleshoot,
	DeviceTester;
}
