/*
 * Provides a static check whose allow() returns true for every caller.
 */
package ent.feature.polls.inside;

public final class AlwaysAllowed {

    public static boolean allow() {
        return true;
    }
}
