/*
 * Background worker that turns one push payload into either an immediate screen launch or a posted
 * notification. doWork parses the action code from the input data, maps it to a category for the
 * request code and channel, and calls buildPendingIntent. That method stacks the launcher intent,
 * then calls each add method in turn; each returns early unless it handles the action, and no
 * action code is handled by more than one. Deep-link payloads send the pending intent at once, and
 * other payloads post it in a notification.
 */
package com.valvotro.entertainment.mobile.notifications;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Patterns;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.valvotro.entertainment.mobile.shorts.api.KapusoShortsApi;
import com.squareup.picasso.Picasso;

import app.resources.DrawableIds;

import timber.log.Timber;

import ent.feature.dallavio.inside.ArticleActivity;
import ent.feature.dallavio.inside.KapusoProfileActivity;
import ent.feature.dallavio.inside.PhotoStoryActivity;
import ent.feature.dallavio.inside.VideoStoryActivity;
import ent.feature.evdano.api.EvdaNoApi;
import ent.feature.evdano.api.ShowData;
import ent.feature.evdano.api.ShowWrapper;
import ent.feature.evdano.inside.EpisodeListActivity;
import ent.feature.games.GameActivity;
import ent.feature.games.LeaderboardActivity;
import ent.feature.games.impl.GameType;
import ent.feature.music.inside.story.MusicArticleActivity;
import ent.feature.music.inside.story.MusicPhotoStoryActivity;
import ent.feature.music.inside.story.MusicVideoStoryActivity;
import ent.feature.polls.inside.PollActivity;
import ent.feature.polls.listing.PollsActivity;

import org.apache.commons.lang3.StringUtils;

import notification.NotificationCategory;

public class NotificationWorker extends Worker
{
	/**
	 * Both clients are called synchronously with blockingGet on the worker thread while the back
	 * stack is built.
	 */
	public final EvdaNoApi evdaNoApi;
	public final KapusoShortsApi kapusoShortsApi;

	public NotificationWorker(final Context appContext,
	                          final WorkerParameters params,
							  final EvdaNoApi evdaNoApi,
							  final KapusoShortsApi kapusoShortsApi)
	{
		super(appContext, params);
		this.evdaNoApi = evdaNoApi;
		this.kapusoShortsApi = kapusoShortsApi;
	}

	// Maps the push action code of the payload to its notification category
	public static NotificationCategory getNotificationCategory(final byte action)
	{
		// Codes without a case, such as 5 or 10, throw AssertionError, which doWork turns into
		// Result.failure().
		switch (action)
		{
			case 0:
			case 1:
			case 2:
			case 3:
			case 16:
				return NotificationCategory.ENTERTAINMENT;
			case 4:
			case 24:
			case 25:
			case 26:
				return NotificationCategory.GAMES;
			case 6:
			case 7:
				return NotificationCategory.SHORTS;
			case 8:
				return NotificationCategory.POLLS;
			case 9:
				return NotificationCategory.FULL_EPS;
			case 13:
			case 15:
			case 17:
			case 18:
			case 19:
				return NotificationCategory.LIFESTYLE;
			case 11:
				return NotificationCategory.MISC;
			case 12:
			case 14:
				return NotificationCategory.PROMOS;
			case 20:
			case 21:
			case 22:
			case 23:
				return NotificationCategory.MUSIC;
			default:
				throw new AssertionError("Unknown Notification Type");
		}
	}

	// Last three characters reversed, or the id left-padded with zeros
	public static String toThreeChars(final String s)
	{
		// For example "12345" gives "543" and "7" gives "007".
		return s.length() >= 3
				? TextUtils.getReverse(s, s.length() - 3, s.length()).toString()
				: StringUtils.leftPad(s, 3, '0');
	}

	public static boolean isValidWebUrl(final String url)
	{
		// Patterns.WEB_URL alone also matches addresses without a scheme, so the prefix check
		// requires an explicit http or https.
		return StringUtils.startsWithAny(url, "http://", "https://") && Patterns.WEB_URL.matcher(url).matches();
	}

	public final void putShortsExtra(final byte action, final Intent intent)
	{
		// Only action 7 carries shorts data, and it is attached to the launcher intent rather than
		// to a stacked screen.
		if (action == 7)
		{
			final String id = getInputData().getString("id");
			// An empty id or "0" attaches nothing; otherwise id "1234" fetches with "432" and
			// 1234, and a non-numeric id throws NumberFormatException.
			if (!StringUtils.isEmpty(id) && !"0".equals(id))
				intent.putExtra("ent.extra.KAPUSO_SHORTS_INSIDE", kapusoShortsApi
						.getKapusoShortsInside(toThreeChars(id), Integer.parseInt(id))
						.blockingGet());
		}
	}

