// Stand-in for the Google IMA SDK (interactivemedia, not served here), under the names the code calls: FriendlyObstructionPurpose.
package com.google.ads.interactivemedia.v3.api;

public enum FriendlyObstructionPurpose {
    VIDEO_CONTROLS, CLOSE_AD, NOT_VISIBLE, OTHER
}
