/*
 * Lets the hosting activity receive each login helper's outcome, tagged with its provider.
 */
package app.login;

public interface LoginListener {

    void onSuccess(String provider, UserProfile userProfile);

    void onError(String provider, Throwable error);
}
