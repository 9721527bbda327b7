/*
 * Hosts the main screen: a drawer menu and a bottom navigation bar whose selections all go through
 * onNavigationItemSelected, which either swaps a fragment in the shared container through
 * showFragment or starts another activity. Fragments stay in the fragment manager, tagged by class
 * name, and are detached and reattached rather than recreated. Loaded configuration arrives in
 * onDataLoaded and drives the forced-update dialog, the featured button and a daily pop-up, whose
 * dismissal state is kept through SettingsFragment. The user comes from the session manager's
 * stream subscribed in setupListeners, and onPostCreate, onStart and selectDeepLinkTab route
 * incoming links to tabs or to NotificationWorker.
 */
package com.valvotro.entertainment.mobile;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.work.Data;

import com.valvotro.entertainment.mobile.about.AboutActivity;
import com.valvotro.entertainment.mobile.featuredbutton.api.DeepLink;
import com.valvotro.entertainment.mobile.featuredbutton.api.FeaturedButtonData;
import com.valvotro.entertainment.mobile.home.MoreFragment;
import com.valvotro.entertainment.mobile.notifications.NotificationWorker;
import com.valvotro.entertainment.mobile.onboarding.WelcomeActivity;
import com.valvotro.entertainment.mobile.popup.api.PopUpData;
import com.valvotro.entertainment.mobile.popup.api.PopUpDeeplinkData;
import com.valvotro.entertainment.mobile.search.SearchFragment;
import com.valvotro.entertainment.mobile.shorts.KapusoShortsFragment;
import com.valvotro.entertainment.mobile.shorts.KapusoShortsListingFragment;
import com.valvotro.entertainment.mobile.shorts.ShortsLoadingListener;
import com.valvotro.entertainment.mobile.updates.UpdatesFragment;
import com.valvotro.tv.pairing.PairingActivity;
import com.google.android.material.navigation.NavigationView;
import com.squareup.picasso.Picasso;

import app.resources.BaseActivity;
import app.resources.DimenIds;
import app.resources.DrawableIds;
import app.resources.MainViewModel;
import app.resources.MenuIds;
import app.resources.StringResources;
import app.resources.StyleIds;
import app.resources.ViewIds;

import app.layout.binding.MainBinding;
import app.layout.binding.GuestAuthBinding;

import ent.core.settings.SettingsFragment;
import ent.feature.account.EnableBiometricLoginActivity;
import ent.feature.account.KapusoAccountActivity;
import ent.feature.account.SignInActivity;
import ent.feature.account.SignUpActivity;
import ent.feature.bookmarks.listing.BookmarksActivity;
import ent.feature.entertainment.listing.EntertainmentFragment;
import ent.feature.feed.listing.MyFeedActivity;
import ent.feature.feed.listing.MyFeedFragment;
import ent.feature.feed.setup.SetupActivity;
import ent.feature.evdano.listing.EvdaNoFragment;
import ent.feature.lifestyle.listing.LifestyleFragment;
import ent.feature.polls.listing.PollsActivity;
import ent.feature.promos.api.PromoType;
import ent.feature.promos.listing.PromosActivity;
import ent.feature.promos.mechanics.LoaderActivity;

import app.login.SecureStorageKt;
import app.analytics.AnalyticsTracker;
import app.analytics.IntentUtils;
import app.account.SecurityCheck;
import app.account2.User;
import app.account2.UserAccounts;
import app.ui.result.Result;
import app.snackbar.ViewSnackbarFactory;
import app.dialog.ConfirmDialogFragment;
import app.article.ArticleUtils;
import app.lifecycle.Refreshable;
import kotlin.Triple;
import evdano.watchlist.SyncStateListener;
import identity.Uid2Helper;
import jp.wasabeef.picasso.transformations.CropCircleTransformation;
import org.apache.commons.lang3.StringUtils;

import java.time.LocalDate;
import java.util.Collections;
import java.util.Objects;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.android.material.navigation.NavigationBarView;

import org.apache.commons.lang3.exception.UncheckedReflectiveOperationException;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.uid2.UID2Manager;

