/*
 * Provides one news story as StateViewModel state, pairing NewsStoryData with a String through
 * NewsStoryHandler. A story saved under ent.state.vm.STORY is wrapped and mapped without a
 * repository request. Otherwise the story is fetched by the id under ent.extra.ID. Either way, a
 * new handler built with this view model turns the value into the published state.
 */
package ent.feature.news.inside;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;

import ent.core.api.Ids;
import ent.feature.news.api.NewsRepository;
import ent.feature.news.api.NewsStoryData;

import io.reactivex.rxjava3.internal.operators.single.SingleJust;

import wq.c_2;

import io.reactivex.rxjava3.core.Single;

import viewmodel.StateViewModel;

public class NewsViewModel extends StateViewModel<c_2<NewsStoryData, String>> {

    @NonNull public final SavedStateHandle savedStateHandle;
    @NonNull public final Application application;

    public NewsViewModel(@NonNull SavedStateHandle savedStateHandle, @NonNull NewsRepository repository, @NonNull Application application) {
        super(io.reactivex.rxjava3.subjects.BehaviorSubject.n());

        this.savedStateHandle = savedStateHandle;
        this.application = application;

        // Uses the saved story if present, else loads it by id
        if (savedStateHandle.a.containsKey("ent.state.vm.STORY")) {
            NewsStoryData data = savedStateHandle.c("ent.state.vm.STORY");
            SingleJust single = Single.f(data);
            load(new io.reactivex.rxjava3.internal.operators.single.SingleMap<>(single, new NewsStoryHandler(this)), 0);
        } else {
            // Unboxing to long means a null ent.extra.ID value throws NullPointerException.
            long storyId = savedStateHandle.c("ent.extra.ID");
            Single single = repository.getStory(Ids.key(storyId), storyId);
            // Only the fetched story goes through StoryMapper first; a saved story reaches the
            // handler exactly as it was stored.
            load(new io.reactivex.rxjava3.internal.operators.single.SingleMap<>(new io.reactivex.rxjava3.internal.operators.single.SingleMap<>(single, StoryMapper.INSTANCE), new NewsStoryHandler(this)), 0);
        }
    }
}
