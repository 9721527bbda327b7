package app.login;

import androidx.fragment.app.FragmentActivity;

import app.di.factory.ProvisionFactory;

/**
 * This class is a factory class for DI of a {@link FacebookLoginHelper}
 */
public final class FacebookLoginHelperFactory implements ProvisionFactory {

    /**
     * Returns a new helper on every call. The activity must implement LoginListener.
     */
    public static FacebookLoginHelper create(FragmentActivity activity) {
        return new FacebookLoginHelper(activity);
    }
}
