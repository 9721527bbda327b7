/*
 * Matches hidden poll items; any argument that is not a PollItemData fails the cast.
 */
package app.polls2;

import ent.feature.polls.api.PollItemData;

import java.util.function.Predicate;

public final class PollItemFilter implements Predicate {
  @Override public final boolean test(Object o) {
    return ((PollItemData) o).isHidden();
  }
}
