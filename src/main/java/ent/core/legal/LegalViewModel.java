/*
 * Shows one legal text: either the copy already in saved state, or a fresh fetch of the type named
 * by the ent.arg.TYPE argument, mapped by LegalTextMapper.
 */
package ent.core.legal;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import textapi.TextApi;

import viewmodel.StateViewModel;

import io.reactivex.rxjava3.core.Single;

public class LegalViewModel extends StateViewModel<String> {
  public final SavedStateHandle savedState;
  public final Application application;

  public LegalViewModel(SavedStateHandle savedState, TextApi legalApi, Application application) {
    super(io.reactivex.rxjava3.subjects.BehaviorSubject.n());
    this.savedState = savedState;
    this.application = application;

    final String textState = (String) savedState.c("ent.state.vm.TEXT");
    // Null means no text has been saved yet, so it is requested; otherwise the saved string is
    // published as an already-completed Single.
    if (textState == null) {
      final Single textObs = legalApi.getText((String) savedState.c("ent.arg.TYPE"));
      load(new io.reactivex.rxjava3.internal.operators.single.SingleMap<>(textObs, new LegalTextMapper(this)), 0);
    } else {
      load(Single.f(textState), 0);
    }
  }
}