public class MainActivity extends BaseActivity<Triple<FeaturedButtonData, String, PopUpData>, MainViewModel> implements NavigationView.OnNavigationItemSelectedListener, NavigationBarView.OnItemSelectedListener,
    SyncStateListener, ShortsLoadingListener
{

    /**
     * Used twice: onCreate gives it a snackbar factory for showing rationales, and onResume asks
     * it for the notification permission.
     */
    public final me.vallator.permissions.PermissionsHelper permissionHelper = new me.vallator.permissions.PermissionsHelper(this);
    /**
     * Set by handleDeepLink so that onStart, which runs on every return to the screen, handles the
     * intent's data URI only once per activity instance.
     */
    public boolean deepLinkHandled = false;
    /**
     * One-shot selectors: onPostCreate and the section branches of onNavigationItemSelected store
     * a section or player id here, and the dl_updates and dl_kapuso_shorts branches read it and
     * reset it to 0.
     */
    public int lastUpdatesItemId = 0, shortsPlayerId = 0;
    public boolean pendingFlag = false;



    /**
     * Bound in setupListeners to header view 0 of the drawer; onUserChanged switches its guest and
     * registered groups, and onDestroy sets it to null.
     */
    public GuestAuthBinding headerBinding;


    public MainBinding binding;

    /**
     * Latest value from onDataLoaded; openMyAccount reads it to pass the featured thumbnail on.
     */
    public FeaturedButtonData featuredButtonData;

    /**
     * Set by bindFeaturedButton when the featured deep link opens a fragment and no activity;
     * while the container holds an instance of this class, updateFeaturedButtonState keeps the
     * button greyed out and disabled.
     */
    public Class<? extends Fragment> highlightedFragmentClass;


    /**
     * Source of the user stream subscribed in setupListeners and of logout in
     * onMessageDialogResult and onResume.
     */
    public UserAccounts sessionManager;



    public AnalyticsTracker analytics;


    /**
     * Kept so onPause can dismiss the dialog and drop the reference.
     */
    public Dialog forcedUpdateDialog;


    /**
     * User stream subscription from setupListeners; onDestroy disposes it so onUserChanged no
     * longer runs once the bindings are null.
     */
    public io.reactivex.rxjava3.disposables.Disposable subscription;


    /**
     * Null while the stream's user is the default one, that is while signed out; otherwise the
     * signed-in user from onUserChanged.
     */
    public User user;


    /**
     * Results go to onSignInResult, which may continue into setupLauncher.
     */
    public final androidx.activity.result.ActivityResultLauncher<Intent> signInLauncher =
        registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), this::onSignInResult);


    /**
     * Results go to onSetupResult, which opens My Feed unless the setup was cancelled.
     */
    public final androidx.activity.result.ActivityResultLauncher<Intent> setupLauncher =
        registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), this::onSetupResult);

    /**
     * Opens the search overlay over the current tab; onBackPressed undoes this by showing the
     * container fragment again and resetting the search view.
     */
    private void openSearchResults(View view)
    {
        // The search fragment is looked up by the fixed tag "ent_SearchResults" rather than
        // created here.
        final SearchFragment fragment = (SearchFragment) getSupportFragmentManager().findFragmentByTag("ent_SearchResults");
        fragment.open();

        getSupportFragmentManager().beginTransaction()
            .hide(getSupportFragmentManager().findFragmentById(ViewIds.container))
            .commit();
    }

    /**
     * Turns a dotted version into its numeric parts, for example "7.9.1" into {7, 9, 1}. The dot
     * is escaped because split takes a regular expression, where a bare dot matches every
     * character. A part that is not a number makes Integer.parseInt throw NumberFormatException.
     */
    public static int[] parseVersionParts(String version)
    {
        final String[] parts = version.split("\\.");
        final int[] values = new int[parts.length];

        for (int i = 0, length = parts.length; i < length; i++) {
            values[i] = Integer.parseInt(parts[i]);
        }

        return values;
    }


    public final void launchSignIn()
    {
        signInLauncher.launch(new Intent(this, SignInActivity.class));
    }


    /**
     * Shows the fragment of the given class in the container, creating and adding it when it
     * does not exist yet.
     *
     * @param fragmentClass The class of the fragment to show; its name is used as the tag.
     * @param itemId        The menu item the fragment is shown for.
     */
    public void showFragment(Class<? extends Fragment> fragmentClass, int itemId)
    {
        // Closes the drawer first, so a choice made from the drawer also hides it.
        binding.getRoot().closeDrawers();

        final FragmentManager fragmentManager = getSupportFragmentManager();

        // Whatever currently occupies the container, or null before the first fragment is added.
        final Fragment prevFragment = fragmentManager.findFragmentById(ViewIds.container);
        final String tag = fragmentClass.getName();
        // Tags are class names, so at most one fragment per class is kept and later calls find the
        // same instance.
        Fragment newFragment = fragmentManager.findFragmentByTag(tag);


        // First visit for this class: it is created reflectively, which needs a public no-argument
        // constructor.
        if (newFragment == null) {
            try {
                newFragment = fragmentClass.newInstance();

            } catch (ReflectiveOperationException exception) {

                // Wraps the checked reflection failure so callers need not handle it.
                throw new UncheckedReflectiveOperationException(exception);
            }

            final FragmentTransaction transaction = fragmentManager.beginTransaction();

            if (prevFragment != null) {
                // Detaching keeps the previous fragment in the manager with its state, so it can
                // be reattached later by its tag.
                transaction.detach(prevFragment);
            }

            // UpdatesFragment is built through its factory so it receives the section id; the
            // reflectively made instance is dropped. Once it exists, later calls reattach it and
            // itemId is not passed again.
            if (fragmentClass == UpdatesFragment.class) {
                newFragment = UpdatesFragment.newInstance(itemId);
            }

            // runOnCommit updates the featured button only once the new fragment is in the
            // container, and commitAllowingStateLoss does not throw if the state was already
            // saved.
            transaction.add(ViewIds.container, newFragment, tag)
                .runOnCommit(this::updateFeaturedButtonState)
                .commitAllowingStateLoss();


            // Once the fragment starts and its views exist, points the app bar's lift-on-scroll at
            // its scroller view, then removes itself so this runs once.
            newFragment.getLifecycle().addObserver(new DefaultLifecycleObserver() {

                @Override
                public void onCreate(@NonNull LifecycleOwner owner)
                {
                }

                @Override
                public void onDestroy(@NonNull LifecycleOwner owner)
                {
                }

                @Override
                public void onPause(@NonNull LifecycleOwner owner)
                {
                }

                @Override
                public void onResume(@NonNull LifecycleOwner owner)
                {
                }

                @Override
                public void onStart(@NonNull LifecycleOwner owner)
                {
                    owner.getLifecycle().removeObserver(this);

                    binding.appBar.getRoot().setLiftOnScrollTargetViewId(ViewIds.scroller);
                }

                @Override
                public void onStop(@NonNull LifecycleOwner owner)
                {

                }
            });

            // A newly added fragment skips the refresh and shorts handling below.
            return;
        }


        // The fragment exists but is not the one shown, so it is reattached in place of the
        // current one.
        if (!fragmentClass.isInstance(prevFragment)) {
            final FragmentTransaction transaction = fragmentManager.beginTransaction();

            if (prevFragment != null) {
                transaction.detach(prevFragment);
            }

            // Choosing Kapuso Shorts while the player is shown asks for the listing and backs out
            // of the player; the method returns before the transaction is committed, so nothing is
            // detached here.
            if (itemId == ViewIds.dl_kapuso_shorts && prevFragment instanceof KapusoShortsFragment) {
                SettingsFragment.setShortsListingRequested(this, true);
                onBackPressed();
                return;
            }

            // Leaving the shorts player for another tab also goes back out of it.
            if (prevFragment instanceof KapusoShortsFragment) {
                onBackPressed();
            }

            // Marks that the player is being entered; onCreate and onPause reset this flag to
            // false.
            if (newFragment instanceof KapusoShortsFragment) {
                SettingsFragment.setFromShortsPlayer(this, true);
            }

            transaction.attach(newFragment)
                .runOnCommit(this::updateFeaturedButtonState)
                .commitAllowingStateLoss();

            newFragment.getLifecycle().addObserver(new DefaultLifecycleObserver() {

                @Override
                public void onCreate(@NonNull LifecycleOwner owner)
                {
                }

                @Override
                public void onDestroy(@NonNull LifecycleOwner owner)
                {
                }

                @Override
                public void onPause(@NonNull LifecycleOwner owner)
                {
                }

                @Override
                public void onResume(@NonNull LifecycleOwner owner)
                {
                }

                @Override
                public void onStart(@NonNull LifecycleOwner owner)
                {
                    owner.getLifecycle().removeObserver(this);

                    binding.appBar.getRoot().setLiftOnScrollTargetViewId(ViewIds.scroller);
                }

                @Override
                public void onStop(@NonNull LifecycleOwner owner)
                {

                }
            });

            // Unless the keep-filter setting is on, the entertainment or lifestyle listing is
            // reset once the reattached fragment starts.
            if (!SettingsFragment.isKeepFilter(this)) {
                scheduleFragmentRefresh(newFragment);
            }

        } else {
            // Choosing the tab already shown refreshes it when it supports Refreshable, instead of
            // switching.
            if (newFragment instanceof Refreshable) {
                ((Refreshable) newFragment).refresh();
            }
            if (prevFragment instanceof KapusoShortsFragment) {
                onBackPressed();
            }
        }
    }

    /**
     * Greys the featured button by setting saturation to 0 and disables it while the container
     * holds an instance of highlightedFragmentClass, and restores colour and clicks otherwise. A
     * null class means the featured button is not tied to a fragment, so its state is left alone.
     */
    public void updateFeaturedButtonState()
    {
        if (highlightedFragmentClass == null) {
            return;
        }

        final Fragment fragment = getSupportFragmentManager().findFragmentById(ViewIds.container);

        if (highlightedFragmentClass.isInstance(fragment)) {
            final ColorMatrix colorMatrix = new ColorMatrix();

            colorMatrix.setSaturation(0);

            binding.featuredButton.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
            binding.featuredButton.setEnabled(false);

        } else {
            binding.featuredButton.setColorFilter(null);
            binding.featuredButton.setEnabled(true);
        }
    }

    @Override
    public void onLoadingChanged(boolean inProgress)
    {
        // The toolbar title stays "Kapuso Shorts" while loading changes, and the full-episodes
        // header is hidden afterwards in both cases.
        updateToolbar(inProgress,"Kapuso Shorts");
        binding.fulleps_header.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onSupportActionModeFinished(@NonNull androidx.appcompat.view.ActionMode mode)
    {
        // Counterpart of onSupportActionModeStarted, which disables every item and halves the alpha.
        super.onSupportActionModeFinished(mode);

        final Menu menu = binding.navBar.getMenu();
        final int size = menu.size();

        for (int i = 0; i < size; i++) {
            // Reenable all items
            menu.getItem(i).setEnabled(true);
        }
        binding.navBar.setAlpha(1);
    }

    /**
     * Synced hides the full-episodes header; not synced puts back the Home toolbar, which itself
     * shows that header, and then shows it again.
     */
    @Override
    public void onSyncStateChanged(boolean synced)
    {
        if(synced)
            binding.fulleps_header.setVisibility(View.INVISIBLE);
        else{
            updateToolbar(false,"Home");;
            binding.fulleps_header.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows a non-cancelable dialog when the released version is newer than the installed one, its
     * only button opening the store listing. Parts are compared left to right until one differs.
     * For example, released "7.10" against "7.9.1": 7 equals 7, then 10 beats 9, so the dialog
     * shows. Released "7.9" against "7.9.1": the missing third part counts as 0, which is below 1,
     * so nothing shows.
     */
    public final void checkForcedUpdate(@NonNull String version)
    {
        final int[] releasedVersion = parseVersionParts(version);
        // The installed version is the literal "7.9.1", the same literal onResume passes to
        // handleOnboarding.
        final int[] installedVersion = parseVersionParts("7.9.1");

        // Compare the versions part by part, missing parts count as zero
        int comparison = 0;

        for (int i = 0; comparison == 0 && i < Math.max(releasedVersion.length, installedVersion.length); i++) {
            final int released = i < releasedVersion.length ? releasedVersion[i] : 0;
            final int installed = i < installedVersion.length ? installedVersion[i] : 0;

            comparison = Integer.compare(released, installed);
        }

        if (comparison > 0) {
            forcedUpdateDialog = new com.google.android.material.dialog.MaterialAlertDialogBuilder(this)
                .setTitle(StringResources.title_forced_update)
                .setMessage(getString(StringResources.msg_forced_update, version))
                .setPositiveButton(StringResources.action_update, this::openPlayStoreListing)
                .setCancelable(false)
                .show();
        }
    }

    /**
     * The triple carries the featured button data first, the released version second and an
     * optional pop-up third. The forced-update check runs before the rest.
     */
    @Override
    public void onDataLoaded(@NonNull Triple<FeaturedButtonData, String, PopUpData> data)
    {
        checkForcedUpdate(data.getSecond());

        featuredButtonData = data.getFirst();
        bindFeaturedButton(data.getFirst());
        if (data.getThird() != null)
            showPopUp(data.getThird());
    }

    /**
     * Its parameters match DialogInterface.OnClickListener so it can be passed as the dialog
     * button's handler. The market scheme opens the app's store page, and FLAG_ACTIVITY_NEW_TASK
     * starts it in its own task.
     */
    public final void openPlayStoreListing(@SuppressWarnings("unused") DialogInterface dialog,
                                      @SuppressWarnings("unused") int which)
    {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        final String link = "market://details?id=" + getPackageName();

        intent.setData(Uri.parse(link));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }



    /**
     * Installed in onCreate as KapusoAccountActivity's deep link handler. "home", "updates" and
     * "more" map to tabs. "featured_button" clicks the featured button instead, and any other
     * value yields -1, for which findItem returns null so no tab changes. When the target tab is
     * already selected, the handler is called directly so the tab's action runs again.
     */
    public final void selectDeepLinkTab(String deepLink)
    {
        final int menuItemId;

        if (Objects.equals(deepLink, "home")) {
            menuItemId = ViewIds.dl_home;

        } else if (Objects.equals(deepLink, "updates")) {
            menuItemId = ViewIds.dl_updates;

        } else if (Objects.equals(deepLink, "more")) {
            menuItemId = ViewIds.dl_more;

        } else {
            if (Objects.equals(deepLink, "featured_button")) {
                binding.featuredButton.performClick();
            }

            menuItemId = -1;
        }


        final MenuItem menuItem = binding.navBar.getMenu().findItem(menuItemId);

        if (menuItem != null) {
            if (menuItemId == binding.navBar.getSelectedItemId()) {
                onNavigationItemSelected(menuItem);
            } else {
                binding.navBar.setSelectedItemId(menuItemId);
            }
        }
    }


    /**
     * Selects the given menu item once the activity is resumed.
     *
     * @param item The item to be selected.
     */
    public final void selectMenuItemWhenResumed(MenuItem item)
    {
        // The observer calls onNavigationItemSelected on the next resume and then removes itself.
        this.getLifecycle().addObserver(new MenuItemSyncObserver(this, item));
    }


    /**
     * Shared handler for the drawer and the bottom bar. Drawer items that also exist in the bottom
     * bar are forwarded to it; the others start activities, remember a section, or clear the
     * bottom bar's checks at the end.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item)
    {
        final Menu menu = binding.navBar.getMenu();
        final MenuItem menuItem = menu.findItem(item.getItemId());

        // The item came from the drawer, but the bottom bar has the same id: selecting it there
        // calls this method again with the bottom bar's own item, so that tab gets checked.
        if (menuItem != null && menuItem != item) {
            // Let the bottom navigation select its own item
            binding.navBar.setSelectedItemId(menuItem.getItemId());

            return true;
        }

        // Pairing with the TV needs a signed-in user, whose session id is passed to
        // PairingActivity.
        if(item.getItemId() == ViewIds.dl_pair)
        {
            // sync with tv
            if (user == null) {
                startActivityWithTransition(SignInActivity.class, null);

                return true;
            }

            final Intent intent = new Intent(this, PairingActivity.class);

            intent.putExtra("session_token",user.getSessionId());

            startActivity(intent);
        } else if(item.getItemId() == ViewIds.dl_settings)
        {
            startActivityWithTransition(EnableBiometricLoginActivity.class, null);
        } else if (item.getItemId() == ViewIds.dl_about) {
            startActivityWithTransition(AboutActivity.class, null);

            return true;
        } else if (item.getItemId() == ViewIds.dl_bookmarks) {
            startActivityWithTransition(BookmarksActivity.class, null);
        } else if (item.getItemId() == ViewIds.dl_entertainment) {
            // Entertainment, lifestyle, music and news all open the Updates tab; the section is
            // remembered here and the dl_updates branch reads it.
            lastUpdatesItemId = item.getItemId();
            binding.navBar.setSelectedItemId(ViewIds.dl_updates);

        } else if (item.getItemId() == ViewIds.dl_full_eps) {
            // Full episodes is the Home tab, and dl_home shows EvdaNoFragment.
            binding.navBar.setSelectedItemId(ViewIds.dl_home);
            // Selecting dl_home already sets up its toolbar; this call repeats it.
            updateToolbar(false,"Home");
        } else if (item.getItemId() == ViewIds.dl_home) {
            // The Home tab shows EvdaNoFragment with the non-root toolbar, meaning the
            // full-episodes header.
            showFragment(EvdaNoFragment.class, 0);
            updateToolbar(false,"Home");

        } else if (item.getItemId() == ViewIds.dl_lifestyle) {
            lastUpdatesItemId = item.getItemId();
            binding.navBar.setSelectedItemId(ViewIds.dl_updates);

        } else if (item.getItemId() == ViewIds.dl_music) {
            lastUpdatesItemId = item.getItemId();
            binding.navBar.setSelectedItemId(ViewIds.dl_updates);

        } else if (item.getItemId() == ViewIds.dl_my_feed) {
            // my feed
            if (user == null || !user.hasFeedTopics()) {
                // A guest or a user without feed topics goes through sign-in; onSignInResult then
                // leads to setup or straight into My Feed.
                launchSignIn();

                return true;
            }

            startActivityWithTransition(MyFeedActivity.class, null);

        } else if (item.getItemId() == ViewIds.dl_news) {
            lastUpdatesItemId = item.getItemId();
            binding.navBar.setSelectedItemId(ViewIds.dl_updates);

        } else if (item.getItemId() == ViewIds.dl_polls) {
            startActivityWithTransition(PollsActivity.class, null);

        } else if (item.getItemId() == ViewIds.dl_my_account) {
            openMyAccount();

        } else if (item.getItemId() == ViewIds.dl_more)
        {
            showFragment(MoreFragment.class, 0);

            updateToolbar(true,"Explore");

        } else if (item.getItemId() == ViewIds.dl_updates) {
            // The remembered section chooses the UpdatesFragment section, entertainment when none
            // is set. It is cleared afterwards, so a plain tap on the tab opens entertainment.
            if(lastUpdatesItemId == ViewIds.dl_music)
                showFragment(UpdatesFragment.class, ViewIds.dl_music);
            else if(lastUpdatesItemId == ViewIds.dl_lifestyle)
                showFragment(UpdatesFragment.class, ViewIds.dl_lifestyle);
            else if(lastUpdatesItemId == ViewIds.dl_news)
                showFragment(UpdatesFragment.class, ViewIds.dl_news);
            else
                showFragment(UpdatesFragment.class, ViewIds.dl_entertainment);

            lastUpdatesItemId = 0;

            updateToolbar(true,"Updates");

            return true;
        } else if (item.getItemId() == ViewIds.dl_kapuso_shorts) {

            // The player id is set only by onPostCreate for a player deep link; otherwise the
            // listing is shown. It is reset to 0 right after, so the next tap shows the listing.
            if(shortsPlayerId == ViewIds.dl_kapuso_shorts_player) {
                showFragment(KapusoShortsFragment.class, ViewIds.dl_kapuso_shorts);
                binding.fulleps_header.setVisibility(View.INVISIBLE);
            } else {
                showFragment(KapusoShortsListingFragment.class, ViewIds.dl_kapuso_shorts);
                updateToolbar(true,"Kapuso Shorts");
                binding.fulleps_header.setVisibility(View.INVISIBLE);
            }

            shortsPlayerId = 0;

            return true;
        }
        // A drawer-only item has no tab, so all bottom bar items are unchecked. Exclusive checking
        // is turned off for this, because with it on one item stays checked, and then turned back
        // on.
        if (menuItem == null) {
            menu.setGroupCheckable(0, true, false);

            for (int i = 0, size = menu.size(); i < size; i++) {
                // Temporarily make all menu items unchecked
                menu.getItem(i).setChecked(false);
            }

            menu.setGroupCheckable(0, true, true);
        }

        return true;
    }

    /**
     * A link containing "/entertainment/promo" clears the bottom bar checks and opens
     * PromosActivity, then handlePromoUri may start LoaderActivity for a specific promo on top of
     * it. Any other link opens in a custom tab.
     */
    public final void onFeaturedButtonClicked(FeaturedButtonData data, Menu menu, View view)
    {
        final Uri uri = Uri.parse(data.getLink());

        if (data.getLink().contains("/entertainment/promo")) {
            menu.setGroupCheckable(0, true, false);

            for (int i = 0, size = menu.size(); i < size; i++) {
                // Temporarily make all menu items unchecked
                menu.getItem(i).setChecked(false);
            }

            menu.setGroupCheckable(0, true, true);

            startActivityWithTransition(PromosActivity.class, null);

            handlePromoUri(uri);

        } else {
            ArticleUtils.launchCustomTab(view, uri);
        }
    }

    /**
     * The linked menu item is selected first, so its fragment is shown; if the deep link also
     * produced an intent, that activity then starts with a scale-up animation from the button.
     */
    public final void launchFeaturedIntent(MenuItem item, Intent intent, View view)
    {
        onNavigationItemSelected(item);

        if (intent != null) {
            final androidx.core.app.ActivityOptionsCompat options = IntentUtils.createScaleUpOptions(view);

            startActivity(intent, options.toBundle());
        }
    }

    public final void onSignInClicked(View view)
    {
        startActivityWithTransition(SignInActivity.class, view);
    }

    public final void onSignUpClicked(View view)
    {
        startActivityWithTransition(SignUpActivity.class, view);
    }

    /**
     * The answer returns under the key "ent.key.MESSAGE_DIALOG", which setupListeners routes to
     * onMessageDialogResult.
     */
    public final void showSignOutDialog(View view)
    {
        final ConfirmDialogFragment fragment = ConfirmDialogFragment.createNonCancelableWithRes(StringResources.msg_sign_out);

        fragment.show(getSupportFragmentManager(), null);
    }

    /**
     * Disables every bottom bar item and dims the bar while an action mode is active;
     * onSupportActionModeFinished undoes both.
     */
    @Override
    public void onSupportActionModeStarted(@NonNull androidx.appcompat.view.ActionMode mode)
    {
        super.onSupportActionModeStarted(mode);

        final Menu menu = binding.navBar.getMenu();
        final int size = menu.size();

        for (int i = 0; i < size; i++) {
            menu.getItem(i).setEnabled(false);
        }
        binding.navBar.setAlpha(0.5f);
    }

    /**
     * Only the positive button of the sign-out dialog acts, and only for a signed-in user: it logs
     * out, writes an empty string through SecureStorageKt.saveData and opens sign-in.
     */
    public final void onMessageDialogResult(String requestKey, Bundle result)
    {
        final int which = result.getInt("ent.key.RESULT");

        if (which == DialogInterface.BUTTON_POSITIVE) {
            if (user != null) {
                sessionManager.logout(user, this);

                SecureStorageKt.saveData(getApplicationContext(), "");

                startActivityWithTransition(SignInActivity.class, null);
            }
        }
    }

    /**
     * Only logs the click; the checkbox state is read later, when the pop-up is closed or its
     * image is clicked.
     */
    public final void onDismissPopUpClicked(View view) {
        final androidx.collection.ArrayMap<String, String> params = new androidx.collection.ArrayMap<>(1);

        params.put("closed", "Don't Remind Me");
        analytics.logEvent("click", params);

    }

    /**
     * Hides the pop-up and stores its timestamp, the day it was closed and the checkbox. showPopUp
     * uses them: unchecked hides it for the rest of that day, checked hides it until a pop-up with
     * a newer timestamp arrives.
     */
    public final void onPopUpCloseClicked(long timestamp, LocalDate currentDate, View view) {
        final androidx.collection.ArrayMap<String, String> params = new androidx.collection.ArrayMap<>(1);

        params.put("closed", "Pop-up Dialogue");
        analytics.logEvent("click", params);
        binding.popupLayout.setVisibility(View.GONE);

        SettingsFragment.setPopUpTimestamp(this, timestamp);
        SettingsFragment.setPopUpDate(this, currentDate.toEpochDay());
        SettingsFragment.setPopUpRemindState(this, binding.popupCheckbox.isChecked());
    }

    @Override
    @Deprecated
    public void trackEvent(@NonNull String event, @Nullable androidx.collection.ArrayMap<String, String> params)
    {

    }

    public final void onPopUpImageClicked(long timestamp, LocalDate currentDate, PopUpDeeplinkData deepLink, View view) {
        final androidx.collection.ArrayMap<String, String> params = new androidx.collection.ArrayMap<>(1);

        params.put("click_source", "pop_up_dialogue");
        analytics.logEvent("click", params);
        binding.popupLayout.setVisibility(View.GONE);

        SettingsFragment.setPopUpTimestamp(this, timestamp);
        SettingsFragment.setPopUpDate(this, currentDate.toEpochDay());
        SettingsFragment.setPopUpRemindState(this, binding.popupCheckbox.isChecked());
        // Rebuilds the pop-up's link in the form handleDeepLink parses, adding id, title and URL
        // only when non-empty. For example, action "video" and id "42" with no title or URL give
        // "://open?a=video&i=42". Values are appended as they are; only the title is URL-decoded
        // on the way back.
        String pathFeed = "://open?a=" + deepLink.getAction();
        if (deepLink.getId() != null && !deepLink.getId().isEmpty())
            pathFeed += "&i=" + deepLink.getId();
        if (deepLink.getTitle() != null && !deepLink.getTitle().isEmpty())
            pathFeed += "&t=" + deepLink.getTitle();
        if (deepLink.getUrl() != null && !deepLink.getUrl().isEmpty())
            pathFeed += "&u=" + deepLink.getUrl();
        handleDeepLink(pathFeed);
    }
    /**
     * Only logs the click; the checkbox toggles itself.
     */
    public final void onDontRemindClicked(View view)
    {
        final androidx.collection.ArrayMap<String, String> params = new androidx.collection.ArrayMap<>(1);

        params.put("closed", "Don't Remind Me");
        analytics.logEvent("click", params);

    }

    /**
     * Returns true when the welcome screen was started, and onResume then logs out and skips its
     * remaining checks. The first run shows it and stores the current version. Later runs show it
     * again when the stored version sorts before "7.9.0" as a string; a missing value defaults to
     * "6.8.7", which sorts before it. If starting the activity throws, the version is not stored
     * but true is still returned.
     */
    public boolean handleOnboarding(String versionName) {
        SharedPreferences sharedPreferences = getSharedPreferences("ent-onboarding-OnboardingHelper", MODE_PRIVATE);
        if (sharedPreferences.getBoolean("show_onboarding", true)) {
            startActivity(new Intent(this, WelcomeActivity.class));
            sharedPreferences.edit().putBoolean("show_onboarding", false).apply();
            sharedPreferences.edit().putString("previous_version", versionName).apply();
            return true;
        } else {
            String previousVersionName = sharedPreferences.getString("previous_version", "6.8.7");
            if (previousVersionName.compareTo("7.9.0") < 0) {
                try {
                    startActivity(new Intent(this, WelcomeActivity.class));
                    sharedPreferences.edit().putString("previous_version", versionName).apply();
                } catch (Exception e) {}
                return true;
            }
        }
        return false;
    }

    /**
     * Result of {@link SetupActivity}; also called by {@link #onSignInResult(androidx.activity.result.ActivityResult)}.
     * Opens My Feed once the activity is resumed unless the result was cancelled.
     *
     * @param result The activity result.
     */
    public void onSetupResult(androidx.activity.result.ActivityResult result)
    {
        if (result.getResultCode() != RESULT_CANCELED) {
            this.getLifecycle().addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onCreate(@NonNull LifecycleOwner owner)
                {
                }

                @Override
                public void onDestroy(@NonNull LifecycleOwner owner)
                {

                }

                @Override
                public void onPause(@NonNull LifecycleOwner owner)
                {

                }

                @Override
                public void onResume(@NonNull LifecycleOwner owner)
                {
                    // Deferred to onResume because activity results arrive before the activity
                    // resumes; the observer removes itself so it fires once.
                    owner.getLifecycle().removeObserver(this);
                    // The drawer's My Feed item is used, so onNavigationItemSelected either
                    // forwards it to the bottom bar or handles it as a drawer item.
                    final MenuItem item = binding.navigation.getMenu().findItem(ViewIds.dl_my_feed);

                    onNavigationItemSelected(item);
                }

                @Override
                public void onStart(@NonNull LifecycleOwner owner)
                {
                }

                @Override
                public void onStop(@NonNull LifecycleOwner owner)
                {

                }
            });
        }
    }

    public void onSignInResult(@NonNull androidx.activity.result.ActivityResult result)
    {
        // Only a successful sign-in continues: a user with feed topics goes straight to My Feed
        // through onSetupResult, any other user goes through SetupActivity first.
        if (result.getResultCode() == RESULT_OK) {
            if (user.hasFeedTopics()) {
                onSetupResult(result);

            } else {
                setupLauncher.launch(new Intent(this, SetupActivity.class));
            }
        }
    }

    /**
     * Receives every value of the user stream. The default user counts as signed out: user becomes
     * null, the header shows the guest group, and on the next resume any My Feed fragment is
     * removed. A real user fills in the greeting and photo and shows the registered group.
     */
    public void onUserChanged(@NonNull User user)
    {
        if (user.isDefault()) {
            this.user = null;

            headerBinding.guestGroup.setVisibility(View.VISIBLE);
            headerBinding.registeredGroup.setVisibility(View.GONE);


            // remove my feed
            this.getLifecycle().addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onCreate(@NonNull LifecycleOwner owner)
                {

                }

                @Override
                public void onDestroy(@NonNull LifecycleOwner owner)
                {

                }

                @Override
                public void onPause(@NonNull LifecycleOwner owner)
                {

                }

                @Override
                public void onResume(@NonNull LifecycleOwner owner)
                {
                    owner.getLifecycle().removeObserver(this);

                    final FragmentManager fragmentManager = getSupportFragmentManager();
                    final Fragment fragment = fragmentManager.findFragmentByTag(MyFeedFragment.class.getName());

                    if (fragment == null) {
                        return;
                    }

                    // If My Feed is on screen, Home is selected first so the container is not left
                    // empty.
                    if (fragmentManager.findFragmentById(ViewIds.container) == fragment) {
                        binding.navBar.setSelectedItemId(ViewIds.dl_home);
                    }

                    // The removal is posted to the bar's message queue so it runs after the tab
                    // switch has been committed.
                    binding.navBar.post(() ->
                        fragmentManager.beginTransaction()
                            .remove(fragment)
                            .commit()
                    );
                }

                @Override
                public void onStart(@NonNull LifecycleOwner owner)
                {

                }

                @Override
                public void onStop(@NonNull LifecycleOwner owner)
                {

                }
            });


        } else {
            this.user = user;

            headerBinding.greeting.setText(getString(StringResources.format_greeting, user.getDisplayName()));
            headerBinding.greeting.requestFocus();
            // Clears the previous user's photo so it does not show while the new one loads; a
            // failed load shows the add-photo drawable.
            headerBinding.photoButton.setImageDrawable(null);

            Picasso.get()
                .load(user.getPhotoUrl())
                .transform(new CropCircleTransformation())
                .error(DrawableIds.fg_add_photo)
                .into(headerBinding.photoButton);

            headerBinding.guestGroup.setVisibility(View.GONE);
            headerBinding.registeredGroup.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Finds the bottom bar view whose content description is the Home title and swaps its icon. It
     * assumes that view exists: with no match, views.get(0) throws IndexOutOfBoundsException.
     * bindFeaturedButton calls it again after changing the menu.
     */
    public final void setHomeIcon()
    {
        final ArrayList<View> views = new ArrayList<>(1);

        binding.navBar.findViewsWithText(views, getText(StringResources.menu_home), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);

        final ImageView imageView = views.get(0).findViewById(ViewIds.navigation_bar_item_icon_view);

        imageView.setImageResource(DrawableIds.new_nav_home);
    }

    @Override
    public void onBackPressed()
    {
        // An open drawer takes back presses first.
        if (binding.getRoot().isDrawerOpen(androidx.core.view.GravityCompat.START)) {
            binding.getRoot().closeDrawers();
            return;
        }

        SearchFragment fragment = (SearchFragment) getSupportFragmentManager().findFragmentByTag("ent_SearchResults");

        // With the search overlay open, back shows the hidden tab again, resets the search and
        // re-enables the app bar that onOptionsItemSelected disabled; otherwise the default back
        // handling runs.
        if(fragment.isOpen()) {
            getSupportFragmentManager().beginTransaction()
                .show(getSupportFragmentManager().findFragmentById(ViewIds.container))
                .commit();

            fragment.resetSearchView();

            binding.appBar.getRoot().setEnabled(true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration configuration)
    {
        super.onConfigurationChanged(configuration);

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The theme is set before super.onCreate so the views created afterwards use it.
        setTheme(StyleIds.AppTheme);

        super.onCreate(savedInstanceState);

        analytics = new AnalyticsTracker(this);

        setTitle(StringResources.menu_home);

        // Resets the launch flags kept through SettingsFragment for each new main screen.
        SettingsFragment.setLaunchFlag(this, false);
        SettingsFragment.setFromShortsPlayer(this, false);
        SettingsFragment.setLaunchCounter(this, 0);

        KapusoAccountActivity.deepLinkHandler = this::selectDeepLinkTab;

        // The binding must exist before updateToolbar and setupListeners, which both use it.
        binding = MainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        SettingsFragment.setMainScreenCreated(this, true);

        updateToolbar(false,"Home");

        binding.searchButton.setOnClickListener(this::openSearchResults);

        // Locked closed, the drawer cannot be opened by swiping, only from code.
        binding.getRoot().setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        setupListeners();

        binding.navigation.setNavigationItemSelectedListener(this);
        binding.navBar.setOnItemSelectedListener(this);

        // Snackbars are anchored to the first child of the drawer layout.
        final ViewSnackbarFactory snackbarFactory = new ViewSnackbarFactory(binding.getRoot().getChildAt(0));
        snackbarFactory.setDefaultActionTextRes(StringResources.action_allow_notifications);

        permissionHelper.setRationaleDisplayFactory(snackbarFactory);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        super.onCreateOptionsMenu(menu);

        getMenuInflater().inflate(MenuIds.main, menu);

        return true;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Pending image loads into the header photo and the featured button are cancelled before
        // the bindings are released.
        Picasso.get().cancelRequest(headerBinding.photoButton);
        Picasso.get().cancelRequest(binding.featuredButton);

        subscription.dispose();
        subscription = null;

        headerBinding = null;
        binding = null;

        sessionManager = null;
        user = null;
    }

    /**
     * Click handler for the buttons inside the drawer. Buttons with a matching drawer item go
     * through onNavigationItemSelected, so tabs and remembered sections behave as if the item were
     * chosen; the others start their activity directly. An unknown view id throws AssertionError.
     */
    public void onNavigationButtonClicked(View view)
    {
        final int itemId;

        if (view.getId() == ViewIds.sync_with_tv_button) {
            itemId = ViewIds.dl_pair;

        } else if (view.getId() == ViewIds.entertainment_button) {
            itemId = ViewIds.dl_entertainment;

        } else if (view.getId() == ViewIds.feed_button) {
            itemId = ViewIds.dl_my_feed;

        } else if (view.getId() == ViewIds.full_eps_section_title) {
            itemId = ViewIds.dl_full_eps;

        } else if (view.getId() == ViewIds.games_section_title) {
            itemId = ViewIds.dl_leaderboard;

        } else if (view.getId() == ViewIds.lifestyle_button) {
            itemId = ViewIds.dl_lifestyle;

        } else if (view.getId() == ViewIds.music_section_title) {
            itemId = ViewIds.dl_music;

        } else if (view.getId() == ViewIds.news_button) {
            itemId = ViewIds.dl_news;

        } else if (view.getId() == ViewIds.my_account) {
            openMyAccount();

            return;

        } else if (view.getId() == ViewIds.polls_button) {
            startActivityWithTransition(PollsActivity.class, null);

            return;

        } else if (view.getId() == ViewIds.about_button) {
            startActivityWithTransition(AboutActivity.class, null);

            return;

        } else if (view.getId() == ViewIds.bookmark_button) {
            startActivityWithTransition(BookmarksActivity.class, null);

            return;

        } else if (view.getId() == ViewIds.my_feed_button) {
            // my feed
            if (user == null || !user.hasFeedTopics()) {
                launchSignIn();

                return;
            }

            startActivityWithTransition(MyFeedActivity.class, null);

            return;
        } else if (view.getId() == ViewIds.settings_button) {
            startActivityWithTransition(EnableBiometricLoginActivity.class, null);

            return;
        } else {
            throw new AssertionError();
        }

        final MenuItem menuItem = binding.navigation.getMenu().findItem(itemId);

        onNavigationItemSelected(menuItem);

    }

    @Override
    public void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);

        // Reused activities return to Home when the intent asks for it.
        if (intent.getBooleanExtra("ent.extra.HOME", false)) {
            binding.navBar.setSelectedItemId(ViewIds.dl_home);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == ViewIds.action_search) {
            // The app bar stays disabled while the search overlay is open; onBackPressed enables
            // it again.
            binding.appBar.getRoot().setEnabled(false);
            final SearchFragment fragment = (SearchFragment) getSupportFragmentManager().findFragmentByTag("ent_SearchResults");
            fragment.open();

            getSupportFragmentManager().beginTransaction()
                .hide(getSupportFragmentManager().findFragmentById(ViewIds.container))
                .commit();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause()
    {
        super.onPause();

        // The dialog is dismissed on pause and the reference cleared so it is not kept across
        // pauses.
        if (forcedUpdateDialog != null) {
            forcedUpdateDialog.dismiss();
            forcedUpdateDialog = null;
        }
        SettingsFragment.setFromShortsPlayer(this, false);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState)
    {
        // setHomeIcon runs here, after the content view and the bottom bar items exist.
        super.onPostCreate(savedInstanceState);

        setHomeIcon();

        final Fragment fragment = getSupportFragmentManager().findFragmentById(ViewIds.container);

        // A fresh start, or a restore with an empty container, opens the tab named by the intent's
        // deep link id, Home by default.
        if (savedInstanceState == null || fragment == null) {
            final int deepLink = getIntent().getIntExtra("ent.extra.DEEP_LINK_ID", ViewIds.dl_home);
            final int itemId;

            // Updates sections open the Updates tab with the section remembered; for example,
            // dl_music sets lastUpdatesItemId to dl_music, the dl_updates branch then shows
            // UpdatesFragment for music and clears it.
            if (deepLink == ViewIds.dl_entertainment || deepLink == ViewIds.dl_news || deepLink == ViewIds.dl_lifestyle || deepLink == ViewIds.dl_music) {
                lastUpdatesItemId = deepLink;
                shortsPlayerId = 0;

                itemId = ViewIds.dl_updates;
            } else if (deepLink == ViewIds.dl_leaderboard || deepLink == ViewIds.dl_promos || deepLink == ViewIds.dl_polls) {
                lastUpdatesItemId = 0;
                shortsPlayerId = 0;

                itemId = ViewIds.dl_more;
            } else if (deepLink == ViewIds.dl_kapuso_shorts_player) {
                lastUpdatesItemId = 0;
                shortsPlayerId = deepLink;
                itemId = ViewIds.dl_kapuso_shorts;
            } else if (deepLink == ViewIds.dl_full_eps) {
                itemId = ViewIds.dl_home;
            } else {
                lastUpdatesItemId = 0;
                shortsPlayerId = 0;
                itemId = deepLink;
            }

            final MenuItem menuItem;

            // The bottom bar's own item is used when that tab is already selected, so it is
            // handled directly; otherwise the drawer item is used, which gets forwarded to the
            // bottom bar.
            if (itemId == binding.navBar.getSelectedItemId()) {
                menuItem = binding.navBar.getMenu().findItem(itemId);

            } else {
                menuItem = binding.navigation.getMenu().findItem(itemId);
            }

            if (menuItem != null) {
                // Posted, then held until the activity is resumed, so the fragment transaction
                // runs once the views exist.
                binding.navigation.post(() -> selectMenuItemWhenResumed(menuItem));
            }
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        SecurityCheck securityCheck = new SecurityCheck(this);

        // The security check runs on every resume and its result is stored through
        // SettingsFragment.
        SettingsFragment.setSecurityCheckResult(this, securityCheck.check(this));

        // While the welcome screen is shown, a signed-in user is logged out and the rest of resume
        // is skipped.
        if (handleOnboarding("7.9.1")) {
            if (user != null) {
                sessionManager.logout(user, this);
            }
            return;
        }

        final FragmentManager fragmentManager = getSupportFragmentManager();
        final Fragment fragment = fragmentManager.findFragmentById(ViewIds.container);
        final Fragment homeFragment = fragmentManager.findFragmentByTag(EvdaNoFragment.class.getName());
        final Fragment updatesFragment = fragmentManager.findFragmentByTag(UpdatesFragment.class.getName());
        final Fragment moreFragment = fragmentManager.findFragmentByTag(MoreFragment.class.getName());

        // The toolbar is restored to the current tab's style, since activities started from here
        // may have changed it.
        if (fragment != null) {
            if (fragment == homeFragment) {
                setTitle("Home");
                updateToolbar(false,"Home");
            } else if (fragment == updatesFragment) {
                updateToolbar(true,"Updates");
            } else if (fragment == moreFragment) {
                updateToolbar(true,"Explore");
            }
        }

        binding.navigation.getMenu().findItem(ViewIds.dl_settings).setVisible(true);
        boolean hasCredentials = SettingsFragment.hasStoredCredentials(this);
        // Settings stays visible only when biometrics are available, biometric login is not yet
        // enabled and credentials are stored.
        if (!SettingsFragment.isBiometricsAvailable(this) || SettingsFragment.isBiometricLoginEnabled(this) || !hasCredentials)
            binding.navigation.getMenu().findItem(ViewIds.dl_settings).setVisible(false);

        // A guest has its UID2 identity reset and is sent to sign-in, which skips the permission
        // request below.
        if (user == null) {
            UID2Manager.getInstance().resetIdentity();
            startActivityWithTransition(SignInActivity.class, null);

            return;
        }

        // When the UID2 SDK is initialised but has no identity, one is set from the account name;
        // failures are only logged.
        if ((!UID2Manager.getInstance().hasIdentity()) && UID2Manager.isInitialized()) {
            Uid2Helper uid2 = new Uid2Helper();
            try {
                uid2.setIdentity(user.getAccountName());
            } catch (Exception e) {
                timber.log.Timber.tag("UID2Manager").d(e.toString());
            }
        }

        // The notification permission is requested only from Android 13, the version that
        // introduced POST_NOTIFICATIONS.
        if (StringUtils.equals("gms", "gms") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionHelper.createRequest(Manifest.permission.POST_NOTIFICATIONS)
                .setRationaleMessage(StringResources.rationale_notifications)
                .setApprovedCallback(() -> { })
                .start();
        }

    }

    @Override
    public void onStart()
    {
        super.onStart();

        final Intent intent = getIntent();
        final String action = intent.getAction();
        final Uri uri = intent.getData();

        // The intent's data URI is handled only until handleDeepLink marks it as done.
        if (uri != null && !deepLinkHandled) {
            handleDeepLink(uri.toString());
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        if (hasFocus) {
            final View view = getWindow().peekDecorView();

            final WindowInsetsCompat insetsCompat = ViewCompat.getRootWindowInsets(view);

            if (insetsCompat != null) {
                final Resources resources = getResources();
                final int screenMargin = resources.getDimensionPixelSize(DimenIds.screen_margin);

                insetsCompat.getInsets(WindowInsetsCompat.Type.systemBars());
            }
        }
    }

    @Override
    public void onLoadFailed(@NonNull Result<?> error)
    {
        // A failed configuration load is only logged; the screen keeps its current state.
        timber.log.Timber.e(error.getError(), "Unable to load configuration");
    }

    /**
     * Shows the featured button of the bottom navigation and sets what a click on it opens.
     *
     * @param data The featured button to show.
     */
    public final void bindFeaturedButton(@NonNull FeaturedButtonData data)
    {
        final Menu menu = binding.navBar.getMenu();

        // Returns when the item at index 2 has id 0, which is Menu.NONE, the id given to the
        // placeholder added below, or when the button is inactive.
        if (menu.getItem(2).getItemId() == 0 || data.isNotActive()) {
            return;
        }

        final DeepLink deepLink = data.getDeepLink();
        final MenuItem item;
        final Intent intent;

        // Without a deep link, the click follows the data's link to promos or a custom tab.
        if (deepLink == null) {
            item = null;
            intent = null;

            binding.featuredButton.setOnClickListener(view ->
                onFeaturedButtonClicked(data, menu, view));

        } else {
            final Class<? extends Fragment> fragmentClass = deepLink.getFragmentClass();
            final int deepLinkId = deepLink.getLabelRes();

            intent = deepLink.createIntent(this);

            // A deep link without a fragment class leaves the button without image or click
            // handler and unshown.
            if (fragmentClass == null) {
                return;

            } else if (intent == null) {
                // The featured button is greyed out while this fragment is shown
                highlightedFragmentClass = fragmentClass;

                updateFeaturedButtonState();
            }

            item = binding.navigation.getMenu().findItem(deepLinkId);

            binding.featuredButton.setOnClickListener(view ->
                launchFeaturedIntent(item, intent, view));
        }

        Picasso.get()
            .load(data.getImageUrl())
            .transform(new CropCircleTransformation())
            .into(binding.featuredButton);


        binding.featuredButton.setVisibility(View.VISIBLE);

        // When the bar is full, lifestyle is dropped to make room for the placeholder; with a
        // maximum of 5 and 5 items, removing one and adding the placeholder gives 5 again.
        if (menu.size() >= binding.navBar.getMaxItemCount()) {
            menu.removeItem(ViewIds.dl_lifestyle);
        }

        // Empty, disabled slot under the featured button
        final @SuppressLint("ResourceType") MenuItem placeholderItem = menu.add(Menu.NONE, Menu.NONE, 3, "");

        placeholderItem.setEnabled(false);

        // Changing the menu rebuilds the item views, so the Home icon is set again.
        setHomeIcon();
    }

    /**
     * Refreshes the entertainment or lifestyle listing once the fragment is started.
     */
    public final void scheduleFragmentRefresh(Fragment fragment)
    {
        if (fragment instanceof EntertainmentFragment) {
            fragment.getLifecycle().addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onCreate(@NonNull LifecycleOwner owner) { }

                @Override
                public void onDestroy(@NonNull LifecycleOwner owner) { }

                @Override
                public void onPause(@NonNull LifecycleOwner owner) { }

                @Override
                public void onResume(@NonNull LifecycleOwner owner) { }

                @Override
                public void onStart(@NonNull LifecycleOwner owner)
                {
                    // Deferred until the fragment starts so its views exist; the observer removes
                    // itself, so each call resets the list once.
                    owner.getLifecycle().removeObserver(this);

                    ((EntertainmentFragment) fragment).showAll();
                }

                @Override
                public void onStop(@NonNull LifecycleOwner owner) { }
            });

        } else if (fragment instanceof LifestyleFragment) {
            fragment.getLifecycle().addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onCreate(@NonNull LifecycleOwner owner) { }

                @Override
                public void onDestroy(@NonNull LifecycleOwner owner) { }

                @Override
                public void onPause(@NonNull LifecycleOwner owner) { }

                @Override
                public void onResume(@NonNull LifecycleOwner owner) { }

                @Override
                public void onStart(@NonNull LifecycleOwner owner)
                {
                    owner.getLifecycle().removeObserver(this);

                    ((LifestyleFragment) fragment).resetFilter();
                }

                @Override
                public void onStop(@NonNull LifecycleOwner owner) { }
            });
        }
    }

    // Parses the query of a "://open?" link and hands its values to NotificationWorker
    public final void handleDeepLink(String deepLinkUri) {
        // An empty string is ignored and does not set deepLinkHandled.
        if (!deepLinkUri.isEmpty()) {
            deepLinkHandled = true;

            // Everything before "://open?" is dropped, so any scheme works. For example,
            // "://open?a=video&i=42&t=My%20Show" gives action "video", id "42" and content_title
            // "My Show". Without exactly one such marker nothing is enqueued, though the link
            // still counts as handled.
            String[] valuesSet = deepLinkUri.split("://open\\?");

            Map<String, String> map = new HashMap<>();

            map.put("is_deeplink", "true");

            if (valuesSet.length == 2) {
                for (String value : valuesSet[1].split("&")) {
                    // Parameters are matched by their key prefix, and only that prefix is removed
                    // from the value.
                    if (value.startsWith("a=")) {
                        map.put("action", value.substring(2));
                    } else if (value.startsWith("i=")) {
                        map.put("id", value.substring(2));
                    } else if (value.startsWith("ct=")) {
                        map.put("image", value.substring(3));
                    } else if (value.startsWith("t=")) {
                        // Only the title is URL-decoded; a title that fails to decode is skipped
                        // and the other keys are kept. Unknown keys are ignored, and a repeated
                        // key keeps its last value.
                        String decoded;
                        try {
                            decoded = URLDecoder.decode(value.substring(2), "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            continue;
                        }
                        map.put("content_title", decoded);
                    } else if (value.startsWith("u=")) {
                        map.put("content_url", value.substring(2));
                    }
                }

                // The worker waits for a connected network and receives the parsed values together
                // with is_deeplink set to "true".
                androidx.work.Constraints.Builder builder = new androidx.work.Constraints.Builder()
                    .setRequiredNetworkType(androidx.work.NetworkType.CONNECTED);

                Data.Builder dataBuilder = new Data.Builder().putAll(Collections.unmodifiableMap(map));

                androidx.work.OneTimeWorkRequest.Builder requestBuilder = new androidx.work.OneTimeWorkRequest.Builder(
                    NotificationWorker.class)
                    .setConstraints(builder.build())
                    .setInputData(dataBuilder.build());

                androidx.work.WorkManager.getInstance(this)
                    .enqueue(requestBuilder.build());
            }
        }
    }
    public final void setupListeners()
    {

        // The header binding must exist before subscribing, since onUserChanged writes to it.
        headerBinding = GuestAuthBinding.bind(binding.navigation.getHeaderView(0));

        headerBinding.signInButton.setOnClickListener(this::onSignInClicked);
        headerBinding.signUpButton.setOnClickListener(this::onSignUpClicked);
        headerBinding.photoButton.setOnClickListener(this::onAccountPhotoClicked);
        headerBinding.greeting.setOnClickListener(this::onAccountPhotoClicked);
        headerBinding.signOutButton.setOnClickListener(this::showSignOutDialog);

        // Every value of the stream, including the current one, goes to onUserChanged.
        subscription = sessionManager.getUserStream()
            .subscribe(this::onUserChanged);

        binding.getRoot().addDrawerListener(new DrawerLayout.SimpleDrawerListener() {

            @Override
            public void onDrawerOpened(@NonNull View drawerView)
            {
                headerBinding.greeting.requestFocus();
            }
        });

        // Tied to this activity's lifecycle; results with this key go to onMessageDialogResult.
        getSupportFragmentManager().setFragmentResultListener("ent.key.MESSAGE_DIALOG", this, this::onMessageDialogResult);
    }

    /**
     * Hidden first, so an inactive or suppressed pop-up never stays on screen. A timestamp newer
     * than the stored one means a new pop-up, which clears the stored checkbox state and sets the
     * closed day to epoch day 0, which never equals today, so it shows. Otherwise it is shown
     * unless the checkbox was ticked, or it was already closed today.
     */
    public final void showPopUp(PopUpData popUpData) {
        binding.popupLayout.setVisibility(View.GONE);
        if (!popUpData.isInactive()) {
            final String imageUrl = popUpData.getImageUrl();
            long timestamp = popUpData.getTimestamp();
            long savedTimestamp = SettingsFragment.getPopUpTimestamp(this);
            final PopUpDeeplinkData deepLink = popUpData.getDeepLink();
            boolean showToday = SettingsFragment.isPopUpRemindState(this);
            // new PopUp
            if (timestamp > savedTimestamp) {
                SettingsFragment.setPopUpRemindState(this, false);
                SettingsFragment.setPopUpDate(this, 0);
                showToday = false;
            }
            if (!showToday) {
                final LocalDate closedDate = LocalDate.ofEpochDay(SettingsFragment.getPopUpDate(this));
                final LocalDate currentDate = LocalDate.now();
                if (!closedDate.isEqual(currentDate)) {
                    // The image acts as a link only when the pop-up has an action.
                    if (deepLink.getAction() != null)
                        binding.popupImage.setOnClickListener(view -> onPopUpImageClicked(timestamp, currentDate, deepLink,view));
                    imageUrl.toLowerCase();

                    Picasso.get().load(imageUrl).into(binding.popupImage);

                    // The checkbox always starts unticked here, since showToday is false on this
                    // path.
                    binding.popupCheckbox.setChecked(showToday);
                    binding.popupCheckbox.setOnClickListener(this::onDontRemindClicked);
                    binding.popupCheckboxText.setOnClickListener(this::onDismissPopUpClicked);
                    binding.closePopupButton.setOnClickListener(view -> onPopUpCloseClicked(timestamp, currentDate, view));
                    binding.popupLayout.setVisibility(View.VISIBLE);

                    final androidx.collection.ArrayMap<String, String> params = new androidx.collection.ArrayMap<>(1);

                    params.put("loaded", "Pop-up Dialogue");
                    // Each showing of the pop-up is logged as a load event.
                    analytics.logEvent("click", params);
                }
            }
        }
    }

    /**
     * Root screens show the toolbar with the title and hide the full-episodes header; other
     * screens hide the action bar and show that header. The non-root branch hides the action bar,
     * so the root branch sets the toolbar visible again. The toolbar is installed as the action
     * bar on every call.
     */
    public final void updateToolbar(boolean root, String title)
    {
        final Toolbar toolbar = findViewById(ViewIds.toolbar);

        setSupportActionBar(toolbar);

        final androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();


        actionBar.setTitle(title);

        actionBar.setDisplayHomeAsUpEnabled(false);

        if(root) {
            binding.fulleps_header.setVisibility(View.INVISIBLE);
            toolbar.setVisibility(View.VISIBLE);
        }
        else {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.hide();
            binding.fulleps_header.setVisibility(View.VISIBLE);

        }
    }


    @SuppressLint("NonConstantResourceId")
    public void onAccountPhotoClicked(View view)
    {
        // The view stays disabled until this activity stops, so repeated taps do not start the
        // account screen twice.
        view.setEnabled(false);

        final Intent intent = new Intent(this, KapusoAccountActivity.class);

        intent.putExtra("ent.extra.PHOTO_URL", user.getPhotoUrl());

        final String transitionName = getString(StringResources.name_account_photo);
        // The shared-element transition always starts from the header photo, even when the
        // greeting was clicked.
        final androidx.core.app.ActivityOptionsCompat optionsCompat = androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(this, headerBinding.photoButton, transitionName);

        startActivity(intent, optionsCompat.toBundle());

        // Enable the view again once this activity is stopped
        this.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onCreate(@NonNull LifecycleOwner owner)
            {

            }

            @Override
            public void onDestroy(@NonNull LifecycleOwner owner)
            {

            }

            @Override
            public void onPause(@NonNull LifecycleOwner owner)
            {

            }

            @Override
            public void onResume(@NonNull LifecycleOwner owner)
            {

            }

            @Override
            public void onStart(@NonNull LifecycleOwner owner)
            {

            }

            @Override
            public void onStop(@NonNull LifecycleOwner owner)
            {
                owner.getLifecycle().removeObserver(this);

                view.setEnabled(true);
            }
        });
    }

    /**
     * Like onAccountPhotoClicked, but marks the launch as coming from home and passes the featured
     * thumbnail when an active featured button exists.
     */
    public void openMyAccount()
    {
        final Intent intent = new Intent(this, KapusoAccountActivity.class);

        intent.putExtra("ent.extra.PHOTO_URL", user.getPhotoUrl());
        intent.putExtra("TAG_FROM_HOME",true);
        if (featuredButtonData != null && !featuredButtonData.isNotActive())
            intent.putExtra("TAG_FEATURED_THUMBNAIL", featuredButtonData.getImageUrl());

        final String transitionName = getString(StringResources.name_account_photo);
        final androidx.core.app.ActivityOptionsCompat optionsCompat = androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(this, headerBinding.photoButton, transitionName);

        startActivity(intent, optionsCompat.toBundle());

        this.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onCreate(@NonNull LifecycleOwner owner)
            {

            }

            @Override
            public void onDestroy(@NonNull LifecycleOwner owner)
            {

            }

            @Override
            public void onPause(@NonNull LifecycleOwner owner)
            {

            }

            @Override
            public void onResume(@NonNull LifecycleOwner owner)
            {

            }

            @Override
            public void onStart(@NonNull LifecycleOwner owner)
            {

            }

            @Override
            public void onStop(@NonNull LifecycleOwner owner)
            {
                owner.getLifecycle().removeObserver(this);

            }
        });
    }

    /**
     * Reads the promo type from path segment 2 and the numeric id from segment 3. For example,
     * segments [entertainment, promo, slug, 15] start LoaderActivity with the type whose slug
     * matches and id 15. An unknown slug stops here, and a non-numeric id makes Integer.parseInt
     * throw.
     */
    public void handlePromoUri(Uri uri)
    {
        final List<String> segments = uri.getPathSegments();

        if (segments.size() < 4) {
            // The URI is missing the promo type and/or the promo ID
            return;
        }

        @SuppressLint("WrongConstant")
        PromoType promoType = PromoType.UNSUPPORTED;
        final String promoTypeString = segments.get(2);

        for (PromoType type : PromoType.values()) {
            if (Objects.equals(promoTypeString, type.getSlug())) {
                promoType = type;
                break;
            }
        }

        if (promoType == PromoType.UNSUPPORTED) {
            // The promo type is unsupported
            return;
        }

        final Intent intent = new Intent(this, LoaderActivity.class);

        intent.putExtra("ent.extra.PROMO_TYPE", promoType);
        intent.putExtra("ent.extra.PROMO_ID", Integer.parseInt(segments.get(3)));

        startActivity(intent);
    }

    public void startActivityWithTransition(Class<? extends Activity> clazz, @Nullable View view)
    {
        final Intent intent = new Intent(this, clazz);
        final Bundle options;

        // Without a view the activity starts with no custom animation; with one it scales up from
        // that view.
        if (view == null) {
            options = null;

        } else {
            final androidx.core.app.ActivityOptionsCompat optionsCompat = IntentUtils.createScaleUpOptions(view);

            options = optionsCompat.toBundle();
        }

        startActivity(intent, options);
    }
}
