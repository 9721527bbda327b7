/*
 * Runs Facebook login and turns the result into a UserProfile or an error for the hosting
 * activity, which must implement LoginListener. startLogin opens the login flow. The host must
 * forward onActivityResult, so the callback manager can call facebookCallback. On success a Graph
 * "me" request fetches the profile fields, and requestProfile receives its reply. From there the
 * code goes to handleProfileJson or handleLoginResult, and every listener call carries the
 * provider string "facebook". Results are held back until the activity is resumed.
 */
package app.login;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.facebook.FacebookException;
import com.facebook.FacebookGraphResponseException;
import com.facebook.FacebookRequestError;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;

import app.account.StringResourceIds;
import app.analytics.ErrorReporter;
import java.util.Arrays;
import app.dialog.ErrorDialogFragment;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.DefaultAudience;
import com.facebook.login.LoginResult;
import timber.log.Timber;
import org.apache.commons.lang3.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookLoginHelper {

    public final LoginListener listener;
    public final FragmentActivity activity;
    public final CallbackManager callbackManager;
    public final LoginManager loginManager;

    public final FacebookCallback<LoginResult> facebookCallback = new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult result) {
            final Bundle p = new Bundle(1);
            // The nested picture.type(large) field is what supplies the picture.data.url path read
            // in handleProfileJson.
            p.putString("fields", "id,first_name,last_name,picture.type(large),email");
            GraphRequest request = GraphRequest.newMeRequest(result.getAccessToken(), FacebookLoginHelper.this::requestProfile);
            request.setParameters(p);
            request.executeAsync();
        }

        @Override
        public void onError(final FacebookException exception) {
            // If the activity is already resumed, the lifecycle replays onResume at once.
            // Otherwise the error waits for the next resume. The observer removes itself so the
            // error is sent only once.
            activity.getLifecycle().addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onResume(LifecycleOwner owner) {
                    owner.getLifecycle().removeObserver(this);
                    listener.onError("facebook", exception);
                }
            });
        }

        @Override
        public void onCancel() {
            // A cancel only logs; the listener is not told.
            Timber.d("Facebook Login canceled");
        }
    };

    public FacebookLoginHelper(FragmentActivity activity) {
        this.activity = activity;
        // The activity is cast to LoginListener, so an activity that does not implement it fails
        // here with ClassCastException.
        listener = (LoginListener) activity;

        callbackManager = CallbackManager.Factory.create();

        loginManager = LoginManager.getInstance();
        loginManager.setDefaultAudience(DefaultAudience.NONE);
        loginManager.registerCallback(callbackManager, facebookCallback);
    }

    /**
     * Reached from requestProfile only when linkResponse.getError() is non-null.
     */
    public void handleLoginResult(GraphResponse loginResult) {
        final FacebookRequestError err = loginResult.getError();
        // A recoverable error goes to the SDK's resolveError flow instead of the listener.
        if (err.getCategory() == FacebookRequestError.Category.LOGIN_RECOVERABLE) {
            loginManager.resolveError(activity, loginResult);
            return;
        }

        String errorTitle = err.getErrorUserTitle();
        String errorMsg = err.getErrorUserMessage();
        FacebookException error = err.getException();

        // An error with a user-facing title is shown as a cancelable dialog, and the listener is
        // not called on this path.
        if (StringUtils.isNotEmpty(errorTitle)) {
            DialogFragment fragment = ErrorDialogFragment.createCancelableWithTitle(errorTitle, errorMsg);
            fragment.show(activity.getSupportFragmentManager(), null);
            return;
        }

        // The listener always gets an exception. One is built from the response when err.getException()
        // returns null.
        if (error == null) {
            error = new FacebookGraphResponseException(loginResult, err.getErrorMessage());
            listener.onError("facebook", error);
        } else {
            listener.onError("facebook", error);
        }
    }

    public void handleProfileJson(JSONObject json) {
        try {
            // optString returns an empty string for a missing key, so a missing email and an empty
            // email both take this branch.
            String email = json.optString("email");
            if (StringUtils.isEmpty(email)) {
                FacebookException error = new FacebookException(activity.getString(StringResourceIds.error_no_email));
                listener.onError("facebook", error);
                return;
            }
            // A missing picture, data, url or id throws JSONException here and is handled by the
            // catch below.
            String photo = json.getJSONObject("picture").getJSONObject("data").getString("url");
            final UserProfile profile = new UserProfile.Builder()
                    .setId(json.getString("id"))
                    .setFirstName(json.optString("first_name"))
                    .setLastName(json.optString("last_name"))
                    .setPhotoUrl(photo)
                    .setEmail(json.getString("email"))
                    .build();

            listener.onSuccess("facebook", profile);
        } catch (JSONException e) {
            // The raw payload is logged before the error so that the report shows what arrived.
            ErrorReporter.getInstance().logMessage(json.toString());
            final FacebookException error = new FacebookException("Unexpected JSON", e);
            ErrorReporter.getInstance().logError(error);
            listener.onError("facebook", error);
        }
    }

    public void startLogin() {
        // The outcome comes back through onActivityResult and then facebookCallback.
        loginManager.logInWithReadPermissions(activity, Arrays.asList("public_profile", "email"));
    }

    public void logOut() {
        loginManager.logOut();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Without this forwarding, facebookCallback never fires and the login result is lost.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * This is the Graph request's callback: json is null when the request failed, and then
     * linkResponse carries the error. The handling is put off until the activity is resumed, so
     * dialogs and listener calls happen while it is in the foreground.
     */
    public void requestProfile(JSONObject json, GraphResponse linkResponse) {
        activity.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onResume(LifecycleOwner owner) {
                owner.getLifecycle().removeObserver(this);
                if (json != null) {
                    handleProfileJson(json);
                } else if (linkResponse != null && linkResponse.getError() != null) {
                    handleLoginResult(linkResponse);
                } else {
                    // This covers a reply with neither a JSON body nor an error. The problem is
                    // both reported and sent to the listener.
                    FacebookException error = new FacebookException("No JSONObject and FacebookRequestError");
                    ErrorReporter.getInstance().logError(error);
                    listener.onError("facebook", error);
                }
            }
        });
    }
}
