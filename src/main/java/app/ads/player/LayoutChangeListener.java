package app.ads.player;

/** Listener interface for layout changes. */
public interface LayoutChangeListener
{
    /**
     * Callback for layout changes.
     *
     * @param left Left side position
     * @param top Top side position
     * @param right Right side position
     * @param bottom Bottom side position
     */
    void onLayoutChanged(int left, int top, int right, int bottom);
}
