package app.account;

import android.app.Application;

import ent.feature.account.api.AccountApi;

import app.account2.User;
import app.login.DeviceIdManager;
import app.ui.result.Result;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Social sign-in: sends the provider's profile to the SSO's sns_login, then loads the profile the
 * same way as the e-mail login (LoginTask) and publishes the resulting User.
 */
public class LoginViewModel extends LoginTask {

    public LoginViewModel(AccountApi accountApi, DeviceIdManager deviceIdManager, Application application) {
        super(accountApi, deviceIdManager, application);
    }

    public void submitSns(String type, String lastName, String firstName, String photoUrl, String email,
                          String accountId, String captcha, String url) {
        load(accountApi.login3rdParty(url, "sns", type, accountId, firstName, lastName, photoUrl, email,
                deviceIdManager.getDeviceId(), captcha).flatMap(this::buildProfile));
    }

    public void observeResult(Consumer<Result<User>> observer) {
        observe(observer);
    }

    public void clear() {
        dispose();
    }
}
