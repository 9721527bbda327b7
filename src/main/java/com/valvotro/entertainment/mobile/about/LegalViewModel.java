/*
 * View model that loads the privacy policy and terms texts and publishes them as one (policy,
 * terms) pair. The texts are restored from the saved state if possible, and otherwise fetched
 * through `LegalApi`. Fetched texts are hyphenated and then stored in the saved state. A restored
 * view model therefore skips both the network and the hyphenation.
 */
package com.valvotro.entertainment.mobile.about;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;


import ent.core.api.TextResponse;
import ent.core.legal.api.LegalApi;

import java.io.IOException;
import java.io.InputStream;

import hyphenation.Hyphenator;

import kotlin.Pair;

import app.ui.result.ResultViewModel;

import io.reactivex.rxjava3.core.Single;

public class LegalViewModel extends ResultViewModel<Pair<String, String>> {
  /*
   * Application context.
   */
  public final Application application;

  /*
   * Lifecycle.
   */

  public LegalViewModel(Application application, LegalApi legalApi, SavedStateHandle savedState) {
    // The view model is backed by a `BehaviorSubject`, so a late subscriber still gets the last
    // loaded result.
    super(io.reactivex.rxjava3.subjects.BehaviorSubject.create());

    this.application = application;

    // Both keys must be present; with only one saved text, both are fetched again.
    if (savedState.contains("ent.state.vm.PP")
        && savedState.contains("ent.state.vm.TERMS")) {
      String pp = savedState.get("ent.state.vm.PP");
      String tos = savedState.get("ent.state.vm.TERMS");
      load(Single.just(new Pair<>(pp, tos)));
    } else {
      // The two requests run in parallel on the IO scheduler and are hyphenated there; `zip` emits
      // only after both succeed.
      load(Single.zip(
          legalApi.getText("privacypolicy")
              .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
              .map(this::hyphenate),
          legalApi.getText("terms")
              .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
              .map(this::hyphenate),
          (pp, terms) -> {
            // Saved texts are already hyphenated, so a restore shows the same output without
            // reloading the pattern file.
            savedState.set("ent.state.vm.PP", pp);
            savedState.set("ent.state.vm.TERMS", terms);
            return new Pair<>(pp, terms);
          }));
    }
  }

  /*
   * General.
   */

  /**
   * Adds hyphens to the given text.
   */
  public String hyphenate(TextResponse response) throws IOException {
    // The pattern asset is read and parsed on every call, and the stream is closed when the method
    // ends.
    try (InputStream tex = application.getAssets().open("hyph-en-us.tex")) {
      Hyphenator hyphenator = new Hyphenator();
      hyphenator.loadPatterns(tex);
      String str = response.getDescription();
      // `split` drops trailing empty lines, so blank lines at the end of the text are not kept.
      String[] lines = str.split("\n");
      StringBuilder sb = new StringBuilder();
      for (String line : lines) {
        // Email and telephone lines pass through unchanged, so addresses and numbers get no
        // hyphens.
        if (line.startsWith("Email:") || line.startsWith("Tel:")) {
          sb.append(line);
        } else {
          // Whitespace runs are collapsed to one space before hyphenating; for example, "a\t  b"
          // becomes "a b".
          sb.append(hyphenator.hyphenate(line.replaceAll("\\s+", " ")));
        }
        sb.append('\n');
      }
      // Removes the newline added after the last line, so the result has no trailing newline.
      sb.deleteCharAt(sb.length() - 1);
      return sb.toString();
    }
  }
}
