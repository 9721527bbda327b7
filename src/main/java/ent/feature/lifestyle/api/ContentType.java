/*
 * Enumerates the lifestyle content kinds, each pairing a byte code, a slug and a string resource
 * for its title. NULL has code -1, no slug and resource 0, and allTypes builds a new array on each
 * call with NULL first.
 */
package ent.feature.lifestyle.api;

import androidx.annotation.Keep;

import app.colors.StringResourceIds;

public enum ContentType
{
	@Keep
	NULL((byte)-1, null, 0),
	@Keep
	ARTICLE((byte)0, "articles", StringResourceIds.type_articles),
	@Keep
	PHOTO((byte)1, "photos", StringResourceIds.type_photos),
	@Keep
	VIDEO((byte)2, "videos", StringResourceIds.type_videos);
	
	public static ContentType[] allTypes()
	{
		return new ContentType[] { NULL, ARTICLE, PHOTO, VIDEO };
	}
	
	public final byte code;
	public final String slug;
	public final int titleRes;
	
	private ContentType(final byte code, final String slug, final int titleRes)
	{
		this.code = code;
		this.slug = slug;
		this.titleRes = titleRes;
	}
	
	public byte getCode()
	{
		return code;
	}
	
	public String getSlug()
	{
		return slug;
	}
	
	public int getTitleRes()
	{
		return titleRes;
	}
}
