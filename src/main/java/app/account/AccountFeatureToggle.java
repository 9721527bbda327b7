/*
 * isEnabled always returns true, so this switch is permanently on.
 */
package app.account;

public final class AccountFeatureToggle {
   public static boolean isEnabled() {
      return true;
   }
}
