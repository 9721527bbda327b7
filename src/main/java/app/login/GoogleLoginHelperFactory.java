package app.login;

import androidx.fragment.app.FragmentActivity;

import app.di.factory.ProvisionFactory;

/**
 * This class is a factory class for DI of a {@link GoogleLoginHelper}
 */
public final class GoogleLoginHelperFactory implements ProvisionFactory {

    /**
     * Returns a new helper on every call. The activity must implement LoginListener.
     */
    public static GoogleLoginHelper create(FragmentActivity activity) {
        return new GoogleLoginHelper(activity);
    }
}
