/*
 * An empty final class that defines no error types, codes or members.
 */
package app.billing;

public final class BillingErrors {}
