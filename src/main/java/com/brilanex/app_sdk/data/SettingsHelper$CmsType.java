/*
 * Server types compared by ordinal: OldServer is offline only, S3OnLine is S3 only, and
 * S3AllMarkers counts as both offline and S3.
 */
package com.brilanex.app_sdk.data;

public enum SettingsHelper$CmsType {
	OldServer,
	S3AllMarkers,
	S3OnLine;

	public boolean isOffline() {
		return this.ordinal() <= S3AllMarkers.ordinal();
	}
	public boolean isS3() {
		return this.ordinal() >= S3AllMarkers.ordinal();
	}
}
