/*
 * Delivers events either by send, which reports failures to a callback, or by schedule.
 */
package app.event;

public interface Transport<T> {
    void send(Event<T> event, TransportErrorCallback onSendFailure);

    void schedule(Event<T> event);
}
