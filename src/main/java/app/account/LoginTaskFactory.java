package app.account;

import android.app.Application;

import ent.feature.account.api.AccountApi;

import app.login.DeviceIdManager;
import qp.d_2;

public final class LoginTaskFactory implements d_2 {

    /**
     * Returns a new LoginTask on every call; nothing is cached or shared.
     */
    public static LoginTask create(AccountApi accountApi, DeviceIdManager sessionStore,
                                   Application application) {
        return new LoginTask(accountApi, sessionStore, application);
    }
}
