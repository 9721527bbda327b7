/*
 * Final class with an empty body; it defines no retry limits or delays.
 */
package app.billing;

public final class RetryPolicy {}
