package util.factory;

public interface Factory<T> {

    /**
     * Produces a value of type T each time it is called.
     */
    T construct();
}
