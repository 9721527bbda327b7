/*
 * Loads the legal text for the type stored under "ent.arg.TYPE" and hyphenates it through the
 * asset pattern file. The output is published with ResultViewModel.load. Because hyphenate stores
 * its output in the SavedStateHandle, a recreated view model takes the Single.just branch and
 * skips both the request and the hyphenation.
 */
package legal.ui;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import app.ui.result.ResultViewModel;
import ent.core.api.TextResponse;
import ent.core.legal.api.LegalApi;
import hyphenation.Hyphenator;
import timber.log.Timber;

import java.io.IOException;
import java.io.InputStream;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class LegalTextViewModel extends ResultViewModel<String> {

    private static final String KEY_TEXT = "ent.state.vm.TEXT";

    public final Application application;
    public final SavedStateHandle savedStateHandle;

    public LegalTextViewModel(Application application, LegalApi api, SavedStateHandle savedStateHandle) {
        super();
        this.application = application;
        this.savedStateHandle = savedStateHandle;

        // A saved text bypasses both the network call and hyphenation.
        String savedText = savedStateHandle.get(KEY_TEXT);
        if (savedText == null) {
            load(api.getText((String) savedStateHandle.get("ent.arg.TYPE"))
                    .map(this::hyphenate));
        } else {
            load(Single.just(savedText));
        }
    }

    // Hyphenates every line except the e-mail and phone lines, and keeps the result in the saved state.
    public String hyphenate(TextResponse response) throws IOException {
        // Patterns are loaded from the bundled asset on every call. try-with-resources closes the
        // stream even if hyphenation throws.
        try (InputStream stream = application.getAssets().open("hyph-en-us.tex")) {
            Hyphenator hyphenator = new Hyphenator();
            hyphenator.loadPatterns(stream);
            String original = response.getDescription();
            Timber.d("Original: %d", original.length());
            StringBuilder builder = new StringBuilder();
            // Java's split drops trailing empty lines. Each kept line has its whitespace runs,
            // including a trailing "\r", collapsed to single spaces before hyphenation.
            for (String line : original.split("\n")) {
                if (line.startsWith("Email:") || line.startsWith("Tel:")) {
                    builder.append(line);
                } else {
                    builder.append(hyphenator.hyphenate(line.replaceAll("\\s+", " ")));
                }
                builder.append('\n');
            }
            // Removes the newline added after the last line. split always returns at least one
            // element, so the builder is never empty here.
            String hyphened = builder.deleteCharAt(builder.length() - 1).toString();
            savedStateHandle.set(KEY_TEXT, hyphened);
            Timber.d("Hyphened: %d", hyphened.length());
            return hyphened;
        }
    }
}
