/*
 * Maps action codes, numeric or named, to action kinds; each constant lists the strings that
 * select it.
 */
package com.brilanex.app_sdk.data.cms_objects;

public enum Enums$ActionID {
	Unknown(new String[]{}),
	Phone(new String[]{"1","PHONE"}),
	WWW_Link(new String[]{"2","URL"}),
	NavigateToAddress(new String[]{"3","NAVIGATE"}),
	AddToCalendar(new String[]{"4","ADD_TO_CALENDAR"}),
	LoadActionSet(new String[]{"5"}),
	GoBackToPreviousInteractiveAd(new String[]{"6"}),
	PushPage(new String[]{"PUSH_PAGE"}),
	PopPage(new String[]{"POP_PAGE"}),
    ReturnToCamera(new String[]{"7","CLOSE_AD","CLOSE"}),
	ConditionalIAD(new String[]{"8"}),
	mediaURL(new String[]{"9"}),
	AddContact(new String[]{"10","SAVE_CONTACT"}),
	Data(new String[]{"DATA"}),
	CONTENT_LOAD(new String[]{"CONTENT_LOAD"});

	private String[] mActionStringArr;
	Enums$ActionID(String[] inputArr) {
		mActionStringArr = inputArr;
	}

	/**
	 * Scans constants in declaration order and returns the first whose list holds a
	 * case-insensitive match, so "close" gives ReturnToCamera; null or unmatched input gives
	 * Unknown, whose list is empty.
	 */
	public static Enums$ActionID get(String inputStr){
		for( Enums$ActionID item : Enums$ActionID.values()) {
			for (String inputString : item.mActionStringArr)
			if (inputString.equalsIgnoreCase(inputStr))
				return item;
		}
		return Unknown;
	}
}
