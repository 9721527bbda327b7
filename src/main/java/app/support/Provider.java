package app.support;

/**
 * Holds a component of the hand-written graph, as Hilt's GeneratedComponentManager does: the application, the component
 * managers and the Hilt-style bases (BaseHiltFragment and the others) give it through generatedComponent(), the bases
 * with their component manager's value.
 */
public interface Provider<T> {
  T generatedComponent();
}
