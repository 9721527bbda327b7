/*
 * Final class with no members; it models no subscription status values.
 */
package app.billing;

public final class SubscriptionStatus {
}
