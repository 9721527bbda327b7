/*
 * Builds a new KapusoShortsRelatedLoader on each call to create, from the application, a
 * SavedStateHandle and the shorts API.
 */
package com.valvotro.entertainment.mobile.shorts;

import android.app.Application;

import com.valvotro.entertainment.mobile.shorts.api.KapusoShortsApi;

import app.di.factory.ProvisionFactory;

public final class ShortsViewModelFactory implements ProvisionFactory {
	public static KapusoShortsRelatedLoader create(Application application, androidx.lifecycle.SavedStateHandle savedStateHandle, KapusoShortsApi shortsApi) {
		return new KapusoShortsRelatedLoader(application, savedStateHandle, shortsApi);
	}
}
