/*
 * Gathers the onboarding pages' array resource ids as constants taken from R.array, so other code
 * can refer to them through this class.
 */
package res;

import com.valvotro.entertainment.mobile.R;

/** The onboarding pages' array resources. */
public final class ArrayIds {
    public static final int onboarding_titles = R.array.onboarding_titles;
    public static final int onboarding_title_colors = R.array.onboarding_title_colors;
    public static final int onboarding_descriptions = R.array.onboarding_descriptions;
    public static final int onboarding_layer_1_tints = R.array.onboarding_layer_1_tints;
    public static final int onboarding_layer_2_tints = R.array.onboarding_layer_2_tints;
    public static final int onboarding_shapes = R.array.onboarding_shapes;
    public static final int onboarding_screenshots = R.array.onboarding_screenshots;

    /**
     * Private so the class is never instantiated.
     */
    private ArrayIds() {
    }
}
