/*
 * Plain holder for the two SsoData strings, filled and read by its JSON mapper.
 */
package com.valvotro.entertainment.mobile.forcedupdate.api;

public class SsoData
{
	public String url;
	public String hasTrailing;

	public SsoData()
	{

	}

	public String getHasTrailing()
	{
		return hasTrailing;
	}

	public String getUrl()
	{
		return url;
	}
}
