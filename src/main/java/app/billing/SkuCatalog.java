/*
 * Empty final class; it lists no SKUs and declares no members.
 */
package app.billing;

public final class SkuCatalog {
}
