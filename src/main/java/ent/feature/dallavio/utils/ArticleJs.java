/*
 * Exposes methods to JavaScript in an article web view. Two of them return fixed base URLs. The
 * other two parse a JSON string into IntentExtras with LoganSquare and start an activity built
 * from its fields. Each activity is started from the Context given to the constructor, and that
 * context's class goes into the intent as the source extra.
 */
package ent.feature.dallavio.utils;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;

import com.bluelinelabs.logansquare.LoganSquare;

import ent.feature.polls.inside.PollActivity;

import java.io.IOException;

/**
 * Contains Java methods that can be accessed via JS in the article web view
 */
public class ArticleJs {

    /**
     * Starts the activities and, through getClass, tags each intent with the screen it came from.
     */
    public final Context context;

    public ArticleJs(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    @Keep
    public String getImageEndpoint() {
        return "https://images.broadcaster.example/";
    }

    @JavascriptInterface
    @Keep
    public String getApiEndpoint() {
        return "https://api.broadcaster.example/entertainment/";
    }

    @JavascriptInterface
    @Keep
    public void openGallery(String json) throws IOException {
        Intent intent = new Intent("com.gmanetwork.action.VIEW");
        // The JSON must be an object that carries path and title, because both are dereferenced
        // below.
        IntentExtras extras = LoganSquare.parse(json, IntentExtras.class);
        // Limiting the action intent to this app's package means only its own activities can
        // receive it.
        intent.setPackage(context.getPackageName());
        intent.setType("application/vnd.gallery");
        intent.putExtra("ent.extra.ID", extras.id);
        intent.putExtra("ent.extra.TITLE", Html.fromHtml(extras.title));
        intent.putExtra("ent.extra.THUMBNAIL", extras.thumbnail);
        intent.putExtra("ent.extra.SRC", context.getClass());

        // lifestyle paths are served from the site root, everything else under entertainment/
        if (extras.path.startsWith("lifestyle/")) {
            intent.putExtra("ent.extra.URL", "https://www.broadcaster.example/" + extras.path);
            intent.putExtra("ent.extra.SITE", (byte) 21);
        } else {
            intent.putExtra("ent.extra.URL", "https://www.broadcaster.example/entertainment/" + extras.path);
            intent.putExtra("ent.extra.SITE", (byte) 14);
        }

        context.startActivity(intent);
    }

    @JavascriptInterface
    @Keep
    public void openPoll(String json) throws IOException {
        Intent intent = new Intent(context, PollActivity.class);
        IntentExtras extras = LoganSquare.parse(json, IntentExtras.class);

        // The poll screen gets an int, so only the low 32 bits of the long id are passed.
        intent.putExtra("content_id", (int) extras.id);
        intent.putExtra("ent.extra.POLL_THUMBNAIL", extras.thumbnail);
        intent.putExtra("ent.extra.SRC", context.getClass());
        context.startActivity(intent);
    }

    public static class IntentExtras {
        public long id;
        public String path;
        public String thumbnail;
        public String title;
    }
}
