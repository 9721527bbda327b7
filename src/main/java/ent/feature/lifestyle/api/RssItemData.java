/*
 * Holds one RSS listing entry. The mapper fills the stored fields and then calls prepareDisplay to
 * build the styled title.
 */
package ent.feature.lifestyle.api;

import android.text.Html;

import ent.feature.dallavio.api.AbstractDallaVioItem;

import java.util.Date;

public class RssItemData extends AbstractDallaVioItem
{
	public long contentId;
	public byte status;
	public String url;
	public String image;
	public String title;
	public Date publishDate;

	/**
	 * This field is not parsed; it stays 0 until setDisplayType is called, and getCategoryId
	 * reports it.
	 */
	public transient byte displayType;
	public transient CharSequence styledTitle;
	
	@Override
	public long getId()
	{
		return contentId;
	}
	
	@Override
	public Date getDate()
	{
		return publishDate;
	}
	
	@Override
	public CharSequence getTitle()
	{
		return styledTitle;
	}
	
	@Override
	public String getImageUrl()
	{
		return image;
	}

	@Override
	public String getPath()
	{
		return url;
	}

	@Override
	public byte getCategoryId()
	{
		return displayType;
	}

	public boolean isHidden()
	{
		return status !=  1;
	}

	public void prepareDisplay()
	{
		// Hidden items, meaning any status other than 1, keep a null styledTitle.
		if (isHidden())
			return;
		
		styledTitle = Html.fromHtml(title);
	}
	
	public void setDisplayType(byte displayType)
	{
		this.displayType = displayType;
	}
}
