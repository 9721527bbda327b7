/*
 * Static factory that builds a LifestyleViewModel, passing the given LifestyleApi and
 * SavedStateHandle straight to its constructor.
 */
package lifestyle;

import androidx.lifecycle.SavedStateHandle;

import ent.feature.lifestyle.api.LifestyleApi;

import app.di.factory.ProvisionFactory;

public final class LifestyleViewModelFactory implements ProvisionFactory {
    public static LifestyleViewModel create(LifestyleApi api, SavedStateHandle state) {
        return new LifestyleViewModel(api, state);
    }
}
