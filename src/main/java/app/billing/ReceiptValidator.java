/*
 * Empty final class; it contains no receipt checks or other members.
 */
package app.billing;

public final class ReceiptValidator {
}
