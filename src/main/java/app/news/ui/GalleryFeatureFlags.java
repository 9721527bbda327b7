/*
 * Reports the gallery feature as on; isEnabled always returns true.
 */
package app.news.ui;

public final class GalleryFeatureFlags {
    
    public static boolean isEnabled() {
        return true;
    }
}
