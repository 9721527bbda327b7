/*
 * isEnabled always returns true, so the sign-up switch stays on.
 */
package app.account;

public final class SignUpFeatureToggle {
   public static boolean isEnabled() {
      return true;
   }
}
