package app.resources;

import app.support.SupportInjector;
import app.widget.WatchWidgetProviderInjector;
import com.squareup.picasso.PicassoInitializer;
import app.di.context.ContextUtils.ContextUtilsEntryPoint;
import ent.feature.evdano.widgets.ContinueWatchingWidgetService;
import ent.feature.evdano.widgets.ContinueWatchingWidgetUpdater;
import app.gallery.adapter.FeedItemViewHolder;

/**
 * Abstract and empty. The concrete subclass must implement inject plus every method of
 * the listed provider and source interfaces.
 */
public abstract class BaseServiceHost implements AppControllerInjector,
    PicassoInitializer.PicassoInitializerEntryPoint, ContextUtilsEntryPoint,
    app.di.managers.ActivityRetainedComponentManager.ActivityRetainedBuilderEntryPoint, app.di.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint,
    SupportInjector, ContinueWatchingWidgetService.WidgetProviderSource,
    ContinueWatchingWidgetUpdater.WidgetProviderSource,
    WatchWidgetProviderInjector,
    FeedItemViewHolder.BookmarksProvider {
}
