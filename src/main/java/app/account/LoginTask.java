/*
 * Signs a user in and turns the responses into one User. login sends the credentials, device id
 * and reCAPTCHA token. Only after that call succeeds does buildProfile fetch the profile with the
 * returned session id. The chained Single goes to the inherited load, so one User or one error
 * comes out of both requests.
 */
package app.account;

import android.app.Application;

import ent.core.api.ObjectResponse;
import ent.feature.account.api.AccountApi;
import ent.feature.account.api.LoginData;

import app.login.DeviceIdManager;
import app.account2.User;
import app.ui.result.ResultViewModel;

import app.analytics.IntentUtils;

import org.apache.commons.lang3.StringUtils;

import io.reactivex.rxjava3.core.Single;

public class LoginTask extends ResultViewModel<User> {

    public final AccountApi accountApi;
    public final DeviceIdManager deviceIdManager;
    public final Application application;

    public LoginTask(AccountApi accountApi, DeviceIdManager deviceIdManager, Application application) {
        this.accountApi = accountApi;
        this.deviceIdManager = deviceIdManager;
        this.application = application;
    }

    public void login(String url, String email, String password, String recaptchaToken) {

        // API calls must be made sequentially
        // We must have an SID before building the profile
        Single<User> result = accountApi.login(
                url,
                email,
                password,
                deviceIdManager.getDeviceId(),
                recaptchaToken
        ).flatMap(this::buildProfile);

        // A failure of the login call ends the chain here, and buildProfile never runs for it.
        load(result);
    }

    /**
     * Used as the flatMap step. data.getSid() is read both for the profile request and for the
     * User's session id, so both carry the same value.
     */
    public Single<User> buildProfile(ObjectResponse<LoginData> response) {
        LoginData data = response.getData();
        return accountApi.getProfile(
                IntentUtils.buildSsoUrl(application, "profile"),
                data.getSid()
        ).map(profile -> {
            // The profile's first name wins; when it is null or empty, the login data's name is
            // used, e.g. "" and "Ana" gives "Ana". If both are empty, the display name is null.
            final String name = StringUtils.firstNonEmpty(
                    profile.getFirstName(),
                    data.getName()
            );

            // The account name comes from the profile email and the display name from the merged
            // value above; every other field except the session id is read from the profile.
            return new User.UserBuilder()
                    .setAccountName(profile.getEmail())
                    .setDisplayName(name)
                    .setUsername(profile.getNickname())
                    .setPhotoUrl(profile.getPhotoUrl())
                    .setSessionId(data.getSid())
                    .setUuid(profile.getProfileId())
                    .setHasFeedTopics(profile.hasAppOnlyData())
                    .setEmailHash(profile.getEmailHash())
                    .setPid(profile.getProfileIdString())
                    .build();
        });
    }
}