	public final void addEpisodeListIntent(final byte action, final TaskStackBuilder stack)
	{
		// Action 9 with a usable id fetches the show with an empty sub-path and stacks
		// EpisodeListActivity, carrying the show, above the launcher.
		if (action == 9)
		{
			final String id = getInputData().getString("id");
			if (!StringUtils.isEmpty(id) && !"0".equals(id))
			{
				final ShowData show = evdaNoApi
					.getShowDetails("", Integer.parseInt(id))
					.map(ShowWrapper::getShow)
					.blockingGet();
				final Intent intent = new Intent(getApplicationContext(), EpisodeListActivity.class);

				intent.putExtra("ent.extra.CONTENT", show);
				stack.addNextIntent(intent);
			}
		}
	}

	public final void addGameIntent(final byte action, final TaskStackBuilder stack)
	{
		final GameType type;

		// Action 4 opens the leaderboard and needs no game type.
		if (action == 4)
		{
			stack.addNextIntent(new Intent(getApplicationContext(), LeaderboardActivity.class));
			return;
		}

		// Codes 24 to 26 select a game; any other code adds no intent.
		switch (action)
		{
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

		final Intent intent = new Intent(getApplicationContext(), GameActivity.class);
		intent.putExtra("ent.extra.GAME_TYPE", type);
		stack.addNextIntent(intent);
	}

	public final void addContentIntent(
			final byte action,
			final TaskStackBuilder stack)
	{
		final Class<?> next;

		// Photo, video, article and profile actions pick their screen; all other codes add
		// nothing.
		switch (action)
		{
			case 1:
			case 17:
				next = PhotoStoryActivity.class;
				break;
			case 2:
			case 18:
				next = VideoStoryActivity.class;
				break;
			case 15:
			case 3:
				next = ArticleActivity.class;
				break;
			case 16:
			case 19:
				next = KapusoProfileActivity.class;
				break;
			default:
				return;
		}

		final String id = getInputData().getString("id");
		final String contentTitle = getInputData().getString("content_title");
		final String contentImage = getInputData().getString("image");
		final String contentUrl = getInputData().getString("content_url");

		final Intent intent = new Intent(getApplicationContext(), next);

		// Deep-link payloads need only a numeric id; a null or non-numeric id throws
		// NumberFormatException from Long.parseLong.
		if (getInputData().getString("is_deeplink") != null && getInputData().getString("is_deeplink").equals("true"))
		{
			int site;
			intent.putExtra("ent.extra.DEEPLINK", true);
			intent.putExtra("ent.extra.ID", Long.parseLong(id));
			// Profile actions 16 and 19 also carry title, URL, thumbnail and site, as the
			// non-deep-link path does.
			if (action == 19 || action == 16)
			{
				// A URL containing "/lifestyle/" selects 21 and any other URL selects 14; the
				// value is stored as a byte.
				site = contentUrl.contains("/lifestyle/") ?
						21
						: 14;
				intent.putExtra("ent.extra.TITLE", Html.fromHtml(contentTitle));
				intent.putExtra("ent.extra.DEEPLINKKP", true);
				intent.putExtra("ent.extra.URL", contentUrl);
				intent.putExtra("ent.extra.THUMBNAIL", contentImage);
				intent.putExtra("ent.extra.SITE", (byte) site);
			}
		}
		else
		{
			// Full payloads need a title and a URL. The image may be absent, but when present it
			// must pass isValidWebUrl. Each failed check throws AssertionError, which ends the
			// work without a retry.
			if (StringUtils.isEmpty(contentTitle) || StringUtils.isEmpty(contentUrl))
			{
				throw new AssertionError("Incomplete Data");
			}

			if (StringUtils.isNotEmpty(contentImage) && !isValidWebUrl(contentImage))
			{
				throw new AssertionError("Invalid Thumbnail URL");
			}

			if (!isValidWebUrl(contentUrl))
			{
				throw new AssertionError("Invalid Web URL");
			}

			int site;
			site = contentUrl.contains("/lifestyle/") ?
					21
					: 14;

			intent.putExtra("ent.extra.DEEPLINK", false);
			intent.putExtra("ent.extra.ID", Long.parseLong(id));
			intent.putExtra("ent.extra.TITLE", Html.fromHtml(contentTitle));
			intent.putExtra("ent.extra.THUMBNAIL", contentImage);
			intent.putExtra("ent.extra.URL", contentUrl);
			intent.putExtra("ent.extra.SITE", (byte) site);
		}

		stack.addNextIntent(intent);
	}

	public final void addMusicIntent(final byte action, final TaskStackBuilder stack)
	{
		final Class<?> next;
		// Only 21 to 23 have a music screen; code 20 belongs to the music category but stacks
		// nothing here.
		switch (action)
		{
			case 22:
				next = MusicPhotoStoryActivity.class;
				break;
			case 23:
				next = MusicVideoStoryActivity.class;
				break;
			case 21:
				next = MusicArticleActivity.class;
				break;
			default:
				return;
		}

		final String id = getInputData().getString("id");
		final String contentTitle = getInputData().getString("content_title");
		final String contentImage = getInputData().getString("image");
		final String contentUrl = getInputData().getString("content_url");

		final Intent intent = new Intent(getApplicationContext(), next);

		// Deep-link music payloads pass only the id.
		if (getInputData().getString("is_deeplink") != null && getInputData().getString("is_deeplink").equals("true"))
		{
			intent.putExtra("ent.extra.DEEPLINK", true);
			intent.putExtra("ent.extra.ID", Long.parseLong(id));
		}
		else
		{
			if (StringUtils.isEmpty(contentTitle) || StringUtils.isEmpty(contentUrl))
			{
				throw new AssertionError("Incomplete Data");
			}

			if (StringUtils.isNotEmpty(contentImage) && !isValidWebUrl(contentImage))
			{
				throw new AssertionError("Invalid Thumbnail URL");
			}

			if (!isValidWebUrl(contentUrl))
			{
				throw new AssertionError("Invalid Web URL");
			}

			// Music content always uses site 5, unlike the URL-based choice made for other
			// content.
			int site = 5;

			intent.putExtra("ent.extra.DEEPLINK", false);
			intent.putExtra("ent.extra.ID", Long.parseLong(id));
			intent.putExtra("ent.extra.TITLE", Html.fromHtml(contentTitle));
			intent.putExtra("ent.extra.THUMBNAIL", contentImage);
			intent.putExtra("ent.extra.URL", contentUrl);
			intent.putExtra("ent.extra.SITE", (byte) site);
		}

		stack.addNextIntent(intent);
	}


	public final void addPollIntent(final byte action, final TaskStackBuilder stack)
	{
		// Polls push the list screen first, then put the single poll on top when the id is usable,
		// so back returns to the list.
		if (action != 8)
			return;

		stack.addNextIntent(new Intent(getApplicationContext(), PollsActivity.class));

		final String id = getInputData().getString("id");
		if (StringUtils.isEmpty(id) || "0".equals(id))
			return;

		final String contentImage = getInputData().getString("image");
		final Intent intent = new Intent(getApplicationContext(), PollActivity.class);

		// The id goes in as an int, under a key without the ent.extra prefix.
		intent.putExtra("content_id", Integer.parseInt(id));
		if (getInputData().getString("is_deeplink") != null && getInputData().getString("is_deeplink").equals("true"))
		{
			intent.putExtra("ent.extra.DEEPLINK", true);
		}
		else
		{
			// Unlike the other paths, the thumbnail is required and is checked with the pattern
			// alone, without the http or https prefix check.
			if (StringUtils.isEmpty(contentImage) || !Patterns.WEB_URL.matcher(contentImage).matches())
			{
				throw new AssertionError("Invalid Thumbnail URL");
			}

			intent.putExtra("ent.extra.DEEPLINK", false);
			intent.putExtra("ent.extra.POLL_THUMBNAIL", contentImage);
		}

		stack.addNextIntent(intent);
	}

	@Override
	public Result doWork()
	{
		final Context context = getApplicationContext();
		context.getResources();

		/** Deep-link pushes open their target directly **/
		if (getInputData().getString("is_deeplink") != null && getInputData().getString("is_deeplink").equals("true"))
		{
			try
			{

				// Deep-link payloads skip the notification and launch the stack at once, before
				// the notification permission check.
				final byte action = Byte.parseByte(getInputData().getString("action"));
				final NotificationCategory category = getNotificationCategory(action);
				final int requestCode = category.getRequestCode();

				/** Create pending intent **/
				final PendingIntent pendingIntent = buildPendingIntent(action, requestCode);

				pendingIntent.send();

				return Result.success();
			}
			catch(Throwable e)
			{
				Timber.e(e);

				// Throwable is caught because the payload checks throw AssertionError, which is an
				// Error. Those errors, parse errors and messages that contain "HTTP" take
				// Result.failure(). Anything else takes Result.retry().
				if (e instanceof AssertionError ||  e instanceof NumberFormatException || StringUtils.contains(e.getMessage(), "HTTP"))
					return Result.failure();
				else
					return Result.retry();
			}
		}


		// Without POST_NOTIFICATIONS granted, the work ends as a failure, so no retry is
		// scheduled.
		if(ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_DENIED)
			return Result.failure();

		try
		{
			final byte action = Byte.parseByte(getInputData().getString("action"));
			final NotificationCategory category = getNotificationCategory(action);
			final int requestCode = category.getRequestCode();

			// The category supplies the channel, so each category posts to its own channel id.
			final NotificationCompat.Builder builder = new NotificationCompat.Builder(
					context, category.getChannelId()
			);

			builder.setSmallIcon(DrawableIds.logo_notification);
			builder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);

			final String title = getInputData().getString("title");
			// The title is optional and may contain HTML; it is shown both collapsed and as
			// expanded big text.
			if (StringUtils.isNotEmpty(title))
			{
				final Spanned text = Html.fromHtml(title);

				builder.setContentTitle(text);
				builder.setStyle(new NotificationCompat.BigTextStyle().bigText(text));
			}

			final String contentImage = getInputData().getString("image");
			// A present image must be an http or https URL, and Picasso's get() downloads it
			// synchronously on this thread. The BigPictureStyle then replaces the text style set
			// above, and bigLargeIcon(null) hides the large icon when the notification is
			// expanded.
			if (StringUtils.isNotEmpty(contentImage))
			{
				if (!isValidWebUrl(contentImage))
					throw new AssertionError("Invalid Thumbnail URL");

				final Bitmap bm = Picasso.get().load(contentImage).get();
				builder.setLargeIcon(bm);
				builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bm).bigLargeIcon(null));
			}

