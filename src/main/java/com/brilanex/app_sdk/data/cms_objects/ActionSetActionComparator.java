/*
 * Comparator that delegates to ActionSetAction's own ordering, so actions sort by ascending action
 * order.
 */
package com.brilanex.app_sdk.data.cms_objects;

import java.util.Comparator;

public class ActionSetActionComparator implements Comparator<ActionSetAction>  {

	@Override
	public int compare(ActionSetAction action1, ActionSetAction action2) {
		return action1.compareTo(action2);
	}

}
