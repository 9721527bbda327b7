/*
 * Receives the exception when a Transport send fails.
 */
package app.event;

public interface TransportErrorCallback {
    void onError(Exception exception);
}
