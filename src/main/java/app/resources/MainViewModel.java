package app.resources;

import android.content.Context;

import app.ui.result.ResultViewModel;

import com.valvotro.entertainment.mobile.featuredbutton.api.FeaturedButtonApi;
import com.valvotro.entertainment.mobile.featuredbutton.api.FeaturedButtonData;
import com.valvotro.entertainment.mobile.forcedupdate.api.ForcedUpdateApi;
import com.valvotro.entertainment.mobile.popup.api.PopUpApi;
import com.valvotro.entertainment.mobile.popup.api.PopUpData;
import com.valvotro.entertainment.mobile.popup.api.PopUpResponseData;

import ent.core.settings.SettingsFragment;

import io.reactivex.rxjava3.core.Single;

import kotlin.Triple;

/**
 * Loads the main screen's configuration once: the featured button, the released version and the
 * pop-up, in that order. A pop-up that fails to load counts as none; the other two must load.
 * The version config's SSO url and trailing flag are stored as the settings the account
 * endpoints ({sso}login, profile, ...) are built on.
 */
public class MainViewModel extends ResultViewModel<Triple<FeaturedButtonData, String, PopUpData>> {

    public MainViewModel(Context context, FeaturedButtonApi featuredButtonApi, ForcedUpdateApi forcedUpdateApi, PopUpApi popUpApi) {
        load(Single.zip(
            featuredButtonApi.getFeaturedButtonConfiguration(),
            forcedUpdateApi.getVersion().doOnSuccess(version -> {
                if (version.getSso() != null) {
                    SettingsFragment.setSsoUrl(context, version.getSso().getUrl());
                    SettingsFragment.setSsoHasTrailing(context, version.getSso().getHasTrailing());
                }
            }),
            popUpApi.getPopUpData().onErrorReturnItem(new PopUpResponseData()),
            (button, version, popUp) -> new Triple<>(button.getData(), version.getGmsVer(), popUp.getData())));
    }
}
