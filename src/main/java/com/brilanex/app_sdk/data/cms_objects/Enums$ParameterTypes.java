/*
 * Maps an integer index to a parameter type by its declaration position, so 6 gives ActionSetID;
 * out-of-range indexes give Unknown.
 */
package com.brilanex.app_sdk.data.cms_objects;

public enum Enums$ParameterTypes {
	Unknown,
	Phone,
	URL,
	Address,
	CalendarEventTitle,
	CalendarAddress,
	ActionSetID;
	
	public static Enums$ParameterTypes get(int index){
		Enums$ParameterTypes []actionSetTypes = Enums$ParameterTypes.values();
		if (index < 0 || index >= actionSetTypes.length )
			return Unknown;
		else
			return actionSetTypes[index];
	}
}
