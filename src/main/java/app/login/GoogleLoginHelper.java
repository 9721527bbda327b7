/*
 * Signs in with Google through Credential Manager and reports a UserProfile or an error to the
 * hosting activity, which must implement LoginListener. The constructor builds one Sign in with
 * Google request, using the server client ID resource, and signIn reuses it on each call.
 * Callbacks run on the main executor. Success and error results are held back until the activity
 * is resumed, then delivered with the provider string "google". signOut clears the stored
 * credential state. The static isSignatureMismatch checks the installed app's signing certificate
 * against a SHA-256 fingerprint resource.
 */
package app.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.AndroidRuntimeException;

import androidx.credentials.exceptions.ClearCredentialException;
import androidx.credentials.exceptions.GetCredentialException;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.account.StringResourceIds;
import app.analytics.ErrorReporter;
import androidx.core.content.ContextCompat;
import androidx.core.content.pm.PackageInfoCompat;
import androidx.credentials.ClearCredentialStateRequest;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.CredentialManager;
import app.credentials.CredentialClients;
import androidx.credentials.GetCredentialRequest;
import androidx.credentials.GetCredentialResponse;
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption;

import java.util.Collections;
import java.util.concurrent.Executor;

public class GoogleLoginHelper {
    public final GetCredentialRequest request;
    public final CredentialManager credentialManager;
    public final FragmentActivity activity;
    public final LoginListener listener;
    public final Executor executor;

    public GoogleLoginHelper(FragmentActivity activity) {
        this.activity = activity;
        // The activity is cast to LoginListener; if it does not implement it, ClassCastException
        // is thrown.
        listener = (LoginListener) activity;

        credentialManager = CredentialClients.create(activity);
        // Instantiate a Google sign-in request
        String serverClientId = activity.getString(StringResourceIds.server_client_id);
        // The server client ID is the audience of the ID token that comes back.
        GetSignInWithGoogleOption googleIdOption =
                new GetSignInWithGoogleOption.Builder(serverClientId)
                        .build();
        // Create the Credential Manager request
        request = new GetCredentialRequest.Builder()
                .addCredentialOption(googleIdOption)
                .build();

        // Callbacks run on the main thread, which Lifecycle.addObserver in the result handlers
        // requires.
        executor = ContextCompat.getMainExecutor(activity);
    }

    /**
     * InlinedApi is suppressed because PackageManager.CERT_INPUT_SHA256 is a constant copied in at
     * build time.
     */
    @SuppressLint("InlinedApi")
    public static boolean isSignatureMismatch(Context ctx) {
        String sha256 = ctx.getString(StringResourceIds.sha256_certificate_fingerprint);
        // Decode the hex fingerprint byte by byte so leading zeros and the sign bit are kept
        byte[] signature = new byte[sha256.length() / 2];
        for (int i = 0; i < signature.length; i++) {
            // Parsing in base 16 and then casting keeps high values: "7f" becomes 127, and "ff"
            // becomes 255, which is cast to -1.
            signature[i] = (byte) Integer.parseInt(sha256.substring(i * 2, i * 2 + 2), 16);
        }
        boolean valid;
        try {
            // With matchExact false, the check passes when any of the given certificates matches
            // the package's signers.
            valid = PackageInfoCompat.hasSignatures(ctx.getPackageManager(), ctx.getPackageName(), Collections.singletonMap(signature, PackageManager.CERT_INPUT_SHA256), false);
        } catch (PackageManager.NameNotFoundException ex) {
            // The lookup is for the app's own package name, and a failure is rethrown unchecked.
            throw new AndroidRuntimeException(ex);
        }
        // Returns true when the installed signer does not match the configured fingerprint.
        return !valid;
    }

    public void signIn() {
        // The activity is the context the sign-in UI is shown from. With a null cancellation
        // signal, the request cannot be cancelled from here.
        credentialManager.getCredentialAsync(
                activity,
                request,
                null,
                executor,
                new CredentialManagerCallback<GetCredentialResponse, GetCredentialException>() {
                    @Override
                    public void onResult(GetCredentialResponse result) {
                        onSignInResult(result);
                    }

                    @Override
                    public void onError(GetCredentialException e) {
                        onSignInError(e);
                    }
                }
        );
    }

    public void signOut() {
        // The outcome of clearing the credential state is not used
        credentialManager.clearCredentialStateAsync(new ClearCredentialStateRequest(), null, executor, new CredentialManagerCallback<Void, ClearCredentialException>() {
            @Override
            public void onResult(Void result) {
            }

            @Override
            public void onError(ClearCredentialException e) {
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public void onSignInError(Exception e) {
        // The listener is told when the activity is resumed, at once if it already is. The error
        // is logged right away, whatever the lifecycle state.
        activity.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onResume(LifecycleOwner owner) {
                owner.getLifecycle().removeObserver(this);
                listener.onError("google", e);
            }
        });
        ErrorReporter.getInstance().logError(e);
    }

    public void onSignInResult(GetCredentialResponse result) {
        GoogleIdTokenCredential googleIdTokenCredential = GoogleIdTokenCredential.createFrom(result.getCredential().getData());
        // The credential's ID fills both id and email, so build's required-field check depends
        // only on it. A missing picture URI becomes the text "null" through String.valueOf.
        final UserProfile profile = new UserProfile.Builder()
                .setId(googleIdTokenCredential.getId())
                .setFirstName(googleIdTokenCredential.getGivenName())
                .setLastName(googleIdTokenCredential.getFamilyName())
                .setPhotoUrl(String.valueOf(googleIdTokenCredential.getProfilePictureUri()))
                .setEmail(googleIdTokenCredential.getId())
                .build();

        // The profile is delivered once, when the activity is resumed; the observer then removes
        // itself.
        activity.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onResume(LifecycleOwner owner) {
                owner.getLifecycle().removeObserver(this);
                listener.onSuccess("google", profile);
            }
        });
    }
}
