/*
 * Enumerates the lifestyle sections, each with a byte code, a slug and a title string resource.
 * NULL stands for the homepage, with code -1 and resource 0.
 */
package ent.feature.lifestyle.api;

import androidx.annotation.Keep;

import app.colors.StringResourceIds;

public enum Section
{
	@Keep
	NULL((byte)-1, "homepage", 0),
	@Keep
	EVENTS((byte)3, "events", StringResourceIds.section_events),
	@Keep
	FASHION((byte)5, "fashion-beauty", StringResourceIds.section_fashion),
	@Keep
	FOOD((byte)2, "food", StringResourceIds.section_food),
	@Keep
	HEALTH((byte)4, "health-fitness", StringResourceIds.section_health),
	@Keep
	HOME((byte)7, "home", StringResourceIds.section_home),
	@Keep
	RELATIONSHIPS((byte)6, "relationships", StringResourceIds.section_relationships),
	@Keep
	SHOPPING((byte)8, "shopping", StringResourceIds.section_shopping),
	@Keep
	TRAVEL((byte)1, "travel", StringResourceIds.section_travel);
	
	/**
	 * Returns a new array on each call, in declaration order with NULL first, and not sorted by
	 * code.
	 */
	public static Section[] allSections()
	{
		return new Section[] { NULL, EVENTS, FASHION, FOOD, HEALTH, HOME, RELATIONSHIPS, SHOPPING, TRAVEL };
	}
	
	/**
	 * Codes are independent of ordinal: TRAVEL has code 1 but is declared last.
	 */
	public final byte code;
	public final String slug;
	public final int titleRes;
	
	private Section(final byte code, final String slug, final int titleRes)
	{
		this.code = code;
		this.slug = slug;
		this.titleRes = titleRes;
	}
	
	public String getSlug()
	{
		return slug;
	}
	
	public byte getCode()
	{
		return code;
	}
	
	public int getTitleRes()
	{
		return titleRes;
	}
}
