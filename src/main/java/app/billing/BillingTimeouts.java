/*
 * Empty final class: it declares no timeout values or other members.
 */
package app.billing;

public final class BillingTimeouts {
}
