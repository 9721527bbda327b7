/*
 * Singleton that reports the version name "1.6.2" and turns it into a VersionConfig through
 * VersionConfigFactory.
 */
package app.version;

public final class VersionInfo {
  public static final VersionInfo INSTANCE = new VersionInfo();

  public final String getVersionName() {
    return "1.6.2";
  }

  public final VersionConfig createVersionConfig() {
    String versionName = INSTANCE.getVersionName();
    return VersionConfigFactory.Companion.fromVersionName(versionName);
  }
}