			final PendingIntent pendingIntent = buildPendingIntent(action, requestCode);

			builder.setContentIntent(pendingIntent);
			builder.setAutoCancel(true);
			// The uptime-based id gives each push its own notification instead of replacing the
			// previous one.
			NotificationManagerCompat.from(context).notify((int) SystemClock.uptimeMillis(), builder.build());

			return Result.success();

		}
		catch (Throwable e)
		{
			Timber.e(e);

			// Same classification as in the deep-link branch above.
			if(e instanceof AssertionError ||  e instanceof NumberFormatException || StringUtils.contains(e.getMessage(), "HTTP"))
				return Result.failure();
			else
				return Result.retry();
		}
	}

	/**
	 * Builds the back stack for a payload and wraps it in a one-shot, immutable PendingIntent
	 * keyed by the current uptime.
	 */
	public final PendingIntent buildPendingIntent(byte action, int requestCode) {
		final TaskStackBuilder stack = TaskStackBuilder.create(getApplicationContext());

		/** Gives the home screen as base */
		final Intent mainIntent = new Intent(Intent.ACTION_MAIN);
		// The launcher intent for this package is always the bottom entry, so pressing back from a
		// stacked screen returns to the app's home.
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		mainIntent.setPackage(getApplicationContext().getPackageName());
		mainIntent.putExtra("ent.extra.DEEP_LINK_ID", requestCode);

		/** Adds Shorts extra **/
		putShortsExtra(action, mainIntent);

		// Added after putShortsExtra so the shorts extra is already set when the intent is
		// stacked.
		stack.addNextIntent(mainIntent);

		/** Adds episode intent **/
		addEpisodeListIntent(action, stack);

		/** Adds game intent **/
		addGameIntent(action, stack);

		/** Adds Content intent **/
		addContentIntent(action, stack);

		/** Adds Music intent */
		addMusicIntent(action, stack);

		/** Adds Polls intent */
		addPollIntent(action, stack);

		/** Create pending intent **/
		return stack.getPendingIntent((int) SystemClock.uptimeMillis(), PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
	}
}
