/*
 * Static factory that returns a new LoginTask wired with the given API, device-id source and
 * Application on every call.
 */
package app.account;

import android.app.Application;

import ent.feature.account.api.AccountApi;

import app.login.DeviceIdManager;
import app.di.factory.ProvisionFactory;

public final class LoginTaskFactory implements ProvisionFactory {

    public static LoginTask create(AccountApi accountApi, DeviceIdManager deviceIdManager,
                                   Application application) {
        return new LoginTask(accountApi, deviceIdManager, application);
    }
}
