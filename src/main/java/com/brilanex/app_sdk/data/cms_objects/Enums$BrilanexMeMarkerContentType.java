/*
 * Maps an integer to a content type by its declaration position, so 3 gives BusinessCard; negative
 * or too-large values give Photo.
 */
package com.brilanex.app_sdk.data.cms_objects;

public enum Enums$BrilanexMeMarkerContentType {
	Link,
	Photo,
	iAd,
	BusinessCard;
	
	public static Enums$BrilanexMeMarkerContentType get(int type){
		Enums$BrilanexMeMarkerContentType []cardContentTypes = Enums$BrilanexMeMarkerContentType.values();
		if (type < 0 || type >= cardContentTypes.length )
			// default is Photo
			return Photo;
		else
			return cardContentTypes[type];
	}
}
