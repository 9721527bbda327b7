/*
 * Single-method interface for anything that exposes a no-argument refresh().
 */
package app.lifecycle;

public interface Refreshable {
    void refresh();
}
