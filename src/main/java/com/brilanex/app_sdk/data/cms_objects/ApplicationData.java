/*
 * Serializable application record holding its ID, its token, a map of MarkerSet entries by key,
 * and raw data that defaults to an empty string.
 */
package com.brilanex.app_sdk.data.cms_objects;

import java.io.Serializable;
import java.util.HashMap;

public class ApplicationData implements Serializable {

	private static final long serialVersionUID = -1353632635909655385L;

	public String ApplicationID;
	public String ApplicationToken;
	public HashMap<String, MarkerSet> AppMarkersSet;
	public String RawData = "";
}
