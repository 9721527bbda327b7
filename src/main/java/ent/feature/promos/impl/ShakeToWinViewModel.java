package ent.feature.promos.impl;

import androidx.lifecycle.SavedStateHandle;

import ent.feature.promos.api.PromoConfig;

import promodata.PromoRepository;

import promos.PromoBaseViewModel;

import tracking.Tracker;

import wl.e_2;

/**
 * Forwards every argument to PromoBaseViewModel unchanged and, unlike its siblings, declares no
 * initialValue.
 */
public class ShakeToWinViewModel extends PromoBaseViewModel {

    public ShakeToWinViewModel(e_2 environment, SavedStateHandle savedStateHandle, Tracker tracker, PromoRepository repository, PromoConfig promoConfig) {
        super(environment, savedStateHandle, tracker, repository, promoConfig);
    }
}
