/*
 * Maps an integer to an action set kind by its declaration position, so 1 gives InteractiveAd;
 * out-of-range values give Unknown.
 */
package com.brilanex.app_sdk.data.cms_objects;

public enum Enums$ActionSetType {
	Unknown,
	InteractiveAd,
	ActionsSequence,
	ActionMenu;
	
	public static Enums$ActionSetType get(int type){
		Enums$ActionSetType []actionSetTypes = Enums$ActionSetType.values();
		if (type < 0 || type >= actionSetTypes.length )
			return Unknown;
		else
			return actionSetTypes[type];
	}
	
}
