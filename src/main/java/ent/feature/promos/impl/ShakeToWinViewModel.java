/*
 * ShakeToWinViewModel forwards its Subject, state handle, tracker, repository and promo config to
 * PromoBaseViewModel. Unlike the other promo view models here, it declares no initialValue.
 */
package ent.feature.promos.impl;

import androidx.lifecycle.SavedStateHandle;

import ent.feature.promos.api.PromoConfig;

import promodata.PromoRepository;

import promos.PromoBaseViewModel;

import tracking.Tracker;

import io.reactivex.rxjava3.subjects.Subject;

public class ShakeToWinViewModel extends PromoBaseViewModel {

    public ShakeToWinViewModel(Subject environment, SavedStateHandle savedStateHandle, Tracker tracker, PromoRepository repository, PromoConfig promoConfig) {
        super(environment, savedStateHandle, tracker, repository, promoConfig);
    }
}
