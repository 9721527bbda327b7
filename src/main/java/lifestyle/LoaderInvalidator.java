/*
 * Consumer that calls invalidate on each PageLoader it receives, as used when the coordinator
 * dispatches its loaders.
 */
package lifestyle;

import java.util.function.Consumer;

public final class LoaderInvalidator implements Consumer<PageLoader> {
    @Override
    public void accept(final PageLoader pageLoader) {
        pageLoader.invalidate();
    }
}
