/*
 * Gathers many fragment-level injector, listener and entry-point interfaces into one abstract
 * class with no members. A concrete subclass implements all of them at once, and one instance can
 * then be passed wherever any single one is expected. No method of its own is added, so the
 * subclass alone decides how each inherited method behaves.
 */
package app.resources;

import app.account.ResendVerificationListener;
import app.bookmarks.ui.BookmarksFragmentInjector;
import app.entertainment.EntertainmentFragmentInjector;
import evdano.watchlist.EvdaNoFragmentInjector;
import app.games.base.HowToPlayDialogInjector;
import app.games.base.LeaderboardFragmentInjector;
import app.gallery.adapter.RecyclerInjector;
import app.home.MoreFragmentInjector;
import app.news.ui2.NewsFragmentInjector;
import app.polls2.PollsFragmentEntryPoint;
import app.support.SupportInjector;
import com.valvotro.entertainment.mobile.shorts.ShortsFragmentInjector;
import com.valvotro.entertainment.mobile.shorts.ShortsListingInjector;
import components.FragmentSetupInjector;
import myfeed.FeedFragmentInjector;
import fragments.FragmentMembersInjector;
import lifestyle.LifestyleFragmentInjector;
import promos.ui.FragmentInjector;
import search.SearchFragmentInjector;
import app.di.lifecycle.ViewModelFactories.ViewModelFragmentEntryPoint;

/**
 * FragmentInjector is the promos.ui type. SupportInjector is also implemented by
 * BaseActivityComponent, BaseHelper, BaseServiceHost, BaseSyncComponent and BaseUtility.
 */
public abstract class BaseListingFragment implements MoreFragmentInjector,
    SearchFragmentInjector, ShortsFragmentInjector, ShortsListingInjector, FragmentSetupInjector,
    ViewModelFragmentEntryPoint, SupportInjector, FragmentMembersInjector, ResendVerificationListener,
    BookmarksFragmentInjector, EntertainmentFragmentInjector, FeedFragmentInjector,
    EvdaNoFragmentInjector, HowToPlayDialogInjector, LeaderboardFragmentInjector,
    LifestyleFragmentInjector, RecyclerInjector, NewsFragmentInjector, PollsFragmentEntryPoint,
    FragmentInjector {
}
