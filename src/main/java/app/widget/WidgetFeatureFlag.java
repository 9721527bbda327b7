/*
 * isEnabled returns true on every call, so the widget feature always reports enabled.
 */
package app.widget;

public final class WidgetFeatureFlag {

    public static boolean isEnabled() {
        return true;
    }
}
