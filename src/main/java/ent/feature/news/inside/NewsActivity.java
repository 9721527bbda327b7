/*
 * Shows one news story in a WebView once the base class delivers a pair of story data and rendered
 * HTML. showData either shows a blocking not-found dialog that finishes the screen, or fills in
 * the story's fields for deep-linked launches, toggles the play and gallery buttons and loads the
 * HTML. The play and gallery buttons open the embedded player and the photo gallery, passing
 * values from the story data and the launching intent. The binding created in onCreate is used by
 * the later callbacks and released in onDestroy, right after the WebView is destroyed.
 */
package ent.feature.news.inside;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.analytics.IntentUtils;
import app.binding2.NewsStoryBinding;
import app.colors.StringResourceIds;
import app.news.ui.BaseNewsActivity;
import app.news.ui.StoryViewModel;

import ent.feature.news.api.NewsStoryData;
import ent.feature.web.EmbeddedPlayerActivity;

import org.apache.commons.lang3.StringUtils;

import kotlin.Pair;

import java.nio.charset.StandardCharsets;

public class NewsActivity extends BaseNewsActivity<Pair<NewsStoryData, String>, StoryViewModel>
{
    /**
     * Base URL for the loaded HTML, so relative links and resources in the markup resolve against
     * it.
     */
    private static final String URL_PREFIX = "https://www.newsportal.example/";
    public NewsStoryBinding binding;
    public NewsStoryData storyData;

    public NewsActivity()
    {
        super("news");
    }

    private void finishOnDialogDismiss(final DialogInterface dialogInterface, final int which)
    {
        finish();
    }

    @Override
    public void setTextScale(final float scale)
    {
        // setTextZoom takes a percentage, so a scale of 1.25 becomes 125. The int cast truncates,
        // so 1.333 gives 133.
        binding.scroller.getSettings().setTextZoom((int) (scale * 100));
    }

    @Override
    public void showData(final Pair<NewsStoryData, String> data)
    {
        storyData = data.getFirst();

        // A status of "0" marks missing content. The dialog cannot be cancelled, so its button is
        // the only way out, and it finishes the activity. Returning here leaves the WebView empty.
        if (storyData.getStatus().equals("0"))
        {
            new com.google.android.material.dialog.MaterialAlertDialogBuilder(this)
                    .setTitle(StringResourceIds.content_not_found_title)
                    .setMessage(StringResourceIds.content_not_found_message)
                    .setPositiveButton(StringResourceIds.content_not_found_button, (dialog, which) -> finishOnDialogDismiss(dialog, which))
                    .setCancelable(false)
                    .show();

            return;
        }

        // we get here when the page is arrived via deeplink
        if (this.getIntent().getBooleanExtra("ent.extra.DEEPLINK", false))
        {
            // Copies the title, thumbnail, slug and id from the loaded story into inherited fields
            // before the URL is built and the theme and thumbnail are applied.
            title = storyData.getTitle().toString();
            thumbnailUrlExtra = storyData.getImageUrl();
            slug = storyData.getArticleUrl();
            contentId = storyData.getId();
            url = this.buildNewsUrl();
            applyThemeForSite();
            loadThumbnail(thumbnailUrlExtra);
        }

        // The play button shows only when the story has content text, which onPlayerClick parses
        // as the player URI. The gallery button needs a gallery id above zero.
        binding.playButton.setVisibility(StringUtils.isEmpty(storyData.getContentText()) ? View.GONE : View.VISIBLE);
        binding.galleryButton.setVisibility(storyData.getGalleryId() > 0 ? View.VISIBLE : View.GONE);

        binding.scroller.loadDataWithBaseURL(
                URL_PREFIX,
                data.getSecond(),
                "text/html",
                StandardCharsets.UTF_8.name(),
                null
        );

        // A transparent background lets the layout behind the WebView show through the page.
        binding.scroller.setBackgroundColor(Color.TRANSPARENT);

        trackScreenView(storyData, "Article");
    }

    public void onGalleryClick(final View button)
    {
        final Intent intent = new Intent(this, NewsGalleryActivity.class);
        // TITLE and URL feed the gallery screen's analytics. The URL is forwarded from this
        // activity's own intent, not taken from the story.
        intent.putExtra("ent.extra.ID", storyData.getGalleryId());
        intent.putExtra("ent.extra.TITLE", storyData.getTitle());
        intent.putExtra("ent.extra.URL", this.getIntent().getStringExtra("ent.extra.URL"));

        this.startActivity(intent,
                IntentUtils.createScaleUpOptions(button).toBundle()
        );
    }

    public void onPlayerClick(final View button)
    {
        button.setEnabled(false); // disallow multiple touches

        final Intent intent = new Intent(this, EmbeddedPlayerActivity.class);
        // Copies every extra of this screen's intent to the player, then sets the story's content
        // text as the intent data.
        intent.putExtras(this.getIntent());
        intent.setData(Uri.parse(storyData.getContentText()));

        this.startActivity(intent,
                androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(this, binding.thumbnail,
                        this.getString(StringResourceIds.name_web_thumbnail)
                ).toBundle()
        );

        // re-enable the button once this screen is no longer visible
        this.getLifecycle().addObserver(new DefaultLifecycleObserver()
        {
            // Removing itself first makes the observer one-shot, so later stops do not touch the
            // button again.
            @Override
            public void onStop(@NonNull LifecycleOwner owner)
            {
                owner.getLifecycle().removeObserver(this);
                button.setEnabled(true);
            }
        });
    }

    @Override
    public void finishAfterTransition()
    {
        super.finishAfterTransition();
        // The WebView is hidden once the exit transition has been started, so the page content is
        // not shown during it.
        binding.scroller.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        binding = NewsStoryBinding.inflate(this.getLayoutInflater());
        setContentView(binding.getRoot());

        // Configured before any data arrives, because showData loads HTML into this same WebView.
        configureWebView(binding.scroller);

        setThumbnail(binding.thumbnail);
        binding.playButton.setOnClickListener(this::onPlayerClick);
        binding.galleryButton.setOnClickListener(this::onGalleryClick);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        storyData = null;
        // The WebView is destroyed explicitly before the binding that holds it is dropped.
        binding.scroller.destroy();
        binding = null;
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Forwarded so the WebView pauses its own work while the activity is in the background;
        // onResume undoes this.
        binding.scroller.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        binding.scroller.onResume();
    }

}
