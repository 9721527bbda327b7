package collection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ListUtils {
  private ListUtils() {}

  /** The array's items as a new list; an empty list for a null array. */
  @SafeVarargs
  public static <T> List<T> asList(T... items) {
    return items == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(items));
  }
}
