/*
 * Callback interface with one method, onEvent, that receives an EventSource and an Event.
 */
package app.events;

import events.Event;
import events.EventSource;

public interface EventListener {
    void onEvent(EventSource source, Event event);
}
