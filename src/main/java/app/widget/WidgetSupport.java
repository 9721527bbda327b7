/*
 * Offers an init entry point whose body is empty, so calling it has no effect.
 */
package app.widget;

public final class WidgetSupport {

    public static void init() {
    }
}
