/*
 * Declares a final class with an empty body and no session state.
 */
package app.billing;

public final class BillingSession {
}
