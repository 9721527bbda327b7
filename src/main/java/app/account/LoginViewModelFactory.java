/*
 * Static factory that hands back a LoginViewModel wired to the given API, device-id source and
 * application.
 */
package app.account;

import android.app.Application;

import ent.feature.account.api.AccountApi;

import app.login.DeviceIdManager;

/**
 * Builds a new LoginViewModel on each call, like LoginTaskFactory.
 */
public final class LoginViewModelFactory implements app.di.factory.ProvisionFactory {
    public static LoginViewModel create(AccountApi accountApi, DeviceIdManager deviceIdManager, Application application) {
        // The three arguments pass unchanged to LoginTask's constructor through LoginViewModel's
        // super call, so nothing is cached here.
        return new LoginViewModel(accountApi, deviceIdManager, application);
    }
}
