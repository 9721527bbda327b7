package com.valvotro.entertainment.mobile.about;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import bw.b_2;

import ent.core.api.TextResponse;
import ent.core.legal.api.LegalApi;

import java.io.IOException;
import java.io.InputStream;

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
    super(io.reactivex.rxjava3.subjects.BehaviorSubject.c());

    this.application = application;

    // Saved texts are used only when both are present. Otherwise both are fetched again.
    if (savedState.contains("ent.state.vm.PP")
        && savedState.contains("ent.state.vm.TERMS")) {
      String pp = savedState.get("ent.state.vm.PP");
      String tos = savedState.get("ent.state.vm.TERMS");
      load(Single.w(Pair.m(pp, tos)));
    } else {
      load(Single.U(
          legalApi.getText("privacypolicy")
              .K(io.reactivex.rxjava3.schedulers.Schedulers.d())
              .x(this::hyphenate),
          legalApi.getText("terms")
              .K(io.reactivex.rxjava3.schedulers.Schedulers.d())
              .x(this::hyphenate),
          (pp, terms) -> {
            // Stored so that a recreated view model reuses the hyphenated texts without fetching
            // them again.
            savedState.set("ent.state.vm.PP", pp);
            savedState.set("ent.state.vm.TERMS", terms);
            return Pair.m(pp, terms);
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
    // The hyphenation pattern file is read again on every call.
    try (InputStream tex = application.getAssets().open("hyph-en-us.tex")) {
      b_2 hyphenator = new b_2();
      hyphenator.e(tex);
      String str = response.getDescription();
      String[] lines = str.split("\n");
      StringBuilder sb = new StringBuilder();
      for (String line : lines) {
        // Contact lines are kept exactly as they are. Other lines have whitespace runs collapsed
        // to one space before hyphenation.
        if (line.startsWith("Email:") || line.startsWith("Tel:")) {
          sb.append(line);
        } else {
          sb.append(hyphenator.c(line.replaceAll("\\s+", " ")));
        }
        sb.append('\n');
      }
      // Drops the newline added after the last line.
      sb.deleteCharAt(sb.length() - 1);
      return sb.toString();
    }
  }
}
