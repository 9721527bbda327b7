/*
 * View model whose state is a Result that pairs featured-button data with a string, fed by the
 * subject the caller passes in.
 */
package com.valvotro.entertainment.mobile;

import com.valvotro.entertainment.mobile.featuredbutton.api.FeaturedButtonData;

import viewmodel.StateViewModel;

import io.reactivex.rxjava3.subjects.Subject;

import result.Result;

class MainViewModel extends StateViewModel<Result<FeaturedButtonData, String>> {
  public MainViewModel(Subject subject) {
    super(subject);
  }
}
