/*
 * Final class with no members; it holds no purchase state values.
 */
package app.billing;

public final class PurchaseState {}
