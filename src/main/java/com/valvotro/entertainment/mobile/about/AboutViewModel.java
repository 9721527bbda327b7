/*
 * Loads the privacy policy and terms texts, hyphenates each one and publishes both together as a
 * single Result through the base class's load. When saved state already holds both texts, the
 * constructor republishes them and makes no request. Otherwise it fetches each text, maps it
 * through hyphenateText and zips the pair with a TextsZipper that holds the saved-state handle.
 * Each call to hyphenateText reads its pattern file from the app assets again.
 */
package com.valvotro.entertainment.mobile.about;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import ent.core.api.TextResponse;

import hyphenation.Hyphenator;

import java.io.IOException;
import java.io.InputStream;

import result.Result;

import textapi.TextApi;

import viewmodel.StateViewModel;

import io.reactivex.rxjava3.core.Single;

public class AboutViewModel extends StateViewModel<Result<String, String>> {
  public final Application application;

  public AboutViewModel(SavedStateHandle savedState, TextApi textApi, Application application) {
    super(io.reactivex.rxjava3.subjects.BehaviorSubject.n());
    this.application = application;

    // Both keys must be present; if only one text was saved, both are fetched again.
    if (savedState.a.containsKey("ent.state.vm.PP") && savedState.a.containsKey("ent.state.vm.TERMS")) {
      final String ppString = (String) savedState.c("ent.state.vm.PP");
      final String termsString = (String) savedState.c("ent.state.vm.TERMS");
      final Result<String, String> result = Result.of(ppString, termsString);
      load(Single.f(result), 0);
      return;
    }

    final Single<TextResponse> privacyResponseObs = textApi.getText("privacypolicy");
    final io.reactivex.rxjava3.internal.schedulers.IoScheduler io = io.reactivex.rxjava3.schedulers.Schedulers.c;
    final io.reactivex.rxjava3.internal.operators.single.SingleMap privacyTextObs =
        new io.reactivex.rxjava3.internal.operators.single.SingleMap<>(privacyResponseObs.j(io), (io.reactivex.rxjava3.functions.Function<TextResponse, String>) this::hyphenateText);
    final io.reactivex.rxjava3.internal.operators.single.SingleMap termsTextObs =
        new io.reactivex.rxjava3.internal.operators.single.SingleMap<>(textApi.getText("terms").j(io), (io.reactivex.rxjava3.functions.Function<TextResponse, String>) this::hyphenateText);
    // Combines both texts and keeps them in the saved state
    load(Single.m(
        privacyTextObs,
        termsTextObs,
        new TextsZipper(savedState)), 0);
  }

  public final String hyphenateText(TextResponse response) throws IOException {
    // Try-with-resources closes the asset stream even when pattern loading or hyphenation throws,
    // and the IOException then reaches the stream as an error.
    try (InputStream is = application.getAssets().open("hyph-en-us.tex")) {
      final Hyphenator hyphenator = new Hyphenator();
      hyphenator.loadPatterns(is);

      final String text = response.getText();

      final StringBuilder textBuilder = new StringBuilder();
      // Splitting on newline drops trailing empty lines, so a text that ends in a newline loses
      // it.
      for (final String line : text.split("\n")) {
        if (line.startsWith("Email:") || line.startsWith("Tel:")) {
          textBuilder.append(line);
        } else {
          // \s+ also matches tabs and carriage returns, so "a\t\tb\r" becomes "a b " before it is
          // hyphenated.
          final String normalizedLine = line.replaceAll("\\s+", " ");
          textBuilder.append(hyphenator.hyphenate(normalizedLine));
        }

        textBuilder.append('\n');
      }

      // Removes the newline added after the last line, so "x\nEmail: y" comes back as the
      // hyphenated "x", a newline, then "Email: y".
      return textBuilder.deleteCharAt(textBuilder.length() - 1).toString();
    }
  }
}
