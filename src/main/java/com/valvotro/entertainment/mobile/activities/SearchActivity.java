/*
 * Lets the user type a search, keeps the three most recent distinct terms in the "save_search"
 * preferences, and shows results in an embedded WebView. onCreate wires the views and listeners,
 * then loadRecentSearches fills the history list. A search comes from the keyboard's search action
 * or the search button, which lowercase the field and call performSearch. performSearch hides the
 * history and keyboard, records the term through saveRecentSearch, shows the loading overlay and
 * posts the query; the WebViewClient hides the overlay when a page finishes. Every handler that
 * shows or hides the history list also updates recentsVisible to match.
 */
package com.valvotro.entertainment.mobile.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valvotro.entertainment.mobile.R;
import com.valvotro.entertainment.mobile.adapter.SearchHistoryAdapter;
import com.valvotro.entertainment.mobile.customviews.TitleTextView;
import com.valvotro.entertainment.mobile.utils.AppConfig;
import com.valvotro.entertainment.mobile.utils.FontUtils;

import j.a.a.s.d_2;

import java.util.ArrayList;

public class SearchActivity extends AppCompatActivity {

    /**
     * Static, so it holds the loading overlay found by the most recently created instance; the
     * anonymous WebViewClient in performSearch reads it as well.
     */
    public static View loadingView;
    public EditText searchField;
    ImageView clearButton, searchButton;
    WebView resultView;
    /**
     * Backing list passed to recentAdapter in onCreate; loadRecentSearches does nothing while this
     * is still null.
     */
    ArrayList<String> recentSearches;
    SearchHistoryAdapter recentAdapter;
    ListView recentList;
    /**
     * Mirrors whether recentList is shown; onResultTouched hides the list only while this is true.
     */
    boolean recentsVisible = true;

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Empties the field, hides the clear button, reopens the keyboard only if the field actually
     * takes focus, and brings the history list back.
     */
    private void onClearClicked(View view) {
        searchField.setText("");
        clearButton.setVisibility(View.GONE);
        if (searchField.requestFocus()) {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(searchField, InputMethodManager.SHOW_IMPLICIT);
        }
        if (recentList.getVisibility() == View.GONE) {
            recentList.setVisibility(View.VISIBLE);
            recentsVisible = true;
        }
    }

