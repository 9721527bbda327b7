/*
 * Final class with an empty body; it implements no purchase steps.
 */
package app.billing;

public final class PurchaseFlow {
}
