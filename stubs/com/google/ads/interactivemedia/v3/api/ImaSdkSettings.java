// Stand-in for the Google IMA SDK (interactivemedia, not served here), under the names the code calls: ImaSdkSettings.
package com.google.ads.interactivemedia.v3.api;

public final class ImaSdkSettings {
}
