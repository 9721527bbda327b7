/*
 * Two distribution modes, each paired with a string equal to its constant name, returned by
 * getValue.
 */
package com.brilanex.app_sdk.data;

public enum SettingsHelper$ContentDistribution {

	DIRECT("DIRECT"),
	CDN("CDN");

	private String contentDistribution;

	SettingsHelper$ContentDistribution(String contentDistribution) {
		this.contentDistribution = contentDistribution;
	}

	public String getValue() {
		return contentDistribution;
	}

}
