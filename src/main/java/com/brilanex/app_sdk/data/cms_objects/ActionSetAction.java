/*
 * Serializable action entry whose order, button position and size are kept as strings and exposed
 * as ints; text that fails to parse reads as 0 and is overwritten with "0". Instances compare by
 * action order, which ActionSetActionComparator and ActionSet use for sorting.
 */
package com.brilanex.app_sdk.data.cms_objects;

import java.io.Serializable;
import java.util.Map;

public class ActionSetAction implements Comparable<ActionSetAction>, Serializable  {

	private static final long serialVersionUID = -4376608860462389516L;
	
	public String ActionID;
	public String ActionName;
	public String ActionSetID;
	
	public Map<String, Object> paramsValues;
	
	/**
	 * Each getter parses its field and each setter writes String.valueOf of an int, so a value set
	 * as 12 is stored as "12" and reads back as 12.
	 */
	private String ActionOrder = "0";
	private String ActionButtonPosX = "0";
	private String ActionButtonPosY = "0";
	private String ActionButtonWidth = "0";
	private String ActionButtonHeight = "0";
	
	int ActionStatus;
	
	// Orders actions by their action order
	@Override
	public int compareTo(ActionSetAction another) {
		// Compares the parsed orders numerically, so "3" sorts before "10"; an order that does not
		// parse counts as 0.
		return Integer.valueOf(getActionOrder()).compareTo(Integer.valueOf(another.getActionOrder()));
	}
	
	public int getActionButtonHeight() {
		try{
			return Integer.parseInt(ActionButtonHeight);
		} catch (Exception e) {
			// Replacing the bad text with "0" lets later calls parse cleanly instead of failing
			// again; the other getters follow the same pattern.
			ActionButtonHeight = String.valueOf(0);
			return 0;
		}
	}
	public int getActionButtonPosX() {
		try{
			return Integer.parseInt(ActionButtonPosX);
		} catch (Exception e) {
			ActionButtonPosX = String.valueOf(0);
			return 0;
		}
	}
	public int getActionButtonPosY() {
		try{
			return Integer.parseInt(ActionButtonPosY);
		} catch (Exception e) {
			ActionButtonPosY = String.valueOf(0);
			return 0;
		}
	}
	public int getActionButtonWidth() {
		try{
			return Integer.parseInt(ActionButtonWidth);
		} catch (Exception e) {
			ActionButtonWidth = String.valueOf(0);
			return 0;
		}
	}
	public int getActionOrder() {
		try{
			return Integer.parseInt(ActionOrder);
		} catch (Exception e) {
			ActionOrder = String.valueOf(0);
			return 0;
		}
	}
	public void setActionButtonHeight(int height) {
		ActionButtonHeight = String.valueOf(height);
	}
	public void setActionButtonPosX(int posX) {
		ActionButtonPosX = String.valueOf(posX);
	}
	public void setActionButtonPosY(int posY) {
		ActionButtonPosY = String.valueOf(posY);
	}
	public void setActionButtonWidth(int width) {
		ActionButtonWidth = String.valueOf(width);
	}
	public void setActionOrder(int actionOrder) {
		ActionOrder = String.valueOf(actionOrder);
	}


}
