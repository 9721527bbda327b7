/*
 * Models one article, video or photo from a search response. The JSON mapper fills the raw fields
 * and then calls initialize, which derives the HTML title, a timestamp, a numeric type, a web link
 * and a full thumbnail URL. isDisplayable decides whether that derivation runs.
 */
package com.valvotro.entertainment.mobile.search.api;

import android.text.Html;

import java.util.TimeZone;
import java.util.Objects;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

/**
 * Represents an article, video, or photo as found in the result of a {@link SearchApi}
 * request.
 */
public class WebItem {
	public String title;
	public long id;
	public byte status;
	public String thumbnail;
	public Date time;
	public Date publishedDate;
	public String content;
	public String url;
	public Date publishTimestamp;
	/**
	 * Selects the article, gallery or video path of the thumbnail.
	 */
	public byte classification = -1;
	/**
	 * These transient fields are set only by initialize and are left out of Java serialization.
	 */
	public transient CharSequence htmlTitle;
	public transient byte type;
	public transient String link;
	public byte percentage;
	public String position;
	public byte orientation;
	public byte mobile;

	public byte getClassification() { return classification; }

	public Date getPublishTimestamp() {
		return publishTimestamp;
	}

	public long getId() { return id; }

	public byte getType() { return type; }

	public String getThumbnail() { return thumbnail; }

	@Override
	public boolean equals(Object obj)
	{
		if (obj == this) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}

		WebItem webItem = (WebItem) obj;
		return id == webItem.id
			&& type == webItem.type
			&& Objects.equals(thumbnail, webItem.thumbnail)
			&& Objects.equals(publishTimestamp, webItem.publishTimestamp)
			&& Objects.equals(htmlTitle, webItem.htmlTitle);
	}

	public CharSequence getHtmlTitle() { return htmlTitle; }

	public String getLink() { return link; }

	public boolean isDisplayable()
	{
		// && binds before ||, so this is true whenever status is not 1; with status 1, it is true
		// only when content is not music and mobile is not 1.
		return !"music".equals(content) && mobile != 1 || status != 1;
	}

	@Override
	public int hashCode()
	{
		int hash = Long.hashCode(id);
		hash = 31 * hash + Objects.hashCode(thumbnail);
		hash = 31 * hash + Objects.hashCode(publishTimestamp);
		hash = 31 * hash + Objects.hashCode(htmlTitle);
		hash = 31 * hash + type;
		return hash;
	}

	public void initialize()
	{
		// The body runs only for items that isDisplayable rejects: status 1 together with music
		// content or mobile 1.
		if (!isDisplayable()) {
			htmlTitle = Html.fromHtml(title);

			if (publishTimestamp == null) {
				// Needs publishedDate and time when no timestamp came in; time is milliseconds
				// since midnight UTC, so 01:30:00 adds 5,400,000 ms to the date.
				publishTimestamp = new Date(publishedDate.getTime() + time.getTime());
				publishedDate = null;
				time = null;
			}

			String baseDomain;
			switch (content) {
				case "news":
					type = 11;
					baseDomain = "news/";
					break;
				case "ent":
					type = 14;
					baseDomain = "entertainment/";
					break;
				case "music":
					type = 5;
					baseDomain = "music/";
					break;
				case "lifestyle":
					type = 21;
					baseDomain = "";
					break;
				default:
					// Unknown content leaves type 0, link null and the thumbnail unprefixed.
					return;
			}

			link = "https://www.media-portal.example/" + baseDomain + url + "?d=android";

			// Prefix the thumbnail with the image host and its content path
			if (!StringUtils.isBlank(thumbnail)) {
				String cdnDomain = "https://images.media-portal.example/";
				String contentPath = "";
				String thumbPath = "";
				if (type == 14 || type == 21) {
					cdnDomain += "entertainment/";
					switch (classification) {
						case 0:
							contentPath = "articles/";
							break;
						case 1:
							contentPath = "gallery/";
							break;
						case 2:
							contentPath = "videos/images/";
							break;
						default:
							// A classification outside 0 to 2, including the default -1, leaves
							// the thumbnail unprefixed.
							return;
					}

					if (percentage == 0 && "0".equals(position)) {
						thumbPath = "original/";
					}
					else if (orientation == 1) {
						thumbPath = "1200_675_";
					} else {
						thumbPath = "900_675_";
					}
				}
				else if (type == 5) {
					cdnDomain += "records/";
					switch (classification) {
						case 0:
							contentPath = "articles/";
							break;
						case 1:
							contentPath = "gallery/";
							break;
						case 2:
							contentPath = "videos/";
							break;
						default:
							return;
					}
					thumbPath = "main/";
				}
				else {
					// News items keep the bare thumbnail.
					return;
				}

				// Example: content ent, classification 1, orientation 1, percentage 5 and
				// thumbnail a.jpg give entertainment/gallery/1200_675_a.jpg on the image host; the
				// size tag is joined to the file name, while original/ is a folder.
				thumbnail = cdnDomain + contentPath + thumbPath + thumbnail;
			}
		}
	}

	/**
	 * Parses time-of-day strings in UTC, so getTime() yields the offset from midnight that
	 * initialize adds to publishedDate.
	 */
	public static class TimeConverter extends com.bluelinelabs.logansquare.typeconverters.DateTypeConverter {
		@Override
		public DateFormat getDateFormat()
		{
			DateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.US);
			format.setTimeZone(TimeZone.getTimeZone("UTC"));
			return format;
		}
	}
}
