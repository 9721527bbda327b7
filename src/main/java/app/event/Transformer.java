/*
 * Converts T to U; TransportFactory uses one to turn payloads into bytes.
 */
package app.event;

public interface Transformer<T, U> {
    U apply(T input);
}
