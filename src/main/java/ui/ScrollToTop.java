package ui;

/**
 * A screen whose content can be scrolled back to its start.
 */
public interface ScrollToTop {
    void scrollToTop();
}
