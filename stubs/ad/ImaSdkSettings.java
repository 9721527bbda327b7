// Stand-in for the Google IMA SDK (interactivemedia, not served here), under the names the code calls: ImaSdkSettings.
package ad;

public final class ImaSdkSettings {
}
