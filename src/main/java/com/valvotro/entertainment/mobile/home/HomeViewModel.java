/*
 * Builds the home screen state from five requests to a HomeDataSource, which are started by the
 * constructor and again by any later loadShelves call. Each request is reshaped by its own mapper,
 * and HomeStateCombiner then joins the five results into one HomeContent published through load.
 * Only the lists request has an error fallback here: when it fails, it yields an empty list.
 */
package com.valvotro.entertainment.mobile.home;

import combiners.HomeStateCombiner;

import homedata.HomeContent;
import homedata.HomeDataSource;

import java.util.Collections;

import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap;
import io.reactivex.rxjava3.internal.operators.single.SingleOnErrorReturn;

import mappers.IndexedConverter;
import mappers.IndexedFunction;
import mappers.IndexedMapper;
import mappers.IndexedTransform;

import io.reactivex.rxjava3.internal.schedulers.IoScheduler;

import schedule.ScheduleZipper;

import shelves.ShelfMapper;

import viewmodel.StateViewModel;

import io.reactivex.rxjava3.core.Single;

public class HomeViewModel extends StateViewModel<HomeContent> {
  public final HomeDataSource dataSource;

  public HomeViewModel(HomeDataSource dataSource) {
    super(io.reactivex.rxjava3.subjects.BehaviorSubject.n());
    this.dataSource = dataSource;

    loadShelves();
  }

  public final void loadShelves() {
    HomeDataSource dataSource = this.dataSource;
    IoScheduler io = io.reactivex.rxjava3.schedulers.Schedulers.c;
    io.reactivex.rxjava3.internal.operators.single.SingleMap shelvesObs = new io.reactivex.rxjava3.internal.operators.single.SingleMap<>(dataSource.getShelves().j(io), new ShelfMapper());
    // A failed lists request becomes Collections.emptyList() in place of an error.
    SingleOnErrorReturn listsObs = new io.reactivex.rxjava3.internal.operators.single.SingleMap<>(dataSource.getLists().j(io), new androidx.recyclerview.widget.f_2())
        .g(Collections.emptyList());
    // The schedule needs both the schedule URL and the night-live schedule, and ScheduleZipper
    // merges the pair into one value.
    Single scheduleObs = Single.m(
        dataSource.getScheduleUrl().j(io),
        dataSource.getNightLiveSchedule().j(io),
        new ScheduleZipper());
    // Banners go through three steps: an indexed map of the raw response, a flat-map through
    // BannersMapper (which holds this view model) into another Single, and a final indexed map.
    io.reactivex.rxjava3.internal.operators.single.SingleMap bannersObs = new io.reactivex.rxjava3.internal.operators.single.SingleMap<>(
        new SingleFlatMap<>(
            new io.reactivex.rxjava3.internal.operators.single.SingleMap<>(dataSource.getBanners().j(io), new IndexedFunction(12)),
            new BannersMapper(this)),
        new IndexedTransform(7));
    io.reactivex.rxjava3.internal.operators.single.SingleMap appOnlineInfoButtonsObs = new io.reactivex.rxjava3.internal.operators.single.SingleMap<>(
        new io.reactivex.rxjava3.internal.operators.single.SingleMap<>(dataSource.getAppOnlineButtons().j(io), new IndexedConverter(13)),
        new IndexedMapper(10));

    // The sources are passed in the order the combiner receives them: shelves, lists, schedule,
    // banners, then app online buttons.
    load(Single.n(
        new bl.a_2.d_2<>(new HomeStateCombiner()),
        shelvesObs,
        listsObs,
        scheduleObs,
        bannersObs,
        appOnlineInfoButtonsObs
    ), 0);
  }
}
