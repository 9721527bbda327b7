/*
 * Static argument, null and state checks that throw the matching exception; messages go through
 * String.format only when a check fails.
 */
package app.support;

public final class Preconditions {

  public static void checkArgument(boolean expression, String message, Object... params) {
    if (!expression) {
      throw new IllegalArgumentException(String.format(message, params));
    }
  }

  public static <T> T checkReference(T reference){
    // getClass() throws NullPointerException on null, so no explicit test is needed.
    reference.getClass();
    return reference;
  }

  public static <T> T checkNotNull(T value, String message) {
    if (value == null) {
      throw new NullPointerException(message);
    }

    return value;
  }

  public static void checkState(boolean state, String template, Object... args) {
    if(!state) {
      throw new IllegalStateException(String.format(template, args));
    }
  }

}
