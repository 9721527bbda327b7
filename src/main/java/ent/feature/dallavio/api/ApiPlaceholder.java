/*
 * Declares an empty final class that has no fields or methods.
 */
package ent.feature.dallavio.api;

public final class ApiPlaceholder {
}
