/*
 * Formats article dates in one fixed time zone, maps section codes to names, opens links in a
 * themed Custom Tab, builds an in-app share intent and renders article HTML. loadArticleHtml fills
 * a bundled asset template line by line and passes the body through normalizeUrl, which runs
 * rewriteGalleries to force HTTPS and swap gallery iframes for script-driven placeholders.
 * extractIframeSrc and rewriteGalleries both use the IframePatterns regex to pull an iframe's src.
 * The three SimpleDateFormat fields are built once in static blocks and shared by every caller.
 */
package app.article;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.format.DateFormat;
import android.view.View;

import com.google.android.material.R;
import app.colors.StringResourceIds;
import app.version.AdsConfig;

import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;

import timber.log.Timber;

import content.AbstractContent;
import content.ContentItem;

import com.google.android.material.color.MaterialColors;

import org.apache.commons.lang3.StringUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ArticleUtils {
	/**
	 * Fixed English month-name pattern, used for display dates and for the publish date in the
	 * share intent.
	 */
	public static final SimpleDateFormat dateFormat;
	public static final SimpleDateFormat dateTimeFormat;
	
	static {
		TimeZone timeZone = TimeZone.getTimeZone("Asia/Manila");
			
		dateFormat = new SimpleDateFormat("MMMM dd, yyyy", Locale.US);
		dateFormat.setTimeZone(timeZone);
		
		// Asks the platform for the device locale's preferred arrangement of the skeleton's
		// fields, so the field order and separators can differ between locales.
		String pattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), "MMM dd, yyyy hh:mm a");
		
		dateTimeFormat = new SimpleDateFormat(pattern, Locale.getDefault());
		dateTimeFormat.setTimeZone(timeZone);
	}

    public static final SimpleDateFormat dateTimeLongFormat;

    static {
        TimeZone timeZone = TimeZone.getTimeZone("Asia/Manila");
        // Same approach as dateTimeFormat, but the skeleton asks for the full month name.
        String pattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), "MMMM dd, yyyy hh:mm a");
        dateTimeLongFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        dateTimeLongFormat.setTimeZone(timeZone);
    }
		
	public static String extractIframeSrc(String html) {
        if (StringUtils.isEmpty(html)) {
            return null;
        }

		// The pattern must match the whole string, so its leading and trailing wildcards, which
		// also span newlines, let it find the first iframe with a src anywhere in the input; group
		// 1 is the URL between the quotes.
		Matcher m = IframePatterns.iframeSrc.matcher(html);

		if (m.matches()) {
			return m.group(1);
		}

		return null;
	}

	public static String normalizeUrl(String url) {
		Timber.d("Before: %s", url);

		// Only gallery rewriting is applied, and the whole input, such as an article body, passes
		// through it.
		url = rewriteGalleries(url);

		Timber.d("After: %s", url);

		return url;
	}
	
	public static String formatDate(Date date) {
		return dateFormat.format(date);
	}

	public static String formatDateTime(Date date) {
		return dateTimeFormat.format(date);
	}

    public static String formatDateTimeLong(Date date) {
        return dateTimeLongFormat.format(date);
    }

    /**
     * Codes other than the four listed fall out of the switch and throw AssertionError, so callers
     * must pass only these.
     */
    public static String sectionName(byte section) {
        switch (section) {
            case 11:
                return "News";
            case 5:
                return "Music";
            case 14:
                return "Entertainment";
            case 21:
                return "Lifestyle";
        }

        throw new AssertionError();
    }

    public static void launchCustomTab(View view, Uri uri) {
		Context context = view.getContext();
		// Toolbar and navigation bar take colorSurface as resolved from the view's theme, so the
		// tab matches the screen that opened it.
		CustomTabColorSchemeParams colorSchemeDefault = new CustomTabColorSchemeParams.Builder()
				.setToolbarColor(MaterialColors.getColor(view, R.attr.colorSurface))
                .setNavigationBarColor(MaterialColors.getColor(view, R.attr.colorSurface))
				.build();
		CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                .setShareState(2)
                .setColorSchemeParams(2, colorSchemeDefault)
                .setShowTitle(true)
                .setUrlBarHidingEnabled(true)
                .setColorScheme(1)
                .build();
		// Sets the referrer to this app's package, so the opened page sees the app as the source
		// of the visit.
		customTabsIntent.intent.putExtra(Intent.EXTRA_REFERRER, "android-app://" + context.getPackageName());
		customTabsIntent.launchUrl(context, uri);
	}
	
	public static String loadArticleHtml(Context context, ContentItem article, boolean disableScrolling) throws IOException {
		// The flag only selects which asset file is read.
		String assetName = disableScrolling ? "template_web_overflow.htm" : "template_web.htm";
		
		try (InputStream is = context.getAssets().open(assetName);
		     InputStreamReader isr = new InputStreamReader(is, StandardCharsets.US_ASCII);
		     BufferedReader in = new BufferedReader(isr)) {
			// Works on a clone, so setting the time zone and formatting here never touch the
			// shared dateTimeFormat instance.
			SimpleDateFormat localDateFormat = (SimpleDateFormat) dateTimeFormat.clone();
			
			localDateFormat.setTimeZone(TimeZone.getTimeZone("Asia/Manila"));

			StringBuilder sb = new StringBuilder();
			String line;
			// Each line is handled by the first placeholder check it hits, and other placeholders
			// on that line stay as they are; optional fields drop the whole template line when
			// their value is missing.
			while ((line = in.readLine()) != null) {
				if (line.contains("_uid2AdvertisingToken_")) {
					// Without a token, the line is dropped entirely.
					if (AdsConfig.getInstance().getUid() != null) {
						AdsConfig.getInstance().refresh();
						sb.append(line.replace("_uid2AdvertisingToken_", AdsConfig.getInstance().getUid()));
					}

					continue;
				}

                if (line.contains("_adUnitId_")) {
					sb.append(line.replace("_adUnitId_", context.getString(article.getAdUnitResId())));
					sb.append('\n');
					continue;
				}

                if (line.contains("_section_")) {
                    if (StringUtils.isNotEmpty(article.getSection())) {
                        // Section, title and author are HTML-escaped before insertion, unlike the
                        // body below.
                        sb.append(line.replace("_section_", Html.escapeHtml(article.getSection())));
                        sb.append('\n');
                    }

                    continue;
                }

				if (line.contains("_title_")) {
					sb.append(line.replace("_title_", Html.escapeHtml(article.getTitle())));
					sb.append('\n');
					continue;
				}

				if (line.contains("_author_")) {
					if (StringUtils.isNotEmpty(article.getAuthor())) {
						sb.append(line.replace("_author_", context.getString(StringResourceIds.format_author, Html.escapeHtml(article.getAuthor()))));
						sb.append('\n');
					}
					
					continue;
				}
				
				if (line.contains("_datePublished_")) {
					if (article.getPublishDate() != null) {
						String formattedDatePublished = localDateFormat.format(article.getPublishDate());
						
						sb.append(line.replace("_datePublished_", context.getString(StringResourceIds.format_date_published, formattedDatePublished)));
						sb.append('\n');
					}
					
					continue;
				}
				
				if (line.contains("_dateUpdated_")) {
					if (article.hasDateUpdated()) {
						String formattedDateUpdated = localDateFormat.format(article.getUpdateTimestamp());

						sb.append(line.replace("_dateUpdated_", context.getString(StringResourceIds.format_date_updated, formattedDateUpdated)));
						sb.append('\n');
					}

					continue;
				}
				
				if (line.contains("_body_")) {
					// The description goes in unescaped after gallery rewriting, so the page
					// treats it as markup.
					sb.append(line.replace("_body_", ArticleUtils.normalizeUrl(article.getDescription())));
					sb.append('\n');
					continue;
				}

				sb.append(line);
				sb.append('\n');
			}

			return sb.toString();
		}
	}

	public static Intent buildShareIntent(Context context, AbstractContent shareItem) {
		// The explicit package keeps this custom action inside the app, and the MIME type is built
		// from the content type, e.g. type video gives application/vnd.video.
		Intent _intent = new Intent("com.gmanetwork.action.VIEW");

		_intent.setPackage(context.getPackageName());
		_intent.setType("application/vnd." + shareItem.getType());
		_intent.putExtra("ent.extra.ID", shareItem.getId());
		_intent.putExtra("ent.extra.TITLE", shareItem.getTitle());
		_intent.putExtra("ent.extra.THUMBNAIL", shareItem.getImageUrl());
		_intent.putExtra("ent.extra.URL", shareItem.getUrl());
		_intent.putExtra("ent.extra.SITE", shareItem.getSite());

		// The publish date is optional and, when present, is sent as text in dateFormat rather
		// than as a Date.
		if (shareItem.getDate() != null)
			_intent.putExtra("ent.extra.PUBLISH_DATE", formatDate(shareItem.getDate()));

		return _intent;
	}

	public static String rewriteGalleries(String html) {
        // Make sure the embed query always follows a slash.
        if (!html.contains("/?embed")) {
            html = html.replace("?embed", "/?embed");
        }

        // Replace all HTTP URLs with HTTPS.
		if (html.contains("http://")) {
			html = html.replace("http://", "https://");
		}

		Matcher m = GalleryPatterns.galleryIframe.matcher(html);
		// Created only on the first gallery match, so input with no gallery iframes returns the
		// already rewritten string as is.
		StringBuffer sb = null;

		while (m.find()) {
			if (sb == null)
				sb = new StringBuffer();

			Timber.i("Gallery IFrame: %s", m.group());
	
			Matcher m2 = IframePatterns.iframeSrc.matcher(m.group());
			
			if (m2.matches()) {
				String url = m2.group(1);
	
				Timber.i("Gallery URL: %s", url);
				
				Matcher m3 = GalleryPatterns.galleryId.matcher(url);
				
				// Iframes without a numeric path segment are not replaced: appendReplacement is
				// skipped, so the next append or appendTail copies them unchanged.
				if (m3.matches()) {
					String id = m3.group(1);
	
					Timber.i("Gallery ID: %s", id);
					
					// %1$s uses the id twice, e.g. id 123 gives a div gallery_123 followed by a
					// call to loadGallery('123').
					String replacement = String.format(Locale.ROOT, "<div id='gallery_%1$s' class='gallery'></div><script>loadGallery('%1$s');</script>", id);
					
					m.appendReplacement(sb, replacement);
				}
			}
		}

		if (sb == null)
			return html;

		m.appendTail(sb);

		return sb.toString();
	}

	public static class IframePatterns {
		public static final Pattern iframeSrc = Pattern.compile(".*?<iframe(?: | .+? )src=['\"](.+?)['\"].*?></iframe>.*", Pattern.DOTALL);
	}
	
	public static class GalleryPatterns {
		/**
		 * Matches an iframe whose class attribute holds ent-ephotos-embed, alone or with one other
		 * class before or after it.
		 */
		public static final Pattern galleryIframe = Pattern.compile("<iframe(?: | .+? )class=['\"](?:\\S+?\\s+?)?\\s*?ent-ephotos-embed\\s*?(?:\\s+?\\S+?)?['\"].*?></iframe>");
		/**
		 * Captures the first all-digit path segment with a slash on both sides and text after it,
		 * e.g. a/123/b gives 123.
		 */
		public static final Pattern galleryId = Pattern.compile(".+?/(\\d+)/.+");
	}
}
