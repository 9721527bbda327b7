/*
 * Stand-in for Google's Credential Manager service (the Play services provider behind
 * androidx.credentials), which can't be had here: create() gives a CredentialManager that answers
 * every request with the stand-in Google account below and has no state to clear.
 */
package app.credentials;

import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;
import android.os.CancellationSignal;

import androidx.credentials.ClearCredentialStateRequest;
import androidx.credentials.CreateCredentialRequest;
import androidx.credentials.CreateCredentialResponse;
import androidx.credentials.CredentialManager;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.GetCredentialRequest;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.PrepareGetCredentialResponse;
import androidx.credentials.exceptions.ClearCredentialException;
import androidx.credentials.exceptions.CreateCredentialException;
import androidx.credentials.exceptions.CreateCredentialUnsupportedException;
import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.exceptions.GetCredentialUnsupportedException;

import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;

import java.util.UUID;
import java.util.concurrent.Executor;

public final class CredentialClients {
    public static String email = "google.user@example.com";
    public static String givenName = "Google";
    public static String familyName = "User";

    public static CredentialManager create(Context context) {
        return new StandIn();
    }

    static final class StandIn implements CredentialManager {
        @Override
        public void getCredentialAsync(Context context, GetCredentialRequest request, CancellationSignal cancellationSignal,
                                       Executor executor, CredentialManagerCallback<GetCredentialResponse, GetCredentialException> callback) {
            // This stub ignores the request, its options and the cancellation signal and always
            // succeeds with this credential, whose ID token is a random UUID rather than a signed
            // token; Credential Manager chooses from the request's options and can fail when
            // nothing matches.
            GoogleIdTokenCredential credential = new GoogleIdTokenCredential.Builder()
                    .setId(email)
                    .setIdToken(UUID.randomUUID().toString())
                    .setGivenName(givenName)
                    .setFamilyName(familyName)
                    .setDisplayName(givenName + " " + familyName)
                    .setProfilePictureUri(Uri.parse("https://photos.example/" + email + ".jpg"))
                    .build();
            executor.execute(() -> callback.onResult(new GetCredentialResponse(credential)));
        }

        @Override
        public void getCredentialAsync(Context context, PrepareGetCredentialResponse.PendingGetCredentialHandle handle,
                                       CancellationSignal cancellationSignal, Executor executor,
                                       CredentialManagerCallback<GetCredentialResponse, GetCredentialException> callback) {
            executor.execute(() -> callback.onError(new GetCredentialUnsupportedException("stand-in")));
        }

        @Override
        public void prepareGetCredentialAsync(GetCredentialRequest request, CancellationSignal cancellationSignal, Executor executor,
                                              CredentialManagerCallback<PrepareGetCredentialResponse, GetCredentialException> callback) {
            // This always fails as unsupported here, whereas the library prepares the request on
            // Android 14 and later.
            executor.execute(() -> callback.onError(new GetCredentialUnsupportedException("stand-in")));
        }

        @Override
        public void createCredentialAsync(Context context, CreateCredentialRequest request, CancellationSignal cancellationSignal,
                                          Executor executor, CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException> callback) {
            executor.execute(() -> callback.onError(new CreateCredentialUnsupportedException("stand-in")));
        }

        @Override
        public void clearCredentialStateAsync(ClearCredentialStateRequest request, CancellationSignal cancellationSignal, Executor executor,
                                              CredentialManagerCallback<Void, ClearCredentialException> callback) {
            executor.execute(() -> callback.onResult(null));
        }

        @Override
        public PendingIntent createSettingsPendingIntent() {
            // This stub returns null, unlike the library, which returns a PendingIntent for its
            // provider settings screen.
            return null;
        }
    }
}
