/*
 * Holds a show's id, origin and status, and derives from them an origin path segment and an
 * availability flag.
 */
package com.valvotro.entertainment.mobile.search.api;

public class ShowItem {
	public int id;
	public String origin;
	public byte status;

	public int getId()
	{
		return id;
	}

	public String getOriginPath() {
		if ("pa".equalsIgnoreCase(origin)) {
			return "/pa";
		}
		else {
			return "";
		}
	}

	public boolean isAvailable()
	{
		return status == 0 || "fulleps".equalsIgnoreCase(origin);
	}
}
