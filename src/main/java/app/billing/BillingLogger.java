/*
 * Final class with an empty body; it performs no logging and stores nothing.
 */
package app.billing;

public final class BillingLogger {}
