package widget;

import com.valvotro.entertainment.mobile.trending.widgets.TrendingWidgetService;

/**
 * BaseRemoteViewsService casts the service component to this type to inject.
 */
public interface TrendingWidgetServiceInjector {
    void injectService(TrendingWidgetService service);
}
