package app.resources;

import app.ui.result.ResultViewModel;

import com.valvotro.entertainment.mobile.featuredbutton.api.FeaturedButtonApi;
import com.valvotro.entertainment.mobile.featuredbutton.api.FeaturedButtonData;
import com.valvotro.entertainment.mobile.forcedupdate.api.ForcedUpdateApi;
import com.valvotro.entertainment.mobile.popup.api.PopUpApi;
import com.valvotro.entertainment.mobile.popup.api.PopUpData;
import com.valvotro.entertainment.mobile.popup.api.PopUpResponseData;

import io.reactivex.rxjava3.core.Single;

import kotlin.Triple;

/**
 * Loads the main screen's configuration once: the featured button, the released version and the
 * pop-up, in that order. A pop-up that fails to load counts as none; the other two must load.
 */
public class MainViewModel extends ResultViewModel<Triple<FeaturedButtonData, String, PopUpData>> {

    public MainViewModel(FeaturedButtonApi featuredButtonApi, ForcedUpdateApi forcedUpdateApi, PopUpApi popUpApi) {
        load(Single.zip(
            featuredButtonApi.getFeaturedButtonConfiguration(),
            forcedUpdateApi.getVersion(),
            popUpApi.getPopUpData().onErrorReturnItem(new PopUpResponseData()),
            (button, version, popUp) -> new Triple<>(button.getData(), version.getGmsVer(), popUp.getData())));
    }
}
