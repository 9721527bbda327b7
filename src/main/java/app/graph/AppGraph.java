package app.graph;

import android.app.Application;

import app.di.builders.RetainedComponentBuilder;
import app.di.managers.ActivityRetainedComponentManager;
import app.resources.AppControllerAware;
import app.resources.AppControllerBinder;
import app.support.SupportInjector;

import com.valvotro.entertainment.mobile.AppController;

import java.util.HashMap;
import java.util.Map;

import work.WorkConfig;

/**
 * The application component, written by hand: ApplicationBase holds one, and the Hilt-style
 * classes reach it (DependencyGraph, EntryPointLookup) as the entry-point interfaces it
 * implements. It makes the app-wide objects once and hands them to what it injects.
 */
public final class AppGraph implements AppControllerAware, SupportInjector,
    ActivityRetainedComponentManager.ActivityRetainedBuilderEntryPoint {

    public final Application application;

    private WorkConfig workConfig;

    public AppGraph(Application application) {
        this.application = application;
    }

    public synchronized WorkConfig workConfig() {
        if (workConfig == null) {
            final Map<String, WorkConfig.Creator> creators = new HashMap<>();

            workConfig = new WorkConfig(creators);
        }
        return workConfig;
    }

    @Override
    public void attachController(AppController controller) {
        AppControllerBinder.setCallback(controller, workConfig());
    }

    @Override
    public RetainedComponentBuilder builder() {
        return new RetainedGraph.Builder(this);
    }
}
