/*
 * Holds a featured-button deep link and turns its numeric action code into navigation targets.
 * After parsing, resolveTarget maps the code to a fragment class and a label resource.
 * createIntent runs six builders against one AtomicReference. Each builder either leaves the
 * reference alone or stores an Intent for the codes it handles, and the result is cached. The
 * transient fields are not touched by the JSON mapper. For code 9, setShow must be called before
 * the first createIntent, or no episode intent is built.
 */
package com.valvotro.entertainment.mobile.featuredbutton.api;

import android.content.Context;
import android.content.Intent;
import android.text.Html;

import androidx.fragment.app.Fragment;

import app.resources.ViewIds;

import ent.feature.entertainment.listing.EntertainmentFragment;
import ent.feature.dallavio.inside.ArticleActivity;
import ent.feature.dallavio.inside.KapusoProfileActivity;
import ent.feature.dallavio.inside.PhotoStoryActivity;
import ent.feature.dallavio.inside.VideoStoryActivity;
import ent.feature.evdano.api.ShowData;
import ent.feature.evdano.inside.EpisodeListActivity;
import ent.feature.evdano.listing.EvdaNoFragment;
import ent.feature.games.GameActivity;
import ent.feature.games.LeaderboardActivity;
import ent.feature.games.impl.GameFragment;
import ent.feature.games.impl.GameType;
import ent.feature.lifestyle.listing.LifestyleFragment;
import ent.feature.music.inside.story.MusicArticleActivity;
import ent.feature.music.inside.story.MusicPhotoStoryActivity;
import ent.feature.music.inside.story.MusicVideoStoryActivity;
import ent.feature.music.listing.MusicFragment;
import ent.feature.news.listing.NewsFragment;
import ent.feature.polls.inside.PollActivity;
import ent.feature.polls.listing.PollsActivity;
import ent.feature.polls.listing.PollsFragment;
import ent.feature.promos.api.PromoType;
import ent.feature.promos.listing.PromosActivity;
import ent.feature.promos.listing.PromosFragment;
import ent.feature.promos.mechanics.LoaderActivity;

import java.util.concurrent.atomic.AtomicReference;

public class DeepLink {

    /**
     * Sent as a long id for story and music screens, and narrowed to int for polls and promos. For
     * code 8, a value of 0 opens the poll list instead of a single poll.
     */
    public long contentId;

    public String image;

    public String contentTitle;

    public String contentUrl;

    /**
     * Null when the JSON omitted it or sent null. Every builder unboxes it, so createIntent needs
     * a non-null action.
     */
    public Byte action;

    public transient ShowData show;
    public transient Class<? extends Fragment> fragmentClass;
    /**
     * Set on the first createIntent even when no builder matched. Later calls then return that
     * same null or Intent without rebuilding.
     */
    public transient AtomicReference<Intent> cachedIntent;
    /**
     * Stays 0 when resolveTarget finds no matching code.
     */
    public transient int labelRes;

    public long getContentId() {
        return contentId;
    }

    public int getLabelRes() {
        return labelRes;
    }

    public void setShow(ShowData show) {
        this.show = show;
    }

    public Intent createIntent(Context context) {
        // The intent is built only once, so a later call with another context, or after setShow,
        // still returns the first result.
        if (cachedIntent == null) {
            Context applicationContext = context.getApplicationContext();
            AtomicReference<Intent> intent = new AtomicReference<>();
            // The builders cover disjoint codes, so at most one of them stores an intent. For
            // example, code 21 is handled only by buildMusicIntent, and codes 0, 13, 20 and 27 get
            // no intent, so createIntent returns null for them.
            buildEpisodeIntent(intent, applicationContext);
            buildStoryIntent(intent, applicationContext);
            buildMusicIntent(intent, applicationContext);
            buildGameIntent(intent, applicationContext); // Games
            buildPollIntent(intent, applicationContext); // Polls
            buildPromoIntent(intent, applicationContext); // Promos
            cachedIntent = intent;
        }
        return cachedIntent.get();
    }

    public Class<? extends Fragment> getFragmentClass() {
        return fragmentClass;
    }

