/*
 * Gathers many activity-level injector, entry-point and component interfaces into one abstract
 * class, so one object can be handed out as any of them. The class adds no members. Because it is
 * abstract, it need not implement the inherited methods; a concrete subclass must supply every
 * one. MainActivityInjector has no import, so it resolves from this same package. The two nested
 * entry-point interfaces are named by their full path instead of being imported.
 */
package app.resources;

import app.account.AccountEntryInjector;
import app.account.AccountInjector;
import app.account.AccountSettingsInjector;
import app.account.DeleteAccountInjector;
import app.account.ForgotPasswordInjector;
import app.account.SignInInjector;
import app.account.UpdatePasswordInjector;
import app.bookmarks.ui.BookmarksActivityInjector;
import app.detail.ArticleInjector;
import app.detail.KapusoProfileInjector;
import app.detail.PhotoStoryInjector;
import app.detail.VideoStoryInjector;
import app.episodes.ContinueWatchingEntryPoint;
import app.episodes.EpisodeListEntryPoint;
import app.episodes.EpisodePlayerInjector;
import app.games.base.GameActivityEntryPoint;
import app.games.base.LeaderboardActivityInjector;
import app.games.score.ScoreInjector;
import app.music.story.ArticleStoryComponent;
import app.music.story.PhotoStoryComponent;
import app.music.story.VideoStoryComponent;
import app.news.ui.NewsActivityInjector;
import app.news.ui.NewsGalleryActivityInjector;
import app.polls.ui.ResultsActivityInjector;
import app.polls2.PollsActivityEntryPoint;
import app.promos.LoaderInjector;
import app.promos.MechanicsInjector;
import app.promos.shake.AnswerToWinComponent;
import app.promos.shake.PicToWinComponent;
import app.promos.shake.ScanToWinComponent;
import app.promos.shake.ShakeToWinInjector;
import app.promos.winners.WinnersComponent;
import app.entertainment.browse.FilterActivityInjector;
import app.setup.SetupInjector;
import app.support.SupportInjector;
import app.widget.WatchWidgetConfigInjector;
import com.valvotro.entertainment.mobile.about.AboutActivityInjector;
import com.valvotro.entertainment.mobile.about.OssListActivityInjector;
import components.ActivityScopedInjector;
import myfeed.FeedActivityInjector;
import game.GameInjector;
import news.NewsFragmentAware;
import news.ShareActivityInjector;
import promos.ui.ActivityInjector;
import app.di.lifecycle.ViewModelFactories.ViewModelFactoriesEntryPoint;
import wrapper.WrapperInjector;

/**
 * Java allows two listed interfaces to declare the same method signature only if their return
 * types are compatible; otherwise this class fails to compile, so check a new interface against
 * the others before adding it. ActivityInjector here is the promos.ui type, and importing another
 * type with that simple name would clash. If an interface is dropped from this list, casting a
 * subclass instance to it throws ClassCastException unless the subclass still implements it.
 */
public abstract class BaseActivityComponent implements MainActivityInjector,
    AboutActivityInjector,
    OssListActivityInjector, ActivityScopedInjector,
    ViewModelFactoriesEntryPoint, app.di.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    SupportInjector, AccountInjector, AccountSettingsInjector, AccountEntryInjector,
    DeleteAccountInjector, UpdatePasswordInjector, SignInInjector, ForgotPasswordInjector,
    BookmarksActivityInjector, FilterActivityInjector, ArticleInjector, KapusoProfileInjector,
    PhotoStoryInjector, VideoStoryInjector, FeedActivityInjector, SetupInjector, ContinueWatchingEntryPoint,
    EpisodeListEntryPoint, EpisodePlayerInjector, WatchWidgetConfigInjector, GameActivityEntryPoint, LeaderboardActivityInjector,
    ScoreInjector, GameInjector, NewsFragmentAware, ShareActivityInjector,
    ArticleStoryComponent, PhotoStoryComponent, VideoStoryComponent,
    NewsActivityInjector, NewsGalleryActivityInjector, WrapperInjector,
    PollsActivityEntryPoint, ResultsActivityInjector, AnswerToWinComponent,
    PicToWinComponent, ScanToWinComponent, ShakeToWinInjector, ActivityInjector, LoaderInjector,
    MechanicsInjector, WinnersComponent {
}
