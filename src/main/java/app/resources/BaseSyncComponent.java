/*
 * Abstract empty class joining the sync, view-models entry-point and support interfaces for one
 * subclass.
 */
package app.resources;

import app.support.SupportInjector;
import components.SyncInjector;
import viewmodels.ViewModelsHolder.ViewModelsEntryPoint;

public abstract class BaseSyncComponent implements SyncInjector,
    ViewModelsEntryPoint, SupportInjector {
}
