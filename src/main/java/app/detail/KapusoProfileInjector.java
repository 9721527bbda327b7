/*
 * Injection entry point that the profile component implements to fill a KapusoProfileActivity.
 */
package app.detail;

import ent.feature.dallavio.inside.KapusoProfileActivity;

public interface KapusoProfileInjector {
    void inject(KapusoProfileActivity activity);
}
