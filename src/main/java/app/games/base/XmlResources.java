/*
 * Holds integer ids for XML resources in public static fields that are not final, so each read
 * gets the current value rather than a compiled-in constant.
 */
package app.games.base;

public final class XmlResources
{
    public static int ad_services_config=
                        0x7f160000;
    public static int authenticator=
                        0x7f160001;
    public static int badge=
                        0x7f160002;
    public static int image_share_filepaths=
                        0x7f160005;
    public static int network_security_config=
                        0x7f160006;
    public static int preferences=
                        0x7f160007;
}
