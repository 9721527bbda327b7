/*
 * An empty final class that declares no fields or methods.
 */
package app.account;

public final class Placeholder {
}
