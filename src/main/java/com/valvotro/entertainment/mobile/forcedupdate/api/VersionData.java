/*
 * Parsed update configuration: an optional sso block and a gms_ver string that defaults to
 * "0.0.0".
 */
package com.valvotro.entertainment.mobile.forcedupdate.api;

public class VersionData
{
	public SsoData sso;
	public String gmsVer = "0.0.0";

	public VersionData()
	{

	}

	public SsoData getSso()
	{
		return sso;
	}

	public String getGmsVer() {
		return gmsVer;
	}
}
