/*
 * Static provision factory whose create method wraps the given ContinueWatchingManager in a new
 * ContentSelectionHolder.
 */
package app.widget;

import app.di.factory.ProvisionFactory;

import ent.feature.evdano.db.ContinueWatchingManager;
import ent.feature.evdano.widgets.ContentSelectionHolder;

public final class WidgetDataProviderFactory implements ProvisionFactory {

    public static ContentSelectionHolder create(ContinueWatchingManager manager) {
        return new ContentSelectionHolder(manager);
    }
}
