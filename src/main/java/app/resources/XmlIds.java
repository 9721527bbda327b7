/*
 * Holds int ids for XML resources as mutable static fields, which callers read directly with no
 * lookup or check.
 */
package app.resources;

/**
 * Consecutive values 2132148224 to 2132148234, separate from the LayoutIds and MenuIds ranges.
 */
public final class XmlIds {
    /**
     * Subtracting this first value from any field gives its place; for example, watch_widget is
     * place 10.
     */
    public static int ad_services_config = 2132148224;
    public static int authenticator = 2132148225;
    public static int badge = 2132148226;
    public static int continue_watching_widget = 2132148227;
    public static int extraction_rules = 2132148228;
    public static int image_share_filepaths = 2132148229;
    public static int network_security_config = 2132148230;
    public static int preferences = 2132148231;
    public static int shortcuts = 2132148232;
    public static int trending_widget = 2132148233;
    public static int watch_widget = 2132148234;
}
