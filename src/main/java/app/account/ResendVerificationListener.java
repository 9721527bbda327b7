/*
 * Callback contract that receives a ResendVerificationDialog after it has been created.
 */
package app.account;

public interface ResendVerificationListener {

    void onDialogCreated(ResendVerificationDialog dialog);
}