    public void resolveTarget() {
        // A null action, or a code not listed below such as 5 or 11, leaves fragmentClass null and
        // labelRes 0.
        if (action != null) {
            switch (action) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 16:
                    fragmentClass = EntertainmentFragment.class;
                    labelRes = ViewIds.dl_entertainment;
                    break;

                case 4: // leader board
                case 24: // hula who
                case 25: // memory game
                case 26: // puzzle game
                    fragmentClass = GameFragment.class;
                    labelRes = ViewIds.dl_leaderboard;
                    break;

                case 8:
                    fragmentClass = PollsFragment.class;
                    labelRes = ViewIds.dl_polls;
                    break;

                case 9:
                    fragmentClass = EvdaNoFragment.class;
                    labelRes = ViewIds.dl_full_eps;
                    break;

                case 10:
                case 12:
                case 14:
                    fragmentClass = PromosFragment.class;
                    labelRes = ViewIds.dl_promos;
                    break;

                case 13:
                case 15:
                case 17:
                case 18:
                case 19:
                    // For example, code 17 lands here, giving LifestyleFragment with the
                    // dl_lifestyle label.
                    fragmentClass = LifestyleFragment.class;
                    labelRes = ViewIds.dl_lifestyle;
                    break;

                case 20:
                case 21:
                case 22:
                case 23:
                    fragmentClass = MusicFragment.class;
                    labelRes = ViewIds.dl_music;
                    break;

                case 27:
                    fragmentClass = NewsFragment.class;
                    labelRes = ViewIds.dl_news;
            }
        }
    }

    public final void buildStoryIntent(AtomicReference<Intent> intent, Context context) {
        Class<?> clazz;
        // Handles codes 1, 2, 3 and 15 to 19 and ignores all others. Codes 16 and 19 share the
        // profile screen.
        switch (action) {
            case 1:
                clazz = PhotoStoryActivity.class;
                break;
            case 2:
                clazz = VideoStoryActivity.class;
                break;
            case 3:
                clazz = ArticleActivity.class;
                break;
            case 15:
                clazz = ArticleActivity.class;
                break;
            case 17:
                clazz = PhotoStoryActivity.class;
                break;
            case 18:
                clazz = VideoStoryActivity.class;
                break;
            case 16:
            case 19:
                clazz = KapusoProfileActivity.class;
                break;
            default:
                return;
        }
        // ent.extra.SITE
        int site = (contentUrl.contains("/lifestyle/")) ? 21 : 14;

        Intent storyIntent = new Intent(context, clazz);
        storyIntent.putExtra("ent.extra.DEEPLINK", true);
        storyIntent.putExtra("ent.extra.ID", contentId);
        // The title's HTML is parsed into a styled CharSequence before it is stored as an extra.
        storyIntent.putExtra("ent.extra.TITLE", Html.fromHtml(contentTitle));
        storyIntent.putExtra("ent.extra.THUMBNAIL", image);
        storyIntent.putExtra("ent.extra.URL", contentUrl);
        // Stored as a byte extra, so receivers must read the site as a byte.
        storyIntent.putExtra("ent.extra.SITE", (byte) site);
        intent.set(storyIntent);
    }

    public final void buildEpisodeIntent(AtomicReference<Intent> intent, Context context) {
        // Code 9 builds an intent only when setShow supplied a show; otherwise nothing is stored
        // and createIntent returns null.
        if (action == 9 && show != null) {
            Intent episodeIntent = new Intent(context, EpisodeListActivity.class);
            episodeIntent.putExtra("ent.extra.CONTENT", show);
            intent.set(episodeIntent);
        }
    }

    public final void buildGameIntent(AtomicReference<Intent> intent, Context context) {
        // Code 4 opens the leaderboard with no extras, while codes 24 to 26 open the game screen
        // with a GameType.
        if (action == 4) {
            intent.set(new Intent(context, LeaderboardActivity.class));
            return;
        }
        GameType type;
        switch (action) {
            case 24:
                type = GameType.HULA_WHO;
                break;
            case 25:
                type = GameType.MEMORY_GAME;
                break;
            case 26:
                type = GameType.PUZZLE_GAME;
                break;
            default:
                return;
        }

        Intent gameIntent = new Intent(context, GameActivity.class);
        // The enum is passed as a Serializable extra.
        gameIntent.putExtra("ent.extra.GAME_TYPE", type);
        intent.set(gameIntent);
    }

    public final void buildMusicIntent(AtomicReference<Intent> intent, Context context) {
        Class<?> clazz;
        switch (action) {
            case 21:
                clazz = MusicArticleActivity.class;
                break;
            case 22:
                clazz = MusicPhotoStoryActivity.class;
                break;
            case 23:
                clazz = MusicVideoStoryActivity.class;
                break;
            default:
                return;
        }

        Intent musicIntent = new Intent(context, clazz);
        musicIntent.putExtra("ent.extra.DEEPLINK", true);
        musicIntent.putExtra("ent.extra.ID", contentId);
        musicIntent.putExtra("ent.extra.TITLE", Html.fromHtml(contentTitle));
        musicIntent.putExtra("ent.extra.THUMBNAIL", image);
        musicIntent.putExtra("ent.extra.URL", contentUrl);
        // Music screens always receive site 5, whatever the URL.
        musicIntent.putExtra("ent.extra.SITE", (byte) 5);
        intent.set(musicIntent);
    }

    public final void buildPollIntent(AtomicReference<Intent> intent, Context context) {
        // A positive id opens that poll, passed as an int under "content_id" without the ent.extra
        // prefix. A zero or negative id with code 8 opens the poll list.
        if (action == 8 && contentId > 0) {
            Intent pollIntent = new Intent(context, PollActivity.class);
            pollIntent.putExtra("ent.extra.DEEPLINK", true);
            pollIntent.putExtra("content_id", (int) contentId);
            pollIntent.putExtra("ent.extra.POLL_THUMBNAIL", image);
            intent.set(pollIntent);
        } else if (action == 8) {
            intent.set(new Intent(context, PollsActivity.class));
        }
    }

    public final void buildPromoIntent(AtomicReference<Intent> intent, Context context) {

        // Code 10 opens the promo list. Codes 12 and 14 open the loader with a promo type and
        // contentId narrowed to int.
        if (action == 10) {
            intent.set(new Intent(context, PromosActivity.class));
            return;
        }
        PromoType promoType;
        switch (action) {
            case 12:
                promoType = PromoType.UNSUPPORTED;
                break;
            case 14:
                promoType = PromoType.ANSWER_TO_WIN;
                break;
            default:
                return;
        }

        Intent promoIntent = new Intent(context, LoaderActivity.class);
        promoIntent.putExtra("ent.extra.PROMO_TYPE", promoType);
        promoIntent.putExtra("ent.extra.PROMO_ID", (int) contentId);
        intent.set(promoIntent);
    }
}
