package app.di.managers;

/** Creates a component on demand; DoubleCheckProvider keeps the first non-null one. */
public interface ComponentSupplier {
    Object get();
}
