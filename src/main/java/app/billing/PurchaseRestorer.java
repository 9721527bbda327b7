/*
 * Empty final class; it declares no restore logic, fields or methods.
 */
package app.billing;

public final class PurchaseRestorer {}
