/*
 * Loads the poll list for the screen as soon as it is built. It zips three API calls, polls with
 * hidden entries removed, a geolocation result and a list of restricted ids, and passes them to
 * applyRestrictions. load receives the combined single.
 */
package app.polls2;

import android.app.Application;

import ent.feature.polls.api.GeolocationData;
import ent.feature.polls.api.PollItemData;
import ent.feature.polls.api.PollsApi;

import java.util.List;

import app.ui.result.ResultViewModel;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

public class PollsViewModel extends ResultViewModel<List<PollItemData>> {
  public final PollsApi api;

  public final Application application;

  public PollsViewModel(PollsApi api, Application application) {
    super(BehaviorSubject.create());
    this.api = api;
    this.application = application;

    loadPolls();
  }

  public void loadPolls() {
    load(Single.zip(
        api.getPolls().map(response -> {
          // The response's own list is edited in place by removeIf, so that list must allow
          // removal.
          List<PollItemData> pollsList = response.getData();

          // Hidden polls are filtered out.
          pollsList.removeIf(new PollItemFilter());

          return pollsList;
        }),

        api.geoLocate()
            .subscribeOn(Schedulers.computation()),

        api.getRestrictedItems()
            .subscribeOn(Schedulers.computation()),

        this::applyRestrictions));
  }

  public final List applyRestrictions(List<PollItemData> polls, GeolocationData geolocation, List<String> restrictions) throws Throwable {
    // Outside country code PH, each poll whose show id, as a string, appears in restrictions is
    // marked expired; in PH no poll is marked. For example, show id 42 with restrictions ["42"]
    // marks that poll expired. The same list is returned, changed in place.
    if (!geolocation.getCountry().equals("PH")) {
      for (PollItemData pollItemData : polls) {
        for (String restrictedItem : restrictions) {
          if (restrictedItem.equals(String.valueOf(pollItemData.getShowId()))) {
            pollItemData.setExpired(true);
            break;
          }
        }
      }
    }

    return polls;
  }
}
