package app.support;

/**
 * Supplies a value through get2. BaseHiltFragment answers it with its component manager's value.
 */
public interface Provider<T> {
  T get2();
}
