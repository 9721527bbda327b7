/*
 * Shows one music article that arrives as a pair of article data and an HTML string, rendering the
 * HTML in the binding's web view. onCreate inflates the binding and wires the web view before
 * showData can use it. showData acts only on the first data it gets: it stops at a not-found
 * dialog when the status is "0", fills the page fields from the article when the intent marks a
 * deep link, then loads the HTML and records a screen view. onPause, onResume and onDestroy pass
 * the lifecycle on to the web view.
 */
package ent.feature.music.inside.story;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import app.binding2.ArticleBinding;
import app.colors.StringResourceIds;
import kotlin.Pair;
import app.music.story.ArticleStoryActivity;
import app.music.story.ArticleViewModel;

import ent.feature.dallavio.utils.ArticleJs;
import ent.feature.music.api.ArticleData;

import java.nio.charset.StandardCharsets;

import androidx.collection.ArrayMap;

public class MusicArticleActivity extends ArticleStoryActivity<Pair<ArticleData, String>, ArticleViewModel> {

    public ArticleBinding binding;
    public ArticleData article;

    public MusicArticleActivity() {
        super("music.article");
    }

    @Override
    public void showData(Pair<ArticleData, String> data) {
        // Once article is set, later calls return here, so the page is loaded and the screen view
        // is tracked at most once; onDestroy clears the field.
        if (article != null) {
            return;
        }

        article = data.getFirst();

        // The dialog can't be cancelled, so its button, which calls finish, is the only way out.
        // article stays set, so any later call also returns early.
        if (article.getStatus().equals("0")) {
            new com.google.android.material.dialog.MaterialAlertDialogBuilder(this)
                    .setTitle(StringResourceIds.content_not_found_title)
                    .setMessage(StringResourceIds.content_not_found_message)
                    .setPositiveButton(StringResourceIds.content_not_found_button,
                            this::finishOnNotFound)
                    .setCancelable(false)
                    .show();

            return;
        }

        // Title, thumbnail URL, slug and id come from the article only when the intent's deep-link
        // flag is true, and url is built after they are set.
        if (getIntent().getBooleanExtra("ent.extra.DEEPLINK", false)) {
            title = article.getTitle().toString();
            thumbnailUrlExtra = article.getWebUrl();
            slug = article.getSourceUrl();
            contentId = article.getId();
            url = buildMusicUrl();

            applyThemeForSite();
            loadThumbnail(thumbnailUrlExtra);
        }

        // The second element of the pair is the HTML, and the transparent background lets the
        // screen behind the page show through.
        binding.scroller.loadDataWithBaseURL("https://www.gmanetwork.com/", data.getSecond(),
                "text/html", StandardCharsets.UTF_8.name(), null);
        binding.scroller.setBackgroundColor(Color.TRANSPARENT);

        trackScreenView(article, "Article");
    }

    @Override
    public void setTextScale(float scale) {
        // A scale of 1.0 gives a text zoom of 100 and 1.25 gives 125; the cast truncates, so 1.234
        // gives 123.
        binding.scroller.getSettings().setTextZoom((int) (scale * 100.0F));
    }

    @Override
    public void sendScreenView(ArrayMap<String, String> params) {
        params.put("audience_interest", "Entertainment");

        super.sendScreenView(params);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ArticleBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        configureWebView(binding.scroller);
        setThumbnail(binding.thumbnail);
        // Page scripts can reach the ArticleJs object under the name "Article".
        binding.scroller.addJavascriptInterface(new ArticleJs(this), "Article");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        article = null;

        // The web view is destroyed and binding is nulled after super.onDestroy, so nothing that
        // touches binding.scroller may run after this.
        binding.scroller.destroy();
        binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();

        binding.scroller.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        binding.scroller.onResume();
    }

    @Override
    public void finishAfterTransition() {
        super.finishAfterTransition();

        binding.scroller.setVisibility(View.INVISIBLE);
    }

    private void finishOnNotFound(DialogInterface dialog, int which) {
        finish();
    }

}
