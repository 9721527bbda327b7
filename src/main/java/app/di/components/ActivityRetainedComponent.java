package app.di.components;

/** The component that survives configuration changes; it is held by the activity's retained view model. */
public interface ActivityRetainedComponent {
}
