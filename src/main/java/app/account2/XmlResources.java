/*
 * Holds integer identifiers for XML resources as public static fields, each fixed here to one
 * literal value.
 */
package app.account2;

@SuppressWarnings({"unused", "WeakerAccess"})
public final class XmlResources {

    // Values are not final, so other code could reassign them.
    public static int ad_services_config = 2132148224;
    public static int authenticator = 2132148225;
    public static int image_share_filepaths = 2132148229;
    public static int network_security_config = 2132148230;
    public static int preferences = 2132148231;
}
