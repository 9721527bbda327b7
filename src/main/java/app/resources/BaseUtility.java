/*
 * Abstract class with no members that merges the config, image-loader, support,
 * watch-widget-service and news-utility interfaces for a subclass.
 */
package app.resources;

import app.widget.WatchWidgetServiceInjector;
import app.support.SupportInjector;
import components.ImageLoaderInjector;
import config.ConfigProvider;
import news.NewsUtilityInjector;

public abstract class BaseUtility implements ConfigProvider,
    ImageLoaderInjector, SupportInjector, WatchWidgetServiceInjector, NewsUtilityInjector {
}
