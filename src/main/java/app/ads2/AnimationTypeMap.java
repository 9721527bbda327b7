/*
 * Builds, once when the class loads, an array indexed by AdView.AnimationType ordinal, where the
 * three listed constants get case numbers 1 to 3 and any other slot stays 0.
 */
package app.ads2;

// Switch lookup table for AdView.AnimationType constants.
public abstract class AnimationTypeMap {
    public static final int[] $SwitchMap$app$ads2$AdView$AnimationType;

    static {
        int[] ordinals = new int[AdView.AnimationType.values().length];
        // A constant missing from the loaded enum throws NoSuchFieldError. The catch leaves that
        // slot at 0, and the remaining entries still fill.
        try {
            ordinals[AdView.AnimationType.ANIMATION_ALPHA.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdView.AnimationType.ROTATE_HORIZONTAL_AXIS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdView.AnimationType.ROTATE_VERTICAL_AXIS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$ads2$AdView$AnimationType = ordinals;
    }
}
