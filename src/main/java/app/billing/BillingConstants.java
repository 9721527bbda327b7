/*
 * Final class whose body is empty; it declares no constants, fields or methods.
 */
package app.billing;

public final class BillingConstants {
}
