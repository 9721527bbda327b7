/*
 * Final class with no body content; it caches nothing and exposes nothing.
 */
package app.billing;

public final class EntitlementCache {
}
