/*
 * Serializable action set record whose actions are handed out in ascending action order, sorted in
 * place on the first successful access.
 */
package com.brilanex.app_sdk.data.cms_objects;

import com.brilanex.app_sdk.loggers.Log;

import java.io.Serializable;
import java.util.Arrays;

public class ActionSet implements Serializable {

	private static final long serialVersionUID = 3217545837804961927L;
	private static final String TAG = "ActionSet";
	
	public String ActionSetID;
	public String ActionSetImage;
	public int ActionSetType;
	public int ActionSetStatus;
	public String ActionSetName;
	public int ActionSetOrder;
	
	private ActionSetAction[] ActionSetActions = null;
	/**
	 * Set only after a successful sort, so later calls skip re-sorting; a null array keeps it
	 * false, so an error is logged on every call.
	 */
	private boolean mIsSortedActionSetAction = false;
	
	public ActionSetAction[] getActionSetActions(){
		if (!mIsSortedActionSetAction){
			if (ActionSetActions == null) {
				Log.e(TAG, "getActionSetActions() Error: ActionSetActions == null");
			}
			else {
				Arrays.sort(ActionSetActions, new ActionSetActionComparator());
				mIsSortedActionSetAction = true;
			}
		}
		return ActionSetActions;
	}
}
