package legal.ui;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import ent.core.legal.api.LegalApi;
import providers.AccountProvider;

public final class LegalTextViewModelFactory implements AccountProvider {

	/**
	 * Passes its arguments straight through and builds a new view model on each call.
	 */
	public static LegalTextViewModel newInstance(Application application, LegalApi api, SavedStateHandle savedStateHandle) {
		return new LegalTextViewModel(application, api, savedStateHandle);
	}
}
