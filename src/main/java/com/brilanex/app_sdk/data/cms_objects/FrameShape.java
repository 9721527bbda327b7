/*
 * Serializable rectangle with a double position and size, held in package-private fields.
 */
package com.brilanex.app_sdk.data.cms_objects;

import java.io.Serializable;

public class FrameShape implements Serializable {
	
	double x;
	double y;
	double width;
	double height;
}
