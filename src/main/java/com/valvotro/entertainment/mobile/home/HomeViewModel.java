package com.valvotro.entertainment.mobile.home;

import combiners.HomeStateCombiner;

import homedata.HomeContent;
import homedata.HomeDataSource;

import java.util.Collections;

import kl.i_2;
import kl.r_2;

import mappers.IndexedConverter;
import mappers.IndexedFunction;
import mappers.IndexedMapper;
import mappers.IndexedTransform;

import ml.f_2;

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

  /**
   * Five streams are built and merged by HomeStateCombiner into one HomeContent.
   */
  public final void loadShelves() {
    HomeDataSource dataSource = this.dataSource;
    f_2 io = vl.a_2.c;
    kl.o_2 shelvesObs = new kl.o_2<>(dataSource.getShelves().j(io), new ShelfMapper());
    // Only the lists stream is given Collections.emptyList() as an extra value.
    r_2 listsObs = new kl.o_2<>(dataSource.getLists().j(io), new androidx.recyclerview.widget.f_2())
        .g(Collections.emptyList());
    // The schedule needs both the URL and the night-live schedule; ScheduleZipper pairs them.
    Single scheduleObs = Single.m(
        dataSource.getScheduleUrl().j(io),
        dataSource.getNightLiveSchedule().j(io),
        new ScheduleZipper());
    kl.o_2 bannersObs = new kl.o_2<>(
        new i_2<>(
            new kl.o_2<>(dataSource.getBanners().j(io), new IndexedFunction(12)),
            new BannersMapper(this)),
        new IndexedTransform(7));
    kl.o_2 appOnlineInfoButtonsObs = new kl.o_2<>(
        new kl.o_2<>(dataSource.getAppOnlineButtons().j(io), new IndexedConverter(13)),
        new IndexedMapper(10));

    // Reordering these streams changes which one HomeStateCombiner receives at each position.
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
