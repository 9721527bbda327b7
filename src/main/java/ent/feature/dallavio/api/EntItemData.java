/*
 * Holds one entertainment item as parsed from JSON and exposes it through the BaseItemData
 * getters. The last two fields are derived during parsing and are never serialized.
 */
package ent.feature.dallavio.api;

import android.text.Spanned;

import java.util.Date;

public class EntItemData extends BaseItemData
{
	@Override
	public final byte getClassification() { return classification; }

	@Override
	public final Date getPublishTimestamp() { return publishTimestamp; }

	@Override
	public final long getEntId() { return entId; }

	@Override
	public final String getUrl() { return url; }

	@Override
	public final String getImageUrl() { return imageUrl; }

	@Override
	public final CharSequence getFormattedTitle() { return formattedTitle; }

	public byte classification;
	public Date publishTimestamp;
	public long entId;
	/**
	 * A boxed Byte, so that a missing or null is_mobile can be told apart from 0.
	 */
	public Byte isMobile;
	public String url;
	public PhotoData photo;
	public byte status;
	public String title;

	/**
	 * transient, so the title and URL are built in the mapper's parse and are not written back to
	 * JSON.
	 */
	public transient Spanned formattedTitle;
	public transient String imageUrl;
}
