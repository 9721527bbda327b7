/*
 * Serializable holder for one action's ID, name, numeric status and identifier, all as public
 * fields.
 */
package com.brilanex.app_sdk.data.cms_objects;

import java.io.Serializable;

public class Action implements Serializable {

	private static final long serialVersionUID = -1779354021636896466L;

	public String ActionID;
	public String ActionName;
	public int ActionStatus;
	public String ActionIdentifier;
}
