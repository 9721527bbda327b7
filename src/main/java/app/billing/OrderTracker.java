/*
 * Empty final class; it keeps no order records and defines no methods.
 */
package app.billing;

public final class OrderTracker {
}
