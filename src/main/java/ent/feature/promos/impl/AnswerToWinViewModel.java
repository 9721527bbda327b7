/*
 * AnswerToWinViewModel passes its Subject, SavedStateHandle, Tracker, PromoRepository and
 * PromoConfig unchanged to PromoBaseViewModel, and adds only the public constant initialValue, set
 * to 0.
 */
package ent.feature.promos.impl;

import androidx.lifecycle.SavedStateHandle;

import ent.feature.promos.api.PromoConfig;

import promodata.PromoRepository;

import promos.PromoBaseViewModel;

import tracking.Tracker;

import io.reactivex.rxjava3.subjects.Subject;

public class AnswerToWinViewModel extends PromoBaseViewModel {

    public static final int initialValue = 0;

    public AnswerToWinViewModel(Subject environment, SavedStateHandle savedStateHandle, Tracker tracker, PromoRepository repository, PromoConfig promoConfig) {
        super(environment, savedStateHandle, tracker, repository, promoConfig);
    }
}
