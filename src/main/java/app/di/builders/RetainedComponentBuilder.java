package app.di.builders;

import app.di.components.ActivityRetainedComponent;
import app.di.managers.ViewModelCreationHandle;

/** Builds the component that lives as long as the activity's retained view model. */
public interface RetainedComponentBuilder {
    RetainedComponentBuilder viewModelHandle(ViewModelCreationHandle handle);

    ActivityRetainedComponent build();
}
