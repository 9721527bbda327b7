/*
 * Final class with an empty body; it defines no product identifier constants.
 */
package app.billing;

public final class ProductIds {
}
