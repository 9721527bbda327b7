/*
 * Integer resource identifiers for value arrays, one public static field per array; the fields are
 * not final, so the values can be reassigned at runtime.
 */
package app.colors;

public final class ArrayResources {

    // values arrays
    public static int assume_strong_biometrics_models = 0x7f030000;
    public static int crypto_fingerprint_fallback_prefixes = 0x7f030001;
    public static int crypto_fingerprint_fallback_vendors = 0x7f030002;
    public static int delay_showing_prompt_models = 0x7f030003;
    public static int exo_controls_playback_speeds = 0x7f030004;
    public static int genders = 0x7f030005;
    public static int hide_fingerprint_instantly_prefixes = 0x7f030006;
    public static int theme_values = 0x7f03000f;
    public static int themes = 0x7f030010;
    public static int topics = 0x7f030011;
}
