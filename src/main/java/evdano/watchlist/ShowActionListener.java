/*
 * Declares one callback that takes a show, a carousel binding and an action string.
 */
package evdano.watchlist;

import app.binding3.EvdaNoCarouselBinding;

public interface ShowActionListener<T_S> {
    void onShowAction(T_S show, EvdaNoCarouselBinding carouselBinding, String action);
}
