package app.account;

/**
 * ResendVerificationDialogBase.inject casts the fragment component to this type.
 */
public interface ResendVerificationDialogInjector {

	void inject(ResendVerificationDialog dialog);

}