    /**
     * Only the keyboard's search action is consumed; returning false for any other action leaves
     * it to the default editor handling.
     */
    private boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            performSearch(searchField.getText().toString().toLowerCase());
            return true;
        }
        return false;
    }

    /**
     * Fills the field with the tapped history entry without running a search; the text change then
     * shows the clear button and history list through the watcher set in onCreate.
     */
    private void onRecentItemClicked(AdapterView<?> parentView, View view, int position, long id) {
        searchField.setText("");
        searchField.append(recentList.getItemAtPosition(position).toString());
    }

    /**
     * Returns false so the touch still reaches the EditText for focus and cursor handling after
     * the history list is reshown.
     */
    private boolean onSearchFieldTouched(View view, MotionEvent event) {
        if (recentList.getVisibility() == View.GONE) {
            recentList.setVisibility(View.VISIBLE);
            recentsVisible = true;
        }
        return false;
    }

    private void onSearchClicked(View view) {
        performSearch(searchField.getText().toString().toLowerCase());
    }

    /**
     * Tapping the results hides the history list; returning false lets the WebView still handle
     * the touch for scrolling and links.
     */
    private boolean onResultTouched(View view, MotionEvent event) {
        if (recentsVisible && recentList.getVisibility() == View.VISIBLE) {
            recentList.setVisibility(View.GONE);
            recentsVisible = false;
        }
        return false;
    }

    /**
     * Rebuilds the adapter from preferences, newest first. Keys are walked from the total key
     * count down to zero and blank entries are skipped. With item0 to item3 stored and item3
     * holding an empty string, the count is 4, so item4 and item3 read as empty and the list shows
     * item2, item1, item0.
     */
    public void loadRecentSearches() {
        if (recentSearches != null) {
            recentAdapter.clear();
            SharedPreferences recentsPrefs = getSharedPreferences("save_search", 0);
            int itemCount = recentsPrefs.getAll().size();
            for (int i = itemCount; i >= 0; i--) {
                if (!recentsPrefs.getString("item" + i, "").equalsIgnoreCase("")) {
                    recentAdapter.add(recentsPrefs.getString("item" + i, ""));
                }
            }
            recentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Keeps slots item0 to item2 with item2 as the newest, using item3 as a scratch slot that is
     * emptied before returning. Matching ignores case, and index stays 3 when the term is not
     * stored.
     */
    public void saveRecentSearch(String term) {
        SharedPreferences recentsPrefs = getSharedPreferences("save_search", 0);
        boolean foundIndex = false;
        int index = 3;
        for (int i = 0; i < 3; i++) {
            if (recentsPrefs.getString("item" + i, "").equalsIgnoreCase(term)){
                index = i;
                foundIndex = true;
            }
        }

        // A repeat of the oldest or middle term is parked in item3 so the shift below moves it
        // into item2: [a, b, c] searching a ends as [b, c, a]. For index 1, item0 is first copied
        // into item1, so [a, b, c] searching b ends as [a, c, b].
        if (foundIndex && index == 0) {
            recentsPrefs.edit().putString("item" + 3, recentsPrefs.getString("item" + index, "")).apply();
        }
        else if (foundIndex && index == 1) {
            recentsPrefs.edit().putString("item" + 3, recentsPrefs.getString("item" + index, "")).apply();
            recentsPrefs.edit().putString("item" + 1, recentsPrefs.getString("item" + 0, "")).apply();
        }

        // Index 2 is already the newest, so nothing moves. Otherwise each slot takes its
        // successor, and a new term fills item2 when item3 is empty, so [a, b, c] plus d becomes
        // [b, c, d] and a is dropped.
        if (index != 2) {
            for (int i = 0; i < 3; i++) {
                if (i == 2) {
                    if (recentsPrefs.getString("item" + 3, "").equalsIgnoreCase("")) {
                        recentsPrefs.edit().putString("item" + i, term).apply();
                    } else {
                        recentsPrefs.edit().putString("item" + i, recentsPrefs.getString("item" + 3, "")).apply();
                    }
                    recentsPrefs.edit().putString("item" + 3, "").apply();
                } else {
                    recentsPrefs.edit().putString("item" + i, recentsPrefs.getString("item" + (i + 1), "")).apply();
                }
            }
        }

        // Reloads the list so the reordered history shows at once.
        loadRecentSearches();
    }

    /**
     * The term is trimmed, but the empty check uses the field's own text; both callers pass that
     * same text lowercased, so a blank or whitespace-only field does nothing.
     */
    public void performSearch(String term) {
        term = term.trim();
        String query = searchField.getText().toString().trim();
        if (!query.isEmpty()) {
            if (recentList.getVisibility() == View.VISIBLE) {
                recentList.setVisibility(View.GONE);
                recentsVisible = false;
            }

            // getCurrentFocus can return null, so the keyboard is hidden only when some view holds
            // focus.
            View currentFocus = this.getCurrentFocus();
            if (currentFocus != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }

            // Saved before the page loads, so the history already holds this term when results
            // arrive.
            saveRecentSearch(term);

            if (loadingView.getVisibility() == View.GONE) {
                loadingView.setVisibility(View.VISIBLE);
            }

            // The term is encoded so that characters such as '&' or '=' cannot add form parameters
            String data = "q=" + Uri.encode(term) + "&d=android";

            // The WebView is configured again on every search, and its client is replaced each
            // time.
            resultView.getSettings().setJavaScriptEnabled(true);
            resultView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            resultView.getSettings().setSupportMultipleWindows(true);
            resultView.setHorizontalScrollBarEnabled(false);
            resultView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    if (loadingView.getVisibility() == View.VISIBLE) {
                        loadingView.setVisibility(View.GONE);
                    }
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Intent web = new Intent(SearchActivity.this, ActivityWebView.class);
                    web.putExtra("url", String.valueOf(Uri.parse(url)));
                    startActivity(web);
                    return true;
                }
            });

            // setWebContentsDebuggingEnabled exists from KitKat, and here it is switched on only
            // for builds carrying the debuggable flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                    WebView.setWebContentsDebuggingEnabled(true);
                }
            }

            // The request body is the byte array d_2.a returns for the encoded form string and
            // "BASE64"; postUrl sends it to AppConfig.searchUrl.
            resultView.postUrl(AppConfig.searchUrl, d_2.a(data, "BASE64"));

            // Above API 20, third-party cookies are allowed for this WebView alone; older releases
            // offer only the app-wide accept switch.
            if (Build.VERSION.SDK_INT > 20) {
                CookieManager.getInstance().setAcceptThirdPartyCookies(resultView, true);
            } else {
                CookieManager.getInstance().setAcceptCookie(true);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The parent handler runs first, then the keyboard is hidden if any view still has focus.
        super.onBackPressed();

        View currentFocus = this.getCurrentFocus();
        if (currentFocus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        // The title is a TitleTextView built in code and added to the layout's title container.
        LinearLayout titleContainer = (LinearLayout) findViewById(R.id.container_title);
        TitleTextView textView = new TitleTextView(this);
        FontUtils.applyFont(this, textView, FontUtils.mainFont);
        textView.setTextSize(12);
        textView.setTextColor(Color.WHITE);
        textView.setLetterSpacing(5);
        textView.setText("ENTERTAINMENT");
        titleContainer.addView(textView);

        ImageView back_button = (ImageView) findViewById(R.id.back_btn);
        back_button.setOnClickListener(view -> onBackClicked(view));

        recentSearches = new ArrayList<>();
        clearButton = (ImageView) findViewById(R.id.btn_clear);
        searchButton = (ImageView) findViewById(R.id.btn_search);
        clearButton.setOnClickListener(view -> onClearClicked(view));

        searchField = (EditText) findViewById(R.id.searhfield);
        recentList = (ListView) findViewById(R.id.recents);
        loadingView = findViewById(R.id.layout_loading);

        // Any change to the text, typed or set in code, updates the clear button and reshows the
        // history list.
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only text counts as empty, so the clear button stays hidden.
                if (!searchField.getText().toString().trim().isEmpty()){
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.GONE);
                }

                if (recentList.getVisibility() == View.GONE) {
                    recentList.setVisibility(View.VISIBLE);
                    recentsVisible = true;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        searchField.setOnEditorActionListener((view, actionId, event) -> onEditorAction(view, actionId, event));

        recentAdapter = new SearchHistoryAdapter(
                this,
                R.layout.item_search,
                recentSearches
        );
        recentList.setAdapter(recentAdapter);
        recentList.setOnItemClickListener((parent, view, position, id) -> onRecentItemClicked(parent, view, position, id));
        searchField.setOnTouchListener((view, event) -> onSearchFieldTouched(view, event));
        searchButton.setOnClickListener(view -> onSearchClicked(view));

        resultView = (WebView) findViewById(R.id.search_result);
        resultView.setOnTouchListener((view, event) -> onResultTouched(view, event));

        // The adapter exists by this point, so the stored history is loaded into the list straight
        // away.
        loadRecentSearches();
    }
}
