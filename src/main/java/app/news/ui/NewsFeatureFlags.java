/*
 * Reports the news feature as on; isEnabled always returns true.
 */
package app.news.ui;

public final class NewsFeatureFlags {
    
    public static boolean isEnabled() {
        return true;
    }
}
