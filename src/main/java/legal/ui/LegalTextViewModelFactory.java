/*
 * Static factory that builds a LegalTextViewModel from the application, the LegalApi and the
 * SavedStateHandle, and does nothing else.
 */
package legal.ui;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import ent.core.legal.api.LegalApi;
import app.di.factory.ProvisionFactory;

public final class LegalTextViewModelFactory implements ProvisionFactory {

	public static LegalTextViewModel newInstance(Application application, LegalApi api, SavedStateHandle savedStateHandle) {
		return new LegalTextViewModel(application, api, savedStateHandle);
	}
}
