/*
 * Suggests whole e-mail addresses in a drop-down while the user types. After each edit the text
 * goes through suggestionsFor, which splits it at the first "@" and keeps the stored domains that
 * start with what follows, and the matches replace the view's adapter. setDomains swaps the domain
 * list and refreshes the suggestions for the current text straight away.
 */
package org.chromium.chrome.browser.omnibox;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The account forms' e-mail field: once "@" is typed it offers the known mail domains that start
 * with what follows it, as whole addresses.
 */
public class AutocompleteInput extends MaterialAutoCompleteTextView {
    public final List<String> domains = new ArrayList<>();

    public AutocompleteInput(Context context) {
        this(context, null);
    }

    public AutocompleteInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        // A threshold of one lets the drop-down open after a single typed character.
        setThreshold(1);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A new adapter is built after every edit, so the drop-down always matches the
                // latest text.
                updateSuggestions(s.toString());
            }
        });
    }

    public void setDomains(String... domains) {
        this.domains.clear();
        this.domains.addAll(Arrays.asList(domains));
        // Refreshes at once so the new domains apply to text that is already typed.
        updateSuggestions(getText().toString());
    }

    public List<String> suggestionsFor(String text) {
        List<String> suggestions = new ArrayList<>();
        int at = text.indexOf('@');
        if (at < 0) {
            return suggestions;
        }
        String local = text.substring(0, at);
        String typed = text.substring(at + 1).toLowerCase(Locale.ROOT);
        for (String domain : domains) {
            // A domain typed out in full gives no suggestion, so the list empties once the address
            // is complete.
            if (domain.startsWith(typed) && !domain.equals(typed)) {
                suggestions.add(local + "@" + domain);
            }
        }
        return suggestions;
    }

    public void updateSuggestions(String text) {
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_dropdown_item_1line, suggestionsFor(text)));
    }
}
