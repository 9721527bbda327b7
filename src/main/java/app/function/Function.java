/*
 * Maps one value of type T to a result of type R through call().
 */
package app.function;

public interface Function<T, R> {
    R call(T t);
}
