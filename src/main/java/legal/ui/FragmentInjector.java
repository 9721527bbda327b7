/*
 * HiltFragmentBase casts its generated component to this type and calls inject with a
 * LegalTextDialogFragment.
 */
package legal.ui;

public interface FragmentInjector {

	void inject(LegalTextDialogFragment fragment);

}
