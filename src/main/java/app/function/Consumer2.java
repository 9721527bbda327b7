/*
 * Callback that receives one value of type T and returns nothing.
 */
package app.function;

public interface Consumer2<T> {
    void call(T t);
}
