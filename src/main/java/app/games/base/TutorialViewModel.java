/*
 * Provides a game's tutorial text and caches it in the SavedStateHandle under "ent.state.vm.TEXT",
 * so a recreated view model reuses the saved text instead of calling getTutorial again.
 */
package app.games.base;

import ent.core.api.TextResponse;
import ent.feature.games.api.GamesApi;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;

import app.ui.result.ResultViewModel;

import io.reactivex.rxjava3.core.Single;

public class TutorialViewModel extends ResultViewModel<String>
{
    public TutorialViewModel(@NonNull final GamesApi     api,
                             @NonNull final SavedStateHandle stateHandle)
    {
        super(io.reactivex.rxjava3.subjects.BehaviorSubject.create());
        
        final String text= stateHandle.get("ent.state.vm.TEXT");
        // With no saved text, the description is fetched by the game code argument and saved as
        // soon as it arrives.
        if (text == null)
        {
            final Single<String> single=
                api.getTutorial(stateHandle.get("ent.arg.GAME_CODE"))
                    .map(TextResponse::getDescription)
                    .doOnSuccess(text2 -> stateHandle.set("ent.state.vm.TEXT", text2));
        
            load(single);
        }
        else
        {
            // When text was saved, it is emitted through the same load path, so observers see one
            // kind of result either way.
            load(Single.just(text));
        }
    }
}
