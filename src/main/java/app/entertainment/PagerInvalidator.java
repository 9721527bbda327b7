/*
 * Invalidates each pager it receives; ListingCoordinator.flushPagers applies it to the registered
 * pagers.
 */
package app.entertainment;

import java.util.function.Consumer;

public final class PagerInvalidator implements Consumer<EntertainmentPager> {

    @Override
    public final void accept(EntertainmentPager entertainmentPager) {
        entertainmentPager.invalidate();
    }

}
