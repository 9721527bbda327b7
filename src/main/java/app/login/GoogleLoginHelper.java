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
import app.compat.ContextServices;
import app.content.SignatureChecks;
import app.credentials.ClearCredentialRequest;
import app.credentials.CredentialCallback;
import app.credentials.CredentialClient;
import app.credentials.CredentialClients;
import app.credentials.CredentialRequest;
import app.credentials.CredentialResponse;
import app.googleid.GoogleIdCredential;
import app.googleid.SignInWithGoogleOption;

import java.util.Collections;
import java.util.concurrent.Executor;

/**
 * Google sign-in through the credential client. Results reach the activity, which must implement
 * LoginListener.
 */
public class GoogleLoginHelper {
    public final CredentialRequest request;
    public final CredentialClient credentialManager;
    public final FragmentActivity activity;
    public final LoginListener listener;
    public final Executor executor;

    public GoogleLoginHelper(FragmentActivity activity) {
        this.activity = activity;
        // Throws ClassCastException when the activity does not implement LoginListener.
        listener = (LoginListener) activity;

        credentialManager = CredentialClients.create(activity);
        // Instantiate a Google sign-in request
        String serverClientId = activity.getString(StringResourceIds.server_client_id);
        SignInWithGoogleOption googleIdOption =
                new SignInWithGoogleOption.Builder(serverClientId)
                        .build();
        // Create the Credential Manager request
        request = new CredentialRequest.Builder()
                .addCredentialOption(googleIdOption)
                .build();

        // Sign-in and sign-out callbacks are delivered through this executor.
        executor = ContextServices.getMainExecutor(activity);
    }

    @SuppressLint("InlinedApi")
    public static boolean isSignatureMismatch(Context ctx) {
        // Expects plain hex without separators. A colon makes parseInt throw
        // NumberFormatException, and a trailing odd character is ignored.
        String sha256 = ctx.getString(StringResourceIds.sha256_certificate_fingerprint);
        // Decode the hex fingerprint byte by byte so leading zeros and the sign bit are kept
        byte[] signature = new byte[sha256.length() / 2];
        for (int i = 0; i < signature.length; i++) {
            // For example "0a" becomes 10 and "ff" becomes (byte) 255 = -1.
            signature[i] = (byte) Integer.parseInt(sha256.substring(i * 2, i * 2 + 2), 16);
        }
        boolean valid;
        try {
            valid = SignatureChecks.hasSignatures(ctx.getPackageManager(), ctx.getPackageName(), Collections.singletonMap(signature, PackageManager.CERT_INPUT_SHA256), false);
        } catch (PackageManager.NameNotFoundException ex) {
            // The lookup is for the app's own package. The checked exception is rethrown
            // unchecked.
            throw new AndroidRuntimeException(ex);
        }
        return !valid;
    }

    /**
     * The outcome arrives on the executor and is routed to onSignInResult or onSignInError.
     */
    public void signIn() {
        credentialManager.requestCredential(
                activity,
                request,
                null,
                executor,
                new CredentialCallback<CredentialResponse, GetCredentialException>() {
                    @Override
                    public void onResult(CredentialResponse result) {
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
        credentialManager.clearCredentialState(new ClearCredentialRequest(), null, executor, new CredentialCallback<Void, ClearCredentialException>() {
            @Override
            public void onResult(Void result) {
            }

            @Override
            public void onError(ClearCredentialException e) {
            }
        });
    }

    /**
     * Left empty because results arrive through the callback passed in signIn.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * The listener is called on resume, while the error is logged immediately.
     */
    public void onSignInError(Exception e) {
        activity.getLifecycle().a(new DefaultLifecycleObserver() {
            @Override
            public void onResume(LifecycleOwner owner) {
                owner.getLifecycle().d(this);
                listener.onError("google", e);
            }
        });
        ErrorReporter.getInstance().logError(e);
    }

    public void onSignInResult(CredentialResponse result) {
        // The email is set from getId(), the same value used as the id.
        GoogleIdCredential googleIdTokenCredential = GoogleIdCredential.createFrom(result.getCredential().getData());
        final UserProfile profile = new UserProfile.Builder()
                .setId(googleIdTokenCredential.getId())
                .setFirstName(googleIdTokenCredential.getGivenName())
                .setLastName(googleIdTokenCredential.getFamilyName())
                .setPhotoUrl(String.valueOf(googleIdTokenCredential.getProfilePictureUri()))
                .setEmail(googleIdTokenCredential.getId())
                .build();

        // Success is delivered on resume, the same way errors are.
        activity.getLifecycle().a(new DefaultLifecycleObserver() {
            @Override
            public void onResume(LifecycleOwner owner) {
                owner.getLifecycle().d(this);
                listener.onSuccess("google", profile);
            }
        });
    }
}
