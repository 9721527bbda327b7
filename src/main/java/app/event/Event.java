/*
 * Abstract event carrying a payload, priority, optional code, product data and context. Its static
 * factories all build EventValue instances with no code and no context, differing only in priority
 * and whether product data is attached.
 */
package app.event;

public abstract class Event<T> {

    public abstract EventContext eventContext();

    public abstract Integer code();

    public abstract T payload();

    public abstract Priority priority();

    public abstract ProductData productData();

    /**
     * Event with Default Priority
     */
    public static <T> Event<T> ofDefault(T payload) {
        return new EventValue<T>(null, payload, Priority.DEFAULT, null, null);
    }

    /**
     * Uses DEFAULT priority like ofDefault, and adds the given product data.
     */
    public static <T> Event<T> ofWithProductData(T payload, ProductData productData) {
        return new EventValue<T>(null, payload, Priority.DEFAULT, productData, null);
    }

    /**
     * Event with VeryLow Priority
     */
    public static <T> Event<T> ofVeryLow(T payload) {
        return new EventValue<T>(null, payload, Priority.VERY_LOW, null, null);
    }

    /**
     * Event with Highest Priority
     */
    public static <T> Event<T> ofHighest(T payload) {
        return new EventValue<T>(null, payload, Priority.HIGHEST, null, null);
    }

}
