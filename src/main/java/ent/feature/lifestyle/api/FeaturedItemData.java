/*
 * Holds one featured-layout entry and derives its display title and image address from the raw
 * server fields. The JSON mapper runs prepareDisplay after parsing; it normalises the
 * classification, and items that isHidden reports are left without styledTitle or imageUrl.
 */
package ent.feature.lifestyle.api;

import android.text.Html;

import ent.feature.dallavio.api.AbstractDallaVioItem;

import org.apache.commons.lang3.StringUtils;

import java.util.Date;

public class FeaturedItemData extends AbstractDallaVioItem
{
	public byte status;
	public byte classification;
	public long contentId;
	public String url;
	public String title;
	
	public String image;
	public byte percentage;
	public byte imageOrientation;
	public String backgroundPosition;
	
	public transient String imageUrl;
	public transient CharSequence styledTitle;
	
	@Override
	public long getId()
	{
		return contentId;
	}
	
	@Override
	public Date getDate()
	{
		return null;
	}
	
	@Override
	public CharSequence getTitle()
	{
		return styledTitle;
	}
	
	@Override
	public String getImageUrl()
	{
		return imageUrl;
	}

	@Override
	public String getPath()
	{
		return url;
	}

	@Override
	public byte getCategoryId()
	{
		return classification;
	}

	public boolean isHidden()
	{
		// An item is visible only with status 1 and a classification other than -1, the marker
		// prepareDisplay sets for unhandled types.
		return ((status != 1) || (classification == -1));
	}

	public void prepareDisplay()
	{
		String path;
		String ratio = null;
		
		switch (classification)
		{
			case 0:
				path = "articles/";
				break;
			case 1:
				path = "gallery/";
				break;
			case 2:
				path = "videos/images/";
				break;
			case 16:
				path = "profiles/";
				break;
			default:
				// Negative value for unhandled type
				classification = -1;
				path = null;
		}
		
		// Returning here also keeps the null path from the default branch out of the image
		// address.
		if (isHidden())
			return;

		styledTitle = Html.fromHtml(StringUtils.defaultString(title));

		if (StringUtils.isNotEmpty(image)) {

			// Example: classification 1, orientation 1 and image a.jpg give the base followed by
			// gallery/1200_675_a.jpg.
			if ((percentage == 0) && "0".equals(backgroundPosition)) {
				ratio = "original/";
			}
			else if (imageOrientation == 1)
			{
				ratio = "1200_675_";
			}
			else
			{
				ratio = "900_675_";
			}

			imageUrl = "https://images.example/entertainment/" + path + ratio + image;
		}
	}
}
