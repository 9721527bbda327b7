package app.account;

/**
 * ItemBinding.inject casts the fragment component to this type.
 */
public interface ResendVerificationDialogInjector {

	void inject(ResendVerificationDialog dialog);

}
