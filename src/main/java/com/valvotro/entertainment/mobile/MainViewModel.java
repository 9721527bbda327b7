package com.valvotro.entertainment.mobile;

import com.valvotro.entertainment.mobile.featuredbutton.api.FeaturedButtonData;

import viewmodel.StateViewModel;

import wl.e_2;

import result.Result;

/**
 * State is a Result pairing featured-button data with a string.
 */
class MainViewModel extends StateViewModel<Result<FeaturedButtonData, String>> {
  /**
   * The subject is passed unchanged to StateViewModel.
   */
  public MainViewModel(e_2 subject) {
    super(subject);
  }
}
