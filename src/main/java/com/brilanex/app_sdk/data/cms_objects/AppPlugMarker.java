/*
 * Serializable marker record holding its action sets and marker data, with ID-based comparison,
 * field-by-field copying, and lookups of action sets by ID or by order.
 */
package com.brilanex.app_sdk.data.cms_objects;

import java.io.Serializable;

public class AppPlugMarker implements Serializable {

	private static final String TAG = "AppPlugMarker";

	public String AppPlugMarkerID;
	public int AppPlugMarkerStatus;
	public int PlugID;
	public String MarkerID;
	public String MarkerName;
	
	public String RawData;
	public PersonalInfo personalInfo;
	
	public Marker marker;
	
	public ActionSet[] ActionSets;
	public String VoucherCode;
	public String IsDemoMarker;
	
	/**
	 * Matches on AppPlugMarkerID alone; all other fields are ignored.
	 */
	public boolean equals(AppPlugMarker other) {
		return AppPlugMarkerID.equals(other.AppPlugMarkerID);
	}
	
	/**
	 * Copies by assignment, so marker and the ActionSets array end up shared with other rather
	 * than duplicated.
	 */
	public void copy(AppPlugMarker other) {
		AppPlugMarkerID 	= other.AppPlugMarkerID;
		AppPlugMarkerStatus = other.AppPlugMarkerStatus;
		PlugID 				= other.PlugID;
		MarkerID 			= other.MarkerID;
		MarkerName 			= other.MarkerName;
		marker 		  		= other.marker;
		ActionSets 			= other.ActionSets;
		VoucherCode 		= other.VoucherCode;
		IsDemoMarker 		= other.IsDemoMarker;
		RawData 			= other.RawData;
	}
	
	public boolean isBrilanexMeMarker() {
		// Lowercasing first makes the prefix test case-insensitive, so "Brilanex.Me/x" matches.
		return MarkerName != null && MarkerName.toLowerCase().startsWith("brilanex.me");
	}
	
	public String getMarkerID16(){
		// Falls back to a sixteen-character string of zeros when there is no marker or no marker
		// value.
		String retVal = "0000000000000000";
		if (marker != null && marker.MarkerValue != null)
			return marker.MarkerValue;
		return retVal;
	}
	public ActionSet getActionSetByID(String actionSetID) {
		
		// Returns null for a null ID, for null ActionSets, or for an ID with no matching set.
		if (actionSetID != null && ActionSets != null) {
			for(ActionSet actionSet : ActionSets) {
				if (actionSet.ActionSetID.equals(actionSetID)) {
					return actionSet;
				}
			}
		}
		
		return null;
	}
	
	public ActionSet getActionSetByOrder(int orderID) {
		ActionSet retVal = null;
		// Only a null or empty array returns null; any nonempty array yields a set, either the one
		// with a matching order or the first one.
		if (ActionSets == null || ActionSets.length == 0){
			return retVal;
		}
		
		for(ActionSet actionSet : ActionSets) {
			if (actionSet.ActionSetOrder == orderID) {
				return retVal = actionSet;
			}
		}
		
		// no set with a matching order - fall back to the first one
		return ActionSets[0];
	}
}
