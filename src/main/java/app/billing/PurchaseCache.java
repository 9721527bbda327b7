/*
 * Declares an empty final class with no fields, storage or methods.
 */
package app.billing;

public final class PurchaseCache {}
