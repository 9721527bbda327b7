/*
 * Contract the generated component is cast to, so BaseSetupActivity can inject.
 */
package app.setup;

import ent.feature.feed.setup.SetupActivity;

public interface SetupInjector
{
    void inject(SetupActivity fragment);
}
