/*
 * Declares an empty final class with no members or behaviour.
 */
package com.valvotro.entertainment.mobile.about;

public final class AboutPlaceholder {
}
